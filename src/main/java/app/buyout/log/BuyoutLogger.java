/*
 * Passes each message, paired with the fixed tag below, to one external logging call.
 */
package app.buyout.log;

public final class BuyoutLogger {

    private static final String TAG = "BuyoutSDK";

    public static void log(String msg) {
        com.ss.union.game.sdk.c.f.w0.b_2.i(TAG, msg);
    }
}
