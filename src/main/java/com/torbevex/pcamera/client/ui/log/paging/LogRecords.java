/*
 * The records of the log screen, read from the log file that the constructor gets. Tasks that
 * read or change the file run on worker, one after another.
 */
package com.torbevex.pcamera.client.ui.log.paging;

import android.os.HandlerThread;

import java.io.File;
import java.util.ArrayList;

public final class LogRecords {
    public final File file;
    public final HandlerThread worker = new HandlerThread("log-records");
    /**
     * The records loaded so far, one for each line of the file.
     */
    public final ArrayList<String> lines = new ArrayList<>();

    public LogRecords(File file) {
        this.file = file;
        worker.start();
    }
}
