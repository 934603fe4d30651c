/*
 * Shows a yes/no message dialog through AppMessageDialog. The two shorter methods both end in
 * showTitledMessage, one resolving a string resource and both supplying an empty title. Cancel and
 * confirm use the dialog_no and dialog_yes strings, and the given listener is handed to the
 * builder.
 */
package com.solrenia.seach.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.hd.whale.common.dialog.DialogListener;
import com.solrenia.seach.R;
import com.solrenia.seach.dialog.AppMessageDialog;

public class CommonDialogUtils {

    public static void showMessageRes(Context context, @StringRes int id, DialogListener listener) {
        showMessage(context, context.getString(id), listener);
    }

    public static void showMessage(Context context, CharSequence message, DialogListener listener) {
        // Passes an empty title, not null; how an empty title looks is left to AppMessageDialog.
        showTitledMessage(context, "", message, listener);
    }

    public static void showTitledMessage(Context context, CharSequence title, CharSequence content, DialogListener listener) {
        AppMessageDialog.Builder builder = new AppMessageDialog.Builder(context);
        builder.setTitle(title);
        builder.setContentText(content);
        builder.setCancelTextRes(R.string.dialog_no)
                .setConfirmTextRes(R.string.dialog_yes)
                .setListener(listener)
                .show();
    }
}
