/*
 * Adds a new device to the router. Pressing config_start runs startConfig, which resets the step
 * list, disables the button, starts the wave, and passes the router SSID, the password, and the
 * chosen type and SSID to the SDK. onStepChanged feeds showStep, which sizes the list and sets
 * each row to done (3), connecting (1) or waiting (0). onComplete marks every row done, and
 * onError sets the connecting row, or a new row, to state 2. Both outcomes end in endConfig, which
 * stops the wave and re-enables the button.
 */
package com.branoro.ai.aircondition.activities.net;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.au.teco.R;
import com.branoro.ai.aircondition.activities.JBaseActivity;
import com.branoro.ai.aircondition.common.AddDeviceBean;
import com.branoro.ai.aircondition.common.AddDeviceStepAdapter;
import com.branoro.ai.aircondition.common.CircleWaveView;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.iot.sdk.openapi.MSmartSDK;
import com.branoro.iot.sdk.openapi.MSmartUserDeviceManager;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.branoro.iot.sdk.openapi.common.MSmartStepDataCallback;
import com.example.mideatest.network.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures a new device on the router: the router SSID, its password and the steps of the
 * configuration, with a wave animation while it runs.
 */
public class ConfigNet1 extends JBaseActivity {

    private EditText mPassword;
    private Button mStartButton;
    private CircleWaveView mWaveView;
    private AddDeviceStepAdapter mStepAdapter;
    /**
     * One row per step, row i for step i + 1.
     */
    private List<AddDeviceBean> mSteps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_net1);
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
        TextView ssid = (TextView) findViewById(R.id.config_router_ssid);
        // The SSID comes from shared Content state and is not edited here; startConfig sends the
        // same value.
        ssid.setText(Content.FAMiLY_SSID);
        mPassword = (EditText) findViewById(R.id.config_router_password);
        mStartButton = (Button) findViewById(R.id.config_start);
        mStartButton.setOnClickListener(this);
        mWaveView = (CircleWaveView) findViewById(R.id.config_wave);
        // The adapter wraps the very mSteps list, so any change shows only after
        // notifyDataSetChanged.
        mStepAdapter = new AddDeviceStepAdapter(this, R.layout.list_add_device_connect_step, mSteps);
        ((ListView) findViewById(R.id.config_step_list)).setAdapter(mStepAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.config_start:
                startConfig();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Runs the SDK's configuration with the router SSID, the password and the chosen type.
     */
    private void startConfig() {
        // Clearing also removes any error row from an earlier run, so a retry starts from an empty
        // list with no progress text.
        mSteps.clear();
        mStepAdapter.setProgress(null);
        mStepAdapter.notifyDataSetChanged();
        // The button stays disabled until endConfig runs from onComplete or onError.
        mStartButton.setEnabled(false);
        mWaveView.startAnimatorSet();

        Bundle params = new Bundle();
        params.putString("routerSSID", Content.FAMiLY_SSID);
        params.putString("password", mPassword.getText().toString());
        params.putString("deviceType", Content.mNetBean.getDeviceType());
        params.putString("deviceSSID", Content.mNetBean.getDeviceSSID());
        // The manager is fetched by the name "deviceManager" and cast to the user device manager
        // type.
        MSmartUserDeviceManager deviceManager = (MSmartUserDeviceManager) MSmartSDK.getInstance().getSDKManager("deviceManager");
        deviceManager.startConfigureDevice(params, new MSmartStepDataCallback<Bundle>() {
            @Override
            public void onStepChanged(int step, int total, String stepName) {
                showStep(step, total, stepName);
            }

            @Override
            public void onComplete(Bundle device) {
                // Every row becomes done, including any row not yet reached by onStepChanged.
                for (AddDeviceBean bean : mSteps) {
                    bean.setDeviceAddState(3);
                }
                endConfig();
                showToast(R.string.config_done);
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                String text = StringUtils.handleErrorMessage(errorMessage);
                AddDeviceBean current = null;
                // The loop picks the row in state 1; showStep leaves at most one such row, the one
                // at step - 1.
                for (AddDeviceBean bean : mSteps) {
                    if (bean.getDeviceAddState() == 1) {
                        current = bean;
                    }
                }
                // If no row was connecting, for example when the error comes before the first
                // step, a row holding the error text is added in state 2.
                if (current == null) {
                    current = new AddDeviceBean(text, 2, getString(R.string.config_retry), mRetryListener);
                    mSteps.add(current);
                }
                current.setDeviceAddState(2);
                endConfig();
                showToast(text);
            }
        });
    }

    /**
     * Steps before this one are done, this one is connecting with "step/total" as its progress,
     * the later ones are waiting.
     */
    private void showStep(int step, int total, String stepName) {
        // The list grows to the larger of step and total. For example, with step 2, total 4 and an
        // empty list, it adds rows for steps 1 to 4. Row 0 then becomes done, row 1 becomes
        // connecting with stepName, rows 2 and 3 become waiting, and the progress reads "2/4".
        while (mSteps.size() < Math.max(step, total)) {
            // mSteps.size() + 1 is the 1-based number of the row being added, which fills the
            // config_step label.
            mSteps.add(new AddDeviceBean(getString(R.string.config_step, mSteps.size() + 1), 0, getString(R.string.config_retry), mRetryListener));
        }
        for (int i = 0; i < mSteps.size(); i++) {
            AddDeviceBean bean = mSteps.get(i);
            if (i < step - 1) {
                bean.setDeviceAddState(3);
            } else if (i == step - 1) {
                bean.setDeviceAddStep(stepName);
                bean.setDeviceAddState(1);
            } else {
                bean.setDeviceAddState(0);
            }
        }
        // The progress text is rebuilt on every step, and startConfig clears it by setting null.
        mStepAdapter.setProgress(step + "/" + total);
        mStepAdapter.notifyDataSetChanged();
    }

    private void endConfig() {
        mWaveView.stopAnimatorSet();
        mStartButton.setEnabled(true);
        // The notify makes the state changes from onComplete or onError visible.
        mStepAdapter.notifyDataSetChanged();
    }

    /**
     * A retry runs the configuration again.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A retry clears the list and disables the start button exactly as a press of
            // config_start does.
            startConfig();
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the wave before the base teardown, in case the screen closes while configuration
        // is still running.
        mWaveView.stopAnimatorSet();
        super.onDestroy();
    }
}
