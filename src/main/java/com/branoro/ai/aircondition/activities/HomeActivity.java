/*
 * Runs the home screen that lists the user's bound appliances and device groups, and sends each
 * tap to the matching control or setup screen. While the screen is resumed, the list reloads from
 * the device SDK in three cases: on pull-to-refresh, every 10 seconds through a handler task that
 * reschedules itself, and on two SDK event codes. When group control is on, each reload also
 * fetches the groups before redrawing. A tap on an online device starts a status query for its
 * type, and the reply opens the control screen; an air conditioner with no stored status first
 * shows a dialog where the user picks its mode set. At creation the screen also checks for an app
 * update and, when enabled, the privacy agreement status, showing an update dialog or a consent
 * screen as the replies require.
 */
package com.branoro.ai.aircondition.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.config.OemConfig;
import com.example.mideaoem.api.XPGApplianceApi;
import com.branoro.api.handler.ResponseHandler;
import com.example.mideaoem.api.response.dehumidification.DeHumiB5ResponseHandler;
import com.example.mideaoem.api.response.humidification.HumiB5ResponseHandler;
import com.example.mideaoem.api.security.SecurityBuilder;
import com.branoro.api.shareperference.MideaSharePerference;
import com.branoro.bean.BaseMessage;
import com.branoro.bean.base.DeviceBean;
import com.example.mideaoem.interfaces.CommandC0Response;
import com.example.mideaoem.model.ApplianceInfo;
import com.branoro.bean.command.CmdB5;
import com.example.mideaoem.model.DeHumiFunctions;
import com.example.mideaoem.model.HumiFunctions;
import com.example.mideaoem.utils.DeviceConnectUtil;
import com.example.mideatest.network.Content;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.au.teco.R;
import com.branoro.ac.oversea.beans.GDPR;
import com.branoro.ac.oversea.beans.ResultModel;
import com.branoro.ac.oversea.tools.RequestUtils;
import com.branoro.ai.aircondition.activities.gdpr.GdprActivity;
import com.branoro.ai.aircondition.activities.group.EditGroupActivity;
import com.branoro.ai.aircondition.activities.net.ChooseMethodActivity;
import com.branoro.ai.aircondition.activities.net.ConfigNet1;
import com.branoro.ai.aircondition.activities.net.ConfigNet3_1;
import com.branoro.ai.aircondition.adapter.HomeDeviceAdapter;
import com.branoro.ai.aircondition.beans.DeviceType;
import com.branoro.ai.aircondition.beans.UpdateInfo;
import com.branoro.ai.aircondition.common.DataBase;
import com.branoro.ai.aircondition.common.ResponseArrayData;
import com.branoro.ai.aircondition.common.ResponseData;
import com.branoro.ai.aircondition.service.PollingService;
import com.branoro.ai.aircondition.tools.CustomDialog;
import com.branoro.ai.aircondition.tools.DateUtils;
import com.branoro.ai.aircondition.tools.JumpUtils;
import com.branoro.ai.aircondition.tools.MSmartSDKHelper;
import com.branoro.ai.aircondition.tools.PermissionUtils;
import com.branoro.ai.aircondition.tools.PollingUtils;
import com.branoro.ai.aircondition.tools.SDCardUtils;
import com.branoro.ai.aircondition.tools.SharedPreferencesTool;
import com.branoro.ai.aircondition.tools.StringUtils;
import com.branoro.ai.aircondition.tools.TimerUtil;
import com.branoro.ai.aircondition.tools.UpdateDialog;
import com.branoro.api.BusinessApi;
import com.branoro.api.model.GroupInfo;
import com.branoro.iot.sdk.openapi.MSmartSDK;
import com.branoro.iot.sdk.openapi.MSmartUserDeviceManager;
import com.branoro.iot.sdk.openapi.common.MSmartCallback;
import com.branoro.iot.sdk.openapi.common.MSmartDataCallback;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;
import com.branoro.iot.sdk.openapi.event.MSmartEvent;
import com.branoro.iot.sdk.openapi.event.MSmartEventListener;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class HomeActivity extends JBaseActivity {

	private XListView mDeviceListView;
	private HomeDeviceAdapter mDeviceAdapter;
	/**
	 * Rows handed to the adapter in initView. They are either header rows (add device, spacer,
	 * share device, group section) or data rows carrying an appliance or a group. showDeviceList
	 * clears and refills the list, then calls notifyDataSetChanged so the change is drawn.
	 */
	private List<HomeDeviceAdapter.DeviceItemData> mDeviceItemList = new ArrayList<>();
	
    // 按键是否被点击的判断  
    private static boolean isFirstClick = false;  
    /**
     * Last update description received by checkUpdate. handleMsg reads it through getUpdateInfo
     * when message 101 arrives, so it must be set before that message is sent.
     */
    private UpdateInfo mUpdateInfo;
    private ImageView mFunctionCool, mFunctionIvHeat, mFunctionIvCoolHeat, mFunctionIvCoolFan;
    /**
     * Mode choice in the function dialog. Each option click sets exactly one of these to true and
     * the other three to false. The OK button refuses to proceed while all four are false.
     */
    boolean is_function_iv_cool, is_function_iv_heat, is_function_iv_cool_heat, is_function_iv_cool_fan;
    /**
     * Built once in initView and reused. queryB5ForAc shows it when an air conditioner returns no
     * stored status.
     */
    private Dialog mFunctionDialog;
    /**
     * Runs the 10-second list refresh. stopRefresh clears every callback posted to it.
     */
    private Handler mTimerHandler = new Handler();
    private TextView mUserName;
    private ImageView mImageViewHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
        PollingUtils.startUpdateSession(this);
        PermissionUtils.requestAllPermission(this);
        // Runs asynchronously. If the reply calls for a prompt, it posts message 101 to UIHandler
        // and handleMsg opens the update dialog.
        checkUpdate();
	}

    /**
     * Asks the server for the latest version of this package and decides whether to prompt. Only a
     * reply with errCode "0" is examined. forceUpdate 1 prompts for a version newer than the
     * installed one, or, once the user has picked later, newer than the version saved under
     * login_update_key. forceUpdate 2 prompts on every check, and any other value never prompts.
     */
    private void checkUpdate() {
        XPGApplianceApi api = XPGApplianceApi.getInstance( SecurityBuilder.getInstance() );
        api.updateVersionInfo(this, OemConfig.APPID, getPackageName(), getVersionCode(), new ResponseHandler() {

            @Override
            public void DataReceive(String str) {
                printLog(str);
                ResultModel resultModel = JSON.parseObject(str, ResultModel.class);
                if ("0".equals(resultModel.getErrCode())) {
                    UpdateInfo info = JSON.parseObject(resultModel.getResult(), UpdateInfo.class);
                    setUpdateInfo(info);
                    String forceUpdate = info.getForceUpdate();
                    // forceUpdate must be numeric text. A non-number makes Integer.valueOf throw
                    // inside this callback, so no message is sent.
                    int force = Integer.valueOf(forceUpdate);
                    Message message = UIHandler.obtainMessage();
                    message.what = 101;

                    // Compared as a double. A server value of "13" is greater than an installed
                    // versionCode of 12, so that case prompts.
                    double versionCode = Double.valueOf(info.getVersionCode());
                    switch (force) {
                        case 1://一般更新
                            String lastUpdate = SharedPreferencesTool.getStringBySharedPreferences(MyApplication.getInstance().getApplicationContext(), "login_update_key", "");
                            // No version has been postponed yet, so the server version is compared
                            // with the installed build.
                            if (StringUtils.isNullorEmpty(lastUpdate)) {
                                if (versionCode > getVersionCode()) {
                                    UIHandler.sendMessage(message);
                                }
                            } else {
                                try {
                                    // Example: the user postponed version 13, so the key holds
                                    // "13". A later reply for 13 gives 13 < 13, which is false, so
                                    // no dialog appears; a reply for 14 prompts again. Saved text
                                    // that cannot be parsed is only logged, and nothing is shown.
                                    double record = Double.valueOf(lastUpdate);
                                    if (record < versionCode) {
                                        UIHandler.sendMessage(message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 2://强制更新
                            // Forced updates are offered regardless of the installed or saved
                            // version.
                            UIHandler.sendMessage(message);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Runs only when the privacy flag resource is true. This activity is passed as the
        // listener, and onSucceed handles the reply.
        if (getResources().getBoolean(R.bool.isGdprEnable)) {
            queryPrivacyStatus();
        }
        super.loadData();
        // Schedules PollingService with an interval argument of 5 and also starts it directly.
        // From Android O on, a service started from here must go through startForegroundService.
        PollingUtils.startPolling(this, 5, PollingService.class, PollingService.ACTION);
        Intent intent = new Intent(this, PollingService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        //记录SharedPreferences值
        SharedPreferencesTool.saveIntBySharedPreferences(this, "session_timeout_toast", 0);
        // Resets two flags on each arrival at this screen: the session-timeout toast counter goes
        // to 0 and auto_logout_flag to false.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("auto_logout_flag", false).apply();

        // Seeds the header rows so the list is not empty before the first device reply.
        // showDeviceList later rebuilds these same headers from scratch.
        mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_ADD_DEVICE, getString(R.string.addDevice)));
        if (OemConfig.isShareDeviceEnable) {
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_EMPTY, ""));
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_SHARE_DEVICE, getString(R.string.addSharedDevice)));
        }
    }

	@Override
	public void initBar() {
		super.initBar();
		initTopLeft(false);
		initTitle(R.string.home);
		initTopRight(true, 0, R.drawable.icon_set);
	}

	@Override
	public void initView() {
		super.initView();
		
		LayoutInflater inflater = LayoutInflater.from(this);
        // The function dialog is inflated once here. This activity receives the clicks for its
        // four option rows and its OK button in onClick.
        View functionDialogView = inflater.inflate(R.layout.myfunctiondialog, null);
        mFunctionDialog = new Dialog(this, R.style.my_loading_dialog);// 创建自定义样式dialog
        // A tap outside does not close the dialog, but the back key does.
        mFunctionDialog.setCanceledOnTouchOutside(false);
        mFunctionDialog.setCancelable(true);
        mFunctionDialog.setContentView(functionDialogView);// 设置布局
        mFunctionCool = (ImageView) functionDialogView.findViewById(R.id.funtion_iv_cool);
        mFunctionIvHeat = (ImageView) functionDialogView.findViewById(R.id.funtion_iv_heat);
        mFunctionIvCoolHeat = (ImageView) functionDialogView.findViewById(R.id.funtion_iv_cool_heat);
        mFunctionIvCoolFan = (ImageView) functionDialogView.findViewById(R.id.funtion_iv_cool_fan);
        RelativeLayout fuctionOnlyCool = (RelativeLayout) functionDialogView.findViewById(R.id.fuction_only_cool);
        RelativeLayout fuctionOnlyHeat = (RelativeLayout) functionDialogView.findViewById(R.id.fuction_only_heat);
        RelativeLayout fuctionCoolHeat = (RelativeLayout) functionDialogView.findViewById(R.id.fuction_cool_heat);
        RelativeLayout fuction_cool_fan = (RelativeLayout) functionDialogView.findViewById(R.id.fuction_cool_fan);
        fuction_cool_fan.setOnClickListener(this);
        fuctionOnlyCool.setOnClickListener(this);
        fuctionOnlyHeat.setOnClickListener(this);
        fuctionCoolHeat.setOnClickListener(this);
        Button fuctionOk = (Button) functionDialogView.findViewById(R.id.fuction_bt_ok);
		fuctionOk.setOnClickListener(this);

        mDeviceListView = (XListView) findViewById(R.id.device_list_view);
        // Pull-to-refresh reloads with the loading indicator shown. Load-more paging is off, which
        // is why onLoadMore is empty.
        mDeviceListView.setPullRefreshEnable(true);
        mDeviceListView.setPullLoadEnable(false);
        mDeviceAdapter = new HomeDeviceAdapter(this, mDeviceItemList);
        mDeviceListView.setAdapter(mDeviceAdapter);
        mDeviceListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                requestDeviceList(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
        AdapterView.OnItemClickListener switchOptionItemListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row, headers included, is clickable, and the row type decides the action.
                HomeDeviceAdapter.DeviceItemData deviceItemData = (HomeDeviceAdapter.DeviceItemData) parent.getItemAtPosition(position);
                if (deviceItemData.getType() == HomeDeviceAdapter.TYPE_ITEM_DEVICE_DATA) {
                    String type = "";
                    // The tapped appliance becomes the app-wide current device before any check.
                    // The query methods and the control screens read it from Content, even when
                    // the device turns out to be offline.
                    Content.currDevice = deviceItemData.getApplianceInfo();
                    if (Content.currDevice != null && StringUtils.isNotEmpty(Content.currDevice.getApplianceType())) {
                        if (Content.currDevice.isOnlineStatus()) {
                            type = Content.currDevice.getApplianceType();
                            // Type names are compared case-insensitively. Any type other than
                            // dehumidifier or humidifier, including an unknown one, goes through
                            // the air conditioner query.
                            if (type.toUpperCase().equals(DeviceType.DEHU.toUpperCase())) {//除湿机
                                queryB5ForDehumi();
                            } else if (type.toUpperCase().equals(DeviceType.HUMI.toUpperCase())) {//加湿机
                                queryB5ForHumi();
                            } else if (type.toUpperCase().equals(DeviceType.AIRC.toUpperCase())) {//空调
                                queryB5ForAc();
                            } else {
                                queryB5ForAc();
                            }
                        } else {
                            showToast(R.string.Deviceisoffline);
                        }
                    }
                } else if(deviceItemData.getType() == HomeDeviceAdapter.TYPE_ITEM_GROUP_DATA) {
                    Intent intent = new Intent(HomeActivity.this, EditGroupActivity.class);
                    intent.putExtra("GroupInfo", deviceItemData.getGroupInfo());
                    intent.putExtra("is_control", true);
                    startActivity(intent);
                } else if(deviceItemData.getType() == HomeDeviceAdapter.TYPE_SECTION_SHARE_DEVICE) {
                    Intent intent = new Intent(HomeActivity.this, ConfigNet3_1.class);
                    intent.putExtra("SCALE_TYPE", 1);
                    navigate(intent);
                } else if(deviceItemData.getType() == HomeDeviceAdapter.TYPE_SECTION_ADD_DEVICE) {
                    jumpToAddDevice();
                }
            }
        };
        AdapterView.OnItemLongClickListener switchOptionLongItemListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                HomeDeviceAdapter.DeviceItemData deviceItemData = (HomeDeviceAdapter.DeviceItemData) parent.getItemAtPosition(position);
                // A long press on a device asks to delete it by appliance id, and on a group asks
                // to delete the group. Returning true consumes the press so no click follows;
                // header rows do nothing.
                if (deviceItemData.getType() == HomeDeviceAdapter.TYPE_ITEM_DEVICE_DATA) {
                    ApplianceInfo applianceInfo = deviceItemData.getApplianceInfo();
                    showDeleteDialog(applianceInfo.getApplianceId());
                } else if(deviceItemData.getType() == HomeDeviceAdapter.TYPE_ITEM_GROUP_DATA) {
                    showDeleteGroupDialog(deviceItemData);
                }
                return true;
            }
        };

        mDeviceListView.setOnItemClickListener(switchOptionItemListener);
        mDeviceListView.setOnItemLongClickListener(switchOptionLongItemListener);

        //Show user name
        mImageViewHost = (ImageView) findViewById(R.id.user_head_icon);
        mImageViewHost.setOnClickListener(this);
        mUserName = (TextView) findViewById(R.id.username);
        // The extra username tag view appears only for one specific package name. jumpToAddDevice
        // makes the same package check.
        if(getPackageName().contains("com.branoro.iris")){
            findViewById(R.id.username_tag).setVisibility(View.VISIBLE);
        }
	}

    @Override
    public void refresh() {
        super.refresh();

        // mDeviceAdapter is null until initView has run, so this guard covers a refresh that comes
        // before the list exists.
        if(mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The display name comes from the nickname, then the email, then the saved login name (default
     * "0"). Everything from the first "@" on is cut, so "abc@host" shows as "abc".
     */
    private void refreshUserInfo() {
        String userName = "";
        if (Content.userInfo != null) {
            userName = Content.userInfo.getNickName();
            if (StringUtils.isNullorEmpty(userName)) {
                userName = Content.userInfo.getEmail();
            }
        }
        if (StringUtils.isNullorEmpty(userName)) {
            userName = SharedPreferencesTool.getStringBySharedPreferences(this, "userLogin", "0");
        }
        if (!StringUtils.isNullorEmpty(userName) && userName.contains("@")) {
            userName = userName.substring(0, userName.indexOf("@"));
        }

        if (mUserName != null) {
            mUserName.setText(userName);
        }
        // The profile picture loads only when a URL is present; otherwise the current image stays.
        if (Content.userInfo != null) {
            String iconUrl = Content.userInfo.getProfilePicUrl();
            if (StringUtils.isNotEmpty(iconUrl)) {
                Glide.with(this).load(iconUrl).apply(MyApplication.getInstance().mGlideOptions).into(mImageViewHost);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The event listener and the refresh timer are started here and removed in onPause, so no
        // reload runs while the screen is hidden.
        registerSDKUpdate();
        // Reloads at once with the loading indicator. The timer handles the silent reloads that
        // follow.
        requestDeviceList();
        startRefresh();
        refresh();
        refreshUserInfo();
    }

	@Override
	public void onPause() {
		super.onPause();
        stopRefresh();
        unregisterSDKUpdate();
	}

	/**
	 * Each run posts the next one before it requests the list, which gives a silent reload every
	 * 10 seconds until stopRefresh removes the pending task. Each call starts its own chain.
	 */
	private void startRefresh() {
        if(mTimerHandler != null) {
            mTimerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                    requestDeviceList(false);
                }
            }, 10 * 1000);
        }
    }

    private void stopRefresh() {
        if(mTimerHandler != null) {
            // A null token removes every pending runnable and message on this handler, which ends
            // the refresh chain.
            mTimerHandler.removeCallbacksAndMessages(null);
        }
    }

	private void requestDeviceList() {
        requestDeviceList(true);
    }

	/**
	 * Does nothing without a logged-in user. refresh true shows the loading indicator; the timer,
	 * SDK events and device deletion pass false so their updates run silently. The SDK result is
	 * converted to ApplianceInfo, stored in the application, and drawn either directly or after
	 * the group query.
	 */
	private void requestDeviceList(boolean refresh){
	    if (Content.currUser == null) {
            return;
        }

        if (refresh) {
            showLoad();
        }
		MSmartUserDeviceManager deviceManager = (MSmartUserDeviceManager) MSmartSDK.getInstance().getSDKManager("deviceManager");
		deviceManager.getAllDeviceList(new MSmartDataCallback<List<Bundle>>() {
			@Override
			public void onComplete(List<Bundle> result) {
				List<ApplianceInfo> applianceInfos = new ArrayList<>();
				for (Bundle bundle : result) {
					// Null entries and bundles whose bindUserId is "0" are skipped and never
					// shown.
					if (bundle == null || "0".equals(bundle.get("bindUserId"))) {
						continue;
					}

					ApplianceInfo applianceInfo = new ApplianceInfo();
                    applianceInfo.setName(bundle.getString("deviceName"));
					applianceInfo.setApplianceId(bundle.getString("deviceID"));
					applianceInfo.setApplianceSN(bundle.getString("deviceSN"));
					applianceInfo.setApplianceType(bundle.getString("deviceType"));
					applianceInfo.setOnlineStatus(bundle.getBoolean("isOnline"));
					applianceInfo.setActiveStatus(bundle.getBoolean("isActivated"));
					applianceInfo.setDeviceOwner(bundle.getBoolean("isDeviceOwner"));
					applianceInfos.add(applianceInfo);

					// Builds one status line per device. It is written through SDCardUtils to a
					// per-device, dated offline log file only when the offline-log flag is on and
					// the appliance id matches one of the three listed strings.
					String status = "id=" + applianceInfo.getApplianceId() + " -time=" + DateUtils.getCurrentTime() + " -" + applianceInfo.isOnlineStatus() + " -Name=" + applianceInfo.getName();
					//offline log
					String offlineLogfileName = applianceInfo.getApplianceId() + "_" + TimerUtil.getCurrentDate() + "offline_log.txt";
					if (("14293651197807".contains(applianceInfo.getApplianceId()) ||
							"15393162827045".contains(applianceInfo.getApplianceId()) ||
							"10995116307754".contains(applianceInfo.getApplianceId())) && getResources().getBoolean(R.bool.isOfflineLogEnable)) {//write sdcard offline log
						SDCardUtils.getInstance().writeLog(offlineLogfileName, status);
					}
				}
				// getGroupInfo redraws from this stored list, so it must be set before the group
				// query starts.
				MyApplication.getInstance().setApplianceInfoList(applianceInfos);

				// With group control on, drawing waits for the group reply, whose callback calls
				// showDeviceList with the list stored above.
				if (OemConfig.isGroupControlEnable) {
                    getGroupInfo(false);
                } else {
                    showDeviceList(applianceInfos);
                }
			}

			@Override
			public void onError(MSmartErrorMessage errorMessage) {
			    // On failure the list is redrawn empty, leaving only the headers. This also ends
			    // pull-refresh and hides loading.
			    showSLKErrorMsg(errorMessage.getErrorCode());
				showDeviceList(new ArrayList<ApplianceInfo>());
			}
		});
	}

	/**
	 * Rebuilds the whole list in this order: the add-device header and the owned devices; then, if
	 * sharing is enabled, a spacer and the share header; then the shared devices; then the group
	 * sections. Example: two owned devices and one shared device, with sharing on and no groups,
	 * give six rows: header, 2 devices, spacer, share header, 1 device.
	 */
	private void showDeviceList(List<ApplianceInfo> applianceInfos) {
	    if(mDeviceAdapter == null || mDeviceItemList == null) {
	        return;
        }

		// 区分自己的设备和分享的设备
		List<ApplianceInfo> ownerAppliances = new ArrayList<>();
		List<ApplianceInfo> sharedAppliances = new ArrayList<>();
		for (ApplianceInfo appliance : applianceInfos) {
            // Any device with isDeviceOwner false counts as shared.
            if (appliance.isDeviceOwner()) {
			    ownerAppliances.add(appliance);
            } else {
                sharedAppliances.add(appliance);
            }
		}

        mDeviceItemList.clear();
        mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_ADD_DEVICE, getString(R.string.addDevice)));

            for (ApplianceInfo appliance : ownerAppliances) {
                mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_ITEM_DEVICE_DATA, appliance));
            }
        if (OemConfig.isShareDeviceEnable) {
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_EMPTY, ""));
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_SHARE_DEVICE, getString(R.string.addSharedDevice)));
        }
		if (!sharedAppliances.isEmpty()) {
			for (ApplianceInfo appliance : sharedAppliances) {
                mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_ITEM_DEVICE_DATA, appliance));
            }
		}
		// Groups come from the lists cached in the application by getGroupInfo, not from a new
		// request.
		if (OemConfig.isGroupControlEnable) {
		    setGroupInfoData(MyApplication.getInstance().getSingleGroupInfos(), MyApplication.getInstance().getMultiGroupInfos());
        }

        mDeviceAdapter.notifyDataSetChanged();

        // Ends pull-refresh and the loading indicator on every path that draws the list.
        onLoad();
		hideLoad();
	}

    /**
     * Group type 1 goes to single-zone, every other type to multi-zone. Only a reply with errCode
     * 0 replaces the stored groups. Any other reply leaves the previous groups in place. Every
     * reply redraws, which ends the loading indicator and the pull-refresh.
     */
    public void getGroupInfo(boolean refresh) {
        // refresh only controls whether loading is shown; showDeviceList hides it again.
        if (refresh) {
            showLoad();
        }
        BusinessApi.getInstance().getGroupInfo(MSmartSDKHelper.getUserManager().getUserID(), new ResponseHandler() {
            @Override
            public void DataReceive(String s) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so each result entry is parsed as
                // GroupInfo.
                ResponseArrayData<GroupInfo> data = gson.fromJson(s, new TypeToken<ResponseArrayData<GroupInfo>>() {}.getType());
                if (data != null && data.errCode == 0) {
                    List<GroupInfo> singleInfos = new ArrayList<>();
                    List<GroupInfo> multiInfos = new ArrayList<>();
                    if (data.result != null) {
                        for (GroupInfo info : data.result) {
                            if (info.getGroupType() == 1) {
                                singleInfos.add(info);
                            } else {
                                multiInfos.add(info);
                            }
                        }
                    }

                    MyApplication.getInstance().setSingleGroupInfos(singleInfos);
                    MyApplication.getInstance().setMultiGroupInfos(multiInfos);
                }
                showDeviceList(MyApplication.getInstance().getApplianceInfoList());
            }
        });
    }

    /**
     * Appends a titled section for each group kind and skips a kind that is empty. It only
     * appends, so the device rows must already have been rebuilt.
     */
    private void setGroupInfoData(List<GroupInfo> singleInfos, List<GroupInfo> multiInfos) {
        if (singleInfos.size() > 0) {
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_GROUP, "Single zone group"));
            for (GroupInfo info : singleInfos) {
                mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_ITEM_GROUP_DATA, info));
            }
        }
        if (multiInfos.size() > 0) {
            mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_SECTION_GROUP, "Multi zone group"));
            for (GroupInfo info : multiInfos) {
                mDeviceItemList.add(new HomeDeviceAdapter.DeviceItemData(HomeDeviceAdapter.TYPE_ITEM_GROUP_DATA, info));
            }
        }
    }

    /**
     * After confirmation, the device is deleted through the SDK. Success reloads the list
     * silently, and an error is shown as a toast. The dialog closes at once, without waiting for
     * the reply.
     */
    public void showDeleteDialog(final String id) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.delete_device);
        builder.setMessage(R.string.ask_you);
        builder.setNegativeButton(R.string.Cancel, null);
        builder.setPositiveButton(R.string.yes_but, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MSmartUserDeviceManager deviceManager = (MSmartUserDeviceManager) MSmartSDK.getInstance().getSDKManager("deviceManager");
                deviceManager.deleteDevice(id, new MSmartCallback() {
                    @Override
                    public void onError(MSmartErrorMessage errorMessage) {
                        showToast(StringUtils.errorCodeToString(errorMessage.getErrorCode()));
                    }

                    @Override
                    public void onComplete() {
                        requestDeviceList(false);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void showDeleteGroupDialog(HomeDeviceAdapter.DeviceItemData deviceItemData) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.delete_group);
        builder.setMessage(R.string.ask_you);
        builder.setNegativeButton(R.string.Cancel, null);
        builder.setPositiveButton(R.string.yes_but, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteGroup(deviceItemData);
            }
        });
        builder.create().show();
    }

    /**
     * Shows loading until the reply arrives. Success reloads the groups with loading shown, which
     * redraws the whole list. Any other reply only hides loading, so the group row stays.
     */
    public void deleteGroup(HomeDeviceAdapter.DeviceItemData deviceItemData) {
        showLoad();
        BusinessApi.getInstance().deleteGroup(deviceItemData.getGroupInfo().getGroupId(), new ResponseHandler() {

            @Override
            public void DataReceive(String str) {
                hideLoad();
                Gson gson = new Gson();
                ResponseData data = gson.fromJson(str, new TypeToken<ResponseData<String>>() {
                }.getType());
                if (data != null && data.errCode == 0) {
                    getGroupInfo(true);
                }
            }
        });
    }

    /**
     * Stores the current Wi-Fi name as the router SSID unless the device-AP check matches it, so
     * joining an appliance hotspot does not overwrite the remembered home network. Content then
     * receives that SSID and whether the Wi-Fi is 5 GHz.
     */
    private void jumpToAddDevice() {
		String ssid = DeviceConnectUtil.getCurrentSSID(this);
		if (!DeviceConnectUtil.isMideaAP(ssid)) {
			DataBase.getInstance().getDeviceConfigBean().setRouterSSID(ssid);
		}
		Content.FAMiLY_SSID = DataBase.getInstance().getDeviceConfigBean().getRouterSSID();
        Content.isFamilyId5G = DeviceConnectUtil.isWifi5G(this);

        // For that package, setup skips the method chooser and goes straight to the first config
        // screen, preset for a split air conditioner.
        if (getPackageName().contains("com.branoro.iris")) {
            Intent intent = new Intent(this, ConfigNet1.class);
            Content.mNetBean.setDeviceSubType(DeviceType.AIRC_SUB_TYPE_SPLIT_AC);
            Content.mNetBean.setDeviceType(DeviceType.AIRC);
            Content.mNetBean.setDeviceSSID("net_ac_XXXX");
            navigate(intent);
        } else {
            navigate(new Intent(this, ChooseMethodActivity.class));
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			break;
		case R.id.right_part:
            startActivity(new Intent(this,SettingActivity.class));
			break;
        case R.id.layout_add_device:
            jumpToAddDevice();
            break;
        case R.id.user_head_icon:
            startActivity(new Intent(this, AboutMeActivity.class));
            break;
			// Each mode row writes its hotcold code into the cached status, if there is one, and
			// marks only its own flag. The codes are cool 0, cool-heat 1, heat 2 and cool-fan 3.
			case R.id.fuction_only_cool:
				if (Content.acCmdB5 != null) {
					Content.acCmdB5.hotcold = 0;
				}
				is_function_iv_cool = true;
				is_function_iv_heat = false;
				is_function_iv_cool_heat = false;
				is_function_iv_cool_fan = false;
				updateFunctionDialog();
				break;
			case R.id.fuction_only_heat:
				if (Content.acCmdB5 != null) {
					Content.acCmdB5.hotcold = 2;
				}
				is_function_iv_heat = true;
				is_function_iv_cool = false;
				is_function_iv_cool_heat = false;
				is_function_iv_cool_fan = false;
				updateFunctionDialog();
				break;
			case R.id.fuction_cool_heat:
				if (Content.acCmdB5 != null) {
					Content.acCmdB5.hotcold = 1;
				}
				is_function_iv_cool_heat = true;
				is_function_iv_cool = false;
				is_function_iv_heat = false;
				is_function_iv_cool_fan = false;
				updateFunctionDialog();
				break;
			case R.id.fuction_cool_fan:
				if (Content.acCmdB5 != null) {
					Content.acCmdB5.hotcold = 3;
				}
				is_function_iv_cool_heat = false;
				is_function_iv_cool = false;
				is_function_iv_heat = false;
				is_function_iv_cool_fan = true;

				updateFunctionDialog();
				break;
			// Confirms the mode. functions uses the same codes as hotcold. api.setFunctions builds
			// the status, which is stored under the appliance id plus "ac", the key queryB5ForAc
			// reads. The control page then opens and home closes.
			case R.id.fuction_bt_ok:
				if (!is_function_iv_cool && !is_function_iv_heat && !is_function_iv_cool_heat && !is_function_iv_cool_fan) {
					Toast.makeText(HomeActivity.this, "Please choose the device type!", Toast.LENGTH_LONG).show();
				} else {
					int functions = 0;//默认只制冷
					if (is_function_iv_cool) {
						functions = 0;
					} else if (is_function_iv_heat) {
						functions = 2;
					} else if (is_function_iv_cool_heat) {
						functions = 1;
					} else if (is_function_iv_cool_fan) {
						functions = 3;
					}
					Content.acCmdB5 = api.setFunctions(Content.currDevice, functions,
							MideaSharePerference.getInstance(this));
					MideaSharePerference.getInstance(getApplicationContext()).updateObject(
							Content.currDevice.getApplianceId() + "ac", Content.acCmdB5);
					mFunctionDialog.dismiss();
					JumpUtils.goToAcControlPage(this);
					finish();
				}
			default:
				break;
		}
	}

	/**
	 * Shows the check mark of the selected mode and hides the others. With no flag set, nothing
	 * changes.
	 */
	public void updateFunctionDialog() {
        if (is_function_iv_cool) {
            mFunctionCool.setVisibility(View.VISIBLE);
            mFunctionIvHeat.setVisibility(View.GONE);
            mFunctionIvCoolHeat.setVisibility(View.GONE);
            mFunctionIvCoolFan.setVisibility(View.GONE);
        } else if(is_function_iv_heat){
            mFunctionCool.setVisibility(View.GONE);
            mFunctionIvHeat.setVisibility(View.VISIBLE);
            mFunctionIvCoolHeat.setVisibility(View.GONE);
            mFunctionIvCoolFan.setVisibility(View.GONE);
        } else if(is_function_iv_cool_heat){
            mFunctionCool.setVisibility(View.GONE);
            mFunctionIvHeat.setVisibility(View.GONE);
            mFunctionIvCoolHeat.setVisibility(View.VISIBLE);
            mFunctionIvCoolFan.setVisibility(View.GONE);
        } else if(is_function_iv_cool_fan){
            mFunctionCool.setVisibility(View.GONE);
            mFunctionIvHeat.setVisibility(View.GONE);
            mFunctionIvCoolHeat.setVisibility(View.GONE);
            mFunctionIvCoolFan.setVisibility(View.VISIBLE);
        }

    }

	@Override
	public void onBackPressed() {
		// isFirstClick is static, so its armed state is shared by every instance. A second back
		// press within 3000 ms exits the whole app through MyApplication.exit; after that window
		// the flag resets and the toast shows again.
		if(!isFirstClick){  
            Toast.makeText(this, R.string.clicktwicetoexit, Toast.LENGTH_SHORT).show();
            isFirstClick = true;
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstClick = false;
                }
            }, 3000);
        }else{  
            MyApplication.exit(); 
        }  
	}

    /**
     * Stops both the header and footer spinners and sets the refresh time text to "now".
     */
    private void onLoad() {
        mDeviceListView.stopRefresh();
        mDeviceListView.stopLoadMore();
        mDeviceListView.setRefreshTime("now");
    }
 
    /**
     * Queries the dehumidifier's stored status under the appliance id plus "dh", then opens the
     * dehumidifier screen and closes home. The AutoDehumi and DirtyFilter extras are added only
     * when functions came back. Without a user or a device, nothing happens.
     */
    private void queryB5ForDehumi() {
    	if (Content.currUser == null || Content.currDevice == null) {
			return;
		} 
    	
    	showLoad();
    	api.QueryB5ForDehumi(Content.currDevice.getApplianceId()+ "dh", MideaSharePerference.getInstance(getApplicationContext()), new DeHumiB5ResponseHandler() {

			@Override
			public void getDeHumiFuncs(BaseMessage message, DeHumiFunctions functions, String id) {
				hideLoad();
				Intent intent = new Intent(getApplicationContext(),DehumidifierActivity.class);
				if(functions != null){
					intent.putExtra("AutoDehumi",functions.AutoDehumi);
					intent.putExtra("DirtyFilter",functions.DirtyFilter);
				}
				startActivity(intent);
				finish();
			}
    		
			@Override
			public void mSmartError(int errorCode, String id) {
				// On error the loading indicator is hidden, the session check runs, and home stays
				// open.
				showSLKErrorMsg(errorCode);
			}
    	});
    }
    
    /**
     * Same flow as the dehumidifier query, for humidifiers under the id plus "hu", with no extras.
     */
    private void queryB5ForHumi() {
    	if (Content.currUser == null || Content.currDevice == null) {
			return;
		} 
    	
    	showLoad();
    	api.QueryB5ForHumi(Content.currDevice.getApplianceId()+ "hu", MideaSharePerference.getInstance(getApplicationContext()), new HumiB5ResponseHandler() {
			
			@Override
			public void getHumiFuncs(BaseMessage result, HumiFunctions functions, String id) {
				hideLoad();
				Intent intent = new Intent(getApplicationContext(),HumidifierActivity.class);
				startActivity(intent);
				finish();
			}
			
			@Override
			public void mSmartError(int errorCode, String id) {
				showSLKErrorMsg(errorCode);
			}
		});
    }
    
    /**
     * Reads the air conditioner's status under the id plus "ac". A returned status becomes the
     * shared acCmdB5 and opens the control page. With no status, the function dialog opens so the
     * user picks the mode set, and onClick then builds the status. The per-appliance preference is
     * set to "1" or "0" only while it is still empty.
     */
    private void queryB5ForAc() {
    	if (Content.currUser == null || Content.currDevice == null) {
			return;
		}

    	showLoad();
    	api.QueryB5ForAc(Content.currDevice.getApplianceId()+ "ac", MideaSharePerference.getInstance(getApplicationContext()), new CommandC0Response() {
			@Override
			public void notifyData(DeviceBean device) {
				hideLoad();
		    	String rate = SharedPreferencesTool.get(getApplicationContext(), Content.currDevice.getApplianceId());
				if (device != null) {
					if (StringUtils.isNullorEmpty(rate)) {
	                    SharedPreferencesTool.put(getApplicationContext(),Content.currDevice.getApplianceId(),"1");
					}
					
					Content.acCmdB5 = (CmdB5)device;
					
					JumpUtils.goToAcControlPage(HomeActivity.this);
					finish();
				} else {
					if (StringUtils.isNullorEmpty(rate)) {
                        SharedPreferencesTool.put(getApplicationContext(),Content.currDevice.getApplianceId(),"0");
                    }
					// The dialog is not shown if the activity is already finishing.
					if(!isFinishing()){
						if(mFunctionDialog != null) {
							mFunctionDialog.show();
						}
					}

				} 
			}
			@Override
			public void notifyErrorData(BaseMessage error, DeviceBean c3C0bean) {
				// An error reply only hides loading; nothing opens.
				hideLoad();				
			}
			
			@Override
            public void mSmartError(int errorCode, String id) {
				showSLKErrorMsg(errorCode);
                
            }
    	});
    } 
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
        unregisterSDKUpdate();
		stopRefresh();
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case -2:
			Toast.makeText(getApplicationContext(),
					R.string.The_request_is_over_time_Please_Login,
					Toast.LENGTH_LONG).show();
			Intent intent1 = new Intent(HomeActivity.this, LoginActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			break;
		case -1:
			BaseMessage error = (BaseMessage) msg.obj;
			Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
			
			if (error.getCode() == 3106 || error.getCode() == 3204 || error.getCode() == 3205) {
				Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
			
			break;
		case 0:
			showToast((String) msg.obj);
			break;
		case 101:
			showDialog(this, getUpdateInfo());
			break;
		default:
			break;
		}
		hideLoad();
	}
	
	/**
	 * The button texts depend on forceUpdate: for 2 the negative button reads exit. The positive
	 * button always opens the store page. For 1 the negative button dismisses the dialog and saves
	 * the offered version code, so checkUpdate stays quiet until a newer version appears; for 2 it
	 * exits the app.
	 */
	private void showDialog(Context context, final UpdateInfo updateInfo){
		if(updateInfo == null) {
            return;
        }

		final String dialog_content = updateInfo.getDescription();
		String btn_negative_text = getString(R.string.update_later);
		String btn_positive_text = getString(R.string.update_now);
		
		if ("1".equals(updateInfo.getForceUpdate())) {
			btn_negative_text = getString(R.string.update_later);
			btn_positive_text = getString(R.string.update_now);
		} else if("2".equals(updateInfo.getForceUpdate())) {
			// 强制更新
			btn_negative_text = getString(R.string.update_exit);
			btn_positive_text = getString(R.string.update_now);
		}
		
		new UpdateDialog.Builder(context).setTitle(R.string.update_title)
				.setMessage(dialog_content)
				.setPositiveButton(btn_positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JumpUtils.goToMarket(HomeActivity.this, HomeActivity.this.getPackageName());
					}
				})
				.setNegativeButton(btn_negative_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("1".equals(updateInfo.getForceUpdate())) {
							dialog.dismiss();
							SharedPreferencesTool.saveStringBySharedPreferences(MyApplication.getInstance().getApplicationContext(), "login_update_key", updateInfo.getVersionCode());
						}else if("2".equals(updateInfo.getForceUpdate())) {
							MyApplication.exit();
						}
					}
				}).create().show();
	}
	
	/**
	 * Shared error path for SDK failures. It hides loading, shows the code as text, then passes
	 * the code and LoginActivity to api.sessionInvalid.
	 */
	private void showSLKErrorMsg(int errorCode) {
		hideLoad();
        showToast(StringUtils.errorCodeToString(errorCode));
        api.sessionInvalid(errorCode, getApplicationContext(), LoginActivity.class);
    }

	/**
	 * Sends the app id, the saved login name (default "0") and privacy version "2.0" to the query
	 * endpoint, with this activity as the listener.
	 */
	private void queryPrivacyStatus() {

        String userName = SharedPreferencesTool.getStringBySharedPreferences(getApplicationContext(), "userLogin", "0");
        GDPR gdpr = new GDPR();
		gdpr.setAppId(OemConfig.APPID);
		gdpr.setUserName(userName);
		gdpr.setPrivacyVersion("2.0");
		RequestUtils.request("/privacy/queryAgree", gdpr, this);
	}


    @Override
    public void onSucceed(String url, ResultModel entityResult) {
        super.onSucceed(url, entityResult);
        GDPR gdpr = JSON.parseObject(entityResult.getResult(), GDPR.class);
        MyApplication.getInstance().setGDPR(gdpr);
        if (gdpr != null && !"1".equals(gdpr.getIsAgree())) {
            Intent intent = new Intent(HomeActivity.this, GdprActivity.class);
            intent.putExtra("has_login", true);
            intent.putExtra("has_accept", false);
            startActivity(intent);
        }
	}

    /**
     * Created anew by each registerSDKUpdate call and kept so that unregisterSDKUpdate removes the
     * same instance.
     */
    MSmartEventListener mEventListener;

    /**
     * Called from onResume. Only event codes 4100 and 4101 trigger a silent list reload.
     */
    public void registerSDKUpdate() {
        Log.i("JUNE", "registerSDKUpdate ----------");

        mEventListener = new MSmartEventListener() {
            @Override
            public void onSDKEventNotify(MSmartEvent event) {
                int eventCode = event.getEventCode();
                if (eventCode == 4101 || eventCode == 4100) {
                    //update all the device datas
                    requestDeviceList(false);
                }
            }
        };
        MSmartSDK.getInstance().registerSDKEventListener(mEventListener);
    }

    public void unregisterSDKUpdate() {
        if(mEventListener != null) {
            MSmartSDK.getInstance().removeSDKEventListener(mEventListener);
        }
    }

    public UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.mUpdateInfo = updateInfo;
    }
}
