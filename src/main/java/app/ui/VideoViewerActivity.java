/*
 * Plays one local video with ExoPlayer and lets the user restore it. onCreate binds the layout,
 * then readIntentExtras loads the path, type and position and starts playback, or finishes when
 * the path is empty. Subscribers and in-app-video buyers go straight to RecoveringActivity. Other
 * users get a restore dialog with this activity as both billing and reward listener. A purchase
 * restores at once, while an earned reward only sets pendingRestore, which onClose turns into one
 * restore.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.config.KeyConfig;
import com.solrenia.seach.databinding.ActivityViewerBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.tellalor.ad.AdmobManager;

import java.io.File;

import app.intent.RecoveringActivity;

public class VideoViewerActivity extends BaseActivity implements View.OnClickListener, MyGoogleBillingListener.OnGoogleConnCallback, AdmobManager.MyRewardAdListener {
    public ActivityViewerBinding binding;
    public ExoPlayer player;

    public int itemPosition;
    public String filePath;
    public String fileType;
    /**
     * Set by onRewardEarned and cleared by onClose before it restores, so each earned reward leads
     * to one restore.
     */
    public boolean pendingRestore;

    private void readIntentExtras() {
        Intent in = getIntent();
        // The item position is -1 when the extra is absent.
        itemPosition = in.getIntExtra(KeyConfig.KEY_ITEM_POSITION, -1);
        filePath = in.getStringExtra(KeyConfig.KEY_FILE_PATH);
        fileType = in.getStringExtra(KeyConfig.KEY_FILE_TYPE);
        // isEmpty covers a missing path (null) as well as "", and finishing here skips player
        // creation.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        startPlayer();
    }

    @Override
    public void onRewardEarned(String rewardType) {
        pendingRestore = true;
    }

    private void restoreFile() {
        RecoveringActivity.start(this, fileType, filePath, itemPosition);
    }

    public static Intent createIntent(Context ctx, String filePath, String fileType, int itemPosition) {
        Intent i = new Intent(ctx, VideoViewerActivity.class);
        i.putExtra(KeyConfig.KEY_FILE_PATH, filePath);
        i.putExtra(KeyConfig.KEY_FILE_TYPE, fileType);
        i.putExtra(KeyConfig.KEY_ITEM_POSITION, itemPosition);
        return i;
    }

    public static void start(Context ctx, String filePath, String fileType, int itemPosition) {
        ctx.startActivity(createIntent(ctx, filePath, fileType, itemPosition));
    }


    @Override
    public void onPurchased() {
        restoreFile();
    }

    @Override
    public void onStateChanged(int totalReward) {

    }

    @Override
    public void onQueryFinished() {

    }

    @Override
    public void onClose() {
        if (pendingRestore) {
            pendingRestore = false;
            restoreFile();
        }
    }

    public final void startPlayer() {
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(filePath))));
        player.setPlayWhenReady(true);
        // Playback starts from position 0 of the first item and begins as soon as prepare has
        // loaded it.
        player.seekTo(0, 0);
        player.prepare();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewer_back) {
            finish();
            return;
        }
        if (v.getId() == R.id.viewer_restore) {
            if (ControllerModel.checkSubs() || ControllerModel.isInAppVideo()) {
                restoreFile();
            } else {
                DialogUtils.getInstance().showRestoreDialog(this, fileType, this, this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(Color.parseColor("#20242E"));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewer);
        binding.setOnClickListener(this);

        // Must run after binding is assigned, because startPlayer attaches the player to
        // binding.playerView.
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is null when the activity finished for lack of a path.
        if (player != null) player.release();
    }
}
