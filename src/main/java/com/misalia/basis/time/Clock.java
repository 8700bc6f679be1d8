package com.misalia.basis.time;

import java.util.Date;

/**
 * The clock that sessions and printouts read the current time from.
 */
public class Clock {

    private static final Clock INSTANCE = new Clock();

    public static Clock getInstance() {
        return INSTANCE;
    }

    public Date getCurrentDate() {
        return new Date();
    }
}
