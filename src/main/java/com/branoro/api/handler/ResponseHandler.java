package com.branoro.api.handler;

/**
 * Receives a cloud reply's text on the main thread.
 */
public interface ResponseHandler {

	void DataReceive(String str);
}
