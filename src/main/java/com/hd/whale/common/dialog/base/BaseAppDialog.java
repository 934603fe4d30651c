package com.hd.whale.common.dialog.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Plain AppCompat dialog that the app's builders create.
 */
public class BaseAppDialog extends AppCompatDialog {

    public BaseAppDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * flags is accepted for the callers that pass it and has no effect.
     */
    public BaseAppDialog(@NonNull Context context, int themeResId, int flags) {
        super(context, themeResId);
    }
}
