/*
 * Holds app-wide state shared by the screens. onCreate sets the static context and instance,
 * builds the Glide options for avatars, and registers lifecycle callbacks. Those callbacks keep a
 * list of live activities and a reference to the resumed one. The three list setters replace null
 * with an empty list, and the fields start empty, so those getters never return null. exit
 * finishes every tracked activity.
 */
package com.branoro.ai.aircondition.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.au.teco.R;
import com.branoro.ac.oversea.beans.GDPR;
import com.branoro.api.model.GroupInfo;
import com.bumptech.glide.request.RequestOptions;
import com.example.mideaoem.model.ApplianceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state and the list of live activities.
 */
public class MyApplication extends Application {

    /**
     * Both statics are set in onCreate and are null before it runs.
     */
    public static Context context;
    private static MyApplication instance;

    /**
     * Round avatar with the default head as placeholder and error image.
     */
    public RequestOptions mGlideOptions;

    private GDPR mGDPR;
    /**
     * The getters return this list itself rather than a copy, so a caller's changes alter the
     * shared state.
     */
    private List<ApplianceInfo> mApplianceInfoList = new ArrayList<>();
    private List<GroupInfo> mSingleGroupInfos = new ArrayList<>();
    private List<GroupInfo> mMultiGroupInfos = new ArrayList<>();

    /**
     * Created and not yet destroyed activities, oldest first.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mCurrentActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Drawables, not ids: Glide turns ids through a helper that needs appcompat, which the app lacks.
        mGlideOptions = new RequestOptions().circleCrop()
                .placeholder(getDrawable(R.drawable.default_head))
                .error(getDrawable(R.drawable.default_head));
        // Activities are tracked only from this registration onward, which happens during
        // application start.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the field, so it holds the activity resumed last.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The field is cleared only when the pausing activity is still the current one. A
                // pause that arrives after a newer activity has resumed therefore leaves the newer
                // value in place.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal here stops the list from holding activities that have been destroyed.
                mActivities.remove(activity);
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    /**
     * Finishes every live activity.
     */
    public static void exit() {
        // Before onCreate there is no instance and nothing is tracked.
        if (instance == null) {
            return;
        }
        // The loop walks a copy, so removals made by onActivityDestroyed cannot disturb it.
        for (Activity activity : new ArrayList<>(instance.mActivities)) {
            // Activities that are already finishing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The resumed activity, or null when none is.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public GDPR getGDPR() {
        return mGDPR;
    }

    public void setGDPR(GDPR gdpr) {
        mGDPR = gdpr;
    }

    public List<ApplianceInfo> getApplianceInfoList() {
        return mApplianceInfoList;
    }

    /**
     * null is kept as an empty list.
     */
    public void setApplianceInfoList(List<ApplianceInfo> list) {
        // For example, setApplianceInfoList(null) leaves an empty ArrayList, and
        // getApplianceInfoList().size() returns 0.
        mApplianceInfoList = list != null ? list : new ArrayList<ApplianceInfo>();
    }

    public List<GroupInfo> getSingleGroupInfos() {
        return mSingleGroupInfos;
    }

    public void setSingleGroupInfos(List<GroupInfo> list) {
        mSingleGroupInfos = list != null ? list : new ArrayList<GroupInfo>();
    }

    public List<GroupInfo> getMultiGroupInfos() {
        return mMultiGroupInfos;
    }

    public void setMultiGroupInfos(List<GroupInfo> list) {
        mMultiGroupInfos = list != null ? list : new ArrayList<GroupInfo>();
    }
}
