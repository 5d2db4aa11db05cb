// Stand-in for the ad service's callback (the ad service is not rebuilt here): called members only.
package com.ss.union.game.sdk.v.ad.callback;

public interface IAdListener {
    void onError(int code, String msg);

    void onSuccess(int adStyle);
}
