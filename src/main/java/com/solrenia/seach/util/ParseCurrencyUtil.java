/*
 * Looks up a currency's rate in a table kept in the class as Base64-encoded JSON that maps
 * currency codes to numbers. getExchangeRate decodes and parses that table on each call and
 * answers 1.0 for USD without consulting it. Any other code is upper-cased and read from the
 * parsed map.
 */
package com.solrenia.seach.util;

import android.util.Base64;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

public class ParseCurrencyUtil {

    public final static String TAG = "ParseCurrencyUtil";

    /**
     * getExchangeRate reads the values of this JSON object as numbers. Editing it means
     * re-encoding valid JSON with upper-case code keys, since a table that parses to an empty map
     * makes every lookup return 1.0.
     */
    public final static String RATES_BASE64 = "eyJBRUQiOjMuNjczMDM1LCJBRk4iOjg0LjY1NzI4NiwiQUxMIjo5NC4yNjIzMTUsIkFNRCI6Mzg1LjAyNDAyOCwiQU5HIjoxLjc5MTU2OSwiQU9BIjo4MjUuNzkwNjY3LCJBUlMiOjI3OS4zMDUxLCJBVUQiOjEuNTIyMjc4LCJBV0ciOjEuODAyNSwiQVpOIjoxLjcsIkJBTSI6MS43NzY0MzMsIkJCRCI6MiwiQkRUIjoxMDguMzQ5OTMzLCJCR04iOjEuNzc0NDU3LCJCSEQiOjAuMzc3MDE4LCJCSUYiOjI4MTUuODcyMTMzLCJCTUQiOjEsIkJORCI6MS4zMzU2ODMsIkJPQiI6Ni44NjkzOTcsIkJSTCI6NC44ODE4ODUsIkJTRCI6MSwiQlRDIjowLjAwMDAzNDM5MjA0MSwiQlROIjo4Mi4zMDU2MDYsIkJXUCI6MTMuMzcwMDI4LCJCWU4iOjIuNTA5MTUxLCJCWkQiOjIuMDAzNzYsIkNBRCI6MS4zMzc3MDUsIkNERiI6MjQ2NS4xMTQ4NDEsIkNIRiI6MC44NzU0MzgsIkNMRiI6MC4wMzA3NywiQ0xQIjo4NDkuMDUsIkNOSCI6Ny4yMDQ3MzgsIkNOWSI6Ny4xOTM1LCJDT1AiOjQxNTYuNjAzNjQsIkNSQyI6NTM5Ljc4MjQ5NiwiQ1VDIjoxLCJDVVAiOjI1Ljc1LCJDVkUiOjEwMC4xNTI2MTMsIkNaSyI6MjIuMTAzNjIsIkRKRiI6MTc2Ljk5NzY4NCwiREtLIjo2Ljc4NDI4LCJET1AiOjU2LjEwNTMwNiwiRFpEIjoxMzUuNTM5OTc0LCJFR1AiOjMwLjk0OTgsIkVSTiI6MTUsIkVUQiI6NTQuNzg2MSwiRVVSIjowLjkxMDQ5MSwiRkpEIjoyLjIxODMsIkZLUCI6MC43ODYwOTgsIkdCUCI6MC43ODYwOTgsIkdFTCI6Mi42MDUsIkdHUCI6MC43ODYwOTgsIkdIUyI6MTEuMjMyODIyLCJHSVAiOjAuNzg2MDk4LCJHTUQiOjYwLjQsIkdORiI6ODU0OS4zNzY5NzksIkdUUSI6Ny44MTU4MzUsIkdZRCI6MjA3Ljk4MDI4NiwiSEtEIjo3LjgwNjQwMSwiSE5MIjoyNC40MzQ4NjIsIkhSSyI6Ni44NTkyOTIsIkhURyI6MTM1LjY4NDUzOCwiSFVGIjozNTUuNjAyMDI4LCJJRFIiOjE1MTg5LjE1MjczOSwiSUxTIjozLjY1NTc1LCJJTVAiOjAuNzg2MDk4LCJJTlIiOjgyLjc0MDg5NiwiSVFEIjoxMzAyLjIxODI5OSwiSVJSIjo0MjMxMi41LCJJU0siOjEzMi4xMSwiSkVQIjowLjc4NjA5OCwiSk1EIjoxNTMuNjk3MzM1LCJKT0QiOjAuNzA4MSwiSlBZIjoxNDIuMTg1NzYsIktFUyI6MTQzLCJLR1MiOjg3LjgzMzksIktIUiI6NDExMC43OTAzOTUsIktNRiI6NDQ5LjgyNDkyMywiS1BXIjo5MDAsIktSVyI6MTMwNC43NDM1NDMsIktXRCI6MC4zMDc3NDEsIktZRCI6MC44Mjg0NTEsIktaVCI6NDQyLjc5MTQwNiwiTEFLIjoxOTMxNy4yNDQ1MDEsIkxCUCI6MTQ5MTcuMzAyMTIsIkxLUiI6MzE5LjEwOTU4NywiTFJEIjoxODYuNzAwMDE0LCJMU0wiOjE4LjYwOTg3LCJMWUQiOjQuNzczMDIsIk1BRCI6OS42NzY0NjcsIk1ETCI6MTcuNTUwMTA5LCJNR0EiOjQ0ODUuMDU5ODA5LCJNS0QiOjU2LjA0Njc2LCJNTUsiOjIwODcuNTAzNjg1LCJNTlQiOjM0NTAsIk1PUCI6Ny45OTYzMTIsIk1SVSI6MzcuODUsIk1VUiI6NDUuMTQ5OTUzLCJNVlIiOjE1LjM1LCJNV0siOjEwNDQuMjQxNDc3LCJNWE4iOjE3LjA3NzQ4LCJNWVIiOjQuNTU3NiwiTVpOIjo2My44NzQ5OSwiTkFEIjoxOC43LCJOR04iOjc2NS45NiwiTklPIjozNi4zNTg2ODQsIk5PSyI6MTAuMTQ2OTg2LCJOUFIiOjEzMS42MjU5NjMsIk5aRCI6MS42NDA4NzMsIk9NUiI6MC4zODQ5OTcsIlBBQiI6MSwiUEVOIjozLjY2ODEyOSwiUEdLIjozLjYxMDUzMSwiUEhQIjo1NS45NTQ5OTksIlBLUiI6MjgxLjcwMzg3LCJQTE4iOjQuMDM5NzQzLCJQWUciOjcyNDMuNTc4MzA0LCJRQVIiOjMuNjIxNTcxLCJST04iOjQuNTAzOCwiUlNEIjoxMDYuNzg4LCJSVUIiOjk1LjY4ODQ5MSwiUldGIjoxMTY5Ljg1ODkxOSwiU0FSIjozLjc1MTQ4LCJTQkQiOjguMzY4Nzg3LCJTQ1IiOjEzLjQzOTM3MiwiU0RHIjo2MDEuNSwiU0VLIjoxMC42MjE0NzgsIlNHRCI6MS4zNDExMjksIlNIUCI6MC43ODYwOTgsIlNMTCI6MjA5NjkuNSwiU09TIjo1NjYuMTI0NjY2LCJTUkQiOjM4LjMwNiwiU1NQIjoxMzAuMjYsIlNURCI6MjIyODEuOCwiU1ROIjoyMi4yNTI0OTgsIlNWQyI6OC42OTc3ODUsIlNZUCI6MjUxMi41MywiU1pMIjoxOC42MDI2ODcsIlRIQiI6MzQuODQ0MjUsIlRKUyI6MTAuOTAwMDI0LCJUTVQiOjMuNSwiVE5EIjozLjA4ODc1LCJUT1AiOjIuMzYyNjE0LCJUUlkiOjI2Ljk5OTgzNCwiVFREIjo2LjczOTUxMSwiVFdEIjozMS43MDQyODUsIlRaUyI6MjUwNSwiVUFIIjozNi43MTQ3NzYsIlVHWCI6MzU4OC42MzU2NjMsIlVTRCI6MSwiVVlVIjozOC4yNzY2NjgsIlVaUyI6MTE1OTAuODA4NzQsIlZFUyI6MzAuNTAzNjA5LCJWTkQiOjIzNzA1LjExMTQ0OCwiVlVWIjoxMTguNzIyLCJXU1QiOjIuNzE4NSwiWEFGIjo1OTcuMjQzMDQzLCJYQUciOjAuMDQyNTg0OTEsIlhBVSI6MC4wMDA1MTYzNSwiWENEIjoyLjcwMjU1LCJYRFIiOjAuNzQwMjQzLCJYT0YiOjU5Ny4yNDMwNDMsIlhQRCI6MC4wMDA3OTM2NiwiWFBGIjoxMDguNjUwNDk1LCJYUFQiOjAuMDAxMDc5MzUsIllFUiI6MjUwLjM0OTk2MSwiWkFSIjoxOC41MDM4NjIsIlpNVyI6MTkuMTg1NzIyLCJaV0wiOjMyMn0=";

