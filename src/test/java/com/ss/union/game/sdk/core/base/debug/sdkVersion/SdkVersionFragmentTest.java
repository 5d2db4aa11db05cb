/*
 * Starts AppActivity so that a resumed activity exists, then calls SdkVersionFragment.show. It
 * idles the main looper so the dialog and its page's fragment transactions run. It checks that the
 * latest dialog lists the SDK versions, beginning with the VGameSDK line, and that clicking the
 * close view dismisses it.
 */
package com.ss.union.game.sdk.core.base.debug.sdkVersion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionFragmentTest {

    @Test
    public void showListsTheVersionsAndTheCloseViewClosesIt() {
        Robolectric.buildActivity(AppActivity.class).setup();

        SdkVersionFragment.show();
        // Without this idle the child fragment transaction is still queued and the dialog's views
        // cannot be found.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.id_lg_fragment_sdk_version_content);
        assertTrue(content.getText().toString().startsWith("VGameSDK：1.4.6.2\n"));

        dialog.findViewById(R.id.id_lg_fragment_sdk_version_close).performClick();
        // The dismissal is also queued on the main looper, so it is idled again before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
