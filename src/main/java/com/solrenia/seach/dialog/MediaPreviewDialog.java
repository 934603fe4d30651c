/*
 * Shows a preview of one protected file together with its location, size and delete time, and
 * offers recover, delete and share actions. `newInstance` packs the entity into the arguments,
 * `readArguments` restores it, and `populateData` then fills the views from it. Images load
 * through Glide, videos play in the VideoView, and any other type shows a fixed document icon.
 * Recover may show an interstitial first and hands the work to the `RestoreMediaVM` only after it
 * closes. Delete asks for confirmation. The VideoView is paused, resumed and stopped along with
 * the fragment lifecycle.
 */
package com.solrenia.seach.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.hd.whale.common.dialog.DialogListener;
import com.hd.whale.common.utils.DateUtils;
import com.hd.whale.common.utils.SizeUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.databinding.DialogMediaPreviewBinding;
import com.solrenia.seach.util.CommonDialogUtils;
import com.solrenia.seach.util.ShareUtils;
import com.solrenia.seach.vm.RestoreMediaVM;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.InterstitialInfo;
import com.tellalor.restore.room.entity.ProtectFileEntity;
import com.tellalor.restore.utils.FileMimeUtils;

public class MediaPreviewDialog extends BaseBindingDialogFragment<DialogMediaPreviewBinding>
        implements View.OnClickListener {

    /**
     * Key under which `newInstance` stores the entity and `readArguments` reads it back; both must
     * use the same key or the cast in `readArguments` gets null.
     */
    public static final String MEDIA_FILE_ARG = "media_file";
    public ProtectFileEntity entity;
    public ExoPlayer player;
    /**
     * Taken from the host's ViewModelStore in `onCreate`, so other users of that owner see the
     * same instance.
     */
    public RestoreMediaVM viewModel;

    public static MediaPreviewDialog newInstance(ProtectFileEntity entity) {
        Bundle args = new Bundle();
        // Stored as Serializable, so `ProtectFileEntity` must implement Serializable for the round
        // trip through the Bundle.
        args.putSerializable(MEDIA_FILE_ARG, entity);
        MediaPreviewDialog fragment = new MediaPreviewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_media_preview;
    }

    @Override
    public void readArguments(@NonNull Bundle arguments) {
        entity = (ProtectFileEntity) arguments.getSerializable(MEDIA_FILE_ARG);
    }

    @Override
    public void populateData() {
        // Relies on `readArguments` having already set `entity`; a missing argument makes these
        // getters throw.
        long fileSize = entity.getFileSize();
        int fileType = entity.getFileType();
        long deleteTime = entity.getDeleteTime();
        String originalPath = entity.getOriginalPath();
        String protectPath = entity.getProtectPath();
        // 显示文件
        if (fileType == FileMimeUtils.TYPE_IMAGE) {
            // Loads the protected copy, not the original path, and binds the Glide request to this
            // fragment through `get(this)`.
            Glide.get(getContext()).getRequestManagerRetriever()
                    .get(this)
                    .load(protectPath)
                    .into(binding.ivPreview);
            binding.ivPreview.setVisibility(View.VISIBLE);
        } else if (fileType == FileMimeUtils.TYPE_VIDEO) {
            playVideo(protectPath);
            binding.videoView.setVisibility(View.VISIBLE);
        } else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.ivPreview.setImageResource(R.drawable.ic_doc_file_type);
        }
        // 显示文件位置
        if (fileType == FileMimeUtils.TYPE_IMAGE || fileType == FileMimeUtils.TYPE_VIDEO) {
            binding.tvLocation.setText(getString(R.string.media_file_location, originalPath));
        } else {
            String restorePath = entity.getRestorePath();
            binding.tvLocation.setText(getString(R.string.media_file_location,restorePath));
        }
        // 显示大小
        binding.tvSize.setText(getString(R.string.media_file_size, SizeUtils.formatSize(fileSize)));
        // 显示删除时间
        binding.tvDeleteDate.setText(getString(R.string.media_file_delete_date,
                DateUtils.formatDate(deleteTime, "yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public void bindListeners(View rootView) {
        binding.itemRecover.setOnClickListener(this);
        binding.itemDelete.setOnClickListener(this);
        binding.itemShare.setOnClickListener(this);
    }

    /**
     * Attaches playback controls and starts the video at once; `requestFocus` lets the view take
     * key input while it plays.
     */
    public final void playVideo(String uri) {
        MediaController controller = new MediaController(context);

        binding.videoView.setMediaController(controller);
        binding.videoView.setVideoPath(uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
    }

    /**
     * Passed as the interstitial's dismiss callback, so recovery runs only after the ad has
     * closed.
     */
    public final void onAdDismissed(InterstitialAd ad) {
        restoreAndDismiss();
    }

    public final void restoreAndDismiss() {
        // Recovery is handed to the view model first, then the dialog closes.
        viewModel.recoverFile(entity);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_recover) {
            // 播放广告
            AdmobManager instance = AdmobManager.getInstance(context);
            // If no interstitial is available for "insert_other", recovery runs immediately
            // without an ad.
            InterstitialInfo info = instance.getInterstitialInfo("insert_other");
            if (info != null) {
                instance.showInterstitialWithListener(context, info, this::onAdDismissed);
            } else {
                restoreAndDismiss();
            }
        } else if (id == R.id.item_delete) {
            CommonDialogUtils.showMessageRes(context, R.string.media_file_delete_tips, new DialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // Confirm deletes the protected file, then closes both the confirmation dialog
                    // and this one; cancel leaves everything open.
                    viewModel.deleteProtectFile(entity);
                    dialog.dismiss();
                    dismiss();
                }
            });
        } else if (id == R.id.item_share) {
            // Shares the protected copy using the MIME type stored on the entity.
            ShareUtils.shareFileByPathWithType(context, entity.getProtectPath(), entity.getMimeType());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the context to a ViewModelStoreOwner; if the host is not one, this throws
        // ClassCastException.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(RestoreMediaVM.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after `super.onDestroy()`, so the binding must still be set at this point.
        binding.videoView.stopPlayback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the fragment leaves the foreground; `onResume` restarts it.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback only if it is not already running; this runs for every file type.
        if (!binding.videoView.isPlaying()) binding.videoView.start();
    }
}
