package com.example.mideaoem.model;

import java.io.Serializable;

/**
 * The humidifier capabilities; its B5 body is empty, so this only marks that the device answered.
 * Cached through Java serialization.
 */
public class HumiFunctions implements Serializable {

	private static final long serialVersionUID = 1L;
}
