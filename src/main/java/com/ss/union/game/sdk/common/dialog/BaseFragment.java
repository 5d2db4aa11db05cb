package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.helper.util.ResourceUtils;

/**
 * A page of an SDK dialog. Its layout and views are named, not numbered; once the view exists the
 * hooks run in order: initArgument (false closes the page), initView, initListener, loadData,
 * initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getLayoutId();

    protected abstract boolean initArgument(Bundle bundle);

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void loadData();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtils.getLayoutResId(getLayoutId()), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initArgument(getArguments())) {
            back();
            return;
        }
        initView();
        initListener();
        loadData();
        initData();
    }

    protected View findViewById(String idName) {
        return getView().findViewById(ResourceUtils.getViewId(idName));
    }

    /** Closes the dialog that holds this page. */
    protected void back() {
        ((DialogFragment) getParentFragment()).dismiss();
    }
}
