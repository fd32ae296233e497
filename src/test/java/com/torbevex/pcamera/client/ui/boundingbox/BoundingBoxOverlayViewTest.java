/*
 * Tests the overlay view under Robolectric native graphics: drawing two boxes into a bitmap
 * through a Canvas that records text and point calls, then checking labels, points and pixels; and
 * detaching the view while a hide is pending. The default locale is saved and restored after each
 * test.
 */
package com.torbevex.pcamera.client.ui.boundingbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DetectionBox;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoundingBoxOverlayViewTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void drawsEachBoxWithItsOutlinePointsAndLabelInItsColour() {
        // US formatting makes the score's decimal separator a dot, as the expected labels need.
        Locale.setDefault(Locale.US);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BoundingBoxOverlayView view = new BoundingBoxOverlayView(activity, null);
        float[] points = {100, 260};
        // One x,y point at (100,260), below the box's bottom edge at 200, so its pixel lies apart
        // from the outline.
        view.boxes.put("a", new DetectionBox(7, 0.87, new RectF(20, 20, 200, 200), points, Color.RED));
        view.boxes.put("b", new DetectionBox(3, 0.5, new RectF(220, 60, 380, 280), null, Color.BLUE));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);

        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        List<String> texts = new ArrayList<>();
        List<float[]> drawnPoints = new ArrayList<>();
        // Each override records its arguments and then calls super, so the pixels still reach the
        // bitmap.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawPoints(float[] pts, Paint paint) {
                drawnPoints.add(pts);
                super.drawPoints(pts, paint);
            }
        });

        // Scores show one decimal, so 0.87 becomes 0.9; the labels must come in the order a, then
        // b.
        assertEquals(List.of("ID: 7 | 0.9", "ID: 3 | 0.5"), texts);
        // Box b has null points, so only box a draws any.
        assertEquals(1, drawnPoints.size());
        assertArrayEquals(points, drawnPoints.get(0), 0f);
        // Outline: the middle of each box's left edge, below the label tab.
        assertEquals(Color.RED, bitmap.getPixel(20, 150));
        assertEquals(Color.BLUE, bitmap.getPixel(220, 200));
        // Tab: filled from the top-left corner, and nothing filled beside or below it.
        assertEquals(Color.RED, bitmap.getPixel(24, 24));
        assertEquals(Color.BLUE, bitmap.getPixel(224, 64));
        // 0 is transparent, the untouched value of a fresh bitmap: (15,30) lies left of box a,
        // (30,110) inside it.
        assertEquals(0, bitmap.getPixel(15, 30));
        assertEquals(0, bitmap.getPixel(30, 110));
        // Point marker of the first box.
        assertEquals(Color.RED, bitmap.getPixel(100, 260));
    }

    @Test
    public void detachingCancelsPendingHidesAndDropsTheBoxes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BoundingBoxOverlayView view = new BoundingBoxOverlayView(activity, null);
        activity.setContentView(view);
        view.boxes.put("a", new DetectionBox(1, 0.5, new RectF(0, 0, 10, 10), null, Color.RED));
        boolean[] ran = {false};
        Runnable hide = () -> ran[0] = true;
        // A hide posted one second ahead and registered under key a, so detaching has a pending
        // hide to cancel.
        view.handler.postDelayed(hide, 1000);
        view.pendingHides.put("a", hide);

        ((ViewGroup) view.getParent()).removeView(view);
        // Two seconds pass the one-second delay, so the hide would have run had it not been
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(ran[0]);
        assertTrue(view.boxes.isEmpty());
        assertTrue(view.pendingHides.isEmpty());
    }
}
