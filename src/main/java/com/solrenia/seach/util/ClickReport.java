/*
 * Holds the event-name strings for click and purchase reporting as public static final constants,
 * so callers pass a constant instead of typing the name. Main-screen entries share the main_
 * prefix, while subscription, purchase, referrer and receiver events use their own names. Each
 * value is a compile-time constant, so changing a value changes the event name callers report, and
 * Java copies such constants into calling classes, which then need recompiling after a change.
 */
package com.solrenia.seach.util;

/**
 * 点击上报
 */
public class ClickReport {

    /**
     * 首页 - 上报
     */
    public final static String click = "main_click";

    /**
     * 首页 - 恢复照片
     */
    public final static String photoRestore = "main_photo_restore";

    /**
     * 首页 - 恢复视频
     */
    public final static String videoRestore = "main_video_restore";

    /**
     * 首页 - 回收站
     */
    public final static String recycleBin = "main_recycle_bin";

    /**
     * 首页 - SD卡扫描
     */
    public final static String sdScan = "main_sd_scan";

    /**
     * A main-screen key that follows the same main_ naming as the entries around it.
     */
    public final static String manualRestore = "main_manual_restore";

    /**
     * 首页 - 退款
     */
    public final static String refund = "main_refund";


    /**
     * 首页 - 应用推荐
     */
    public final static String appRedirect = "main_app_redirect";

    /**
     * 首页 - 评价
     */
    public final static String review = "main_review";

    /**
     * 首页 - 游戏
     */
    public final static String game = "main_game";

    /**
     * 首页 - 私人文件夹
     */
    public final static String privateFolder = "main_private";

    /**
     * 首页 - 照片去重
     */
    public final static String photoDuplicates = "main_photoduplicates";

    /**
     * 最近文件
     */
    public final static String recentFiles = "recent_files";

    /**
     * 广告是否修复成功
     */
    public final static String adRecoverySuccess = "ad_recovery_success";

    /**
     * 订阅成功
     */
    public final static String subPurSuccess = "sub_pur_success";

    /**
     * 内购成功
     */
    public final static String inappPurSuccess = "inapp_pur_success";

    /**
     * 订阅 + 内购 成功
     */
    public final static String subInappPurSuccess = "sub_inapp_pur_success";

    /**
     * 安装推荐来源
     */
    public final static String installReferrer = "install_referrer";


    /**
     * 广播来源
     */
    public final static String screenReceiver = "screen_receiver";


    /**
     * 免费按钮点击按钮
     */
    public final static String freeSubscriptionClick = "free_subscription_click";


    /**
     * 立即订阅点击
     */
    public final static String subscribeNowClick = "subscribe_now_click";


    /**
     * sub1 点击免费
     */
    public final static String sub1FreeClick = "sub1_free_click";


    /**
     * sub2 点击免费
     */
    public final static String sub2FreeClick = "sub2_free_click";


    /**
     * 点击inApp
     */
    public final static String inAppPurchaseClick = "in_app_purchase_click";
}
