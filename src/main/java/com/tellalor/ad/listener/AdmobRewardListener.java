/*
 * Receives the earned-reward callback and logs a reward event for the placement given at
 * construction to the FirebaseManager tracker. It then hands the RewardItem to onReward, which
 * subclasses override and which does nothing by default.
 */
package com.tellalor.ad.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.hd.whale.common.track.FirebaseManager;
import com.tellalor.ad.TrackADConstant;

public abstract class AdmobRewardListener implements OnUserEarnedRewardListener {
    public final String placement;
    public final FirebaseManager tracker = FirebaseManager.getInstance();

    public AdmobRewardListener(String placement) {
        this.placement = placement;
    }


    public void onReward(@NonNull RewardItem item) {
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem item) {
        tracker.logAdEvent(TrackADConstant.adRewardedEvent, placement);
        onReward(item);
    }
}
