package com.solrenia.seach.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void firstUseIsConsumedOnceAndSettingsPersistInHawk() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        assertEquals("google-default", AppConfig.getInstallSource());
        AppConfig.setInstallSource("campaign");
        assertEquals("campaign", AppConfig.getInstallSource());
        assertTrue(AppConfig.consumeFirstUse());
        assertFalse(AppConfig.consumeFirstUse());
    }
}
