/*
 * Picks the kind of device to add. Each of the three buttons stores a type and that type's set-up
 * SSID pattern in the shared Content.mNetBean, then opens ConfigNet1. ConfigNet1 reads both values
 * back from the same bean when configuration starts. Any other click goes to the base onClick.
 */
package com.branoro.ai.aircondition.activities.net;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.JBaseActivity;
import com.branoro.ai.aircondition.beans.DeviceType;
import com.example.mideatest.network.Content;

/**
 * Chooses the type of the device to add: air conditioner, dehumidifier or humidifier.
 */
public class ChooseMethodActivity extends JBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_method);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        initTopLeft(true);
        initTitle(R.string.addDevice);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.choose_ac).setOnClickListener(this);
        findViewById(R.id.choose_dehumidifier).setOnClickListener(this);
        findViewById(R.id.choose_humidifier).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_ac:
                chooseType(DeviceType.AIRC);
                break;
            case R.id.choose_dehumidifier:
                chooseType(DeviceType.DEHU);
                break;
            case R.id.choose_humidifier:
                chooseType(DeviceType.HUMI);
                break;
            default:
                // This covers the back part of the title bar, which the base class finishes.
                super.onClick(v);
                break;
        }
    }

    /**
     * Sets the type and its set-up SSID pattern (e.g. "net_ac_XXXX"), then opens the
     * configuration page.
     */
    private void chooseType(String type) {
        // Both values must be set before navigate, because the next screen uses them to build its
        // configuration request instead of receiving them in the Intent.
        Content.mNetBean.setDeviceType(type);
        Content.mNetBean.setDeviceSSID(DeviceType.getDeviceSSIDType(type));
        navigate(new Intent(this, ConfigNet1.class));
    }
}
