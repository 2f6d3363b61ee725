package com.branoro.bean;

/**
 * Sleep settings that PMVBean reads.
 */
public class SleepTimeBean {

	/** Picks which half of PMVBean's code table is encoded. */
	public boolean pmv;

	@Override
	public String toString() {
		return "SleepTimeBean [pmv=" + pmv + "]";
	}
}
