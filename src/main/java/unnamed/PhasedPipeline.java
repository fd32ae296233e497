package unnamed;

public abstract class PhasedPipeline {
    public final Phase[] phases;

    public PhasedPipeline(Phase[] phases) {
        this.phases = phases;
    }

    public abstract boolean isEnabled();
}
