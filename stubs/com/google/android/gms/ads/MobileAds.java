// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not rebuilt here:
// only the members the app calls. See FullScreenAdStandIn for what the stand-in's ads do.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no ad service to start: loads work without it. */
    public static void initialize(Context context) {
    }
}
