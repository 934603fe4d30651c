/*
 * Loads, caches and shows Google Mobile Ads formats for named placements through one lazily
 * created instance. Each placement maps to a list of beans read from the stored remote config; a
 * load picks a bean by priority and, for interstitial and native, a failed load retries the same
 * placement at the next priority. Loaded ads sit in per-format maps keyed by the last segment of
 * their ad unit id, with one load timestamp per format driving cache expiry. The get and show
 * methods look up the key of the bean selectBean picks, remove an ad once it is shown or fails,
 * and start a reload. init must run before any load, otherwise every load returns early.
 */
package com.tellalor.ad;

import adview.NativeAdHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.tellalor.ad.listener.AdmobFullCallback;
import com.tellalor.ad.listener.AdmobLoadConfig;
import com.tellalor.ad.listener.AdmobNativeListener;
import com.tellalor.ad.listener.AdmobRewardListener;
import com.tellalor.ad.listener.RAdPaidEventListener;
import com.tellalor.ad.utils.AdmobSPUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Admob广告管理类
 * <p>
 * 负责广告的初始化、加载、缓存管理和展示
 * 采用单例模式，支持以下广告类型：
 * - 插页广告(Interstitial)
 * - 激励视频广告(RewardedAd)
 * - 原生广告(NativeAd)
 * - 开屏广告(AppOpenAd)
 *
 * 核心功能：
 * 1. 广告加载与缓存管理
 * 2. 广告优先级策略处理
 * 3. 加载失败后按下一优先级重试
 * 4. 广告展示生命周期管理
 * 5. 收益事件追踪
 *
 * 使用流程：
 * 1. 在应用启动时初始化(init)
 * 2. 调用preloadAds预加载广告
 * 3. 通过getInterstitialInfo、getRewardedAd等方法获取广告
 * 4. 使用showXXX方法展示广告
 */
public class AdmobManager {

    public static final int TYPE_REWARDED_PRIORITY = 5;

    public static final int TYPE_NATIVE_PRIORITY = 6;

    public static final String TAG = "AdmobManager";

    /**
     * AdmobManager的单例
     */
    public static AdmobManager instance;

    public static final int MAX_RETRY_COUNT = 8;


    /**
     * 记录 应用的上下文
     */
    public final Context appContext;


    /**
     * 插页广告 type
     */
    public static final int TYPE_INTERSTITIAL_PRIORITY = 2;

    /**
     * 开屏广告的 type
     */
    public static final int TYPE_OPEN_PRIORITY = 3;


    /**
     * 激励插页广告的 type
     */
    public static final int TYPE_REWARDED_INTERSTITIAL_PRIORITY = 4;

    /**
     * 测试广告id
     */
    public static String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";

    /**
     * 原生广告对象缓存    string为adid
     */
    public final HashMap<String, NativeAd> nativeMap = new HashMap<>();
    /**
     * 激励广告对象缓存    string为adid
     */
    public final HashMap<String, RewardedAd> rewardedMap = new HashMap<>();
    /**
     * 激励插页广告对象缓存    string为adid
     */
    public final HashMap<String, RewardedInterstitialAd> rewardedInterstitialMap = new HashMap<>();
    /**
     * 插屏对象缓存
     */
    public final HashMap<String, InterstitialAd> interstitialMap = new HashMap<>();
    /**
     * 开屏对象缓存
     */
    public final HashMap<String, AppOpenAd> openAdMap = new HashMap<>();

    /**
     * 开屏广告加载时间
     */
    public long openLoadTime = 0;
    /**
     * 插页广告加载时间
     */
    public long interstitialLoadTime = 0;
    /**
     * 激励插页加载时间
     */
    public long rewardedInterstitialLoadTime = 0;

    /**
     * 原生广告加载时间
     */
    public long nativeLoadTime = 0;

    /**
     * 激励广告加载时间
     */
    public long rewardedLoadTime = 0;

    /**
     * 是否已经预加载过一次
     */
    public boolean fetchedOnce = false;

    /**
     * 是否已经初始化 SDK
     */
    public boolean initialized =false;

