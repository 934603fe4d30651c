/*
 * Binds photo entries to rows that show the name, a formatted size, the date text and a
 * center-cropped, cross-faded thumbnail loaded with the shared request options.
 */
package com.solrenia.seach.adaper;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.PhotoListBean;

import java.util.List;

import app.util.MediaLoadManager;

import org.jetbrains.annotations.NotNull;

public class MyPhotoAdapter extends BaseQuickAdapter<PhotoListBean, BaseViewHolder> {
    public MyPhotoAdapter(@LayoutRes int layoutResId, @Nullable List<PhotoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PhotoListBean item) {
        float size = item.getPhotoSize();
        int rounded;
        String sizeText;
        // Sizes over 1 MiB are shown in whole megabytes and others in whole kilobytes, always
        // truncated. For example, 2,621,440 bytes is 2.5 and shows 2M; 1,500 bytes is 1.46 and
        // shows 1KB; exactly 1,048,576 bytes is not over the limit and shows 1024KB.
        if (size > 1024 * 1024) {
            size = size / (1024 * 1024);
            rounded = (int) size;
            sizeText = rounded + "M";
        } else {
            size = size / 1024;
            rounded = (int) size;
            sizeText = rounded + "KB";
        }
        baseViewHolder
                .setText(R.id.recycle_photoName, item.getPhotoName())
                .setText(R.id.recycle_photoSize, sizeText)
                .setText(R.id.recycle_photoData, item.getPhotoData());
        ImageView photoIcon = baseViewHolder.getView(R.id.recycle_photoIcon);

        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        // thumbnail(0.1f) shows a tenth-size version first while the full image loads.
        Glide.with(photoIcon)
                .asBitmap()
                .load(item.getPhotoIcon())
                .centerCrop()
                .thumbnail(0.1f)
                .transition(BitmapTransitionOptions.withCrossFade(factory))
                .apply(MediaLoadManager.getInstance().getRequestOptions())
                .into(photoIcon);
    }
}
