/*
 * Fetches remote settings over HTTP through MyHttpLink and writes the results into shared app
 * state. These are the first ad entry's store URL, icon and package name, the currency exchange
 * rate, and the ad-shield country data. Each load runs asynchronously and returns nothing; results
 * arrive in StringCallback methods. Ad and ad-shield failures are swallowed, leaving earlier
 * values in place. The currency rate instead falls back to a local value on a network error or a
 * bad payload.
 */
package com.solrenia.seach.util;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.http.MyHttpLink;
import com.solrenia.seach.model.AdsListBean;
import com.solrenia.seach.model.AdsShieldCountry;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.CurrencyModelBean;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LoadRemoteUtils {
    public static LoadRemoteUtils instance;
    public final String TAG = "RemoteUtils";

    /**
     * Lazily creates the shared instance with the same double-checked locking as DialogUtils.
     */
    public static LoadRemoteUtils getInstance() {
        if (instance == null) {
            synchronized (LoadRemoteUtils.class) {
                if (instance == null) {
                    instance = new LoadRemoteUtils();
                }
            }
        }
        return instance;
    }

    public void loadAds() {
        MyHttpLink.getAdsList(getClass().getSimpleName(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String string, int id) {
                if (!TextUtils.isEmpty(string)) {
                    try {
                        AdsListBean adsListBean = new Gson().fromJson(string, AdsListBean.class);
                        if (adsListBean != null) {
                            List<AdsListBean.Data> data = adsListBean.getData();
                            // Only the first entry feeds AppConfig and ControllerModel, and each
                            // of its three values is applied only when non-empty, so a blank field
                            // keeps the old setting.
                            if (data != null && data.size() > 0) {
                                String googleUrl = data.get(0).getGoogleUrl();
                                String iconUrl = data.get(0).getIconUrl();
                                String apkName = data.get(0).getApkName();
                                if (!TextUtils.isEmpty(googleUrl)) {
                                    AppConfig.playStoreUrl = googleUrl;
                                }
                                if (!TextUtils.isEmpty(iconUrl)) {
                                    ControllerModel.getInstance().setIconUrl(iconUrl);
                                }
                                if (!TextUtils.isEmpty(apkName)) {
                                    ControllerModel.getInstance().setApkName(apkName);
                                }
                                // Persists the whole list, not just the first entry, in Hawk under
                                // "AdsListBean". A null or empty list is not stored, so any
                                // earlier stored list remains.
                                Hawk.put("AdsListBean", data);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * 加载汇率
     */
    public void loadCurrencyRate(String defaultCurrency) {
        MyHttpLink.getExchangeRate(defaultCurrency, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, the local rate from ParseCurrencyUtil is stored for
                // defaultCurrency.
                double exchangeRate = ParseCurrencyUtil.getExchangeRate(defaultCurrency);
                ControllerModel.setExchangeRate(defaultCurrency, exchangeRate);
                ParseCurrencyUtil.getExchangeRate(defaultCurrency);
            }

            @Override
            public void onResponse(String s, int id) {
                // A null or empty body stores nothing, unlike the error paths, so any earlier rate
                // stays.
                if (s == null || s.isEmpty()) {
                    return;
                }
                CurrencyModelBean currencyModelBean;
                try {
                    // The body is Base64 text of JSON. If decoding or parsing fails, the local rate
                    // for defaultCurrency is stored instead.
                    String currency = new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
                    currencyModelBean = GsonUtils.fromJson(currency, CurrencyModelBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ControllerModel.setExchangeRate(defaultCurrency, ParseCurrencyUtil.getExchangeRate(defaultCurrency));
                    return;
                }

                // A null bean or an empty data list also leaves the stored rate unchanged.
                if (currencyModelBean != null && currencyModelBean.getData() != null && currencyModelBean.getData().size() != 0) {
                    CurrencyModelBean.CurrencyItem currencyItem = currencyModelBean.getData().get(0);
                    double valueNum = currencyItem.getValueNum();
                    // Only the first item is used, stored under the requested currency.
                    ControllerModel.setExchangeRate(defaultCurrency, valueNum);
                }
            }
        });
    }

    /**
     * 加载广告屏蔽国家
     */
    public void loadAdsShieldCountries() {
        // Network errors and parse failures are both ignored, so the ad-shield data changes only
        // after a successful, non-null parse.
        MyHttpLink.getRemoteData("com.game.recycle.bin.restore.data", "G_RestoreData", new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        AdsShieldCountry data = new Gson().fromJson(s, AdsShieldCountry.class);
                        if (data != null) {
                            // The inner value is stored as it is, so a null getData() still
                            // overwrites the earlier setting.
                            ControllerModel.getInstance().setAdsShieldBean(data.getData());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
