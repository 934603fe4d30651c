/*
 * Offers a static show method that accepts a dialog action listener; its body is empty, so a call
 * has no effect.
 */
package app.dialog2;

import com.solrenia.seach.dialog.listener.DialogActionListener;

public final class DialogHelper {
    public static void show(DialogActionListener listener) {
    }
}
