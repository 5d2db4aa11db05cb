/*
 * Each test starts AppActivity, which fills its static fields, and then calls the static ad
 * methods. It reads back, in order, the scripts sent to the game from the log lines the bridge
 * writes under its tag. The expected strings show that ad type 0 reports through loadReceive and
 * sendReward, and type 1 through loadInter and sendInster. Cocos2dxActivity.runOnGLThread runs
 * each runnable on the caller's thread, so every report is logged before the call returns.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;


import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void startApp() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** What the game's scripts received, in order. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void preloadedRewardedAdReportsLoadAndReward() {
        AppActivity.preLoadAd(0);
        AppActivity.playAd(0);

        // The preload reports loadReceive(true) at once, and playing the loaded ad reports
        // sendReward(true).
        assertEquals(Arrays.asList("window.loadReceive(true)", "window.sendReward(true)"), scripts());
    }

    @Test
    public void interstitialNeverLoadedReportsFailure() {
        AppActivity.playAd(1);

        // Playing a type that was never preloaded reports failure on that type's play channel.
        assertEquals(Arrays.asList("window.sendInster(false)"), scripts());
    }

    @Test
    public void interstitialReportsOnItsOwnChannelAndRewardFailsUnloaded() {
        AppActivity.preLoadAd(1);
        AppActivity.playAd(1);
        AppActivity.playAd(0);

        // Loading type 1 does not load type 0, so the final rewarded play fails with
        // sendReward(false).
        assertEquals(Arrays.asList("window.loadInter(true)", "window.sendInster(true)", "window.sendReward(false)"), scripts());
    }
}
