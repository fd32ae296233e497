/*
 * Supplies a shared PresetConfig built with byte 20; PassthroughGroup falls back to it when given
 * a null config.
 */
package unnamed;

public interface Constants {
    PresetConfig DEFAULT_CONFIG = new PresetConfig((byte) 20);
}
