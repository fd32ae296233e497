/*
 * A Ktor pipeline whose phase list depends on mode. Mode 1 sets up seven phases, from Before
 * through Render, ContentEncoding and TransferEncoding to Engine. Any other mode gets the three
 * phases Before, Transform and After. The developmentMode flag is reported to the Pipeline through
 * getDevelopmentMode.
 */
package unnamed;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

public final class ProcessingStage extends Pipeline<Object, Object> {
    public static final PipelinePhase BEFORE_DEFAULT = new PipelinePhase("Before");
    public static final PipelinePhase TRANSFORM_DEFAULT = new PipelinePhase("Transform");
    public static final PipelinePhase AFTER_DEFAULT = new PipelinePhase("After");
    /**
     * These are separate instances from the default-mode phases with the same names, so a phase
     * object from one list is not part of the other pipeline.
     */
    public static final PipelinePhase BEFORE_ENCODED = new PipelinePhase("Before");
    public static final PipelinePhase TRANSFORM_ENCODED = new PipelinePhase("Transform");
    public static final PipelinePhase RENDER = new PipelinePhase("Render");
    public static final PipelinePhase CONTENT_ENCODING = new PipelinePhase("ContentEncoding");
    public static final PipelinePhase TRANSFER_ENCODING = new PipelinePhase("TransferEncoding");
    public static final PipelinePhase AFTER_ENCODED = new PipelinePhase("After");
    public static final PipelinePhase ENGINE = new PipelinePhase("Engine");
    public final boolean developmentMode;
    public final byte mode;

    public ProcessingStage(byte mode, boolean developmentMode) {
        // Array order is the order in which the pipeline runs its phases.
        super(mode == 1 ? new PipelinePhase[]{BEFORE_ENCODED, TRANSFORM_ENCODED, RENDER, CONTENT_ENCODING, TRANSFER_ENCODING, AFTER_ENCODED, ENGINE} : new PipelinePhase[]{BEFORE_DEFAULT, TRANSFORM_DEFAULT, AFTER_DEFAULT});
        this.mode = mode;
        this.developmentMode = developmentMode;
    }

    @Override
    public final boolean getDevelopmentMode() {
        return this.developmentMode;
    }
}
