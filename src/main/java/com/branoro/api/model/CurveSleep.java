package com.branoro.api.model;

/**
 * One entry of a sleep curve reply; no field of it is read yet.
 */
public class CurveSleep {
}
