/*
 * Stores a type, its type arguments and an optional name. When a name is given, the constructor
 * also builds an unnamed outer node that holds simplified copies of the type and of each argument,
 * with null entries kept as null. An unnamed node gets no outer node, so the chain is at most one
 * level deep.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContextNode {
    public final TypeNode type;

    public final ArrayList typeArguments;

    public final String name;

    public final ContextNode outer;

    public ContextNode(TypeNode type, ArrayList typeArguments, String name) {
        this.type = type;
        this.typeArguments = typeArguments;
        this.name = name;
        ContextNode contextNode = null;
        if (name != null) {
            TypeNode simplifiedType = type != null ? type.simplify() : null;
            // typeArguments must be non-null whenever name is set, since it is iterated next.
            ArrayList simplifiedArguments = new ArrayList(CollectionSizes.sizeOrDefault(typeArguments, 10));
            Iterator it = typeArguments.iterator();
            while (it.hasNext()) {
                TypeNode argument = (TypeNode) it.next();
                simplifiedArguments.add(argument != null ? argument.simplify() : null);
            }
            contextNode = new ContextNode(simplifiedType, simplifiedArguments, null);
        }
        this.outer = contextNode;
    }
}
