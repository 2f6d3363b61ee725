/*
 * Shows the add-shared-device screen: onCreate sets a layout that holds only a title bar, and
 * initBar, after the base bar setup, turns on the top-left back control and sets the title text.
 */
package com.branoro.ai.aircondition.activities.net;

import android.os.Bundle;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.JBaseActivity;

/**
 * The add-shared-device page. A title bar with back and the title.
 */
public class ConfigNet3_1 extends JBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_only);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        initTopLeft(true);
        initTitle(R.string.addSharedDevice);
    }
}
