package com.branoro.ai.aircondition.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtil {

    /**
     * Today as "yyyyMMdd", usable inside file names.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
