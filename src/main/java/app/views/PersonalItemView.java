/*
 * Card row built on VipContainerView. The three-argument constructor inflates the layout, styles
 * the card and fills in default sizes, then reads the label, icon and identity attributes into the
 * bound child views. initViews must run before applyAttributes, which writes to the fields it
 * sets.
 */
package app.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.hd.whale.common.utils.DisplayUtils;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.solrenia.seach.R;

import app.widget.VipContainerView;

/**
 * Card-style row on a VipContainerView with a title, an icon and an identity badge. The badge is
 * made visible only when its show-identity attribute is true.
 */
public class PersonalItemView extends VipContainerView {

    public TextView titleView;
    public ImageView icon;
    public TextView identityView;


    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView, defStyleAttr, 0);
        applyAttributes(ta);
        ta.recycle();
    }

    private void applyAttributes(TypedArray ta) {

        String textStr = ta.getString(R.styleable.PersonalItemView_pivLabel);
        int iconSrc = ta.getResourceId(R.styleable.PersonalItemView_pivIcon, 0);
        // False leaves the badge at whatever visibility the inflated layout gives it, since it is
        // never hidden here.
        boolean showIdentity = ta.getBoolean(R.styleable.PersonalItemView_pivShowIdentity, false);

        titleView.setText(textStr);
        // A missing icon attribute gives 0, which hides the icon.
        setIcon(iconSrc);
        if (showIdentity) {
            identityView.setVisibility(VISIBLE);
        }

    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.personal_item_layout, this);
        titleView = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        identityView = findViewById(R.id.ad_identity);

        // Light fill with a 16 dp radius on all four corners. The gradient colors are cleared
        // before intoBackground applies the shape to this view's background.
        ShapeDrawableBuilder builder = getShapeDrawableBuilder();
        builder.solidColor = Color.parseColor("#EAEEF8");
        builder.solidGradientColors = null;
        float cornerRadius = DisplayUtils.dp2px(16.0F);
        builder.setRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        builder.intoBackground();

        Resources res = getResources();
        int itemHeight = getMinHeight();
        // A minimum height of 0 counts as unset and is replaced by the card height resource.
        if (itemHeight == 0) {
            itemHeight = res.getDimensionPixelSize(com.tellalor.ad.R.dimen.item_card_height);
            setMinHeight(itemHeight);
        }
        int padding = res.getDimensionPixelSize(com.tellalor.ad.R.dimen.item_card_padding);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Zero top or bottom padding counts as unset and becomes the card padding, while left and
        // right are left as they are. Example: top 0 and bottom 8 px give a top equal to the card
        // padding and a bottom of 8 px, so an intended 0 cannot be kept.
        if (paddingTop == 0) {
            paddingTop = padding;
        }
        if (paddingBottom == 0) {
            paddingBottom = padding;
        }
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);

    }

    public void setIcon(@DrawableRes int iconRes) {
        if (iconRes != 0) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(GONE);
        }
    }

}
