/*
 * Inflates a control page of eight icons, animates six of them into view, and repaints the swing,
 * turbo, eco and dehumidification icons from a DeviceStatus. home_updown and home_leftright are
 * bound and updated but get no entry animation. start, mode and fan are bound and animated but
 * never changed by update.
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

public class FragmentOfDeviceControl4 extends Fragment {

	private ImageView start;
	private ImageView mode;
	private ImageView fan;
	private ImageView turbo;
	private ImageView eco;
	private ImageView home_updown;
	private ImageView home_leftright;
	private ImageView dehumidification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicecontrol_4, container, false);
		start = (ImageView) view.findViewById(R.id.home_start);
		mode = (ImageView) view.findViewById(R.id.home_mode);
		fan = (ImageView) view.findViewById(R.id.home_fan);
		turbo = (ImageView) view.findViewById(R.id.home_turbo);
		home_updown = (ImageView) view.findViewById(R.id.home_updown);
		home_leftright = (ImageView) view.findViewById(R.id.home_leftright);
		eco = (ImageView) view.findViewById(R.id.home_eco);
        dehumidification = (ImageView) view.findViewById(R.id.home_dehumidification);

		// Grows each icon from scale 0 to 1 around its centre over 800 ms, without repeating.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(800);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setRepeatCount(0);

		// One shared animation object makes the animated icons start together, and the two swing
		// icons are not in this list.
		start.startAnimation(scaleAnimation);
		mode.startAnimation(scaleAnimation);
		fan.startAnimation(scaleAnimation);
		turbo.startAnimation(scaleAnimation);
		eco.startAnimation(scaleAnimation);
        dehumidification.startAnimation(scaleAnimation);
        return view;
	}


	/**
	 * Returns early on null so no icon changes, and requires onCreateView to have run, since every
	 * icon field is read.
	 */
	public void update(DeviceStatus deviceStatus) {
        if (deviceStatus == null) {
            return;
        }
        // Each flag selects its icon only when it is exactly 1, so updownFan 1 with leftRightFan 0
        // selects only the up-down icon.
        if (deviceStatus.updownFan == 1) {
            home_updown.setImageResource(R.drawable.button_shake_updown_select);
        } else {
            home_updown.setImageResource(R.drawable.button_shake_updown);
        }
        if (deviceStatus.leftRightFan == 1) {
            home_leftright.setImageResource(R.drawable.button_shake_leftright_select);
        } else {
            home_leftright.setImageResource(R.drawable.button_shake_leftright);
        }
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
        // Only mode 6 selects this icon, and every other mode value shows it plain.
        if (deviceStatus.mode == 6) {
            dehumidification.setImageResource(R.drawable.button_dehumidification_select);
        } else {
            dehumidification.setImageResource(R.drawable.button_dehumidification);
        }
    }
}
