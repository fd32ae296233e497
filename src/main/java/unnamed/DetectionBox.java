/*
 * Holds one detected object for the overlay: an id, a score, its bounds, optional point pairs and
 * a drawing colour, each field set once by the constructor.
 */
package unnamed;

import android.graphics.RectF;

public final class DetectionBox {
    public final int id;
    public final double score;
    public final RectF bounds;
    /**
     * x,y pairs; may be null or empty.
     */
    public final float[] points;
    public final int color;

    public DetectionBox(int id, double score, RectF bounds, float[] points, int color) {
        this.id = id;
        this.score = score;
        this.bounds = bounds;
        this.points = points;
        this.color = color;
    }
}
