/*
 * Launcher screen that signs a user in. A click on login_button reads the two fields and calls the
 * SDK's loginWithAccount. On success it stores the account, fills Content's current user and user
 * info from the result bundle, and opens HomeActivity. On failure it shows the SDK's error as
 * text. Clicks on any other id go to the base onClick.
 */
package com.branoro.ai.aircondition.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.au.teco.R;
import com.branoro.ai.aircondition.tools.MSmartSDKHelper;
import com.branoro.ai.aircondition.tools.SharedPreferencesTool;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.example.mideatest.network.Content;
import com.example.mideatest.network.UserInfo;

/**
 * The launcher: account, password and a log-in button.
 */
public class LoginActivity extends JBaseActivity {

    private EditText mAccount;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBar() {
        super.initBar();
        // Passing false hides the back part of the title bar on this first screen.
        initTopLeft(false);
        initTitle(R.string.login_title);
    }

    @Override
    public void initView() {
        super.initView();
        mAccount = (EditText) findViewById(R.id.login_account);
        mPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                login();
                break;
            default:
                // Any other id goes to the base class, which finishes the screen only for
                // layout_top_left.
                super.onClick(v);
                break;
        }
    }

    /**
     * The SDK checks the account and password; its error text shows as a toast. Success saves
     * the account as "userLogin", sets the current user and opens the home screen.
     */
    private void login() {
        // The account is trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces in it count.
        final String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString();
        // The dialog stays up until one of the two callbacks calls hideLoad.
        showLoad();
        MSmartSDKHelper.getUserManager().loginWithAccount(account, password, new MSmartDataCallback<Bundle>() {
            @Override
            public void onComplete(Bundle result) {
                hideLoad();
                // The trimmed account is saved under "userLogin" before the result bundle is read.
                SharedPreferencesTool.saveStringBySharedPreferences(getApplicationContext(), "userLogin", account);
                // The bundle keys userID, nickName, email and profilePicUrl fill the shared static
                // state that later screens read through Content.
                Content.currUser = result.getString("userID");
                Content.userInfo = new UserInfo(result.getString("nickName"), result.getString("email"),
                        result.getString("profilePicUrl"));
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                // Finishing here takes the login screen off the back stack, so pressing back on
                // the home screen does not return to it.
                finish();
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                hideLoad();
                showToast(StringUtils.handleErrorMessage(errorMessage));
            }
        });
    }
}
