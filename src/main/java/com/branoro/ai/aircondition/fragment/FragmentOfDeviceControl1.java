/*
 * Inflates a control page of eight image buttons, plays a pop-in scale animation on all of them,
 * and swaps their drawables between selected and plain variants when the owner pushes new device
 * state. update sets the turbo, eco and dehumidification icons from a DeviceStatus, while
 * updateBlowingAvoid sets the two wind-direction icons on its own. Both methods use the views
 * bound in onCreateView, so they must be called only after the view exists.
 */
package com.branoro.ai.aircondition.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.au.teco.R;
import com.example.mideaoem.data.DeviceStatus;

public class FragmentOfDeviceControl1 extends Fragment {

	/**
	 * Bound in onCreateView and null until then.
	 */
	private ImageView start;
	private ImageView mode;
	private ImageView fan;
	private ImageView turbo;
	private ImageView eco;
	private ImageView windBlowing;
	private ImageView windAvoid;
	private ImageView dehumidification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicecontrol_1, container, false);
		start = (ImageView) view.findViewById(R.id.home_start);
		mode = (ImageView) view.findViewById(R.id.home_mode);
		fan = (ImageView) view.findViewById(R.id.home_fan);
		turbo = (ImageView) view.findViewById(R.id.home_turbo);
		eco = (ImageView) view.findViewById(R.id.home_eco);
		windBlowing = (ImageView) view.findViewById(R.id.home_wind_blowing);
		windAvoid = (ImageView) view.findViewById(R.id.home_wind_avoid);
        dehumidification = (ImageView) view.findViewById(R.id.home_dehumidification);

        // Scales each icon from zero to full size around its own centre, with the pivot at 0.5 of
        // its own width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);

        // One animation instance is shared, so all eight icons grow in step.
        start.startAnimation(scaleAnimation);
        mode.startAnimation(scaleAnimation);
        fan.startAnimation(scaleAnimation);
        turbo.startAnimation(scaleAnimation);
        eco.startAnimation(scaleAnimation);
        windAvoid.startAnimation(scaleAnimation);
        windBlowing.startAnimation(scaleAnimation);
        dehumidification.startAnimation(scaleAnimation);
        return view;
	}

    /**
     * A null status leaves every icon unchanged. Mode 6 selects the dehumidification icon.
     */
    public void update(DeviceStatus deviceStatus) {
        if (deviceStatus == null) {
            return;
        }
        // Only a value of exactly 1 selects an icon; 0 or any other value shows the plain one.
        if (deviceStatus.turbo == 1) {
            turbo.setImageResource(R.drawable.button_power_select);
        } else {
            turbo.setImageResource(R.drawable.button_power);
        }
        if (deviceStatus.eco == 1) {
            eco.setImageResource(R.drawable.button_eco_select);
        } else {
            eco.setImageResource(R.drawable.button_eco);
        }
        if (deviceStatus.mode == 6) {
            dehumidification.setImageResource(R.drawable.button_dehumidification_select);
        } else {
            dehumidification.setImageResource(R.drawable.button_dehumidification);
        }
    }


	/**
	 * 更新两个互斥的风向按钮状态
	 *
	 * @param blowing 为1时选中windBlowing按钮
	 * @param avoid   为1时选中windAvoid按钮
	 */
	public void updateBlowingAvoid(byte blowing, byte avoid) {
		// Trace blowing=1, avoid=1: the first block selects windBlowing, then the second selects
		// windAvoid and resets windBlowing, so avoid wins. With blowing=1, avoid=0, the else below
		// resets windAvoid again, which leaves only windBlowing selected.
		if (blowing == 1) {
            windBlowing.setImageResource(R.drawable.button_wind_blowing_select);
            windAvoid.setImageResource(R.drawable.button_wind_avoid);
        } else {
            windBlowing.setImageResource(R.drawable.button_wind_blowing);
        }
		if (avoid == 1) {
            windAvoid.setImageResource(R.drawable.button_wind_avoid_select);
            windBlowing.setImageResource(R.drawable.button_wind_blowing);
        } else {
            windAvoid.setImageResource(R.drawable.button_wind_avoid);
        }
    }
}
