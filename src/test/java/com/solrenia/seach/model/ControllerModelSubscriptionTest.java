package com.solrenia.seach.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.solrenia.seach.util.billing.GoogleBillingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.util.MainActivity;
import purchase.Purchase3Activity;

/**
 * ControllerModel's subscription check, fed by MainActivity.checkPurchases through GoogleBillingUtil
 * on the billing stand-in: unpaid until the test adds a purchase, and unpaid again once it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerModelSubscriptionTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    @Test
    public void subscriptionCheckFollowsTheStoresSubscriptions() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(home);
        while (shadow.getNextStartedActivity() != null) {
            // drops what start-up opened
        }

        assertFalse(ControllerModel.checkSubs());
        assertFalse(ControllerModel.checkSubsAndOpen(home));
        Intent paywall = shadow.getNextStartedActivity();
        assertEquals(Purchase3Activity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("openPur", paywall.getStringExtra(Purchase3Activity.IS_FROM_EXTRA));

        // An in-app purchase is no subscription.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.in");
        home.checkPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ControllerModel.isInAppData());
        assertFalse(ControllerModel.checkSubs());

        TestPurchases.add(BillingClient.ProductType.SUBS, "restore_data_annual", "GPA.annual");
        home.checkPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ControllerModel.isSubsAnnual());
        assertFalse(ControllerModel.isSubsFree());
        assertTrue(ControllerModel.checkSubsAndOpen(home));
        assertNull(shadow.getNextStartedActivity());

        // The subscription ends in the store: the next check clears the flag.
        TestPurchases.clear();
        home.checkPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ControllerModel.checkSubs());
    }
}
