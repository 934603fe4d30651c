/*
 * Reads the Play install referrer once the referrer client has connected and records whether the
 * install came from an ad. onInstallReferrerSetupFinished calls processInstallReferrer only on an
 * OK response. That method fetches the referrer string and pulls utm parameters out of it with
 * getReferrerParam. It then stores the ad flag and any source in AppConfig, sets a Firebase user
 * property, and ends the client connection in its finally block.
 */
package com.solrenia.seach.callbcak;

import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.hd.whale.common.track.FirebaseManager;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.http.MyHttpLink;

public class AppReferrerUserCallback implements InstallReferrerStateListener {

    public final InstallReferrerClient referrerClient;

    public AppReferrerUserCallback(InstallReferrerClient referrerClient) {
        this.referrerClient = referrerClient;
    }

    /**
     * Walks the &-separated segments of referrer looking for one whose name equals key exactly,
     * and returns that segment's value. Null means no such segment; "" means the name appears
     * without a value. For "utm_source=facebook&utm_campaign=fb4a" with key "utm_campaign", the
     * first name has length 10, not 12, so the scan moves to index 20. There it finds '=' at 32
     * and returns substring(33, 37), which is "fb4a".
     */
    @Nullable
    public static String getReferrerParam(String referrer, String key) {
        if (TextUtils.isEmpty(referrer) || TextUtils.isEmpty(key)) {
            return null;
        }

        final int referrerLength = referrer.length();
        int startIndex = 0;

        while (true) {
            int endIndex = referrer.indexOf('&', startIndex);
            if (endIndex == -1) {
                endIndex = referrerLength;
            }

            // Find the name-value separator (the equals character)
            int separatorIndex = referrer.indexOf('=', startIndex);
            // An '=' past this segment's end belongs to a later segment, so the whole segment is a
            // name: for "a&b=1" with key "a", '=' sits at 3, past end 1, and the result is "".
            if (separatorIndex > endIndex || separatorIndex == -1) {
                separatorIndex = endIndex;
            }

            // Compare the length of the key with the length of the name
            if (separatorIndex - startIndex == key.length()
                    && referrer.regionMatches(startIndex, key, 0, key.length())) {
                // Return the value after the equals sign, or an empty
                // string when the parameter has no value
                if (separatorIndex == endIndex) {
                    return "";
                } else {
                    return referrer.substring(separatorIndex + 1, endIndex);
                }
            }

            // The last segment has been checked, so the key is absent.
            if (endIndex == referrerLength) {
                break;
            }

            startIndex = endIndex + 1;
        }

        return null;
    }

    public final void processInstallReferrer() {
        try {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrerUrl = response.getInstallReferrer();
            MyHttpLink.log(referrerUrl);
            boolean isAdSource = false;
            String source = getReferrerParam(referrerUrl, "utm_source");
            // gclid or gbraid anywhere in the raw string, not only as a parameter name, marks an
            // ad install, and source then stays whatever utm_source held.
            if (referrerUrl.contains("gclid") || referrerUrl.contains("gbraid")) {
                isAdSource = true;
            } else if (!TextUtils.isEmpty(source) && (source.contains("facebook") || source.contains("instagram"))) {
                String campaign = getReferrerParam(referrerUrl, "utm_campaign");
                if (!TextUtils.isEmpty(campaign)) {
                    // Only fb4a or ig4a mark an ad, and name the source; other campaigns keep it.
                    isAdSource = campaign.equalsIgnoreCase("fb4a") || campaign.equalsIgnoreCase("ig4a");
                    if (isAdSource) {
                        source = campaign.equalsIgnoreCase("fb4a") ? "facebook" : "instagram";
                    }
                }
            }
            // The ad flag is written on every successful read, false included, replacing any
            // earlier value.
            AppConfig.setFromAd(isAdSource);
            // A null or empty source is not stored, so AppConfig.getInstallSource keeps returning
            // its default.
            if (!TextUtils.isEmpty(source)) {
                AppConfig.setInstallSource(source);
            }
            FirebaseManager.getInstance().setUserProperty("install_referrer", isAdSource ? "AdSource" : "Organic");
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            referrerClient.endConnection();
        }
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK leads to reading the referrer; every other code leaves AppConfig unchanged.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established
                processInstallReferrer();
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection could not be established
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Ends the connection without trying to reconnect.
        referrerClient.endConnection();
    }
}
