/*
 * Image view that always measures as a square: onMeasure hands the width spec to the superclass
 * for both dimensions, so the height spec it receives is never used.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView  extends androidx.appcompat.widget.AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    public SquareImageView(Context context,AttributeSet attrs, int defStyle)
    {
        super(context,attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);//传widthMeasureSpec相当于强制让高度和宽度一样
    }
}
