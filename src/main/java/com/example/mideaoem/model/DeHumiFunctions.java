package com.example.mideaoem.model;

import java.io.Serializable;

/**
 * The dehumidifier capabilities, from the B5 body [AutoDehumi, DirtyFilter]. Cached through Java
 * serialization.
 */
public class DeHumiFunctions implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean AutoDehumi;
	public boolean DirtyFilter;

	public DeHumiFunctions(boolean autoDehumi, boolean dirtyFilter) {
		this.AutoDehumi = autoDehumi;
		this.DirtyFilter = dirtyFilter;
	}
}
