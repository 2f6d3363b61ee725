package com.branoro.ai.aircondition.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.au.teco.R;
import com.branoro.ac.oversea.beans.ResultModel;
import com.branoro.ac.oversea.tools.RequestUtils;
import com.branoro.bean.BaseMessage;
import com.example.mideaoem.api.XPGApplianceApi;
import com.example.mideaoem.api.security.SecurityBuilder;

/**
 * Base of every screen. onCreate runs initBar, initView and loadData in that order, so a
 * subclass sets its content view before calling super.onCreate.
 */
public class JBaseActivity extends FragmentActivity implements View.OnClickListener, RequestUtils.RequestCallback {

    /**
     * Hands every message to handleMsg on the main thread. -1 carries a BaseMessage (a reply with
     * a non-zero errCode), 0 a text (a request with no reply), -2 the session time-out.
     */
    public Handler UIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    protected XPGApplianceApi api = XPGApplianceApi.getInstance(SecurityBuilder.getInstance());

    private Dialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        hideLoad();
        UIHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hook: sets up the title bar.
     */
    public void initBar() {
    }

    /**
     * Hook: looks up the views.
     */
    public void initView() {
    }

    /**
     * Hook: loads the screen's data.
     */
    public void loadData() {
    }

    /**
     * Hook: redraws the screen's data.
     */
    public void refresh() {
    }

    /**
     * Default: request failures show as toasts, and a session-invalid code opens the login
     * screen. Loading is hidden after every message.
     */
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case -1:
                BaseMessage error = (BaseMessage) msg.obj;
                showToast(String.valueOf(error));
                if (error != null) {
                    api.sessionInvalid(error.getCode(), getApplicationContext(), LoginActivity.class);
                }
                break;
            case 0:
                showToast((String) msg.obj);
                break;
            default:
                break;
        }
        hideLoad();
    }

    /**
     * Shows or hides the back part of the title bar; a click on it finishes the screen.
     */
    public void initTopLeft(boolean show) {
        View left = findViewById(R.id.layout_top_left);
        if (left == null) {
            return;
        }
        left.setVisibility(show ? View.VISIBLE : View.GONE);
        left.setOnClickListener(this);
    }

    public void initTitle(int resId) {
        TextView title = (TextView) findViewById(R.id.title_text);
        if (title != null) {
            title.setText(resId);
        }
    }

    /**
     * The right part of the title bar. A text or icon of 0 hides that view. Clicks reach onClick
     * with the id right_part.
     */
    public void initTopRight(boolean show, int text, int icon) {
        View right = findViewById(R.id.right_part);
        if (right == null) {
            return;
        }
        right.setVisibility(show ? View.VISIBLE : View.GONE);
        right.setOnClickListener(this);
        TextView rightText = (TextView) findViewById(R.id.right_text);
        if (text != 0) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        ImageView rightIcon = (ImageView) findViewById(R.id.right_icon);
        if (icon != 0) {
            rightIcon.setImageResource(icon);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The back part of the title bar finishes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_top_left) {
            finish();
        }
    }

    /**
     * A loading dialog in style my_loading_dialog; nothing happens on a finishing screen.
     */
    public void showLoad() {
        if (isFinishing()) {
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new Dialog(this, R.style.my_loading_dialog);
            mLoadDialog.setCanceledOnTouchOutside(false);
            mLoadDialog.setContentView(R.layout.dialog_loading);
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void hideLoad() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void printLog(String text) {
        Log.i(getClass().getSimpleName(), String.valueOf(text));
    }

    /**
     * The installed version code, 0 when the package cannot be read.
     */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void navigate(Intent intent) {
        startActivity(intent);
    }

    /**
     * Hook: a request whose reply has errCode "0".
     */
    @Override
    public void onSucceed(String url, ResultModel result) {
    }

    @Override
    public void onFail(String url, BaseMessage error) {
        UIHandler.sendMessage(UIHandler.obtainMessage(-1, error));
    }

    @Override
    public void onError(String url, String text) {
        UIHandler.sendMessage(UIHandler.obtainMessage(0, text));
    }
}
