/*
 * Controls an air conditioner across five tab pages. The pages are created as fields, so the same
 * instances go to FragmentTabManager and later receive updates. onStart queries the AC each time
 * the screen becomes visible. An AirBean reply passes its cmd40 status to showStatus, which
 * updates each page that has a view. Every callback hides the loading dialog. mSmartError also
 * shows a toast and passes the code to sessionInvalid.
 */
package com.branoro.ai.aircondition.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.au.teco.R;
import com.branoro.ai.aircondition.common.FragmentTabManager;
import com.branoro.ai.aircondition.fragment.FragmentOfDeviceControl1;
import com.branoro.ai.aircondition.fragment.FragmentOfDeviceControl2;
import com.branoro.ai.aircondition.fragment.FragmentOfDeviceControl3;
import com.branoro.ai.aircondition.fragment.FragmentOfDeviceControl4;
import com.branoro.ai.aircondition.fragment.FragmentOfDeviceControl5;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.bean.AirBean;
import com.branoro.bean.BaseMessage;
import com.branoro.bean.base.DeviceBean;
import com.example.mideaoem.data.DeviceStatus;
import com.example.mideaoem.interfaces.CommandC0Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The AC page: one radio button per control page, and the AC's state shown on every page.
 */
public class DeviceControlActivity extends JBaseActivity {

    /**
     * These are created with the activity, not looked up, so showStatus reaches the very objects
     * placed in the tab list.
     */
    private FragmentOfDeviceControl1 mPage1 = new FragmentOfDeviceControl1();
    private FragmentOfDeviceControl2 mPage2 = new FragmentOfDeviceControl2();
    private FragmentOfDeviceControl3 mPage3 = new FragmentOfDeviceControl3();
    private FragmentOfDeviceControl4 mPage4 = new FragmentOfDeviceControl4();
    private FragmentOfDeviceControl5 mPage5 = new FragmentOfDeviceControl5();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_control);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        initTopLeft(true);
        initTitle(R.string.air_device_ac);
    }

    /**
     * The fragments are in the order of the RadioGroup's buttons.
     */
    @Override
    public void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mPage1);
        fragments.add(mPage2);
        fragments.add(mPage3);
        fragments.add(mPage4);
        fragments.add(mPage5);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.control_radio_group);
        // The manager is not stored in a field; only its own setup of the group and container is
        // used.
        new FragmentTabManager(this, fragments, R.id.control_content, radioGroup);
    }

    /**
     * Asks the AC for its state each time the page comes to the front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The query runs on every start, not just the first, so the state shown is refreshed when
        // the user returns to this screen.
        queryStatus();
    }

    private void queryStatus() {
        showLoad();
        api.queryAcStatus(new CommandC0Response() {
            @Override
            public void notifyData(DeviceBean device) {
                hideLoad();
                // A reply of any other DeviceBean type is dropped, and the pages keep whatever
                // they showed before.
                if (device instanceof AirBean) {
                    showStatus(((AirBean) device).cmd40);
                }
            }

            @Override
            public void notifyErrorData(BaseMessage error, DeviceBean bean) {
                // An error-flagged reply only closes the dialog, with no toast and no session
                // check, unlike mSmartError.
                hideLoad();
            }

            @Override
            public void mSmartError(int errorCode, String id) {
                hideLoad();
                showToast(StringUtils.errorCodeToString(errorCode));
                api.sessionInvalid(errorCode, getApplicationContext(), LoginActivity.class);
            }
        });
    }

    /**
     * Pages whose view is not made yet are skipped.
     */
    private void showStatus(DeviceStatus status) {
        // The reply can arrive after finish() was called; in that case, and for a null status, no
        // page is touched.
        if (status == null || isFinishing()) {
            return;
        }
        // getView is null before a page has built its view or after that view is gone; such a page
        // misses this status and gets the next one from a later onStart.
        if (mPage1.getView() != null) {
            mPage1.update(status);
            // Of the five pages, only page 1 also receives the wind-blowing and wind-avoid flags.
            mPage1.updateBlowingAvoid(status.windBlowing, status.windAvoid);
        }
        if (mPage2.getView() != null) {
            mPage2.update(status);
        }
        if (mPage3.getView() != null) {
            mPage3.update(status);
        }
        if (mPage4.getView() != null) {
            mPage4.update(status);
        }
        if (mPage5.getView() != null) {
            mPage5.update(status);
        }
    }
}
