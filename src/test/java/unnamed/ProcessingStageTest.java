package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ProcessingStageTest {
    private static String[] names(ProcessingStage stage) {
        return Arrays.stream(stage.phases).map(phase -> phase.name).toArray(String[]::new);
    }

    @Test
    public void modeOneHasTheEncodedPhasesAndAnyOtherModeTheDefaultOnes() {
        assertArrayEquals(new String[]{"Before", "Transform", "Render", "ContentEncoding", "TransferEncoding", "After", "Engine"},
                names(new ProcessingStage((byte) 1, true)));
        assertArrayEquals(new String[]{"Before", "Transform", "After"}, names(new ProcessingStage((byte) 0, true)));
        assertArrayEquals(new String[]{"Before", "Transform", "After"}, names(new ProcessingStage((byte) 2, false)));
    }

    @Test
    public void isEnabledGivesWhatTheStageWasMadeWithInEveryMode() {
        assertTrue(new ProcessingStage((byte) 0, true).isEnabled());
        assertFalse(new ProcessingStage((byte) 0, false).isEnabled());
        assertTrue(new ProcessingStage((byte) 1, true).isEnabled());
        assertFalse(new ProcessingStage((byte) 1, false).isEnabled());
    }
}
