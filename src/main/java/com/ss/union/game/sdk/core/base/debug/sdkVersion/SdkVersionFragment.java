/*
 * Debug screen that shows a fixed list of bundled SDK names and version strings in a dialog.
 * show() wraps a new instance in a FragmentDialog. The views looked up in initView are later used
 * by initListener for closing and by initData to fill the text, so both depend on initView having
 * run first.
 */
package com.ss.union.game.sdk.core.base.debug.sdkVersion;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;

public class SdkVersionFragment extends BaseFragment {


    public static void show() {
        new FragmentDialog(new SdkVersionFragment()).show();
    }

    View closeView;
    TextView contentView;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_sdk_version";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initView() {
        closeView = findViewById("id_lg_fragment_sdk_version_close");
        contentView = (TextView) findViewById("id_lg_fragment_sdk_version_content");
        // A TextView needs a movement method to scroll its own text when the list is taller than
        // the view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only goes back. This screen keeps no state that needs saving.
                back();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // The text is built from constants, one name and value per line with no newline after the
        // last. Some entries print the literal word null.
        String versionInfo = new StringBuilder()
                .append("VGameSDK：").append("1.4.6.2").append("\n")
                .append("穿山甲M：").append("null").append("\n")
                .append("穿山甲：").append("null").append("\n")
                .append("深度转化：").append("6.10.1").append("\n")
                .append("APM SDK：").append("1.4.4").append("\n")
                .append("信通院 SDK：").append("null").append("\n")
                .append("手机一键登录 SDK：").append("0.0.1.4").append("\n")
                .append("抖音登录 SDK：").append("0.0.1.3").append("\n")
                .append("滑块验证 SDK：").append("1.1.1-alpha.0")
                .toString();
        contentView.setText(versionInfo);
    }

}
