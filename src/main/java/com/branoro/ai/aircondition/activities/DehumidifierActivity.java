/*
 * Shows a dehumidifier's state through a menu fragment. initView builds one MenuBean for each id
 * in MENU_IDS and places a DehuMenuFragment holding them in dehu_menu_content. loadData, which the
 * base onCreate runs after initView, then queries the device and passes the reply to that
 * fragment. Because of that order, mMenuFragment is set before the query starts.
 */
package com.branoro.ai.aircondition.activities;

import android.os.Bundle;

import com.au.teco.R;
import com.branoro.ai.aircondition.fragment.DehuMenuFragment;
import com.branoro.ai.aircondition.model.MenuBean;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.example.mideaoem.data.dehumidificator.DeHumidification;
import com.example.mideaoem.interfaces.DeHumiStatusResponse;

import java.util.ArrayList;

/**
 * The dehumidifier page: a menu of buttons showing the device's state.
 */
public class DehumidifierActivity extends JBaseActivity {

    /**
     * One menu bean per menu view, by view id.
     */
    private static final int[] MENU_IDS = {R.id.iv_power, R.id.iv_negative_ions, R.id.iv_display,
            R.id.iv_continued, R.id.iv_comfort, R.id.iv_dry_clothes, R.id.iv_pure, R.id.iv_mould_proof};

    private DehuMenuFragment mMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dehumidifier);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        initTopLeft(true);
        initTitle(R.string.air_device_dehum);
    }

    @Override
    public void initView() {
        super.initView();
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        for (int id : MENU_IDS) {
            menuBeans.add(new MenuBean(id));
        }
        // The fragment gets the beans in MENU_IDS order, starting with power.
        mMenuFragment = DehuMenuFragment.newInstance(menuBeans);
        getSupportFragmentManager().beginTransaction().replace(R.id.dehu_menu_content, mMenuFragment).commit();
    }

    /**
     * Asks the device for its state and shows it on the menu.
     */
    @Override
    public void loadData() {
        super.loadData();
        showLoad();
        api.queryDehumiStatus(new DeHumiStatusResponse() {
            @Override
            public void notifyData(DeHumidification d) {
                // Each callback hides the dialog first, so the one opened by showLoad closes on a
                // reply and on an error alike.
                hideLoad();
                // The new state is stored in the fragment first, and then showButtonStatus draws
                // it.
                mMenuFragment.updateButtonStatus(d);
                mMenuFragment.showButtonStatus();
            }

            @Override
            public void mSmartError(int errorCode, String id) {
                hideLoad();
                // The code goes to the screen as text and also to sessionInvalid, with
                // LoginActivity as the screen to open for a session-invalid code.
                showToast(StringUtils.errorCodeToString(errorCode));
                api.sessionInvalid(errorCode, getApplicationContext(), LoginActivity.class);
            }
        });
    }
}
