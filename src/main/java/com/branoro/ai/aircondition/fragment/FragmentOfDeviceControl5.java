/*
 * Binds the eco and fahrenheit icons from its layout and repaints both from a DeviceStatus,
 * showing the selected drawable when a flag equals 1 and the plain one otherwise.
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

public class FragmentOfDeviceControl5 extends Fragment {

	private ImageView home_fahrenheit;
	private ImageView home_eco;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicecontrol_5, container, false);
		home_eco = (ImageView) view.findViewById(R.id.home_eco);
		home_fahrenheit = (ImageView) view.findViewById(R.id.home_fahrenheit);
        return view;
	}

	/**
	 * Needs a non-null status and a created view, since both are used without checks; for example,
	 * eco 1 with tempUnit 0 selects only the eco icon.
	 */
	public void update(DeviceStatus deviceStatus) {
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
