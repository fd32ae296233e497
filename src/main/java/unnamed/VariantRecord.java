/*
 * Abstract base holding one kind byte, set once through the constructor.
 */
package unnamed;

public abstract class VariantRecord {
    public final byte kind;

    public VariantRecord(byte kind) {
        this.kind = kind;
    }
}
