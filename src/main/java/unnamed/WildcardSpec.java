/*
 * A pattern spec variant with tag 5 whose wildcard string starts as a single asterisk.
 */
package unnamed;

public final class WildcardSpec extends VariantRecord implements PatternSpec {

    public String wildcard;

    public WildcardSpec() {
        super((byte) 5);
        this.wildcard = "*";
    }
}
