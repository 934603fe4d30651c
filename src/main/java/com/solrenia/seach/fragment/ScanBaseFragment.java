/*
 * Fragment that lists scan results in a five-column grid and opens a tapped item, showing an
 * interstitial ad first when one is ready. Taps go to openFile, which either hands an
 * InterstitialAdCallback to AdmobManager or goes straight to openItem; the callback calls openItem
 * once the ad is shown. Photos open in a ViewerDialog whose restore request comes back through
 * onRestoreResult and starts RecoveringActivity, and videos open VideoViewerActivity. Recovered
 * positions arrive on the item_position LiveEventBus channel and mark that entry as recovered.
 */
package com.solrenia.seach.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.solrenia.seach.R;
import com.solrenia.seach.adaper.ScanAdapter;
import com.solrenia.seach.callbcak.RestoreCallback;
import com.solrenia.seach.dialog.ViewerDialog;
import com.solrenia.seach.model.ScanBean;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.InterstitialInfo;

import app.intent.RecoveringActivity;
import app.ui.VideoViewerActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScanBaseFragment extends BaseFragment implements RestoreCallback {

    /**
     * Assigned in onAttach. setupList, openFile, addItem and addHeaderAd all need the fragment to
     * be attached first.
     */
    public Activity activity;

    public String fileType;
    public int position;

    public ScanBaseFragment.ScanProcessCallback processCallback;

    /**
     * Created in setupList. setItemClickListener, addItem, markRecovered, openItem and addHeaderAd
     * all need setupList to have run.
     */
    public ScanAdapter adapter;

    /**
     * Carries the tapped view, type and position across the ad, so the item can be opened from
     * onAdShown.
     */
    private static class InterstitialAdCallback implements AdmobManager.MyInterstitialListener {

        private final ScanBaseFragment fragment;
        private final View view;
        private final String fileType;
        private final int position;

        private InterstitialAdCallback(ScanBaseFragment fragment, View view, String fileType, int position) {
            this.fragment = fragment;
            this.view = view;
            this.fileType = fileType;
            this.position = position;
        }

        @Override
        public void onAdShown(InterstitialAd interstitialAd) {
            fragment.openFileAfterAd(view, fileType, position, interstitialAd);
        }

    }

    public ScanBaseFragment() {

    }

    public void setItemClickListener(String fileType) {
        // The lambda captures the fileType argument rather than the field, so a later setFileType
        // does not change what taps open.
        adapter.setOnItemClickListener((adapter, view, position) -> openFile(view, fileType, position));
    }

    public void setupList(RecyclerView recyclerView, String fileType) {
        // A GridLayoutManager with 5 spans, held through its LinearLayoutManager supertype so the
        // orientation can be set.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 5);// open the vertical layout
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list starts empty, and results arrive later through addItem.
        List<ScanBean> mList = new ArrayList<>();
        adapter = new ScanAdapter(R.layout.item_file_scan, mList, activity);
        recyclerView.setAdapter(adapter);
        setItemClickListener(fileType);
    }

    private void openFileAfterAd(View view, String fileType, int position, InterstitialAd interstitialAd) {
        openItem(view, fileType, position);
    }

    // to preview file
    private void openFile(View view, String fileType, int position) {
        // Uses the same slot name that addHeaderAd preloads.
        InterstitialInfo interstitialInfo = AdmobManager.getInstance(activity).getInterstitial("insert_view");
        if (interstitialInfo != null) {
            AdmobManager.getInstance(activity).showInterstitial(activity, interstitialInfo, new ScanBaseFragment.InterstitialAdCallback(ScanBaseFragment.this, view, fileType, position));
        } else {
            // With no ad ready, the item opens at once.
            openItem(view, fileType, position);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing this as the lifecycle owner ties the subscription to the fragment's lifecycle.
        LiveEventBus.get("item_position", Integer.class).observe(this, this::handlePosition);
    }

    private void handlePosition(Integer position) {
        // -1 is ignored. Any other value is used as an index into the adapter's data list.
        if (position == -1) {
            return;
        }
        markRecovered(position);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProcessCallback(ScanProcessCallback callback) {
        this.processCallback = callback;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void addItem(ScanBean item) {
        // On the UI thread this runs at once; from any other thread it is queued, so scan code can
        // call it from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, such as the adapter not existing yet, is printed and the
                    // item is dropped.
                    adapter.addData(item);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        });
    }

    public final void markRecovered(int position) {
        // position indexes the data list, but notifyItemChanged takes an adapter position shifted
        // by one for the header view set in addHeaderAd. For example, data index 3 redraws row 4.
        adapter.getData().get(position).setRecovery(true);
        adapter.notifyItemChanged(position + 1);
    }

    public final void showViewer(View imageView, String filePath, int position, RestoreCallback callback) {
        // Only photo items reach here, so the type passed is always photo.
        ViewerDialog viewerDialog = new ViewerDialog(activity, position, "photo", filePath, callback);
        // The tapped row's image view becomes the viewer's source view, so the row layout must
        // contain item_scan_image.
        viewerDialog.setSingleSrcView((ImageView) imageView.findViewById(R.id.item_scan_image), filePath);
        viewerDialog.imageLoader = new SmartGlideImageLoader(0, 0);
        viewerDialog.isShowSaveBtn = false;
        // Takes the popup settings of a fresh XPopup builder, because the viewer is constructed
        // directly here.
        viewerDialog.popupInfo = new XPopup.Builder(getContext()).popupInfo;
        viewerDialog.show();
    }

    public int getPosition() {
        return position;
    }

    public final void openItem(View imageView, String fileType, int position) {
        // position must be an index into the adapter's data list.
        String filePath = adapter.getData().get(position).getFilePath();
        // Types other than photo and video do nothing.
        if ("photo".equals(fileType)) {
            showViewer(imageView, filePath, position, this);
        } else if ("video".equals(fileType)) {
            VideoViewerActivity.start(activity, filePath, fileType, position);
        }
    }

    @Override
    public void onRestoreResult(int position, String fileType, String filePath) {
        // A restore request from the viewer opens RecoveringActivity with the same type, path and
        // position.
        RecoveringActivity.start(activity, fileType, filePath, position);
    }

    public interface ScanProcessCallback {
        void onProgress(int position, int totalLen);

        void onItemChanged(int position, int scannedLen);

        void onCountChanged(int totalLen, int filterLen);

        void onScanStateChanged(boolean scaning);
    }

    // Add a hidden ad header view
    public void addHeaderAd() {
        // Inflated with no parent and kept hidden, so the header takes adapter position 0 without
        // showing.
        View v = LayoutInflater.from(activity).inflate(R.layout.my_template_view, null, false);
        v.setVisibility(View.GONE);
        adapter.setHeaderView(v);

        // Preloads the insert_view interstitial that openFile asks for later.
        AdmobManager.getInstance(activity).loadInterstitial("insert_view");
    }
}
