package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.solrenia.seach.R;
import com.solrenia.seach.databinding.FragmentAlbumBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.MyScanUtils;
import com.solrenia.seach.util.StorageUtils;

/**
 * 相册
 */
public class ScanPhotoFragment extends ScanBaseFragment implements MyScanUtils.ScanCallBack {

    public FragmentAlbumBinding binding;

    public static boolean isSdCard = false;

    public static ScanPhotoFragment newInstance(boolean isSdCard) {
        ScanPhotoFragment.isSdCard = isSdCard;
        return new ScanPhotoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyScanUtils.getInstance().addCallback(this);
        setupList(binding.recyclerView, "photo");
        addHeaderAd();
        String scanPath = ControllerModel.startScanFile;
        if (isSdCard){
            scanPath = StorageUtils.getSdCardPath(context);
        }
       MyScanUtils.getInstance().startScan(scanPath, "photo");
    }

    @Override
    public void onDestroy() {
        MyScanUtils.getInstance().removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onFileFound(ScanBean scanBean) {
        super.addItem(scanBean);
    }

    @Override
    public void onProgress(int progress) {
        if (processCallback!=null) {
            processCallback.onItemChanged(progress,0);
        }
    }

    @Override
    public void onScanFinished(int count) {
        if (processCallback!=null) {
            processCallback.onCountChanged(count,0);
        }
    }
}
