/*
 * Converts swing settings to and from one byte, with keyBtn in the A bits and each sweep flag
 * stored as 3 or 0 in the B and C bits.
 */
package com.branoro.bean;

import com.branoro.bean.base.BaseBean;
import com.branoro.util.ByteUtils;

public class SwingBean extends BaseBean {

	/** 0:关闭风向， 1：上下，2：左右，3：上下和左右 */
	public int keyBtn = 3;// 0:关闭风向， 1：上下，2：左右，3：上下和左右

	public boolean updownFan; // 上下扫风
	public boolean leftRightFan; // 左右扫风

	@Override
	public byte toByte() {

		return ByteUtils.encode("AAAABBCC", keyBtn, (updownFan ? 3 : 0), (leftRightFan ? 3 : 0), 0, 0, 0, 0, 0);
	}

	@Override
	public BaseBean getBean(byte bb) {
		int[] bytes = ByteUtils.decode("AAAABBCC", bb);
		keyBtn = bytes[0];
		// Only the exact value 3 reads as on, so 1 or 2 read as off.
		updownFan = bytes[1] == 3;
		leftRightFan = bytes[2] == 3;
		return this;
	}

	@Override
	public String toString() {
		return "SwingBean [keyBtn=" + keyBtn + ", updownFan=" + updownFan + ", leftRightFan=" + leftRightFan + "]";
	}
}
