/*
 * Binds each ScanBean to a row built from one item layout. convert picks the icon style from the
 * file type, then fills in the title and the date.
 */
package app.scan;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.utils.DateUtils;
import com.hd.whale.common.utils.DisplayUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;

import app.widget.RoundImageView;

public class ScanFileAdapter extends BaseQuickAdapter<ScanBean, BaseViewHolder> {

    public ScanFileAdapter() {
        super(R.layout.item_file_scan_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ScanBean item) {
        long date = item.getFileDate();
        String name = item.getFileName();
        int type = item.getFileType();
        // Rows are recycled, so both branches set the radius and the scale type. Otherwise a row
        // reused from the other branch would keep its rounded corners or its crop mode.
        RoundImageView ivIcon = helper.getView(R.id.iv_icon);
        // types 0 and 1 get a thumbnail, everything else a generic document icon
        if (type == 0 || type == 1) {
            ivIcon.setRadius(DisplayUtils.dp2px(10.0f));
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the file at this path into the rounded view, cropped to fill it.
            Glide.with(getContext()).load(item.getFilePath()).into(ivIcon);
        } else {
            ivIcon.setRadius(0f);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Other types get a square, uncropped static icon, with no image loading.
            ivIcon.setImageResource(R.drawable.ic_doc_file_type);
        }
        helper.setText(R.id.tv_title, name);
        // The pattern keeps only the year, month and day, so the time of day is not shown.
        helper.setText(R.id.tv_date, DateUtils.formatDate(date, "yyyy-MM-dd"));
    }
}
