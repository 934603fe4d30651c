/*
 * Image view sized as a square from its width and clipped to a shape whose top corners are rounded
 * while the bottom corners stay sharp.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

public class RoundedImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Eight radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, as
     * addRoundRect expects. The array is read on every draw.
     */
    public float[] corners = new float[]{
            SizeUtils.dp2px(200.0F),
            SizeUtils.dp2px(200.0F),
            SizeUtils.dp2px(200.0F),
            SizeUtils.dp2px(200.0F),
            0,
            0,
            0,
            0
    };

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = this.getWidth();
        int height = this.getHeight();
        RectF rect = new RectF(0, 0, width, height);
        path.addRoundRect(rect, corners, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height copies the width spec's size, and super.onMeasure is not called, so the
        // drawable's own size plays no part.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
