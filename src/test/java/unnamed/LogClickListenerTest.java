/*
 * Tests the log dialog's buttons: Reload, the negative button with mode 1, and Clear, the positive
 * with mode 0, each handled by a LogClickListener over a LogRecords whose file sits in a temporary
 * folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.torbevex.pcamera.client.ui.log.paging.LogRecords;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogClickListenerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LogRecords records;
    private AlertDialog dialog;

    /**
     * Each call makes a new LogRecords, starting its own worker thread.
     */
    private void open(File file) {
        records = new LogRecords(file);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("Clear", new LogClickListener(records, (byte) 0))
                .setNegativeButton("Reload", new LogClickListener(records, (byte) 1))
                .show();
    }

    private void click(int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Main looper first, then the worker's, so any work the click passed on has finished
        // before the asserts.
        shadowOf(records.worker.getLooper()).idle();
    }

    @Test
    public void reloadReadsTheLinesInOrderAndClearEmptiesFileAndLines() throws Exception {
        File file = folder.newFile("log.txt");
        Files.write(file.toPath(), Arrays.asList("first", "second"));
        open(file);

        // Reload comes before Clear, so the clear is seen removing lines that were really there.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("first", "second"), records.lines);

        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), records.lines);
        // A zero length shows the file was emptied on disk as well as in memory.
        assertEquals(0, file.length());
    }

    @Test
    public void reloadOfAMissingFileGivesNoLines() {
        // missing.txt is never created; reload must give no lines rather than fail.
        open(new File(folder.getRoot(), "missing.txt"));

        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), records.lines);
    }
}
