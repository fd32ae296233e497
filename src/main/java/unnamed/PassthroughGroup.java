/*
 * A group node that holds a fixed set of collaborators and hands the same instances to every group
 * it creates. createChildNode and createSubNode both go through copyWith. copyWith builds a new
 * group for the given owner, parent, kind and label, reusing this group's flag and collaborators.
 * It also shares sharedState, so the parent and its copies see the same object. The group reports
 * itself as not single-use, not sealed, not root and not terminal.
 */
package unnamed;

public final class PassthroughGroup extends BaseGroup implements ResolvableGroup {

    public final ParamResolver paramResolver;

    public final BindingSource bindingSource;

    public final SlotFactory slotFactory;

    public final EventSink eventSink;

    public final StateStore stateStore;

    public PassthroughGroup(GroupOwner owner, GroupParent parent, Label label, boolean flag, int kind, ParamResolver paramResolver, BindingSource bindingSource, SlotFactory slotFactory, EventSink eventSink, StateStore stateStore, Constants config) {
        // The getClass calls act as null checks: a null owner, label or bindingSource throws
        // NullPointerException before the superclass is built.
        owner.getClass();
        label.getClass();
        // kind 0 is rejected; throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        bindingSource.getClass();
        // A null config falls back to the shared Constants.DEFAULT_CONFIG.
        super(owner, parent, label, flag, kind, config == null ? Constants.DEFAULT_CONFIG : config);
        this.paramResolver = paramResolver;
        this.bindingSource = bindingSource;
        this.slotFactory = slotFactory;
        this.eventSink = eventSink;
        this.stateStore = stateStore;
    }

    @Override
    public final BaseGroup createChildNode(int kind, Label label, OwnerHandle ownerHandle, ParentHandle parentHandle, Metadata metadata, Constants config) {
        return copyWith(ownerHandle, parentHandle, kind, label, config);
    }

    @Override
    public final Resolver getParamResolver() {
        return this.paramResolver;
    }

    public final PassthroughGroup copyWith(OwnerHandle ownerHandle, ParentHandle parentHandle, int kind, Label label, Constants config) {
        ownerHandle.getClass();
        if (kind == 0) {
            throw null;
        }
        label.getClass();
        // The casts require the handles to be GroupOwner and GroupParent instances; any other type
        // throws ClassCastException.
        PassthroughGroup passthroughGroup = new PassthroughGroup((GroupOwner) ownerHandle, (GroupParent) parentHandle, label, this.flag, kind, this.paramResolver, this.bindingSource, this.slotFactory, this.eventSink, this.stateStore, config);
        // Assigns the same state reference, so changes through one group are visible through the
        // other.
        passthroughGroup.sharedState = this.sharedState;
        return passthroughGroup;
    }

    @Override
    public final boolean isSingleUse() {
        return false;
    }

    @Override
    public final SlotFactory getSlotFactory() {
        return this.slotFactory;
    }

    @Override
    public final BindingSource getBindingSource() {
        return this.bindingSource;
    }

    @Override
    public final StateView getStateStore() {
        return this.stateStore;
    }

    @Override
    public final boolean isSealed() {
        return false;
    }

    @Override
    public final boolean isRoot() {
        return false;
    }

    @Override
    public final GroupNode createSubNode(int kind, Label label, OwnerHandle ownerHandle, ParentHandle parentHandle, Metadata metadata, Constants config) {
        return copyWith(ownerHandle, parentHandle, kind, label, config);
    }

    @Override
    public final boolean isTerminal() {
        return false;
    }
}
