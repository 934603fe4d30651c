// Small working replacement for ShapeView (not served): builds a view's background shape from a
// solid colour, or a gradient when one is set, and four corner radii (setRadius), and puts it on
// the view (intoBackground).
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    /** Solid fill colour. */
    public int solidColor;
    /** Gradient colours, used instead of solidColor when set. */
    public int[] solidGradientColors;
    private final float[] radii = new float[8];

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** Corner radii in pixels: top left, top right, bottom left, bottom right. */
    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return this;
    }

    /** Sets the built shape as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        if (solidGradientColors != null && solidGradientColors.length > 1) {
            drawable.setColors(solidGradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadii(radii.clone());
        view.setBackground(drawable);
    }
}
