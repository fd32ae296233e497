/*
 * The README's example: under Robolectric it does the host's part. It draws an overlay with two
 * boxes into target/overlay.png, then clicks the log dialog's reload and clear buttons over a small
 * log file and prints the records after each click.
 * Run: mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.torbevex.pcamera.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.torbevex.pcamera.client.ui.boundingbox.BoundingBoxOverlayView;
import com.torbevex.pcamera.client.ui.log.paging.LogRecords;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DetectionBox;
import unnamed.LogClickListener;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, so the saved PNG shows the
 * overlay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    @Test
    public void run() throws Exception {
        // setup() brings the activity up to resumed, giving the view and the dialog a working
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BoundingBoxOverlayView view = new BoundingBoxOverlayView(activity, null);
        // Six floats are three x,y points, (120,150), (220,150) and (170,260); the dog box passes
        // null and gets no points.
        view.boxes.put("person", new DetectionBox(7, 0.87, new RectF(40, 40, 300, 400), new float[]{120, 150, 220, 150, 170, 260}, Color.RED));
        view.boxes.put("dog", new DetectionBox(3, 0.64, new RectF(340, 200, 600, 440), null, Color.BLUE));
        activity.setContentView(view);
        // Measured and laid out by hand at the bitmap's 640 by 480, so the view has its size when
        // drawn, without waiting for a layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 480);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        view.draw(new Canvas(bitmap));
        File png = new File("target/overlay.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("overlay: " + png.getAbsolutePath());

        File log = new File("target/example-log.txt");
        // Overwrites any earlier run's file with exactly these two lines.
        Files.write(log.toPath(), Arrays.asList("12:00:01 camera connected", "12:00:05 stream started"));
        LogRecords records = new LogRecords(log);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Log")
                .setPositiveButton("Clear", new LogClickListener(records, (byte) 0))
                .setNegativeButton("Reload", new LogClickListener(records, (byte) 1))
                .show();
        // Reload is clicked before Clear, so the first print shows both lines and the second an
        // empty list.
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            dialog.getButton(which).performClick();
            // The main looper is drained first, then the worker's, so work the click queued on the
            // worker has finished before lines is printed.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(records.worker.getLooper()).idle();
            System.out.println((which == DialogInterface.BUTTON_NEGATIVE ? "after reload: " : "after clear: ") + records.lines);
        }
    }
}
