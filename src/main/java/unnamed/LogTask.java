/*
 * Runs one log action on a LogRecords, chosen by mode: clearing the file and the loaded lines, or
 * reloading the lines from the file.
 */
package unnamed;

import com.torbevex.pcamera.client.ui.log.paging.LogRecords;

import java.io.IOException;
import java.nio.file.Files;

public final class LogTask implements Runnable {

    public final LogRecords records;
    /**
     * Only 6 (clear) and 1 (reload) act; any other value leaves the file and the lines untouched.
     */
    public final byte mode;

    public LogTask(LogRecords records, byte mode) {
        this.records = records;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 6:
                    // Clear: the file and the loaded lines are emptied
                    Files.write(this.records.file.toPath(), new byte[0]);
                    this.records.lines.clear();
                    break;
                case 1:
                    // Reload: a file that does not exist yet reads as no lines
                    this.records.lines.clear();
                    if (this.records.file.exists()) {
                        this.records.lines.addAll(Files.readAllLines(this.records.file.toPath()));
                    }
                    break;
            }
        } catch (IOException e) {
            // Rethrown unchecked because run cannot throw IOException; a failed reload leaves
            // lines empty, while a failed clear leaves them as they were.
            throw new RuntimeException(e);
        }
    }
}
