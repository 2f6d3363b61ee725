package com.branoro.ai.aircondition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.au.teco.R;
import com.branoro.ai.aircondition.model.MenuBean;
import com.example.mideaoem.data.BaseDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of buttons, one MenuBean per button view (argument "param3"). updateButtonStatus sets
 * the beans from a device state; showButtonStatus shows them on the views.
 */
public abstract class BaseMenuFragment extends BaseFragment {

    private List<MenuBean> mBeanList;

    /**
     * The menu layout holds the dehumidifier's menu views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dehu_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showButtonStatus();
    }

    /**
     * The beans from argument "param3", read once; empty when there are none.
     */
    public List<MenuBean> getBeanList() {
        if (mBeanList == null) {
            ArrayList<MenuBean> beans = getArguments() == null ? null
                    : getArguments().<MenuBean>getParcelableArrayList("param3");
            mBeanList = beans != null ? beans : new ArrayList<MenuBean>();
        }
        return mBeanList;
    }

    /**
     * Sets each bean's on and able state from the device state.
     */
    public abstract void updateButtonStatus(BaseDevice baseDevice);

    /**
     * Each bean's view: selected when on, enabled and opaque when usable, dimmed when not.
     */
    public void showButtonStatus() {
        View root = getView();
        if (root == null) {
            return;
        }
        for (MenuBean bean : getBeanList()) {
            View v = root.findViewById(bean.getvId());
            if (v == null) {
                continue;
            }
            v.setSelected(bean.isOn());
            v.setEnabled(bean.isAble());
            v.setAlpha(bean.isAble() ? 1.0f : 0.3f);
            v.setBackgroundColor(bean.isOn() ? getResources().getColor(R.color.menu_on_background) : 0);
        }
    }
}
