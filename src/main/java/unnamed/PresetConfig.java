/*
 * Carries a single byte, fixed by the constructor and never changed.
 */
package unnamed;

public final class PresetConfig {
    public final byte value;

    public PresetConfig(byte value) {
        this.value = value;
    }
}
