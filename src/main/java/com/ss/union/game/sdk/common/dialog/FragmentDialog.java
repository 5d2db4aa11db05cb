/*
 * Wraps the given page as the only child of a bare frame built at view creation, so the page's
 * parent fragment is this dialog and BaseFragment.back can dismiss it.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.helper.util.ApplicationHolder;

/**
 * Shows one BaseFragment in a dialog over the activity that is resumed now.
 */
public class FragmentDialog extends DialogFragment {
    private final BaseFragment fragment;

    public FragmentDialog(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        // Needs ApplicationHolder.init to have run and an activity to be resumed, because
        // getResumedActivity returns null between a pause and the next resume.
        show(ApplicationHolder.getResumedActivity().getFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(View.generateViewId());
        getChildFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
        return frame;
    }
}
