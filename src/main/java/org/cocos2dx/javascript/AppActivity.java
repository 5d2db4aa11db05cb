/*
 * onCreate fills the static fields that every other method reads, so the scripts may call in only
 * after it has run. preLoadAd and playAd pass the ad type on to the videoAdActivity. Each of the
 * four report methods builds one script line and runs it through runOnGLThread on the stored
 * instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.ss.union.game.sdk.helper.util.ApplicationHolder;

import org.cocos2dx.javascript.adViews.videoAdActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game's scripts call the static methods below; the reports go back to
 * the scripts as calls of the same name, evaluated on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app;
    private static videoAdActivity adActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept statically because the static report methods need an instance to reach
        // runOnGLThread.
        app = this;
        ApplicationHolder.init(getApplication());
        adActivity = new videoAdActivity();
    }

    public static void preLoadAd(int type) {
        adActivity.preLoadAd(type);
    }

    public static void playAd(int type) {
        adActivity.playAd(type);
    }

    public static void sendReward(boolean success) {
        callScript("sendReward", success);
    }

    public static void sendInster(boolean success) {
        callScript("sendInster", success);
    }

    public static void loadReceive(boolean success) {
        callScript("loadReceive", success);
    }

    public static void loadInter(boolean success) {
        callScript("loadInter", success);
    }

    private static void callScript(String method, boolean value) {
        // For example, sendReward(true) builds "window.sendReward(true)", since a boolean
        // concatenates as true or false.
        final String script = "window." + method + "(" + value + ")";
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
