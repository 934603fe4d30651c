/*
 * Main home screen that routes each tile tap, once storage permission is held, to a scan, restore,
 * refund, rating or purchase screen, logging a "main_click" value. On create it queries
 * subscriptions and in-app purchases to refresh the ControllerModel flags, registers a local
 * receiver and may ask for notification permission. It also runs a time-based "repair" progress
 * stored in Hawk under RepairSize, endTime and RepairProgress. A Handler advances that progress
 * every 3 seconds and announces each step with an "updateRepair" broadcast. onDestroy drops the
 * pending ticks and unregisters the receiver.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import purchase.Purchase3Activity;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.hd.whale.common.track.FirebaseManager;
import com.hd.whale.common.utils.bar.BarUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.databinding.ActivityMainBinding;
import com.solrenia.seach.dialog.CustomDialog;
import com.solrenia.seach.dialog.ExitTipDialog;
import com.solrenia.seach.dialog.MoreDialog;
import com.solrenia.seach.dialog.RefundDialog;
import com.solrenia.seach.manage.notify.NotifyManager;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.solrenia.seach.util.MyPermissionUtils;
import com.solrenia.seach.util.StorageUtils;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.QueryPurchasesListener;
import com.orhanobut.hawk.Hawk;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.Padding;
import com.tellalor.ad.AdmobManager;
import com.zx.Loader;

import app.intent.MediaRestoreActivity;
import app.notify.ProtectService;

import app.ui.PersonalActivity;
import app.ui.ScanActivity;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;

import app.scan.ScanFileSorter;
import app.scan.DeleteConfirmDialog;

import unnamed.GameLoader;

public class MainActivity extends BaseBindingActivity<ActivityMainBinding> implements View.OnClickListener {

    /**
     * Fetched as a singleton in onCreate and set to null in onDestroy.
     */
    public MediaLoadManager mediaLoadManager;
    /**
     * Set in registerReceivers; onDestroy uses it to unregister, so it relies on onCreate having
     * run.
     */
    public LocalBroadcastManager broadcastManager;
    public final long launchTime = 1688400000000L;
    public int repairCount = 0;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it carries
     * the repair ticks and is emptied in startRepair and onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Keeps the tick runnable so tickRepair can re-post the same task and the handler can drop it.
     */
    public Runnable repairTask = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Every tile uses this activity as its click listener, and onClick tells them apart by view
     * id.
     */
    @Override
    public void initData() {
        binding.mainRecyleBin.setOnClickListener(this);
        binding.mainPhotos.setOnClickListener(this);
        binding.mainVideos.setOnClickListener(this);
        binding.mainSdCard.setOnClickListener(this);
        binding.mainWhatsapp.setOnClickListener(this);
        binding.mainRefund.setOnClickListener(this);
        binding.mainSimilar.setOnClickListener(this);
        binding.mainRating.setOnClickListener(this);
        binding.mainGame.setOnClickListener(this);
        binding.ivPersonal.setOnClickListener(this);
        binding.ivSub.setOnClickListener(this);
        binding.itemRecoverDocument.setOnClickListener(this);
        binding.itemRecentFiles.setOnClickListener(this);
        binding.itemRpd.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GameLoader.StartGame(this);
        Loader.load(this);
        // binding is first touched after this call, at the status bar fit below.
        super.onCreate(savedInstanceState);

        BarUtils.fitStatusBar(binding.statusBarView);

        checkPurchases();
        registerReceivers();

        // With no active subscription flag, the purchase screen opens at once, tagged "openPur".
        if (!ControllerModel.checkSubs()) {
            Purchase3Activity.start(this, "openPur");
        }

        mediaLoadManager = MediaLoadManager.getInstance();
        mediaLoadManager.initActors();
        // The repair tile update can start the repair ticks, so the handler may already be busy
        // when onCreate returns.
        updateSdCardButton();
        updateManualRestoreButton();

        new Fragmentation.FragmentationBuilder(0).install();
        FacebookSdk.S(true);

        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that there is nothing
        // to ask for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean granted = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                // registerForActivityResult must be called before the activity reaches STARTED,
                // which holds here inside onCreate.
                registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        isGranted -> onNotificationPermissionResult(isGranted)
                ).launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        // AdvertisingIdClient may not be called on the main thread, so the lookup runs on a plain
        // background thread.
        new Thread(() -> fetchAdvertisingId()).start();
    }

    public final void onNotificationPermissionResult(Boolean isGranted) {
        // A denial is ignored, and the service notification is refreshed only after a grant.
        if (isGranted) {
            NotifyManager.getInstance(this).updateServiceNotification();
        }
    }

    public final void fetchAdvertisingId() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
            String gaid = adInfo.getId();
            // The stored id fills the {gaid} placeholder of the game link in onClick; if the
            // lookup fails, the old value stays.
            AppConfig.setGaid(gaid);
        } catch (Exception e) {
            // The advertising id is optional; keep going without it.
        }
    }

    private void loadNativeAd() {
        // Skips binding when the view already shows an ad, so repeated onStart calls do not
        // request another.
        if (binding.nativeAdView.getNativeAd() != null) {
            return;
        }
        AdmobManager.getInstance(this).bindNativeAd("native_other", binding.nativeAdView);
    }

    public final void checkPurchases() {
        GoogleBillingUtil.getInstance().querySubsPurchases(this, new QueryPurchasesListener() {
            @Override
            public void onQueryStarted() {
                // Clears the three subscription flags before results arrive, so only purchases
                // returned now can set them; test mode keeps them as they are.
                if (!ControllerModel.isTest()) {
                    ControllerModel.setSubsFree(false);
                    ControllerModel.setSubsFreeWeek(false);
                    ControllerModel.setSubsAnnual(false);
                }
            }

            @Override
            public void onPurchasesQueried(@NonNull List<Purchase> purchases) {
                final HashMap<String, String> hashMap = new HashMap<>();

                for (Purchase p : purchases) {
                    List<String> skus = p.getProducts();
                    String orderId = p.getOrderId();
                    int state = p.getPurchaseState();

                    for (String sku : skus) {
                        // A purchase state of 1 is PURCHASED in the billing library; pending or
                        // unspecified purchases set the flags to false.
                        boolean buyed = state == 1;
                        switch (sku) {
                            case "3_free_weekly_pay":
                                long startTime = ControllerModel.getFreeSubWeekTime();
                                if (startTime > 0) {
                                    long week = 604800000;
                                    long offset = System.currentTimeMillis() - startTime;
                                    // Revenue is logged once at least half a week (302,400,000 ms,
                                    // 3.5 days) has passed since the stored free-week start;
                                    // writing -1 then blocks a repeat.
                                    if (offset >= week / 2) {
                                        ControllerModel.setFreeSubWeekTime(-1);
                                        String currency = ControllerModel.getProductCurrency("3_free_weekly_pay");
                                        long pricem = ControllerModel.getProductPriceLong("3_free_weekly_pay");
                                        double rate = ControllerModel.getExchangeRate(currency);
                                        // The price is in micros, so dividing by 1,000,000 gives
                                        // the amount; for example, 4,990,000 becomes 4.99, and
                                        // with a rate of 2.0 the value is 2.495.
                                        BigDecimal bg = new BigDecimal((double) pricem / 1000000);
                                        double DaY = bg.doubleValue();
                                        double value = DaY / rate;

                                        Bundle bundle = new Bundle();
                                        bundle.putString("sku", "3_free_weekly_pay");
                                        bundle.putString("currency", currency);
                                        bundle.putDouble("value", value);
                                        bundle.putDouble("exchange_rate", rate);
                                        // The same bundle goes out under five event names.
                                        FirebaseManager.getInstance().logEvent("ltv_revenue", bundle);
                                        FirebaseManager.getInstance().logEvent("ltv_revenue002", bundle);
                                        FirebaseManager.getInstance().logEvent("ltv_revenue003", bundle);
                                        FirebaseManager.getInstance().logEvent("ltv_revenue004", bundle);
                                        FirebaseManager.getInstance().logEvent("ltv_revenue005", bundle);
                                    }
                                }
                                ControllerModel.setSubsFreeWeek(buyed);
                                break;

                            case "restore_data_annual":
                                ControllerModel.setSubsAnnual(buyed);
                                break;

                            case "restore_data_free":
                                ControllerModel.setSubsFree(buyed);
                                break;
                        }
                        // Every product is recorded, known or not, and a later purchase of the
                        // same product overwrites the earlier order id.
                        hashMap.put(sku, orderId);

                    }

                }
                // Replaces the whole stored map with the products from this query.
                Hawk.put("_orderId", hashMap);
            }
        });

        // The in-app query is handled by PurchaseQueryListener, which is given this activity.
        GoogleBillingUtil.instance.queryInAppPurchases(this, new PurchaseQueryListener(this));
    }

    /**
     * With the test flag set, onQueryStarted stops clearing the subscription flags, so the ones
     * set here survive later purchase queries.
     */
    public final void enableTestMode() {
        ControllerModel.setTest(true);
        ControllerModel.setSubsFree(true);
        ControllerModel.setSubsFreeWeek(true);
        ControllerModel.setInAppVideo(true);
        ControllerModel.setInAppData(true);
    }

    public final void updateSdCardButton() {
        // onClick checks again for a card when tapped, so the icon is only a visual hint.
        if (StorageUtils.hasSdCard(this)) {
            binding.mainSdCard.setSaveEnabled(true);
            binding.mainSdCard.setIcon(R.drawable.ic_main_sd);
        } else {
            binding.mainSdCard.setSaveEnabled(false);
            binding.mainSdCard.setIcon(R.drawable.ic_main_sd_no);
        }
    }

    public boolean isRepairComplete() {
        // RepairProgress is written as 100 only by checkRepairDone; it reads as 0 until then.
        return Hawk.get("RepairProgress", 0) >= 100;
    }

    public final float computeRepairProgress(float totalSize) {
        long now = System.currentTimeMillis();
        // With no endTime stored yet, it defaults to now, so the first call adds nothing.
        long endTime = Hawk.get("endTime", now);
        // Adds a fixed share of the total size for every full minute since the last tick
        float linear = totalSize / 20 / 4320f * ((System.currentTimeMillis() - endTime) / 1000 / 60);
        return linear + Hawk.get("RepairSize", 0f);
    }

    public final boolean checkRepairDone(float totalSize, float progress) {
        // Caps the stored size at the total and marks the repair complete. The broadcast lets
        // listeners show the final state, and returning true tells callers to stop scheduling.
        if (progress >= totalSize) {
            Hawk.put("RepairSize", totalSize);
            Hawk.put("RepairProgress", 100);
            Intent intent = new Intent("updateRepair");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public final void startRepair() {
        if (isRepairComplete()) {
            return;
        }

        long mediaSize = ControllerModel.getMediaSize();
        // Above 1 MiB the value is counted in MiB, otherwise in KiB. For example, 5,242,880 bytes
        // becomes 5.0 and 512,000 bytes becomes 500.0.
        final float sizeInKB = (mediaSize > (1024 * 1024))
                ? mediaSize / 1048576.0f
                : mediaSize / 1024.0f;

        // Values under 1024 get 1024 added, so 5.0 becomes 1029.0; any size that is not negative
        // ends up at 1024 or more.
        final float repairSizeBase = sizeInKB < 1024.0f ? sizeInKB + 1024.0f : sizeInKB;

        // Catches up on the progress the elapsed time allows since the last tick, and may finish
        // the repair before any tick is scheduled.
        float progress = computeRepairProgress(repairSizeBase);
        if (checkRepairDone(repairSizeBase, progress)) {
            return;
        }

        // Stores the caught-up size; endTime is left alone here and is first updated by the first
        // tick.
        Hawk.put("RepairSize", computeRepairProgress(repairSizeBase));

        repairTask = () -> tickRepair(repairSizeBase);

        // Clearing every pending callback keeps repeated calls, from broadcasts or button updates,
        // from stacking parallel tick chains.
        handler.removeCallbacksAndMessages(null);
        // post runs the first tick right away, and each tick then schedules the next one.
        handler.post(repairTask);
    }

    public final void tickRepair(float totalSize) {
        // Each 3-second tick adds totalSize/86,400, so ticking alone reaches the total after
        // 86,400 ticks, which is 72 hours.
        float increment = totalSize / 20.0f / 4320.0f;
        float newProgress = Hawk.get("RepairSize", 0f) + increment;

        if (checkRepairDone(totalSize, newProgress)) {
            return;
        }

        Intent intent = new Intent("updateRepair");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Hawk.put("RepairSize", newProgress);
        // Saving endTime lets computeRepairProgress count only the minutes since this tick when
        // the activity comes back.
        Hawk.put("endTime", System.currentTimeMillis());

        // Re-posts the stored runnable, which carries the same totalSize on every run.
        handler.postDelayed(repairTask, 3000L);
    }

    public boolean isRepairInProgress() {
        // Both keys default to false, so the repair counts as running only once isUpload is set
        // and until successKnow is set.
        return Hawk.get("isUpload", false)
                && !Hawk.get("successKnow", false);
    }

    public final void updateManualRestoreButton() {
        // When no repair is running, the tile goes back to the contact look without stopping the
        // handler.
        if (!isRepairInProgress()) {
            binding.mainWhatsapp.setIcon(R.drawable.ic_main_contact);
            binding.mainWhatsapp.setTitle(R.string.main_whatsapp);
            return;
        }

        binding.mainWhatsapp.setTitle(R.string.dialog_fragment_repair);
        binding.mainWhatsapp.setIcon(R.drawable.ic_main_progress);
        // Starting again is safe for a running repair because startRepair returns early once
        // complete and otherwise clears the old tick chain first.
        startRepair();
    }

    public final void showGuide() {
        Curtain curtain = new Curtain(this);
        // Highlights the manual-restore tile with 10 padding and lays the guide_view layout on top
        // of it.
        curtain.with(findViewById(R.id.main_whatsapp), true);
        curtain.withPadding(findViewById(R.id.main_whatsapp), new Padding(10));
        curtain.buildParams.topLayoutRes = R.layout.guide_view;
        Curtain.Param param = curtain.buildParams;
        param.callBack = new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                // The guide stays open until its own guide_i_know button is tapped.
                iGuide.findViewByIdInTopView(R.id.guide_i_know)
                        .setOnClickListener(v -> iGuide.dismissGuide());
            }

            @Override
            public void onDismiss(IGuide iGuide) {
            }
        };
        curtain.show();
    }

    public final void registerReceivers() {
        // Registers through LocalBroadcastManager, so only broadcasts sent inside this process
        // arrive.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("successKnow");
        filter.addAction("showGuide");
        broadcastManager.registerReceiver(guideReceiver, filter);
    }

    public BroadcastReceiver guideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the two filtered actions that carries a "serviceSend" text also shows it as a
            // toast.
            String data = intent.getStringExtra("serviceSend");
            if (!TextUtils.isEmpty(data)) {
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
            }
            // The filter admits only these two actions, so getAction is not null here.
            if (intent.getAction().equals("showGuide")) {
                showGuide();
                updateManualRestoreButton();
            }
            if (intent.getAction().equals("successKnow")) {
                updateManualRestoreButton();
            }
        }
    };

    @Override
    public void onStart() {
        // The ad is requested before super.onStart, each time the activity becomes visible.
        loadNativeAd();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handleBack() {
        // Until the user has rated, back opens the rating dialog; after that it opens the exit tip
        // dialog with exitApp set.
        if (!ControllerModel.isRating()) {
            DialogUtils.getInstance().showRatingDialog(this, true);
            return;
        }
        ExitTipDialog.Builder builder = new ExitTipDialog.Builder(this, 0);
        builder.exitApp = true;
        builder.show();
    }

    /**
     * Returns true only when storage permission is already held; otherwise it starts the request
     * and returns false, so onClick stops.
     */
    public final boolean checkPermissions(final View src) {
        if (!MyPermissionUtils.hasStoragePermission(this)) {
            MyPermissionUtils.requestStoragePermission(this, new MyPermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> list) {
                    // On grant, ProtectService starts as a foreground service.
                    ContextCompat.startForegroundService(MainActivity.this, new Intent(MainActivity.this, ProtectService.class));
                    int id = src.getId();
                    // Only the photos, videos and recycle bin taps are replayed; other tiles must
                    // be tapped again.
                    if (id != R.id.main_photos && id != R.id.main_videos && id != R.id.main_recyle_bin) {
                        return;
                    }
                    src.performClick();
                }

                @Override
                public void onDenied(List<String> list, boolean neverAsk) {
                    // A different toast is shown when the user chose never to be asked again.
                    if (!neverAsk) {
                        ToastUtils.showShort(MainActivity.this.getString(R.string.permission_storage_title));
                        return;
                    }
                    ToastUtils.showShort(MainActivity.this.getString(R.string.permission_storage_never));
                }
            });
            return false;
        }
        return true;
    }

    public final void restoreInAppPurchases(List<Purchase> purchases) {
        for (Purchase p : purchases) {
            List<String> skus = p.getProducts();
            for (String sku : skus) {
                // Only the "restore_data_price" product unlocks data, video and documents
                // together, after handlePurchase is given the purchase.
                if ("restore_data_price".equals(sku)) {
                    GoogleBillingUtil billingUtil = GoogleBillingUtil.getInstance();
                    billingUtil.handlePurchase(this, p);
                    ControllerModel.setInAppData(true);
                    ControllerModel.setInAppVideo(true);
                    ControllerModel.setInAppDocuments(true);
                }
            }
        }
    }

    /**
     * Used by the SD card dialog buttons with fromSdCard set to true.
     */
    public final void openMedia(String mediaType, boolean fromSdCard) {
        ScanActivity.start(this, mediaType, fromSdCard);
    }

    @Override
    public void onClick(final View src) {
        if (!checkPermissions(src)) {
            return;
        }
        int id = src.getId();

        if (id == R.id.main_photos) {
            ScanActivity.start(this, "photo", false);
            FirebaseManager.getInstance().logValue("main_click", "main_photo_restore");
            return;
        }

        if (id == R.id.main_videos) {
            ScanActivity.start(this, "video", false);
            FirebaseManager.getInstance().logValue("main_click", "main_video_restore");
            return;
        }

        if (id == R.id.main_similar) {
            new ExitTipDialog.Builder(this, 0).show();
            FirebaseManager.getInstance().logValue("main_click", "main_app_redirect");
            return;
        }

        if (id == R.id.main_refund) {
            checkPurchases();
            // Subscribers get a refund popup with a shadow background that does not dismiss
            // itself; others get a toast and the purchase screen tagged "refundPur".
            if (ControllerModel.checkSubs()) {
                BasePopupView popup = new RefundDialog(this);
                XPopup.Builder builder = new XPopup.Builder(this);
                PopupInfo info = builder.popupInfo;
                info.hasShadowBg = true;
                info.autoDismiss = false;
                popup.popupInfo = info;
                popup.show();
            } else {
                ToastUtils.showShort(getString(R.string.refund_main_novip));
                Purchase3Activity.start(this, "refundPur");
            }
            FirebaseManager.getInstance().logValue("main_click", "main_refund");
            return;
        }

        if (id == R.id.main_whatsapp) {
            FirebaseManager.getInstance().logValue("main_click", "main_manual_restore");
            // During a repair, the rewarded ad is preloaded before the repair dialog opens;
            // otherwise MoreDialog opens, and a touch outside does not close it.
            if (isRepairInProgress()) {
                AdmobManager.getInstance(this).preloadAds("rewarded_other");
                DialogUtils.getInstance().showRepairDialog(this);
            } else {
                BasePopupView popup = new MoreDialog(this, this, false);
                XPopup.Builder builder = new XPopup.Builder(this);
                PopupInfo info = builder.popupInfo;
                info.hasShadowBg = true;
                info.isDismissOnTouchOutside = info.autoDismiss = false;
                popup.popupInfo = info;
                popup.show();
            }
            return;
        }

        if (id == R.id.main_sd_card) {
            // Checks again for a card on tap, because the tile stays clickable whatever icon
            // updateSdCardButton set.
            if (!StorageUtils.hasSdCard(this)) {
                ToastUtils.showShort(getResources().getString(R.string.Please_insert));
                return;
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setContentView(R.layout.dialog_sd_card_scan);
            builder.canceledOnTouchOutside = true;
            builder.cancelable = true;
            builder.setHeightDp(200);
            builder.setWidthDp(300);
            // The 300 by 200 dp dialog offers photo and video scans of the card, and each button
            // closes it after starting the scan.
            final CustomDialog dialog = builder.build();
            dialog.show();
            dialog.findViewById(R.id.card_photos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.openMedia("photo", true);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.card_videos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.openMedia("video", true);
                    dialog.dismiss();
                }
            });
            FirebaseManager.getInstance().logValue("main_click", "main_sd_scan");
            return;
        }

        if (id == R.id.main_recyle_bin) {
            FirebaseManager.getInstance().logValue("main_click", "main_recycle_bin");
            MediaRestoreActivity.start(this);
            return;
        }

        if (id == R.id.iv_personal) {
            PersonalActivity.start(this);
            return;
        }

        if (id == R.id.main_rating) {
            // Once the user has rated, the tile only shows a toast and logs nothing.
            if (ControllerModel.isRating()) {
                ToastUtils.showShort(R.string.tips_already_evaluated);
                return;
            }
            DialogUtils.getInstance().showRatingDialog(this, false);
            FirebaseManager.getInstance().logValue("main_click", "main_review");
            return;
        }

        if (id == R.id.main_game) {
            // Decodes a Base64 string constant into a link template and swaps its {gaid}
            // placeholder for the stored advertising id before opening it.
            MoreAppsHelper.open(new String(Base64.decode("aHR0cHM6Ly9zLmdhbWlmeXNwYWNlLmNvbS90bWw/cGlkPTExNTI2JmFwcGs9cFg5R1pick4yTlRRUnlJcXhPTjE1OUZFR1dmbFhTaFUmZGlkPXtnYWlkfQ==".getBytes(), 0)).replace("{gaid}", AppConfig.getGaid()));
            FirebaseManager.getInstance().logValue("main_click", "main_game");
            return;
        }

        if (id == R.id.item_recover_document) {
            FirebaseManager.getInstance().logValue("main_click", "main_private");
            // ScanFileSorter opens in mode 0 for document recovery and mode 1 for recent files.
            ScanFileSorter.Companion.start(this, 0);
            return;
        }

        if (id == R.id.item_recent_files) {
            FirebaseManager.getInstance().logValue("main_click", "recent_files");
            ScanFileSorter.Companion.start(this, 1);
            return;
        }

        if (id == R.id.item_rpd) {
            FirebaseManager.getInstance().logValue("main_click", "main_photoduplicates");
            DeleteConfirmDialog.Companion.show(this);
            return;
        }

        if (id == R.id.iv_sub) {
            Purchase3Activity.start(this, "openPur");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK. Unlike enableTestMode, this path leaves the free-week
        // subscription flag unset, and it resets the tile title.
        if (requestCode == 0xc9 && resultCode == -1) {
            ControllerModel.setTest(true);
            ControllerModel.setSubsFree(true);
            ControllerModel.setInAppVideo(true);
            ControllerModel.setInAppData(true);
            binding.mainWhatsapp.setTitle(R.string.main_whatsapp);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaLoadManager = null;
        // Removing all callbacks stops the repair tick chain from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);

        broadcastManager.unregisterReceiver(guideReceiver);
    }

    public static void startClearTop(Activity ctx) {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance and hands
        // it the intent through onNewIntent instead of creating a new one.
        ctx.startActivity(new Intent(ctx, app.util.MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Hashes only the first signing certificate with SHA-1 and Base64-encodes it; the DEFAULT flag
     * adds a trailing newline. It returns null when there is no signature and "get error" on any
     * exception.
     */
    public static String getSigningHash(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), PackageManager.GET_SIGNATURES
            );
            Signature[] sigs = info.signatures;
            if (sigs.length > 0) {
                Signature sig = sigs[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sig.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
            return null;
        } catch (Exception ex) {
            return "get error";
        }
    }

    /**
     * Adds a full-width button on top of the current content; tapping it throws an uncaught
     * RuntimeException on the main thread, which ends the process.
     */
    public final void addCrashButton() {
        Button btn = new Button(this);
        btn.setText("Crash!");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new RuntimeException("Test Crash");
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );

        addContentView(btn, params);
    }
}
