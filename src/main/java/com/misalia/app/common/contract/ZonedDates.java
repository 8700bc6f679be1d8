package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.date.CalendarDate;

import java.util.TimeZone;

/** dates of a license request, taken in the zone of the license system. */
final class ZonedDates {
  /** days between the request date and the deadline checked against the moratorium. */
  static final int DEADLINE_DAYS = 15;

  /** the day of the request. */
  final CalendarDate base;
  /** the month of base. */
  final MonthPeriod baseFields;
  /** base plus DEADLINE_DAYS. */
  final CalendarDate deadline;
  /** the month of deadline. */
  final MonthPeriod deadlineFields;
  /** the month in which base starts. */
  final MonthPeriod zoneStart;

  ZonedDates(DateTime instant, TimeZone zone) {
    DateTime zoned = instant.withZone(zone);
    base = CalendarDate.parse(
        zone,
        String.format(
            "%04d-%02d-%02d",
            zoned.getYear(), zoned.getMonth().getValue(), zoned.getDayOfMonth()));
    baseFields = MonthPeriod.of(base);
    deadline = base.plusDays(DEADLINE_DAYS);
    deadlineFields = MonthPeriod.of(deadline);
    zoneStart = baseFields;
  }
}
