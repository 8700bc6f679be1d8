/*
 * Callback for one contributor event, carrying the contributor, two date-times, a role, three long
 * timing values and a status.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.core.data.DateTime;

public interface ContributorListener {
  void onEvent(String contributor, DateTime actionDateTime, DateTime timestamp, String role, long serverTime, long clientTime, long serverDrift, String status);
}
