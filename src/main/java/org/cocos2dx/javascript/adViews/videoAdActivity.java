/*
 * Bridges the game ad service to the activity's callbacks. preLoadAd asks the service to preload
 * an ad type and then tells the activity it loaded. playAd shows an ad and reports success or
 * failure to the activity. Type 0 is routed to the reward callbacks, and any other type goes to
 * the interstitial ones.
 */
package org.cocos2dx.javascript.adViews;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import org.cocos2dx.javascript.AppActivity;

public class videoAdActivity {
    private static final String TAG = "Ad:";
    private boolean loadSuccess = false;
    private void initAdLoader(@NonNull Context context) {
    }

    public void init(@NonNull Context context, int adStyle) {
    }

    public void playAd(int adType) {
        VGameAd.getAdService().showAd(adType, new IAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The captured adType, not the callback's own arguments, decides which activity
                // callback receives the failure.
                if(adType == 0){
                    AppActivity.sendReward(false);
                }
                else {
                    AppActivity.sendInster(false);
                }
            }

            @Override
            public void onSuccess(int adStyle) {
                if(adType == 0){
                    AppActivity.sendReward(true);
                }
                else{
                    AppActivity.sendInster(true);
                }
            }
        });
    }

    public void preLoadAd(int type) {
        VGameAd.getAdService().preLoadAd(type);
        // The activity is told the load succeeded as soon as preLoadAd returns, without waiting
        // for any load result.
        if(type == 0){
            AppActivity.loadReceive(true);
        }
        else{
            AppActivity.loadInter(true);
        }
        loadSuccess = true;
    }
}
