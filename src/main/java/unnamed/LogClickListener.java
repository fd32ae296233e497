/*
 * A dialog button handler that posts a LogTask onto the looper of the LogRecords worker, so the
 * task runs on that thread and not in the click callback. Mode 0 posts task code 6, and any other
 * mode posts task code 1. The dialog and the button index are not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.torbevex.pcamera.client.ui.log.paging.LogRecords;

public final class LogClickListener implements DialogInterface.OnClickListener {

    public final LogRecords records;
    public final byte mode;

    public LogClickListener(LogRecords logRecords, byte mode) {
        this.mode = mode;
        this.records = logRecords;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                new Handler(this.records.worker.getLooper()).post(new LogTask(this.records, (byte) 6));
                break;
            default:
                new Handler(this.records.worker.getLooper()).post(new LogTask(this.records, (byte) 1));
                break;
        }
    }
}
