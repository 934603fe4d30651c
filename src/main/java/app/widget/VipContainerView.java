package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * A card container whose background shape (colour, corner radii) is set through its
 * ShapeDrawableBuilder, as the profile page's VIP card and its rows use it.
 */
public class VipContainerView extends ConstraintLayout {

    public final ShapeDrawableBuilder shapeDrawableBuilder;

    public VipContainerView(Context context) {
        this(context, null);
    }

    public VipContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
