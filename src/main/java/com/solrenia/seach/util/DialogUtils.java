/*
 * Shows the app's popups through XPopup from one lazily created shared instance. Each dialog
 * method builds its popup view and creates an XPopup.Builder only to borrow its PopupInfo. It then
 * sets flags on that PopupInfo (shadow background, auto-dismiss off, and for some popups no
 * dismissal by outside touch or back press), assigns it to the view and shows it. showTextPopup
 * instead uses the builder's own loading popup and dismisses it after a delay. showRatingIfNeeded
 * consults ControllerModel first and skips the rating popup once rating is recorded.
 */
package com.solrenia.seach.util;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.solrenia.seach.dialog.RatingDialog;
import com.solrenia.seach.dialog.RemoveDupFileDialog;
import com.solrenia.seach.dialog.RepairDialog;
import com.solrenia.seach.dialog.RepairTipDialog;
import com.solrenia.seach.dialog.RepairUploadDialog;
import com.solrenia.seach.dialog.RestoreDialog;
import com.solrenia.seach.dialog.TipDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.tellalor.ad.AdmobManager;

public class DialogUtils {

    public static DialogUtils instance;

    /**
     * Double-checked creation. The unlocked null test skips locking after the first call, and the
     * second test inside the lock stops two racing threads from both constructing.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 显示文字提示弹窗
     */
    public void showTextPopup(Context context, String message, long delay) {
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean disabled = Boolean.FALSE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.isDismissOnBackPressed = disabled;
        popupInfo.isDismissOnTouchOutside = disabled;
        BasePopupView build = builder.asLoading(message);
        build.show();
        build.delayDismiss(delay);
    }

    /**
     * 显示评分弹窗
     */
    public void showRatingIfNeeded(Context context) {
        if (ControllerModel.isRating()) {
            // 已评价过
            return;
        }
        showRatingDialog(context, false);
    }

    /**
     * The dialog shows whether or not a rating was already recorded; showRatingIfNeeded is the
     * checked entry point.
     */
    public void showRatingDialog(Context context, boolean finishOnClose) {
        // finishOnClose goes to RatingDialog unchanged.
        BasePopupView build = new RatingDialog(context, finishOnClose);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        // The chained assignment sets both flags to FALSE; back-press dismissal is left at the
        // builder's default.
        popupInfo.isDismissOnTouchOutside = popupInfo.autoDismiss = Boolean.FALSE;
        // The builder never builds this view, so the flags above reach it only through this
        // assignment, made before show.
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * 显示移除相似文件
     */
    public void showRemoveDupFileDialog(Context context, AdmobManager.MyRewardAdListener myRewardAdListener) {
        // The reward-ad listener goes to RemoveDupFileDialog unchanged; this method only adds the
        // shadow and auto-dismiss flags.
        BasePopupView build = new RemoveDupFileDialog(context, myRewardAdListener);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        popupInfo.autoDismiss = Boolean.FALSE;
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * 显示修复照片页面
     */
    public void showRepairDialog(Context context) {
        BasePopupView build = new RepairDialog(context);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        popupInfo.autoDismiss = Boolean.FALSE;
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * 显示修复照片提示页面
     */
    public void showRepairTipDialog(Context context) {
        // Like showRepairUploadDialog and unlike the other popups, this one turns off both
        // outside-touch and back-press dismissal.
        BasePopupView build = new RepairTipDialog(context);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean disabled = Boolean.FALSE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.isDismissOnTouchOutside = disabled;
        popupInfo.isDismissOnBackPressed = disabled;
        popupInfo.hasShadowBg = Boolean.TRUE;
        popupInfo.autoDismiss = disabled;
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * fileType and both callbacks go to RestoreDialog unchanged; this method only sets the shadow
     * and auto-dismiss flags.
     */
    public void showRestoreDialog(Context context, String fileType, MyGoogleBillingListener.OnGoogleConnCallback onGoogleConnCallback, AdmobManager.MyRewardAdListener rewardAdListener) {
        BasePopupView build = new RestoreDialog(context, fileType, onGoogleConnCallback, rewardAdListener);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        popupInfo.autoDismiss = Boolean.FALSE;
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * 显示提示弹窗
     */
    public void showTipDialog(Context context, String title, String tip, String buttonText, TipDialog.OnClickListener onClickListener) {
        BasePopupView build = new TipDialog(context, title, tip, buttonText, onClickListener);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        popupInfo.autoDismiss = Boolean.FALSE;
        build.popupInfo = popupInfo;
        build.show();
    }

    /**
     * 修复照片上报照片弹窗
     */
    public void showRepairUploadDialog(Context context) {
        // Disables auto-dismiss, back press and outside touch, so none of them closes the upload
        // popup.
        BasePopupView build = new RepairUploadDialog(context);
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.hasShadowBg = enabled;
        Boolean disabled = Boolean.FALSE;
        popupInfo.autoDismiss = disabled;
        popupInfo.isDismissOnBackPressed = disabled;
        popupInfo.isDismissOnTouchOutside = disabled;
        build.popupInfo = popupInfo;
        build.show();
    }

}
