/*
 * Non-cancelable progress dialog for scanning that shows a rotating progress bar and a number.
 * Builder creates the dialog and turns off cancelling in its constructor. Callers then update the
 * number through setProgressText.
 */
package com.solrenia.seach.dialog.builder;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

public class ScanningProgressDialog extends BaseAppDialog {

    public final TextView detailText;

    public ScanningProgressDialog(Context context) {
        super(context);
        // The content view must be set before the findViewById calls below, or both lookups come
        // back empty.
        setContentView(R.layout.dialog_scan_progress);
        ProgressBar progressBar = findViewById(R.id.scanning_progress);
        detailText = findViewById(R.id.scanning_detailed);

        // The rotate animation starts once here. A layout without the bar skips it.
        if (progressBar != null) {
            progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate));
        }
    }

    /**
     * 设置进度文字
     *
     * @param value 要设置的数字
     */
    public void setProgressText(int value) {
        // Skips layouts that have no detail view. Otherwise, for example, setProgressText(42)
        // shows "42".
        if (detailText == null) {
            return;
        }
        detailText.setText(String.valueOf(value));
    }

    /*
     * 构建加载页弹窗
     * */
    public static class Builder extends BaseDialogBuilder<ScanningProgressDialog> {

        public Builder(@NonNull Context context) {
            super(context);
            // 禁止取消
            setCancelable(false);
        }

        @NonNull
        @Override
        public ScanningProgressDialog createDialog() {
            return new ScanningProgressDialog(context);
        }

    }

}
