// Small working replacement for Once (not served): remembers, across starts, when a tagged action
// was last done. Kept in the app's SharedPreferences, found through
// the served utilcode's Utils.getApp(), since nothing calls an initialiser.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class Once {

    private static final String PREFS = "once_tags";

    private Once() {
    }

    /** Records that the action tag has been done now. */
    public static void markDone(String tag) {
        prefs().edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