    /**
     * 广告信息缓存时间
     */
    public long cacheDurationMs = 60 * 60 * 1000; // 缓存默认 60 分钟

    /**
     * Read on every shouldSkipLoad call; while it is non-null and its isEnabled returns true, all
     * loads are skipped, and leaving it null never blocks loading.
     */
    public AdmobLoadConfig loadConfig;

    /**
     * Built in init just before initialized is set, so loads that pass shouldSkipLoad after init
     * find it built; open, rewarded and native loads share it.
     */
    public AdRequest adRequest;

    /**
     * 远程配置信息缓存对象
     */
    @Nullable
    public RemoteAdInfo remoteInfo;

    /**
     * admob的sp对象
     */
    public final AdmobSPUtils spUtils;

    /**
     * Clicks on interstitial and native ads within the current 12-hour window, written to
     * preferences on each click so the count survives a restart.
     */
    public int clickCount;



    /**
     * 根据当前时间,自动判断是否修改点击量
     */
    public AdmobManager(Context context) {
        // Keeping only the application context lets the long-lived singleton hold no Activity.
        this.appContext = context.getApplicationContext();
        this.spUtils = AdmobSPUtils.getInstance(context);
        clickCount = spUtils.getClickCount();
        long clickTime = spUtils.getClickTime();
        long currentTime = System.currentTimeMillis();
        // A stored click time of 0 means no window has started yet, so the current time opens one
        // and the count loaded above is kept.
        if (clickTime == 0) {
            spUtils.setClickTime(currentTime);
        }else {
            // 超过12个小时
            if (currentTime - clickTime > 12 * 60 * 60 * 1000) {
                // More than 43,200,000 ms since the window opened restarts it and zeroes the
                // count: a window opened 13 hours ago resets, one opened 11 hours ago keeps its
                // count. The check runs only in the constructor.
                spUtils.setClickTime(System.currentTimeMillis());
                clickCount = 0;
                spUtils.setClickCount(clickCount);
            }
        }
    }

    /**
     * 获取 Admob 广告管理单例实例
     *
     * @param context Android 上下文
     * @return AdmobManager 实例
     */
    public static AdmobManager getInstance(Context context) {
        // The context passed on the first call fixes appContext and spUtils; later calls ignore
        // their argument.
        if (instance == null) {
            instance = new AdmobManager(context);
        }
        return instance;
    }

