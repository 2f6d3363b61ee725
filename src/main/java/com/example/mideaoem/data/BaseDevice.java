package com.example.mideaoem.data;

import com.branoro.bean.base.DeviceBean;

/**
 * Base of the decoded device states.
 */
public abstract class BaseDevice extends DeviceBean {

	private static final long serialVersionUID = 1L;
}
