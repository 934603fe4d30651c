/*
 * Base for search screens that show results in a sectioned RecyclerView and drive a search helper
 * of type T. onCreate builds the action bar, list and adapter, then runs createSearchImpl,
 * initViews, setupData and initBilling in that order, because each step reads fields the one
 * before sets. Text typed in the search box reaches searchImpl.search through the main-thread
 * handler, and scan progress arrives through onRangeChanged. From onCreate to onDestroy the screen
 * stays in MediaLoadManager under getRegistryKey, which is how detail screens reach its
 * searchImpl.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hd.whale.common.track.FirebaseManager;
import com.jaeger.library.StatusBarUtil;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.impl.ASearchImpl;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;

import app.util.FileListView;
import app.util.MediaLoadManager;
import util.MessageUtil;

import app.dialog.ConfirmDialog;

/**
 * T is the search helper type. A subclass sets searchImpl to a T in createSearchImpl, and onCreate
 * calls that before any code here reads searchImpl.
 */
public abstract class BaseSearchActivity<T extends ASearchImpl> extends
        AppCompatActivity implements FileListView {
    /**
     * Set only by showPurchaseDialog, to the runtime class name of the concrete subclass.
     */
    public String className;
    public SectionedRecyclerViewAdapter adapter;
    /**
     * Set by setupRecyclerView in onCreate, and returned to callers through getRecyclerView.
     */
    public RecyclerView recyclerView;

    /**
     * Null until initBilling runs at the end of onCreate. onRestoreClick calls purchase on it, so
     * it must only run after that.
     */
    public GoogleBillingUtil billingUtil;
    public T searchImpl;
    public TextView barText, notingText, scanningText, scanningDetailedText;
    public NumberProgressBar progressBar;

    /**
     * Looked up from R.id.rc_list in initViews, the same id setupRecyclerView uses, so it refers
     * to the same view as recyclerView.
     */
    public RecyclerView listView;
    public RelativeLayout recoveLayout;
    /**
     * Taken from System.currentTimeMillis at the start of onCreate, and handed out through
     * getStartTime.
     */
    public long startTime;

    public abstract int getLayoutId();

    /**
     * Must assign searchImpl, since initViews calls methods on it straight afterwards.
     */
    public abstract void createSearchImpl();

    /**
     * Runs after initViews, so subclasses can write into barText and scanningDetailedText here.
     */
    public abstract void setupData();

    /**
     * Needs both searchImpl and adapter set beforehand, because it ends by loading data and
     * filling the adapter.
     */
    private void initViews() {
        barText = findViewById(R.id.bar_text);
        scanningDetailedText = findViewById(R.id.scanning_detailed);
        notingText = findViewById(R.id.tv_noting);
        progressBar = findViewById(R.id.scan_progress_bar);
        scanningText = findViewById(R.id.scanning);
        recoveLayout = findViewById(R.id.recove);
        listView = findViewById(R.id.rc_list);
        // Typing posts the text as message 1, which the handler hands to searchImpl.search.
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendMessage(1, s.toString());
            }
        });
        // Data is loaded first, so refreshAdapter fills the adapter from what loadData produced.
        searchImpl.loadData();
        searchImpl.refreshAdapter(adapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onRangeChanged(int progress, int max) {
        // Computes a truncated percentage. For example, progress 3 of max 8 gives 3 / 8.0 * 100 =
        // 37.5, which is stored as 37.
        int val = (int) (progress / (max * 1.0f) * 100);
        progressBar.setProgress(val);
        // Once progress reaches max, the complete text replaces the percentage line.
        if (progress == max) {
            scanningText.setText(R.string.scan_complete);
        } else {
            String format = getString(R.string.scanning);
            // replaceAll takes a regular expression, and every "0" in the resource string is
            // replaced with the percentage.
            String text = format.replaceAll("0", val + "");
            scanningText.setText(text);
        }
        String format = getString(R.string.scanning_detailed);
        // Each "0 file" in the resource becomes the raw progress count. With progress 42 it reads
        // "42 item".
        String text = format.replaceAll("0 file", progress + " item");
        scanningDetailedText.setText(text);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void setCount(int count) {
        // Stores the count in the helper's field; nothing is kept on the activity itself.
        searchImpl.count = count;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public void hideEmptyView() {

    }

    public boolean isInAppData() {
        return ControllerModel.isInAppData();
    }

    /**
     * Whether locked rows are unlocked: a subscription or the in-app data purchase
     * (AbstractSection.hasBuy).
     */
    public boolean isPurchased() {
        return ControllerModel.checkSubs() || isInAppData();
    }

    @Override
    public boolean isSelected(int position) {
        return false;
    }

    @Override
    public FileFilter getFileFilter() {
        return null;
    }

    @Override
    public boolean isFileValid(File file) {
        return false;
    }

    @Override
    public void setSelectAllState(int state) {
    }

    @Override
    public void setScanning(boolean scanning) {
        // The recover area is fully opaque while scanning and faded to 0.1 alpha otherwise. It
        // stays visible in both cases.
        if (scanning) {
            recoveLayout.setAlpha(1);
        } else
            recoveLayout.setAlpha(0.1f);
    }

    @Override
    public SectionedRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int getRegistryKey() {
        // The base key is 0. The subclasses shown return 4 and 5, the keys their detail screens
        // pass to getScreen.
        return 0;
    }

    public void onPurchaseResult(int result) {
    }

    public void initBilling() {
        billingUtil = GoogleBillingUtil.getInstance();
        // The listener is registered with this activity as its owner, and onDestroy removes it by
        // the same owner.
        billingUtil.addListener(this, new MyGoogleBillingListener(0) {
            @Override
            public void onProductStatus(@NonNull String productId, boolean isVip) {
            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isFirstTime) {
                // Redraws every row before handing the purchase to the base listener, and always
                // reports the purchase as handled.
                getAdapter().notifyDataSetChanged();
                super.onPurchaseSuccess(purchase, isFirstTime);
                return true;
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag fromTag, int responseCode, boolean needShowErrorMessage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("responseCode", "" + responseCode);
                params.put("tag", "" + fromTag);
            }
        });
    }

    @Override
    public void sendMessage(int what, Object obj) {
        // Delegates to MessageUtil. The search box uses what 1, the only code the handler acts on.
        MessageUtil.sendMessage(this, what, obj);
    }

    /**
     * Finds the view by id, gives it a vertical LinearLayoutManager and the adapter, stores it in
     * recyclerView and returns it.
     */
    public RecyclerView setupRecyclerView(SectionedRecyclerViewAdapter adapter, int id, int cacheSize) {
        recyclerView = findViewById(id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public final void onRestoreClick(final ConfirmDialog dialog) {
        // The dialog closes before the purchase flow for "restore_data_price" starts, and the
        // click is then logged as an analytics event.
        dialog.dismiss();

        //开始跳转购买界面
        billingUtil.purchase(this, "restore_data_price");
        FirebaseManager.getInstance().logEvent("in_app_purchase_click");
    }

    public ActionBar setupActionBar(int layout) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The custom layout replaces the default title. The home-as-up arrow sends
            // android.R.id.home, which onOptionsItemSelected answers by finishing.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layout);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
        return actionBar;
    }

    /**
     * When isRecover is true, the empty-state text is shown and the list is hidden. INVISIBLE
     * keeps the list's space in the layout.
     */
    public void updateScanStatus(boolean isRecover, int len) {
        if (isRecover) {
            notingText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);

        } else {
            notingText.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }

        if (!isRecover && searchImpl.totalCount == len) {
            // A "0" is prepended, and then every "0" becomes the total plus a space. With
            // totalCount 12 the text starts "12 ".
            String format = "0" + getString(R.string.scanning_detailed);
            String text = format.replaceAll("0", searchImpl.totalCount + " ");
            scanningDetailedText.setText(text);
        } else {
            String format = "0" + getString(R.string.scanning_detailed);
            String text = format.replaceAll("0", searchImpl.totalCount + " ");
            scanningDetailedText.setText(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before any setup, so getStartTime covers the whole build of the screen.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.search_page);

        // Registers this screen under the key from getRegistryKey, so detail screens can fetch
        // it with getScreen. The override runs from this base onCreate and must return a constant,
        // the same one onDestroy removes.
        MediaLoadManager.getInstance().addScreen(getRegistryKey(), this);

        setupActionBar(R.layout.sms_actionbar_layout);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.barColor));
        // The adapter must exist before setupRecyclerView attaches it and before initViews passes
        // it to refreshAdapter.
        adapter = new SectionedRecyclerViewAdapter();
        recyclerView = setupRecyclerView(adapter, R.id.rc_list, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The order matters. The helper is created first, views are bound and filled from it next,
        // subclass texts come after, and billing comes last.
        createSearchImpl();
        initViews();
        setupData();
        initBilling();
    }

    /**
     * 提示用户是否购买VIP
     *
     * @param type 提示类型
     */
    public void showPurchaseDialog(int type) {
        String message;
        // Types 1, 2 and 3 pick their own message strings. Any other value falls back to the
        // showPurPicDialog text.
        switch (type) {
            case 1:
                message = getResources().getString(R.string.showPurSMSDialog);
                break;
            case 2:
                message = getResources().getString(R.string.showPurContactsDialog);
                break;
            case 3:
                message = getResources().getString(R.string.showPurCallDialog);
                break;
            default:
                message = getResources().getString(R.string.showPurPicDialog);
                break;
        }
        className = this.getClass().getName();
        ConfirmDialog dialog = new ConfirmDialog(this, 4);
        dialog.setTitleText(getResources().getString(R.string.message));
        dialog.setContentText(message);
        dialog.setCancelText(getResources().getString(R.string.PurPic_dialog_no));
        dialog.setConfirmText(getResources().getString(R.string.purchase));
        dialog.showCancelButton(true);
        // Cancel only closes the dialog. Confirm goes to onRestoreClick, which closes it and
        // starts the purchase.
        dialog.cancelClickListener = confirmDialog -> confirmDialog.dismiss();
        dialog.confirmClickListener = this::onRestoreClick;
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Both removals run before super.onDestroy, so the billing listener and the registry entry
        // are cleared while the activity is still alive.
        GoogleBillingUtil.getInstance().removeListener(this);
        MediaLoadManager.getInstance().removeScreen(getRegistryKey());
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow set in setupActionBar closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ///////////Handler////消息处理///////////////////
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // The handler is built on the main looper, so the search and its adapter updates run on
        // the UI thread. Codes other than 1 are ignored.
        @Override
        public void handleMessage(Message msg) {
            //搜索

            if (msg.what == 1) {

                // A message that arrives while searchImpl is null is dropped.
                if (searchImpl != null) {
                    String newText = (String) msg.obj;
                    searchImpl.search(adapter, newText);
                }
            }
        }
    };

    @Override
    public Handler getHandler() {
        // Hands out the main-thread handler defined above.
        return handler;
    }
}
