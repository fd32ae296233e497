/*
 * A view that draws detection boxes on top of other content, painting them in insertion order from
 * a string-keyed map. Each box gets its outline, optional point markers and an "ID | score" label
 * on a filled tab, all in the box's own color. Runnables in pendingHides are posted on a
 * main-thread handler, and detaching cancels them and empties the boxes.
 */
package com.torbevex.pcamera.client.ui.boundingbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.DetectionBox;

public class BoundingBoxOverlayView extends View {
    public static final int NO_FLAGS = 0;
    /**
     * Insertion order is draw order, so a later box is painted over an earlier one.
     */
    public final LinkedHashMap<String, DetectionBox> boxes = new LinkedHashMap<>();
    public final HashMap<String, Runnable> pendingHides = new HashMap<>();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, like onDraw.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These paints are shared by all boxes, so onDraw resets their color for each box.
     */
    public final Paint boxPaint;
    public final Paint pointPaint;
    public final Paint labelTextPaint;
    public final Paint labelBackgroundPaint;
    public final Rect textBounds;

    public BoundingBoxOverlayView(Context context, AttributeSet attr) {
        super(context, attr);
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4f);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.STROKE);
        // A round cap with a width of 10 draws each point as a dot about 10 px across.
        pointPaint.setStrokeWidth(10f);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(34f);
        labelTextPaint.setFakeBoldText(true);

        labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (DetectionBox box : boxes.values()) {
            int color = box.color;
            float[] points = box.points;
            RectF rect = box.bounds;

            boxPaint.setColor(color);
            labelBackgroundPaint.setColor(color);

            canvas.drawRect(rect, boxPaint);

            // drawPoints reads the array as x,y pairs, and a null or empty array is skipped.
            if (points != null && points.length > 0) {
                pointPaint.setColor(color);

                canvas.drawPoints(points, pointPaint);
            }

            // For example, id 7 with score 0.87 gives "ID: 7 | 0.9", and the decimal separator
            // follows the device locale.
            String label = String.format(Locale.getDefault(), "ID: %s | %.1f", box.id, box.score);
            labelTextPaint.getTextBounds(label, 0, label.length(), textBounds);

            float labelWidth = textBounds.width();
            float labelHeight = textBounds.height();
            float padding = 10f;

            // Label background anchored at the box's top-left corner
            float boxRight = rect.left + labelWidth + 2 * padding;
            // Text bounds of 120x25 with a padding of 10 give a 140x45 tab at the box's top-left
            // corner.
            float boxBottom = rect.top + labelHeight + 2 * padding;
            canvas.drawRect(rect.left, rect.top, boxRight, boxBottom, labelBackgroundPaint);

            // The baseline sits labelHeight plus padding below the top, which keeps the glyphs
            // inside the tab.
            canvas.drawText(label, rect.left + padding, rect.top + labelHeight + padding, labelTextPaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Remove all callbacks
        for (Runnable runnable : pendingHides.values()) {
            // This stops hide runnables from running against a view that is no longer attached.
            handler.removeCallbacks(runnable);
        }
        pendingHides.clear();

        boxes.clear();

        // Redrawing with an empty map leaves no stale boxes on screen.
        invalidate();
    }
}
