/*
 * Binds scan results to rows with a formatted size, a cross-faded thumbnail loaded through the
 * given activity, and a mark shown only for items flagged as recovered. The image area is set
 * non-clickable on every bind.
 */
package com.solrenia.seach.adaper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;

import java.text.DecimalFormat;
import java.util.List;

public class ScanAdapter extends BaseQuickAdapter<ScanBean, BaseViewHolder> {

    public Activity activity;

    public ScanAdapter(@LayoutRes int layoutResId, @Nullable List<ScanBean> data, Activity activity) {
        //数据绑定item布局
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ScanBean item) {
        helper.setText(R.id.item_scan_size, formatSize(item.getFileSize()));
        ImageView imageView = helper.getView(R.id.item_scan_image);

        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        // Loading follows the activity's lifecycle rather than the view's, and the shared request
        // options are not applied here.
        Glide.with(activity)
                .asBitmap()
                .load(item.getFilePath())
                .transition(BitmapTransitionOptions.withCrossFade(factory))
                .into(imageView);

        // Both branches set the visibility, so a recycled row never keeps the mark from its
        // previous item.
        if (item.isRecovery()) {
            helper.getView(R.id.item_scan_mark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_scan_mark).setVisibility(View.GONE);
        }

        helper.getView(R.id.item_scan_image_layout).setClickable(false);
    }

    /**
     * Formats bytes with two decimals: sizes over 1 MiB in MB, others in KB. For example,
     * 1,572,864 gives 1.50MB, and 512 gives .50KB because the pattern requires no integer digit.
     */
    public final String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        float value;
        String unit;
        if (size > 1024 * 1024) {
            value = (float) size / (1024 * 1024);
            unit = "MB";
        } else {
            value = (float) size / 1024;
            unit = "KB";
        }
        return format.format(value) + unit;
    }
}
