/*
 * Concrete MessageBase subclass with no members of its own.
 */
package unnamed;

public final class EmptyMessage extends MessageBase {
}
