/*
 * Ties a RadioGroup to a list of fragments sharing one container. The constructor adds every
 * fragment and gives itself to each BaseFragment. It then shows index 0 and only afterwards
 * listens for checks. A check maps the checked button's child position to the fragment at the same
 * index. The outgoing fragment is paused, and the incoming one is resumed or added late. Then all
 * are hidden, the chosen one is shown, and the listener is told. Each transaction is committed and
 * flushed at once with executePendingTransactions, so isAdded is current for the next step.
 */
package com.branoro.ai.aircondition.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.branoro.ai.aircondition.fragment.BaseFragment;

import java.util.List;

/**
 * FragmentTab管理类，处理tab切换时，fragment的转换。
 */
public class FragmentTabManager implements RadioGroup.OnCheckedChangeListener {

    /**
     * tab切换时相互替换的fragment集合，与RadioGroup中的按钮一一对应
     */
    private List<Fragment> fragments;
    /**
     * Supplies the FragmentManager for every transaction.
     */
    private FragmentActivity fragmentActivity;
    /**
     * 该activity里的RadioGroup
     */
    private RadioGroup rgs;
    /**
     * 当前显示的fragment索引
     */
    private int currentTab;
    /**
     * 当前RadioGroup的索引
     */
    private int currentIndex;
    /**
     * View id of the container that all fragments are added into.
     */
    private int fragmentContentId;
    private OnTabChangedListener onTabChangedListener;

    public FragmentTabManager(FragmentActivity fragmentActivity,
                              List<Fragment> fragments,
                              int fragmentContentId,
                              RadioGroup rgs) {
        // Children of rgs are matched to fragments by position, so their order must match the list
        // order.
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // add all fragments first
        addAllFragments();
        setManagerForFragments();

        // 第一次显示第0个fragment
        showTab(0);
        rgs.setOnCheckedChangeListener(this);
    }

    private void addAllFragments() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // One transaction per fragment, each flushed before the next is built.
            FragmentTransaction ft = obtainFragmentTransaction();
            ft.add(fragmentContentId, fragment);
            ft.commit();
            // 强制fragment立刻执行
            fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void setManagerForFragments() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setManager(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Counts every child of the group by position, so a checked child at a position past the
        // list's end makes fragments.get throw.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // 找到索引对应的RadioButton
            if (rgs.getChildAt(i).getId() != checkedId) {
                continue;
            }
            // currentTab still names the outgoing tab here because showTab has not run yet, so
            // getCurrentFragment pauses the old fragment.
            Fragment fragment = fragments.get(i);
            // 保存索引
            currentIndex = i;
            // 调用fragment的生命周期
            getCurrentFragment().onPause();
            // These lifecycle methods are called directly, not through the FragmentManager. A
            // fragment that is not yet added is added now so showTab can show it.
            if (fragment.isAdded()) {
                fragment.onResume();
            } else {
                FragmentTransaction ft = obtainFragmentTransaction();
                ft.add(fragmentContentId, fragment);
                ft.commit();
                // 强制fragment立刻执行
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
            }
            // 显示第i个fragment
            showTab(i);
            if (onTabChangedListener != null) {
                onTabChangedListener.onTabChanged(group, checkedId, i);
            }
            break;
        }
    }

    /**
     * 根据位置切换Fragment
     *
     * @param idx 要显示的fragment索引
     */
    private void showTab(int idx) {
        hideAllTab();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A fragment that is not added is not shown, yet currentTab is still set to idx below.
            if (fragment.isAdded() && idx == i) {
                FragmentTransaction ft = obtainFragmentTransaction();
                ft.show(fragment);
                ft.commit();
                // 强制fragment立刻执行
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                break;
            }
        }
        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 隐藏fragments中所有已add的fragment
     */
    private void hideAllTab() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Hides each added fragment in its own flushed transaction, so none stay visible when
            // showTab shows the target.
            if (fragment.isAdded()) {
                FragmentTransaction ft = obtainFragmentTransaction();
                ft.hide(fragment);
                ft.commit();
                // 强制fragment立刻执行
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        return fragmentActivity.getSupportFragmentManager().beginTransaction();

    }

    private FragmentTransaction obtainFragmentTransaction() {
        return fragmentActivity.getSupportFragmentManager().beginTransaction();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Uses currentTab, which is 0 after construction and otherwise the last index passed to
     * showTab.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnTabChangedListener getOnTabChangedListener() {
        return onTabChangedListener;
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    /**
     * Called after the new tab is shown, with i as the index of both the checked child and the
     * fragment.
     */
    public interface OnTabChangedListener {
        void onTabChanged(RadioGroup group, int checkedId, int i);
    }

}
