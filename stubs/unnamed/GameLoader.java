// Stand-in for an unknown outside SDK that MainActivity starts before its own onCreate (no registry serves it
// and nothing tells what it loads): it does nothing.
package unnamed;

import android.app.Activity;

public final class GameLoader {

    private GameLoader() {
    }

    public static void StartGame(Activity activity) {
    }
}
