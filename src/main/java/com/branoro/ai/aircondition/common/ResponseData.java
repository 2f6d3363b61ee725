package com.branoro.ai.aircondition.common;

/**
 * A cloud reply with one result. errCode 0 means success.
 */
public class ResponseData<T> {
    public int errCode;
    public T result;
}
