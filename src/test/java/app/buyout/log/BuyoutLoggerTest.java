/*
 * Relies on Robolectric's ShadowLog, which keeps every Log call by tag, to check that
 * BuyoutLogger.log writes exactly one INFO entry under the tag "BuyoutSDK" whose message is the
 * passed text unchanged.
 */
package app.buyout.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyoutLoggerTest {

    @Test
    public void logWritesAnInfoLineUnderTheSdkTag() {
        BuyoutLogger.log("purchase restored");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BuyoutSDK");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("purchase restored", logs.get(0).msg);
    }
}
