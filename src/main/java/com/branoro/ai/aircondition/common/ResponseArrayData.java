package com.branoro.ai.aircondition.common;

import java.util.List;

/**
 * A cloud reply whose result is a list. errCode 0 means success.
 */
public class ResponseArrayData<T> {
    public int errCode;
    public List<T> result;
}