    /**
     * Decodes RATES_BASE64 with NO_WRAP and parses it into a map, repeating both on every call
     * because nothing is cached. For example, "eur" is not USD, so the map is built and the key
     * "EUR" is read. A numeric value is returned as a double, and a non-numeric one falls through
     * to 1.0.
     */
    public static double getExchangeRate(String currencyCode) {
        // The decoded bytes become a string using the platform default charset.
        String result = new String(Base64.decode(RATES_BASE64, Base64.NO_WRAP));
        // A null code throws NullPointerException here. Codes match in any case.
        if (currencyCode.equalsIgnoreCase("USD")) {
            return 1.0;
        }
        Map<String, Object> rates = JsonUtils.toStringObjectMap(result);
        // An empty parsed map gives 1.0 for every code.
        if (rates.isEmpty()) {
            return 1.0;
        }
        // Locale.ROOT keeps upper-casing independent of the device language, so "try" becomes
        // "TRY" even under a Turkish locale, where the default rules would produce a dotted
        // capital I.
        Object rate = rates.get(currencyCode.toUpperCase(java.util.Locale.ROOT));
        // A missing code returns 1.0, the same as USD, so callers cannot tell an unknown currency
        // from a one-to-one rate.
        if (rate instanceof Number) {
            return ((Number) rate).doubleValue();
        }
        return 1.0;
    }
}
