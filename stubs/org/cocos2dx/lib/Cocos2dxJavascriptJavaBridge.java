// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no script engine here, so each
// script it is given is only logged under the tag below.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
