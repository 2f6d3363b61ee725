/*
 * Inflates a control page with eight icons, grows all of them in with a shared scale animation,
 * and refreshes five of them from a DeviceStatus. start, mode and fan are only bound and animated,
 * and update never changes their drawables. The owner should call update after onCreateView, since
 * the icon fields are null before that.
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

public class FragmentOfDeviceControl3 extends Fragment {

	private ImageView start;
	private ImageView mode;
	private ImageView fan;
	private ImageView turbo;
	private ImageView eco;
	private ImageView home_leftright;
	private ImageView home_updown;
	private ImageView home_fahrenheit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicecontrol_3, container, false);

		start = (ImageView) view.findViewById(R.id.home_start);
		mode = (ImageView) view.findViewById(R.id.home_mode);
		fan = (ImageView) view.findViewById(R.id.home_fan);
		turbo = (ImageView) view.findViewById(R.id.home_turbo);
		eco = (ImageView) view.findViewById(R.id.home_eco);
		home_updown = (ImageView) view.findViewById(R.id.home_updown);
		home_leftright = (ImageView) view.findViewById(R.id.home_leftright);
		home_fahrenheit = (ImageView) view.findViewById(R.id.home_fahrenheit);

		// The pivot sits at 0.5 of the view's own width and height, so each icon grows from its
		// centre from scale 0 to 1 over 800 ms, once.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(800);
		// fillAfter keeps the end state applied after the run finishes.
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setRepeatCount(0);

		// The same animation object drives all eight icons, so they start and finish together.
		start.startAnimation(scaleAnimation);
		mode.startAnimation(scaleAnimation);
		fan.startAnimation(scaleAnimation);
		turbo.startAnimation(scaleAnimation);
		eco.startAnimation(scaleAnimation);
		home_updown.startAnimation(scaleAnimation);
		home_leftright.startAnimation(scaleAnimation);
		home_fahrenheit.startAnimation(scaleAnimation);
        return view;
	}

	/**
	 * A null status leaves the icons unchanged. Each flag selects its icon only when it equals 1.
	 */
	public void update(DeviceStatus deviceStatus) {
        if (deviceStatus == null) {
            return;
        }
        // Each check compares with exactly 1, so an unexpected value such as 2 shows the plain
        // icon.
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

        // tempUnit 1 selects the fahrenheit icon, and 0 or any other value shows it plain.
        if (deviceStatus.tempUnit == 1) {
            home_fahrenheit.setImageResource(R.drawable.button_fahrenheit_select);
        } else {
            home_fahrenheit.setImageResource(R.drawable.button_fahrenheit);
        }
    }
}
