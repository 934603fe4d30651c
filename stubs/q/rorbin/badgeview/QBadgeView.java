// Small working replacement for BadgeView's QBadgeView (not served; the tree holds BadgeAnimator,
// MathUtil and R): the view that BadgeAnimator redraws while a badge bursts, with the one member
// the animator calls when the burst ends. Nothing in the app shows a badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View {

    public QBadgeView(Context context) {
        super(context);
    }

    /** The burst has ended: the badge is gone, so the view is redrawn without it. */
    public void reset() {
        invalidate();
    }
}
