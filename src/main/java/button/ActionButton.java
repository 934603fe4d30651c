package button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.views.AppItemView;

/**
 * A clickable icon-and-title item, as the home, profile and paywall buttons use it
 * (setIcon, setTitle). A disabled button is drawn faded.
 */
public class ActionButton extends AppItemView {

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
