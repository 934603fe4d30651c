/*
 * Lists protected files with name, size and an icon: a thumbnail for images and videos, a fixed
 * document icon for anything else. It supports an optional selection mode in which each row shows
 * a check box bound to the entity's selected flag. Leaving that mode clears every flag. Selection
 * changes rebind only the check boxes through the switch payload, and a listener is told whether
 * every item is now selected. Load-more support is created by LoadMoreHelper.
 */
package com.solrenia.seach.adaper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import loadmore.LoadMoreHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.utils.SizeUtils;
import com.solrenia.seach.R;
import com.tellalor.restore.room.entity.ProtectFileEntity;
import com.tellalor.restore.utils.FileMimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaRestoreAdapter extends BaseQuickAdapter<ProtectFileEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Off by default, so check boxes start hidden and toggleItem does nothing.
     */
    public boolean isSelectionMode = false;
    public final String switchTag = "switch";
    public SelectedStateListener selectedStateListener;

    public MediaRestoreAdapter() {
        super(R.layout.item_restore_media);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreHelper.create(this, baseQuickAdapter);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProtectFileEntity fileEntity) {
        String protectPath = fileEntity.getProtectPath();
        String fileName = fileEntity.getFileName();

        long fileSize = fileEntity.getFileSize();
        int fileType = fileEntity.getFileType();

        holder.setText(R.id.media_name, fileName);

        holder.setText(R.id.media_size, SizeUtils.formatSize(fileSize));
        ImageView ivIcon = holder.getView(R.id.media_icon);
        if (fileType == FileMimeUtils.TYPE_IMAGE || fileType == FileMimeUtils.TYPE_VIDEO) {
            Glide.with(getContext())
                    .load(protectPath)
                    .into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.ic_doc_file_type);
        }

        bindCheck(holder, fileEntity);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProtectFileEntity fileEntity, @NonNull List<?> payloads) {
        if (payloads.contains(switchTag)) {
            bindCheck(holder, fileEntity);
        }
    }

    /**
     * Returns the protect paths of selected entries in list order, or an empty list when none are
     * selected.
     */
    public List<String> getSelectedPaths() {
        List<ProtectFileEntity> data = getData();
        List<String> paths = new ArrayList<>(data.size());
        for (ProtectFileEntity entity : data) {
            if (entity.isSelected()) {
                paths.add(entity.getProtectPath());
            }
        }
        return paths;
    }

    public List<ProtectFileEntity> getSelectedEntities() {
        List<ProtectFileEntity> data = getData();
        List<ProtectFileEntity> entities = new ArrayList<>(data.size());
        for (ProtectFileEntity entity : getData()) {
            if (entity.isSelected()) {
                entities.add(entity);
            }
        }
        return entities;
    }

    public boolean isSelectionMode() {
        return isSelectionMode;
    }

    /**
     * Compares the data item count with the number of selected entries. With no items both are 0,
     * so an empty list counts as all selected.
     */
    public boolean isAllSelected() {
        int total = getDefItemCount();
        int selected = 0;
        for (ProtectFileEntity entity : getData()) {
            if (entity.isSelected()) {
                selected++;
            }
        }
        return total == selected;
    }

    public final void bindCheck(@NonNull BaseViewHolder holder, ProtectFileEntity fileEntity) {
        CheckBox checkBox = holder.getView(R.id.check_view);
        // Outside selection mode the box is hidden and the entity's selected flag is left as it
        // is.
        if (!isSelectionMode) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(fileEntity.isSelected());
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        // Setting the mode it already has does nothing, which avoids a needless full rebind.
        if (selectionMode == isSelectionMode) return;
        isSelectionMode = selectionMode;
        // Leaving selection mode drops every selection, so entering it again starts with nothing
        // selected.
        if (!isSelectionMode) {
            // clear select status
            List<ProtectFileEntity> data = getData();
            for (ProtectFileEntity entity : data) {
                if (entity.isSelected()) {
                    entity.setSelected(false);
                }
            }
        }
        // Every row is rebound with the payload, so all check boxes show or hide together.
        notifyItemRangeChanged(0, getData().size(), switchTag);
    }

    public void toggleItem(int position) {
        // Outside selection mode a tap changes nothing and notifies no one.
        if (!isSelectionMode) return;
        List<ProtectFileEntity> data = getData();
        if (position < data.size()) {
            ProtectFileEntity fileEntity = data.get(position);
            boolean selected = fileEntity.isSelected();
            fileEntity.setSelected(!selected);
            notifyItemChanged(position, switchTag);

            if (selectedStateListener != null) {
                selectedStateListener.onSelectionChanged(isAllSelected());
            }
        }
    }

    public void toggleAll() {
        // If every item is selected, all are cleared; otherwise all are selected. For example, 3
        // of 5 selected becomes 5 of 5 and the listener gets true.
        boolean allSelected = isAllSelected();
        List<ProtectFileEntity> data = getData();
        for (ProtectFileEntity entity : data) {
            entity.setSelected(!allSelected);
        }
        notifyItemRangeChanged(0, getData().size(), switchTag);
        if (selectedStateListener != null) {
            selectedStateListener.onSelectionChanged(!allSelected);
        }
    }


    public void setSelectedStateListener(SelectedStateListener selectedStateListener) {
        this.selectedStateListener = selectedStateListener;
    }

    public interface SelectedStateListener {
        /**
         * noUnselected is true when no entry is left unselected.
         */
        void onSelectionChanged(boolean noUnselected);
    }

}
