package com.branoro.ai.aircondition.activities;

import android.os.Bundle;

import com.au.teco.R;

/**
 * The settings page. A title bar with back and the title.
 */
public class SettingActivity extends JBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_only);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        initTopLeft(true);
        initTitle(R.string.title_settings);
    }
}
