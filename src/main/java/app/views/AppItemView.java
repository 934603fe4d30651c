/*
 * Compound view whose constructors all end in the three-argument one. It inflates the child layout
 * and binds the icon and title fields before the styled attributes are read, because
 * applyAttributes writes to those fields. The TypedArray is recycled right after use. The public
 * setters can later change the icon and title, hiding each child when it has nothing to show.
 */
package app.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solrenia.seach.R;

/**
 * Vertical, centered icon-over-title item. Its look comes from the AppItemView styleable
 * attributes.
 */
public class AppItemView extends LinearLayout {

    public ImageView icon;
    public TextView title;


    public AppItemView(Context context) {
        this(context, null);
    }

    public AppItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

        // With a null attrs and defStyleAttr 0, as the one-argument constructor passes, every
        // getter below falls back to its default.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppItemView, defStyleAttr, 0);
        applyAttributes(context, ta);
        ta.recycle();
    }

    public final void initViews(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.main_item_layout, this);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
    }

    public final void applyAttributes(Context context, TypedArray ta) {

        // The icon is read twice: once here as a drawable and again below as a resource id. When it
        // is absent, setIcon receives 0 and hides the icon.
        Drawable iconDrawable = ta.getDrawable(R.styleable.AppItemView_aivIcon);
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }

        Resources res = getResources();
        String titleText = ta.getString(R.styleable.AppItemView_aivTitle);
        // The defaults are black text and the card title size from the ad module's resources.
        // getDimension yields pixels, hence COMPLEX_UNIT_PX below.
        int titleTextColor = ta.getColor(
                R.styleable.AppItemView_aivTitleColor,
                res.getColor(com.tellalor.ad.R.color.black)
        );
        float titleTextSize = ta.getDimension(
                R.styleable.AppItemView_aivTitleSize,
                res.getDimension(com.tellalor.ad.R.dimen.item_card_title_text_size)
        );
        // The style flags go through Typeface.defaultFromStyle, so only the default font family is
        // used, and for example 1 gives default bold.
        int titleTextStyle = ta.getInt(R.styleable.AppItemView_aivTitleStyle, Typeface.NORMAL);
        setTitle(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        title.setTextColor(titleTextColor);
        setTitleTextStyle(titleTextStyle);


        // -1 marks the attribute as absent, so an explicit 0 still overrides the layout's margin.
        // The cast needs the title's layout params to carry margins.
        int titleMarginTop = ta.getDimensionPixelSize(R.styleable.AppItemView_aivTitleMarginTop, -1);
        if (titleMarginTop != -1) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            lp.topMargin = titleMarginTop;
            title.setLayoutParams(lp);
        }

        int iconRes = ta.getResourceId(R.styleable.AppItemView_aivIcon, 0);
        // The size is applied to both width and height, and only when it is positive. The cast
        // needs the icon's parent to be a LinearLayout.
        int iconSize = ta.getDimensionPixelSize(R.styleable.AppItemView_aivIconSize, -1);
        setIcon(iconRes);
        if (iconSize > 0) {
            LayoutParams iconLp = (LayoutParams) icon.getLayoutParams();
            iconLp.width = iconSize;
            iconLp.height = iconSize;
            icon.setLayoutParams(iconLp);

        }
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(@DrawableRes int iconRes) {
        if (iconRes != 0) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(GONE);
        }
    }


    /**
     * 设置标题
     */
    public void setTitle(@StringRes int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setTitleTextStyle(int style) {
        title.setTypeface(Typeface.defaultFromStyle(style));
    }

    /**
     * An empty or null title hides the text view, so an item without aivTitle shows no title.
     */
    public void setTitle(CharSequence title) {
        this.title.setText(title);
        this.title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

}