    /**
     * 加载激励广告
     * <p>若已缓存同类型广告则跳过加载</p>
     * <p>加载失败了,缓存也需要移除</p>
     *
     * @param itemBean 广告项bean
     */
    public final void loadRewardedAd(String placement,RemoteAdInfo.BaseAdBean itemBean) {
        String key = getCacheKey(itemBean);
        // A key mapped to null, as left by the expiry step in loadAdFromBeans, reads as empty
        // here, so only a real cached ad blocks a new load.
        if (shouldSkipLoad() || rewardedMap.get(key) != null) {
            return;
        }
        RewardedAd.load(appContext, itemBean.getId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardedMap.put(key, rewardedAd);
                // One timestamp covers every rewarded key, so any successful rewarded load
                // restarts the expiry clock for all of them.
                rewardedLoadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Unlike the interstitial and native loaders, a failed rewarded load does not try
                // the next priority; the next preloadAds or loadAd call starts over.
                rewardedMap.remove(key);
            }
        });
    }


    /**
     * 加载广告核心方法（支持优先级+缓存策略+监听器）
     *
     * @param placement   广告位标识
     * @param minPriority 最小优先级要求
     * @param listener    自定义监听器（可为null）
     */
    public void loadAdWithListener(String placement, int minPriority, @Nullable MyNativeListener listener) {
        // The listener reaches only the native branch of loadAdFromBeans; for every other style it
        // is ignored.
        List<RemoteAdInfo.BaseAdBean> beans = getBeansByPlacement(placement);
        loadAdFromBeans(placement, beans, minPriority, listener);
    }

    public void loadAd(String placement, int minPriority) {
        List<RemoteAdInfo.BaseAdBean> beans = getBeansByPlacement(placement);
        loadAdFromBeans(placement, beans, minPriority, null);
    }

    /**
     * 执行实际加载逻辑
     */
    public final void loadAdFromBeans(String placement,
                                 List<RemoteAdInfo.BaseAdBean> beans,
                                 int minPriority,
                                 MyNativeListener listener) {
        // getBeansByPlacement yields null when no remote config is stored or the placement is
        // unknown, and both cases, like an empty list, load nothing.
        if (beans == null || beans.isEmpty()){
            return;
        }
        // 逻辑：先找到优先级合适的Bean，再根据类型和缓存策略加载
        RemoteAdInfo.BaseAdBean targetBean = selectBeanByPriority(beans, minPriority);
        // A retry after a failed load asks for a higher priority. When no bean has one, loading
        // stops here instead of starting over at the first bean.
        if (minPriority > 1 && targetBean.getPriority() < minPriority) {
            return;
        }
        // Selection takes the first bean in list order whose priority reaches minPriority, not the
        // smallest such priority. Example: beans ordered [3, 1, 2] with minPriority 1 pick 3; if
        // that interstitial fails, the retry asks for 4, the fallback returns bean 3 again and the
        // check above stops, so beans 1 and 2 are not tried.
        String cacheKey = getCacheKey(targetBean);
        String style = targetBean.getStyle();
        // A null style makes this String switch throw NullPointerException; a style matching no
        // case loads nothing.
        switch (style) {
            case RemoteAdInfo.openStyle:
                // 1) 缓存过期则清除缓存对象
                if (System.currentTimeMillis() - openLoadTime > cacheDurationMs) {
                    // Expiry is judged by the format-wide openLoadTime. With cacheDurationMs at
                    // 3,600,000, a load 61 minutes ago gives 3,660,000 and clears the slot; with
                    // openLoadTime still 0 the difference is the whole epoch time and the slot is
                    // cleared too. Storing null still lets loadOpenAd's null check start a fresh
                    // load.
                    openAdMap.put(cacheKey, null);
                }
                loadOpenAd(placement,targetBean);
                break;

            case RemoteAdInfo.insertStyle:
                if (System.currentTimeMillis() - interstitialLoadTime > cacheDurationMs) {
                    interstitialMap.put(cacheKey, null);
                }
                loadInterstitial(placement,targetBean);
                break;

            case RemoteAdInfo.rewardStyle: {
                if (System.currentTimeMillis() - rewardedLoadTime > cacheDurationMs) {
                    rewardedMap.put(cacheKey, null);
                }
                // 加载激励广告
                loadRewardedAd(placement,targetBean);
            }
            break;

            case RemoteAdInfo.nativeStyle:{
                if (System.currentTimeMillis() - nativeLoadTime > cacheDurationMs) {
                    // put returns the ad it replaced, so an expired native ad can be destroyed to
                    // free its resources before the fresh load takes its slot.
                    NativeAd expired = nativeMap.put(cacheKey, null);
                    if (expired != null) {
                        expired.destroy();
                    }
                }
                // loadNative calls the listener after caching a new ad and passes it on to
                // priority retries.
                loadNative(placement,targetBean,listener);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 预加载广告
     */
    public void preloadAds(String... placements) {
        // Does nothing without a stored remote config. Each call, including those the get methods
        // make on a cache miss, refreshes cacheDurationMs from the config before loading each
        // placement from priority 1.
        RemoteAdInfo adInfo = getRemoteInfo();
        if (adInfo != null) {
            // getCacheTimeMillis is already in ms: a cache_time of 3600 gives one hour.
            cacheDurationMs = adInfo.getCacheTimeMillis();
            // 循环加载多个广告位（每个广告位独立加载）
            for (String placement : placements) {
                loadAd(placement, 1); // 传入 listener=null 表示不监听结果
            }
        }
    }

    public void setLoadConfig(AdmobLoadConfig loadConfig) {
        this.loadConfig = loadConfig;
    }


    public void init() {
        try {
            // 初始化
            MobileAds.initialize(appContext);
        } catch (Exception e) {
            // A failure in MobileAds.initialize is only printed; adRequest and initialized are
            // still set below, so loads go ahead anyway.
            e.printStackTrace();
        }

        adRequest = new AdRequest.Builder().build();

        // Set last, after adRequest, so shouldSkipLoad lets loads through only once the shared
        // request exists. Loads attempted earlier just return and are not queued.
        initialized = true;
    }

    /**
     * 是否应跳过广告加载（如未初始化或被外部标记为禁用）
     *
     * @return true=跳过
     */
    public final boolean shouldSkipLoad() {
        // && binds tighter than ||: an uninitialized manager skips; once initialized, loads are
        // skipped only when loadConfig is non-null and its isEnabled returns true.
        return !initialized || loadConfig != null && loadConfig.isEnabled();
    }

    /**
     * 检查广告是否已加载
     *
     * @return true表示广告已加载
     */
    public boolean isOpenAdLoaded(String placement) {
        // Only the key of the bean selectBean picks is checked, so an ad cached from a fallback
        // bean under another key reports false.
        RemoteAdInfo.BaseAdBean bean = selectBean(placement);
        if (bean == null) {
            return false;
        }
        // 获取广告缓存键并尝试获取广告
        String key = extractAdUnitKey(bean.getId());
        AppOpenAd appOpenAd = openAdMap.get(key);
        return appOpenAd != null;
    }

    /**
     * 加载开屏广告
     * <p>若已缓存同类型广告则跳过加载</p>
     *
     * @param itemBean 广告项bean
     */
    public final void loadOpenAd(String placement,RemoteAdInfo.BaseAdBean itemBean) {
        String key = getCacheKey(itemBean);
        if (shouldSkipLoad() || openAdMap.get(key) != null) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    /**
                     * 广告加载完成回调
                     * @param ad 加载完成的广告对象
                     */
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Cached under this bean's own key; openLoadTime is shared by every
                        // open-ad key, so any success restarts expiry for all of them.
                        openAdMap.put(key, ad);
                        openLoadTime = System.currentTimeMillis();
                    }

                    /**
                     * 广告加载失败回调
                     * @param loadAdError 错误信息
                     */
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                };

        // 使用 AdRequest 加载开屏广告
        AppOpenAd.load(
                appContext,
                itemBean.getId(),
                adRequest,
                loadCallback);
    }

    /**
     * 加载 插页广告
     * <p>若已缓存同类型广告则跳过加载</p>
     * <p>加载失败了,缓存也需要移除</p>
     *
     * @param itemBean 广告项bean
     */
    public final void loadInterstitial(String placement,RemoteAdInfo.BaseAdBean itemBean) {
        String key = getCacheKey(itemBean);
        if (shouldSkipLoad() || interstitialMap.get(key) != null) {
            return;
        }

        // Interstitials get their own default request instead of the shared adRequest.
        AdRequest.Builder builder = new AdRequest.Builder();

        InterstitialAd.load(
                appContext,
                itemBean.getId(),
                builder.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialMap.put(key, interstitialAd);
                        // interstitialLoadTime is shared by all interstitial keys, so this success
                        // also extends their expiry.
                        interstitialLoadTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // The retry asks for priority p + 1. When no bean reaches it, nothing
                        // more is loaded. Example: beans with priorities 1 and 2, bean 2 fails,
                        // priority 3 matches none, so loading ends.
                        interstitialMap.remove(key);
                        // 失败了，会调用下一个优先级
                        loadAd(placement, itemBean.getPriority() + 1);
                    }
                });
    }

    /**
     * 展示原生广告到 NativeAdHolder 容器
     *
     * @param placement 广告位标识
     * @param holder    广告容器（NativeAdHolder）
     */
    public void bindNativeAd(String placement, NativeAdHolder holder) {
        // Checked first, so a disabled or uninitialized manager leaves the holder untouched and
        // starts no load.
        if (shouldSkipLoad()) {
            return;
        }
        RemoteAdInfo.BaseAdBean bean = selectBean(placement);
        if (bean == null) return;

        // This is the key of the priority-1 bean. An ad loaded from a fallback bean is cached
        // under its own id's key, so a loaded ad is removed from whichever key holds it.
        String key = extractAdUnitKey(bean.getId());
        NativeAd nativeAd = nativeMap.get(key);
        if (nativeAd == null) {
            // 缓存未命中：首次加载 + 绑定
            loadAdWithListener(placement, 1, loadedAd -> {
                // Runs from loadNative's success callback, possibly after priority retries, and
                // binds whichever bean's ad arrived.
                holder.setNativeAd(loadedAd);
                holder.setVisibility(View.VISIBLE);
                // loadNative puts the ad into nativeMap before calling this listener, so removing
                // by value finds it under whichever key it was cached and keeps it from being
                // bound to a second holder.
                nativeMap.values().remove(loadedAd);
                loadedAd.setOnPaidEventListener(new RAdPaidEventListener(AdmobInfo.TYPE_NATIVE));
            });
        } else {
            // 缓存命中：直接绑定
            holder.setNativeAd(nativeAd);
            // Taking the ad out of the cache gives each NativeAd to one holder; the next bind
            // misses and loads anew.
            nativeMap.remove(key);
            nativeAd.setOnPaidEventListener(new RAdPaidEventListener(AdmobInfo.TYPE_NATIVE));
        }
    }


    /**
     * 插页广告的获取
     *
     * @return 插页广告对象
     */

    @Nullable
    public InterstitialInfo getInterstitialInfo(String placement) {
        // Returns null on a miss after starting a preload, so a caller has to ask again later; the
        // InterstitialInfo pairs the cached ad with this placement for
        // showInterstitialWithListener.
        RemoteAdInfo.BaseAdBean bean = selectBean(placement);
        if (shouldSkipLoad() || bean == null) {
            return null;
        }
        String key = extractAdUnitKey(bean.getId());
        InterstitialAd interstitialAd = interstitialMap.get(key);
        if (interstitialAd == null) {
            preloadAds(placement);
            return null;
        }
        return new InterstitialInfo(interstitialAd, placement);
    }

    @Nullable
    public InterstitialInfo getInterstitial(String placement) {
        return getInterstitialInfo(placement);
    }

    public void loadInterstitial(String placement) {
        // Unlike the bean overload, this goes through preloadAds, so it needs a stored config,
        // refreshes cacheDurationMs and starts at priority 1.
        preloadAds(placement);
    }

    /**
     * 展示插页广告
     *
     * @param activity 展示广告的Activity
     */
    public void showInterstitial(Activity activity, InterstitialInfo info) {
        showInterstitialWithListener(activity, info, null);
    }

    public void showInterstitial(Activity activity, InterstitialInfo info, @Nullable MyInterstitialListener listener) {
        showInterstitialWithListener(activity, info, listener);
    }

    public void showInterstitialWithListener(Activity activity,
                                             InterstitialInfo info,
                                             @Nullable MyInterstitialListener listener) {
        // A null or invalid info returns at once without calling the listener, so a caller waiting
        // on onAdShown to continue has to handle that case itself.
        if (info == null || !info.isValid()) {
            return;
        }
        InterstitialAd ad = info.getAd();
        String placement = info.getPlacement();
        // The key comes from the ad's own unit id, so the removals below hit the slot it was
        // cached in even when a fallback bean supplied it.
        String key = extractAdUnitKey(ad.getAdUnitId());
        ad.setFullScreenContentCallback(new AdmobFullCallback(AdmobInfo.TYPE_INTERSTITIAL) {
            @Override
            public void onAdDismiss() {
                // onAdShown is the listener's signal that display is over: it fires on dismissal
                // here and on a failed show below.
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }

            @Override
            public void onAdClick() {
                clickCount++;
                // Persisted at once so the 12-hour count is not lost if the process ends.
                spUtils.setClickCount(clickCount);
            }

            @Override
            public void onAdShown() {
                // A full-screen ad object can be shown only once, so it leaves the cache as soon
                // as it appears.
                interstitialMap.remove(key);
                // 强制预加载广告. The ad's placement comes from info: in this callback "placement" is
                // the callback's own field ("interstitial").
                loadAd(info.getPlacement(), 1);
            }

            @Override
            public void onAdShowFailed(@NonNull AdError adError) {
                interstitialMap.remove(key);
                loadAd(info.getPlacement(), 1);
                // The caller's next step runs even though the ad could not be shown.
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }
        });

        // Both listeners are attached before show so no impression or revenue event from this
        // display is missed.
        ad.setOnPaidEventListener(new RAdPaidEventListener(AdmobInfo.TYPE_INTERSTITIAL));
        ad.show(activity);
    }


    /**
     * Unlike getInterstitialInfo it does not check shouldSkipLoad, and it leaves the ad in the
     * cache; showRewardedAd removes it once shown.
     */
    @Nullable
    public RewardedAd getRewardedAd(String placement) {
        RemoteAdInfo.BaseAdBean bean = selectBean(placement);
        if (bean == null) return null;
        String key = extractAdUnitKey(bean.getId());
        RewardedAd rewardedAd = rewardedMap.get(key);
        if (rewardedAd != null) return rewardedAd;
        // 如果没有取到，则重新预加载广告
        preloadAds(placement);
        return null;
    }


    /**
     * 展示开屏广告
     *
     * @param activity 展示广告的Activity
     */
    public boolean showOpenAd(Activity activity, String placement, MyOpenAdAdListener listener) {
        // true means show was called on a cached ad, not that it appeared; false means no bean or
        // no cached ad, and the latter starts a load.
        RemoteAdInfo.BaseAdBean bean = selectBean(placement);
        if (bean == null) return false;

        // 获取广告缓存键并尝试获取广告
        String key = extractAdUnitKey(bean.getId());
        AppOpenAd appOpenAd = openAdMap.get(key);
        if (appOpenAd == null) {
            loadAd(placement, 1);
            return false;
        }

        appOpenAd.setOnPaidEventListener(new RAdPaidEventListener(AdmobInfo.TYPE_OPEN_AD));

        appOpenAd.setFullScreenContentCallback(
                new AdmobFullCallback(AdmobInfo.TYPE_OPEN_AD) {

                    @Override
                    public void onAdShown() {
                        // Storing null leaves the key present but reads as empty, the same as the
                        // remove used on failure.
                        openAdMap.put(key, null);
                        loadAd(placement, 1);
                    }

                    @Override
                    public void onAdShowFailed(@NonNull AdError adError) {
                        openAdMap.remove(key);
                        loadAd(placement, 1);
                    }

                    @Override
                    public void onAdDismiss() {
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }
                });

        appOpenAd.show(activity);

        return true;
    }

    /**
     * 显示激励广告
     *
     * @param activity  展示广告的Activity
     * @param adUnitKey 广告标识
     * @param listener  事件监听回调
     */
    public void showRewardedAd(Activity activity, String adUnitKey, MyRewardAdListener listener) {
        // adUnitKey is used as a placement name throughout: selectBean, getRewardedAd, preloadAds
        // and the reward callback all receive it.
        RemoteAdInfo.BaseAdBean bean = selectBean(adUnitKey);
        if (bean == null) return;

        String key = extractAdUnitKey(bean.getId());
        // getRewardedAd resolves the same bean again and starts a preload on a miss; then nothing
        // is shown and the listener hears nothing.
        RewardedAd rewardedAd = getRewardedAd(adUnitKey);
        if (rewardedAd == null) return;

        // 设置全屏内容回调
        rewardedAd.setFullScreenContentCallback(
                new AdmobFullCallback(AdmobInfo.TYPE_REWARDED) {

                    @Override
                    public void onAdShown() {
                        // 清除已使用的广告并预加载新广告
                        rewardedMap.remove(key);
                        // key was taken from the bean selectBean picks, the same key getRewardedAd
                        // read the ad from.
                        preloadAds(adUnitKey);
                    }

                    @Override
                    public void onAdShowFailed(@NonNull AdError adError) {
                        // 显示失败时清理资源并尝试重新加载
                        rewardedMap.remove(key);
                        preloadAds(adUnitKey);
                        // onClose on a failed show lets the caller go on as if the ad had been
                        // closed, with no reward.
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        // 广告关闭时通知回调
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });

        rewardedAd.setOnPaidEventListener(new RAdPaidEventListener(AdmobInfo.TYPE_REWARDED));
        // 显示广告并设置奖励回调
        rewardedAd.show(
                activity,
                new AdmobRewardListener(AdmobInfo.TYPE_REWARDED) {

                    /**
                     * 用户完成观看广告获得奖励时触发
                     * <p>
                     * 通知监听器用户已获得奖励
                     * </p>
                     *
                     * @param rewardItem 奖励项信息
                     */
                    @Override
                    public void onReward(@NonNull RewardItem rewardItem) {
                        // Receives the placement name passed to showRewardedAd, not an ad unit id.
                        if (listener != null) {
                            listener.onRewardEarned(adUnitKey);
                        }
                    }
                });
    }


    public void release() {

    }

    /**
     * 生成广告缓存键
     * 使用广告单元ID的一部分作为缓存键
     *
     * @param itemBean 广告项对象
     * @return 缓存键字符串
     */
    public final String getCacheKey(RemoteAdInfo.BaseAdBean itemBean) {
        return extractAdUnitKey(itemBean.getId());
    }

    /**
     * 提取广告单元Key
     * 从广告单元ID中提取最后一部分作为缓存键
     *
     * @param adUnitId 广告单元ID
     * @return 提取的Key
     */
    public final String extractAdUnitKey(String adUnitId) {
        // Keeps what follows the last slash: "pub-1/42" gives "42", and an id without a slash is
        // used whole. Ids sharing their last segment share one cache slot, and a null id throws
        // NullPointerException.
        int lastSlash = adUnitId.lastIndexOf("/");
        if (lastSlash == -1) {
            return adUnitId;
        }

        return adUnitId.substring(lastSlash + 1);
    }


    /**
     * 根据广告位标识选择对应的广告Bean
     *
     * @param placement 广告位标识
     * @return 选中的广告Bean，为 null 则表示无有效配置
     */
    public final RemoteAdInfo.BaseAdBean selectBean(String placement) {
        // Null means no stored config, an unknown placement or an empty list; callers treat all
        // three as nothing to load or show.
        List<RemoteAdInfo.BaseAdBean> beans = getBeansByPlacement(placement);
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        // 筛选优先级不小于1的Bean
        return selectBeanByPriority(beans, 1);

    }

    /**
     * 按优先级规则筛选广告Bean
     * 优先选择优先级大于等于指定值的Bean，若都不满足则返回第一个Bean
     */
    public final RemoteAdInfo.BaseAdBean selectBeanByPriority(List<RemoteAdInfo.BaseAdBean> beans, int minPriority) {
        // Walks the list in order and returns the first bean at or above minPriority. Example:
        // priorities [2, 1] with minPriority 1 give the 2 bean; with 3 none qualify and the first
        // bean, 2, comes back. An empty list would throw at get(0), so callers check for it first.
        for (RemoteAdInfo.BaseAdBean bean : beans) {
            if (bean.getPriority() >= minPriority) {
                return bean;
            }
        }
        return beans.get(0);
    }

    /**
     * 根据广告位标识获取对应的广告Bean列表
     * 从远程配置(RemoteInfo)中提取原始配置数据
     *
     * @param placement 广告位标识（如 "open_splash"）
     * @return 广告Bean列表（RemoteAdInfo.BaseAdBean 类型）
     */
    public final List<RemoteAdInfo.BaseAdBean> getBeansByPlacement(String placement) {
        // This local holds the lazily read config and shadows the field of the same name.
        RemoteAdInfo remoteInfo = getRemoteInfo();
        if (remoteInfo == null) return null;
        // 匹配广告位，直接提取RemoteInfo中的原始beans
        switch (placement) {
            // A null placement makes this String switch throw NullPointerException; an
            // unrecognised one returns null.
            case RemoteAdInfo.openSplashPlace:
                return remoteInfo.getOpenSplash();
            case RemoteAdInfo.nativeOtherPlace:
                return remoteInfo.getNativeOther();
            case RemoteAdInfo.nativeRepPlace:
                return remoteInfo.getNativeRep();
            case RemoteAdInfo.insertBackPlace:
                return remoteInfo.getInsertBack();
            case RemoteAdInfo.insertViewPlace:
                return remoteInfo.getInsertView();
            case RemoteAdInfo.insertRepPlace:
                return remoteInfo.getInsertRep();
            case RemoteAdInfo.insertOtherPlace:
                return remoteInfo.getInsertOther();
            case RemoteAdInfo.rewardedOtherPlace:
                return remoteInfo.getRewardedOther();
            case RemoteAdInfo.rewardedRepPlace:
                return remoteInfo.getRewardedRep();
            default:
                return null;
        }
    }


    /**
     * 获取远程广告配置信息
     */
    @Nullable
    public final RemoteAdInfo getRemoteInfo() {
        // A null result is not remembered, so preferences are read again on each call until a
        // config is stored; once set, later changes in preferences are not seen unless the public
        // field is cleared.
        if (remoteInfo == null) {
            remoteInfo = AdmobSPUtils.getInstance(appContext).getAdConfig();
        }
        return remoteInfo;
    }

    /**
     * 加载原生广告
     * <p>若已缓存同类型广告则跳过加载</p>
     * <p>加载失败了,缓存也需要移除</p>
     *
     * @param itemBean 广告项bean
     */
    public final void loadNative(String nativePlacement,@NonNull RemoteAdInfo.BaseAdBean itemBean,
                            MyNativeListener listener) {
        String key = getCacheKey(itemBean);
        // 加载广告之前，判断是否应加载广告
        if (shouldSkipLoad() || nativeMap.get(key) != null) {
            return;
        }
        // The loader is built for this bean's unit id, and a success is cached under this bean's
        // key.
        AdLoader.Builder builder = new AdLoader.Builder(appContext, itemBean.getId());

        builder.forNativeAd(
                        nativeAd -> {
                            // Cached before the listener runs, which bindNativeAd's listener
                            // relies on when it removes the ad by value.
                            nativeMap.put(key, nativeAd);
                            nativeLoadTime = System.currentTimeMillis();
                            if (listener != null) {
                                listener.onNativeAdLoaded(nativeAd);
                            }
                        })
                .withAdListener(
                        new AdmobNativeListener() {
                            @Override
                            public void onAdClick() {
                                clickCount++;
                                spUtils.setClickCount(clickCount);
                            }

                            @Override
                            public void onAdLoadFailed(@NonNull LoadAdError loadAdError) {
                                // Null marks the slot empty. The next priority of the method's
                                // placement is then tried with the same listener, until no bean
                                // has a higher priority.
                                nativeMap.put(key, null);
                                // native 找不到继续往下找
                                loadAdWithListener(nativePlacement, itemBean.getPriority() + 1, listener);
                            }
                        });
        AdLoader loader = builder.build();
        if (!loader.isLoading()) {
            // Uses the shared adRequest that init builds before marking the manager initialized.
            loader.loadAd(adRequest);
        }
    }

    /**
     * 原生广告加载完成回调接口
     *
     */
    public interface MyNativeListener {
        /**
         * 原生广告加载成功时触发
         *
         * @param nativeAd 加载的原生广告对象
         */
        void onNativeAdLoaded(NativeAd nativeAd);
    }


    /**
     * 插屏广告事件回调接口
     */
    public interface MyInterstitialListener {
        /**
         * 插屏广告展示结束时触发
         *
         * @param mInterstitialAd 展示的广告对象
         */
        void onAdShown(InterstitialAd mInterstitialAd);

    }

    /**
     * 开屏广告事件回调接口
     */
    public interface MyOpenAdAdListener {
        /**
         * 广告展示结束
         */
        void onDismissed();

    }

    /**
     * 激励广告事件回调接口
     * 定义广告生命周期关键节点的回调方法
     */
    public interface MyRewardAdListener {
        /**
         * 用户获得奖励时触发
         *
         * @param placement 广告位标识
         */
        void onRewardEarned(String placement);

        /**
         * 广告关闭时触发
         */
        void onClose();
    }


}
