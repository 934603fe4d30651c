/*
 * Shows duplicate files as a sectioned list. Header rows show a group title; item rows show name,
 * date, thumbnail, size and a check box. Tapping an item flips its selected flag, rebinds only its
 * check box through a payload and reports the change to an optional listener.
 */
package com.solrenia.seach.adaper;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.utils.DateUtils;
import com.hd.whale.common.utils.SizeUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.duplicate.DuplicateBean;

import app.widget.RoundImageView;

import java.util.List;

public class DuplicateFileAdapter extends BaseSectionQuickAdapter<DuplicateBean, BaseViewHolder> {

    /**
     * Payload marker that makes the partial convert refresh only the check box instead of
     * rebinding the whole row.
     */
    public final String payloadTag = "payloads_check";
    public SelectedListener selectedListener;

    public DuplicateFileAdapter() {
        // The header layout comes first, then the item layout; the data list starts empty.
        super(R.layout.item_section_duplicate, R.layout.item_duplicate, null);
        // 设置item click事件
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DuplicateBean item) {
        String filePath = item.getFilePath();
        String fileName = item.getFileName();
        long fileDate = item.getFileDate();
        long fileSize = item.getFileSize();

        holder.setText(R.id.tv_name, fileName);
        RoundImageView ivIcon = holder.getView(R.id.iv_icon);
        // Dates are shown as year-month-day, without a time.
        holder.setText(R.id.tv_date, DateUtils.formatMillis(fileDate, "yyyy-MM-dd"));
        Glide.with(getContext())
                .load(filePath)
                .into(ivIcon);

        holder.setText(R.id.tv_size, SizeUtils.formatSize(fileSize));

        bindCheck(holder, item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DuplicateBean item, @NonNull List<?> payloads) {
        // Other payloads are ignored here, so nothing in the row is rebound for them.
        if (payloads.contains(payloadTag)) {
            bindCheck(holder, item);
        }
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder holder, @NonNull DuplicateBean item) {
        holder.setText(R.id.tv_name, item.getTitleGroup());
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toggleSelection(position);
    }

    public final void bindCheck(@NonNull BaseViewHolder holder, DuplicateBean item) {
        CheckBox checkBox = holder.getView(R.id.check_view);
        checkBox.setChecked(item.isSelected());
    }

    public void toggleSelection(int position) {
        // Positions at or past the data item count, such as footer rows, are ignored.
        if (position < getDefItemCount()) {
            DuplicateBean duplicateBean = getItem(position);
            boolean selected = duplicateBean.isSelected();
            duplicateBean.setSelected(!selected);
            // Because the payload is passed, only bindCheck runs for this row, and its thumbnail
            // and texts are not reloaded.
            notifyItemChanged(position, payloadTag);
            if (selectedListener != null) {
                selectedListener.onSelected(position, duplicateBean);
            }
        }
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface SelectedListener {
        void onSelected(int position, DuplicateBean duplicateBean);
    }

}
