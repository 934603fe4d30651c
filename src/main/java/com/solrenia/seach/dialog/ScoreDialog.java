/*
 * Centered rating popup: the submit button tries to open the app's store listing, and both buttons
 * close the popup. openStore is static, so other code can open the listing without showing this
 * popup.
 */
package com.solrenia.seach.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.config.AppConfig;

public class ScoreDialog extends CenterPopupView implements View.OnClickListener {

    public static final String TAG = "ScoreDialog";
    public final Context context;
    public ImageView ivImage;
    public Handler handler = new Handler(Looper.myLooper());

    public ScoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * First tries a market: URI limited to the Play Store app package. If nothing resolves it, it
     * tries AppConfig.playStoreUrl. If neither resolves, nothing happens.
     * ActivityNotFoundException is also swallowed, so the method never throws that exception.
     */
    public static void openStore(Context context) {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.game.recycle.bin.restore.data")
            );

            intent.setPackage("com.android.vending");

            // resolveActivity returns null when no installed activity handles the intent, which
            // avoids starting an intent that cannot be handled.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.playStoreUrl)
                );
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onCreate() {
        // Any exception while binding is swallowed. A missing view then leaves ivImage null, and
        // show() checks for that case.
        try {
            findViewById(R.id.tvDrop).setOnClickListener(this);
            findViewById(R.id.tvSubmit).setOnClickListener(this);
            ivImage = findViewById(R.id.iv_image);
        } catch (Exception ignore) {

        }
    }

    @Override
    public BasePopupView show() {
        // ivImage is null until onCreate has bound it, or if binding failed; in that case the
        // visibility step is skipped and the popup is still shown.
        if (ivImage != null) {
            ivImage.setVisibility(View.VISIBLE);
        }
        super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both buttons end with dismiss(); only tvSubmit opens the store first.
        if (v.getId() == R.id.tvSubmit) {
            openStore(context);
        }
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_score;
    }

}
