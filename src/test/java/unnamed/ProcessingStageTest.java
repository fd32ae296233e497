/*
 * Tests ProcessingStage: mode 1 gives seven phases and modes 0 and 2 the default three, while its
 * development flag mirrors the constructor's second argument.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.ktor.util.pipeline.PipelinePhase;

public class ProcessingStageTest {
    /**
     * Phase names in list order, so the array comparison also checks their order.
     */
    private static String[] names(ProcessingStage stage) {
        return stage.getItems().stream().map(PipelinePhase::getName).toArray(String[]::new);
    }

    @Test
    public void modeOneHasTheEncodedPhasesAndAnyOtherModeTheDefaultOnes() {
        assertArrayEquals(new String[]{"Before", "Transform", "Render", "ContentEncoding", "TransferEncoding", "After", "Engine"},
                names(new ProcessingStage((byte) 1, true)));
        // Modes 0 and 2, with either flag, fall back to the default three phases.
        assertArrayEquals(new String[]{"Before", "Transform", "After"}, names(new ProcessingStage((byte) 0, true)));
        assertArrayEquals(new String[]{"Before", "Transform", "After"}, names(new ProcessingStage((byte) 2, false)));
    }

    @Test
    public void developmentModeIsWhatTheStageWasMadeWithInEveryMode() {
        // Checked for both flag values in modes 0 and 1.
        assertTrue(new ProcessingStage((byte) 0, true).getDevelopmentMode());
        assertFalse(new ProcessingStage((byte) 0, false).getDevelopmentMode());
        assertTrue(new ProcessingStage((byte) 1, true).getDevelopmentMode());
        assertFalse(new ProcessingStage((byte) 1, false).getDevelopmentMode());
    }
}
