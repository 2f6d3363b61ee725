/*
 * Builds a menu fragment whose buttons are MenuBean entries, and maps a dehumidifier's reported
 * state onto each bean's on and able flags. newInstance puts the bean list into the fragment
 * arguments, and updateButtonStatus later walks the inherited bean list and rewrites both flags
 * from the latest device object.
 */
package com.branoro.ai.aircondition.fragment;

import android.os.Bundle;

import com.au.teco.R;
import com.example.mideaoem.data.BaseDevice;
import com.example.mideaoem.data.dehumidificator.DeHumidification;
import com.branoro.ai.aircondition.model.MenuBean;

import java.util.ArrayList;

/**
 * @desc 除湿菜单
 */

public class DehuMenuFragment extends BaseMenuFragment
{

    /**
     * Passing the list through setArguments lets it survive when the system re-creates the
     * fragment, which a constructor argument would not.
     */
    public static DehuMenuFragment newInstance(ArrayList<MenuBean> menuBeans)
    {
        DehuMenuFragment fragment = new DehuMenuFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("param3", menuBeans);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void updateButtonStatus(BaseDevice baseDevice)
    {
        // Any other device type leaves every bean untouched.
        if (baseDevice instanceof DeHumidification)
        {
            DeHumidification dehumidification = (DeHumidification) baseDevice;
            // The rules run in priority order for each bean: the fault check beats power-off,
            // which beats the per-button mapping, and each continue skips the later rules.
            for (MenuBean menuBean : getBeanList())
            {
                //故障码等于37 或 水满报警时,按钮全部变暗
                if (dehumidification.errCode == 37||(dehumidification.pumb_flag==0&&dehumidification.errCode==38))
                {
                    menuBean.setOn(false);
                    menuBean.setAble(false);
                    continue;
                }
                //关机时只有开关机按钮可用
                if (dehumidification.powerMode == 0) {
                    menuBean.setOn(false);
                    menuBean.setAble(menuBean.getvId() == R.id.iv_power);
                    continue;
                }
                // Example: with powerMode 1, errCode 0 and setMode 4, dry clothes is on while
                // continued, comfort, pure and mould proof are off, since each compares setMode
                // with its own value.
                menuBean.setAble(true);
                // A bean whose id matches no case becomes able but keeps its previous on value.
                switch (menuBean.getvId())
                {
                    case R.id.iv_negative_ions://负离子
                        menuBean.setOn(dehumidification.ionSetSwitch == 1);
                        break;
                    case R.id.iv_display://排/抽水
                        menuBean.setOn(dehumidification.pumbMode == 1);
                        break;
                    case R.id.iv_continued://持续排水
                        menuBean.setOn(dehumidification.setMode == 2);
                        break;
                    case R.id.iv_comfort://舒适排水
                        menuBean.setOn(dehumidification.setMode == 3);
                        break;
                    case R.id.iv_dry_clothes://干衣
                        menuBean.setOn(dehumidification.setMode == 4);
                        break;
                    case R.id.iv_pure://净化
                        menuBean.setOn(dehumidification.setMode == 6);
                        break;
                    case R.id.iv_mould_proof://防霉
                        menuBean.setOn(dehumidification.setMode == 7);
                        break;
                    case R.id.iv_power://开关机
                        menuBean.setOn(dehumidification.powerMode == 1);
                        break;
                }
            }
        }
    }
}
