/*
 * Grid of recovered album items. Each shows its extension in upper case, its size truncated to a
 * whole number before the unit (3.7 with MB shows 3MB) and a cross-faded thumbnail. Tapping the
 * thumbnail opens the file in another app as an image through a FileProvider content URI. Rows use
 * a custom holder that looks up its views once, when the row is created.
 */
package com.solrenia.seach.adaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.AlbumBean;
import com.rey.material.widget.CheckBox;

import java.io.File;

import app.util.MediaLoadManager;

import org.jetbrains.annotations.NotNull;

public class RecAdapter extends BaseQuickAdapter<AlbumBean, RecAdapter.RecoverItemHolder> {

    public final String mimeType = "image/*";

    public RecAdapter() {
        super(R.layout.section_ex6_item);
    }

    @Override
    public void convert(@NotNull RecAdapter.RecoverItemHolder baseViewHolder, AlbumBean recoverBean) {
        // A missing extension is shown as UNKNOWN after upper-casing.
        String extensionText = recoverBean.getExtension();
        if (extensionText == null) {
            extensionText = "unknown";
        }
        baseViewHolder.extensionText.setText(extensionText.toUpperCase());
        // Selection is not offered here; INVISIBLE hides the box but keeps its space in the
        // layout.
        baseViewHolder.checkBox.setVisibility(View.INVISIBLE);
        // 设置大小
        baseViewHolder.sizeText.setText((int) recoverBean.getSize() + recoverBean.getSizeUnit());
        // 加载缩略图
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        Glide.with(baseViewHolder.thumb)
                .asBitmap()
                .load(recoverBean.getPath())
                .thumbnail(0.1f)
                .transition(BitmapTransitionOptions.withCrossFade(factory))
                .apply(MediaLoadManager.getInstance().getRequestOptions())
                .into(baseViewHolder.thumb);
        // 设置item可点击
        baseViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
            // The listener captures this row's bean and is replaced on every bind, so a tap opens
            // the item most recently bound to the row.
            @Override
            public void onClick(View v) {
                openBean(recoverBean);
            }
        });
    }

    public final void openBean(AlbumBean albumBean) {
        String recoverBeanPath = String.valueOf(albumBean.getPath());
        openFile(new File(recoverBeanPath));
    }

    @NotNull
    @Override
    public RecoverItemHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflates the same layout given to the super constructor, so rows get the custom holder
        // type instead of the default one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.section_ex6_item, parent, false);
        return new RecoverItemHolder(view);
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.game.recycle.bin.restore.data.fileProvider", file);
        intent.setDataAndType(uri, mimeType);
        // NEW_TASK lets the activity start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The grants let the receiving app read and write through the content URI without its own
        // storage access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can view images, the exception is only logged and the tap does nothing.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner holder that keeps the row's views, found by id once.
     */
    public class RecoverItemHolder extends BaseViewHolder {

        public ImageView thumb;
        public TextView extensionText;
        public TextView sizeText;
        public View root;
        public CheckBox checkBox;

        public RecoverItemHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumb = itemView.findViewById(R.id.iv_thumb);
            checkBox = itemView.findViewById(R.id.item_select_box);
            extensionText = itemView.findViewById(R.id.image_extension);
            sizeText = itemView.findViewById(R.id.image_size);
        }
    }
}
