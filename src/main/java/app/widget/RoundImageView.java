/*
 * onDraw clips the canvas to a rounded rectangle the size of the view before the image view draws,
 * so the image is cut to that shape. The path and the rectangle are reused across draws rather
 * than allocated each time.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rectangle with rounded corners of the radius set by setRadius (in px);
 * 0 draws square corners.
 */
public class RoundImageView extends AppCompatImageView {

    public float radius;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Redraws so that the next onDraw uses the new radius; a negative radius also draws square
        // corners.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (radius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            // Cleared first so that the rounded rectangle from the last draw, which may have been
            // at another size, is not kept in the path.
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
