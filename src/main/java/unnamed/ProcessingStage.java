package unnamed;

public final class ProcessingStage extends PhasedPipeline {
    public static final Phase BEFORE_DEFAULT = new Phase("Before");
    public static final Phase TRANSFORM_DEFAULT = new Phase("Transform");
    public static final Phase AFTER_DEFAULT = new Phase("After");
    public static final Phase BEFORE_ENCODED = new Phase("Before");
    public static final Phase TRANSFORM_ENCODED = new Phase("Transform");
    public static final Phase RENDER = new Phase("Render");
    public static final Phase CONTENT_ENCODING = new Phase("ContentEncoding");
    public static final Phase TRANSFER_ENCODING = new Phase("TransferEncoding");
    public static final Phase AFTER_ENCODED = new Phase("After");
    public static final Phase ENGINE = new Phase("Engine");
    public final boolean enabled;
    public final byte mode;

    public ProcessingStage(byte mode, boolean enabled) {
        super(mode == 1 ? new Phase[]{BEFORE_ENCODED, TRANSFORM_ENCODED, RENDER, CONTENT_ENCODING, TRANSFER_ENCODING, AFTER_ENCODED, ENGINE} : new Phase[]{BEFORE_DEFAULT, TRANSFORM_DEFAULT, AFTER_DEFAULT});
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.mode) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }
}
