/*
 * Holds one static hook for a reward listener, whose method ignores its argument.
 */
package com.tellalor.ad;

public final class RewardAdHelper {

    public static void attachRewardListener(AdmobManager.MyRewardAdListener myRewardAdListener) {
        // Does nothing.
    }
}
