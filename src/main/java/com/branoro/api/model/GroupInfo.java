package com.branoro.api.model;

import java.io.Serializable;

/**
 * A group of devices controlled together.
 */
public class GroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;
	/** 1 single zone, any other value multi zone. */
	private int groupType;
	private String name;

	public String getGroupId() {
		return groupId;
	}

	public int getGroupType() {
		return groupType;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "GroupInfo [groupId=" + groupId + ", groupType=" + groupType + ", name=" + name + "]";
	}
}
