/*
 * Runs a half-second burst effect for a badge. The constructor cuts a bitmap into a grid of
 * coloured squares. On each frame the badge view is invalidated so it can redraw, and
 * drawFragments paints every fragment jittered and shrunk by the animated fraction. The view is
 * held weakly: if it is gone or hidden the animation cancels, and when the animation ends the view
 * is reset. The source bitmap is recycled while the animator is built, so callers must not use it
 * afterwards.
 */
package q.rorbin.badgeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

public class BadgeAnimator extends ValueAnimator {

    /**
     * Held weakly so a running animation does not keep a detached badge view in memory.
     */
    public WeakReference<QBadgeView> badgeViewRef;
    public BitmapFragment[][] fragments;

    public BadgeAnimator(Bitmap bitmap, PointF bitmapCenterPoint, QBadgeView badgeView) {
        badgeViewRef = new WeakReference<>(badgeView);
        // The animated value runs from 0 to 1 and serves as the shrink fraction for each fragment.
        setFloatValues(0, 1);
        setDuration(500);
        fragments = createFragments(bitmap, bitmapCenterPoint);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                QBadgeView badgeView = badgeViewRef.get();
                if (badgeView != null && badgeView.isShown()) {
                    badgeView.invalidate();
                } else {
                    // Cancelling still fires onAnimationEnd, so the view is reset if it still
                    // exists.
                    cancel();
                }

            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView badgeView = badgeViewRef.get();
                if (badgeView != null) {
                    badgeView.reset();
                }
            }
        });
    }

    /**
     * 绘制BitmapFragments
     */
    public void drawFragments(Canvas canvas) {
        for (int i = 0; i < fragments.length; i++) {
            for (int j = 0; j < fragments[i].length; j++) {
                // The animated value is read as an Object and parsed from its string form. Each
                // call also moves every fragment, so their positions drift from frame to frame.
                fragments[i][j].draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
            }
        }
    }

    /**
     * 创建BitmapFragments
     *
     * @param bitmap            目标bitmap
     * @param bitmapCenterPoint 目标bitmap的中心点
     */
    public final BitmapFragment[][] createFragments(Bitmap bitmap, PointF bitmapCenterPoint) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each square's side is one sixth of the shorter edge. For example, a 60x30 bitmap gives
        // size 5, which makes a grid of 30/5=6 rows by 60/5=12 columns.
        float size = Math.min(width, height) / 6f;
        // The offsets centre the grid on bitmapCenterPoint; for example, centre x 100 with width
        // 60 puts the left edge at 70.
        float offsetLeft = bitmapCenterPoint.x - bitmap.getWidth() / 2f;
        float offsetTop = bitmapCenterPoint.y - bitmap.getHeight() / 2f;

        // The casts truncate, so a partial row or column at the far edge is dropped.
        BitmapFragment[][] bitmapFragments = new BitmapFragment[(int) (height / size)][(int) (width / size)];
        for (int i = 0; i < bitmapFragments.length; i++) {
            for (int j = 0; j < bitmapFragments[i].length; j++) {

                BitmapFragment bitmapFragment = new BitmapFragment();
                float drawX = j * size;
                float drawY = i * size;
                // Each fragment takes the colour of its cell's top-left pixel. j*size stays below
                // the width because the column count was truncated.
                bitmapFragment.color = bitmap.getPixel((int) (drawX), (int) (drawY));
                bitmapFragment.x = drawX + offsetLeft;
                bitmapFragment.y = drawY + offsetTop;
                bitmapFragment.size = size;
                // The longer edge is used as range, which bounds the random jitter in draw.
                bitmapFragment.range = Math.max(width, height);
                bitmapFragments[i][j] = bitmapFragment;
            }
        }
        // Recycled only after every cell has been sampled; any later read from this bitmap would
        // fail.
        bitmap.recycle();
        return bitmapFragments;
    }

    public class BitmapFragment {
        public Paint paint;
        public Random random;

        public int color;
        public int range;
        public float x;
        public float y;
        public float size;

        public BitmapFragment() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }

        public void draw(float fraction, Canvas canvas) {
            paint.setColor(color);
            // Each call moves the fragment by nextInt(range)*0.1 times a value in [-0.5,0.5). For
            // range 60 that is at most about 2.95 pixels either way, and the steps add up across
            // frames.
            x += random.nextInt(range) * 0.1f * (random.nextFloat() - 0.5f);
            y += random.nextInt(range) * 0.1f * (random.nextFloat() - 0.5f);
            // The radius shrinks linearly to 0; for example, size 5 at fraction 0.4 gives 5-2=3.
            float sizeFraction = size - size * fraction;
            canvas.drawCircle(x, y, sizeFraction, paint);
        }

    }
}
