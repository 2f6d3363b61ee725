/*
 * Binds four toggle icons from its layout and repaints each one from a DeviceStatus, showing it
 * selected when its flag equals 1 and plain otherwise. Nothing here animates or handles clicks,
 * and the owner must call update after onCreateView has run.
 */
package com.branoro.ai.aircondition.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.au.teco.R;
import com.example.mideaoem.data.DeviceStatus;

public class FragmentOfDeviceControl2 extends Fragment {

	/**
	 * Assigned in onCreateView and null before it.
	 */
	private ImageView home_fahrenheit;
	private ImageView home_updown;
	private ImageView home_leftright;
	private ImageView home_eco;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicecontrol_2, container, false);
		home_updown = (ImageView) view.findViewById(R.id.home_updown);
		home_leftright = (ImageView) view.findViewById(R.id.home_leftright);
		home_eco = (ImageView) view.findViewById(R.id.home_eco);
		home_fahrenheit = (ImageView) view.findViewById(R.id.home_fahrenheit);
        return view;
	}

	/**
	 * deviceStatus must not be null and the view must already be created, since fields of both are
	 * read without checks. A tempUnit of 1 selects the fahrenheit icon, and any other value shows
	 * it plain.
	 */
	public void update(DeviceStatus deviceStatus) {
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
		if (deviceStatus.eco == 1) {
            home_eco.setImageResource(R.drawable.button_eco_select);
        } else {
            home_eco.setImageResource(R.drawable.button_eco);
        }
		if (deviceStatus.tempUnit == 1) {
            home_fahrenheit.setImageResource(R.drawable.button_fahrenheit_select);
        } else {
            home_fahrenheit.setImageResource(R.drawable.button_fahrenheit);
        }
	}
}
