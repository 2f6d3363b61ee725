package com.branoro.ai.aircondition.fragment;

import android.support.v4.app.Fragment;

import com.branoro.ai.aircondition.common.FragmentTabManager;

/**
 * Base of the fragments a FragmentTabManager switches between.
 */
public class BaseFragment extends Fragment {

    protected FragmentTabManager mManager;

    public void setManager(FragmentTabManager manager) {
        mManager = manager;
    }
}
