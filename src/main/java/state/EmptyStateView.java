package state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrenia.seach.R;

/**
 * The text a list shows in its place while it has nothing to show. A layout may give its own
 * text; otherwise it reads R.string.empty_state_text.
 */
public class EmptyStateView extends AppCompatTextView {

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) {
            setText(R.string.empty_state_text);
        }
    }
}
