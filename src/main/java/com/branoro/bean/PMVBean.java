/*
 * Packs a comfort value and a temperature into one byte and unpacks them. On encode,
 * sleepTimeBean.pmv chooses the side: falseMap gives codes 0 to 7, and trueMap gives 0 and 7 to
 * 13. map turns a decoded code back into a value.
 */
package com.branoro.bean;

import com.branoro.bean.base.BaseBean;
import com.branoro.util.ByteUtils;

import java.util.HashMap;
import java.util.Map;

public class PMVBean extends BaseBean {

	public SleepTimeBean sleepTimeBean;

	/**
	 * 100 matches code 0 in all three maps.
	 */
	public float pmv = 100;
	public int temp;// 编码时减去12，解码时加上12

	/**
	 * Codes 1 to 6 and 8 to 13 mirror each other around 7, so decoding loses the side.
	 */
	private static final Map<Integer, Float> map = new HashMap<>();
	static {
		map.put(0, 100f);
		map.put(1, 3f);
		map.put(2, 2.5f);
		map.put(3, 2f);
		map.put(4, 1.5f);
		map.put(5, 1f);
		map.put(6, 0.5f);
		map.put(7, 0f);
		map.put(8, 0.5f);
		map.put(9, 1f);
		map.put(10, 1.5f);
		map.put(11, 2f);
		map.put(12, 2.5f);
		map.put(13, 3f);
	}

	@Override
	public byte toByte() {

		// sleepTimeBean.pmv picks which half to encode. 100 and 0 have one code each, which both
		// maps give.
		int pmvCode = sleepTimeBean.pmv ? trueMap.get(pmv) : falseMap.get(pmv);

		// The code is doubled before packing, so pmv 2 on the true side gives 11 and then 22. This
		// needs sleepTimeBean to be set and pmv to be a key in the chosen map.
		pmvCode <<= 1;
		// Encodes a copy, so temp keeps its value, e.g. 26 is sent as 14 on every call.
		int t = temp;
		if (temp != 0) {
			t -= 12;
		}
		return ByteUtils.encode("AAABBBBB", pmvCode, t, 0, 0, 0, 0, 0, 0);
	}

	@Override
	public PMVBean getBean(byte bb) {
		int[] bytes = ByteUtils.decode("AAABBBBB", bb);
		// A zero field leaves temp as it was rather than resetting it.
		if (bytes[1] != 0) {
			temp = bytes[1] + 12;
		}
		pmv = map.get(bytes[0]);
		return this;
	}

	private static final Map<Float, Integer> falseMap = new HashMap<>();
	static {
		falseMap.put(100f, 0);
		falseMap.put(3f, 1);
		falseMap.put(2.5f, 2);
		falseMap.put(2f, 3);
		falseMap.put(1.5f, 4);
		falseMap.put(1f, 5);
		falseMap.put(0.5f, 6);
		falseMap.put(0f, 7);
	}
	private static final Map<Float, Integer> trueMap = new HashMap<>();
	static {
		trueMap.put(100f, 0);
		trueMap.put(0f, 7);
		trueMap.put(0.5f, 8);
		trueMap.put(1f, 9);
		trueMap.put(1.5f, 10);
		trueMap.put(2f, 11);
		trueMap.put(2.5f, 12);
		trueMap.put(3f, 13);
	}

	@Override
	public String toString() {
		return "PMVBean [sleepTimeBean=" + sleepTimeBean + ", pmv=" + pmv + ", temp=" + temp + "]";
	}

}
