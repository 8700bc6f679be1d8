package com.misalia.app.common.entity;

import com.misalia.basis.time.calendar.MonthPeriod;

/**
 * A licence that the user asks for: its name, the month it starts in, how many months it runs and
 * the points it grants.
 */
public interface LicenseEntry {

    String getName();

    MonthPeriod getStartingPeriod();

    int getDurationMonths();

    int getPoints();
}
