/*
 * Forwards a tag and message unchanged to Android's info-level log through Log.i.
 */
package com.ss.union.game.sdk.c.f.w0;

import android.util.Log;

public class b_2 {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
