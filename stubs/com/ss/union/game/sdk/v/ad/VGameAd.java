// Stand-in for the game SDK's ad service (no ads are fetched or shown here): preLoadAd marks a
// type loaded; showAd plays a loaded type once and fails on a type that is not loaded.
package com.ss.union.game.sdk.v.ad;

import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import java.util.HashSet;
import java.util.Set;

public class VGameAd {
    private static final int ERROR_NOT_LOADED = -1;
    private static final VGameAd SERVICE = new VGameAd();
    private final Set<Integer> loadedTypes = new HashSet<>();

    public static VGameAd getAdService() {
        return SERVICE;
    }

    public void preLoadAd(int adType) {
        loadedTypes.add(adType);
    }

    public void showAd(int adType, IAdListener listener) {
        if (loadedTypes.remove(adType)) {
            listener.onSuccess(adType);
        } else {
            listener.onError(ERROR_NOT_LOADED, "ad not loaded");
        }
    }
}
