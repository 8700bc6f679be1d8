/*
 * Judges a usage against the single range grant covering a month and words the messages when it
 * falls short. The constructor fixes that grant once; isApplicable and checkPeriod then run the
 * same tiered test: applications first, then unrestricted, common and view-only seats, with each
 * tier's surplus carried down to the next. isApplicable answers true or false, while checkPeriod
 * names the first failing tier through the message codes that endOf and renewalOf pass in, or
 * returns null.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.message.Message;
import com.misalia.basis.time.calendar.MonthPeriod;

import java.util.SortedMap;

/** Policy for range license */
final class RangePolicy implements LicensePolicy {
  private final MonthPeriod period;
  private final RangeContract activeGrant;

  /**
   * Construct policy for range license
   *
   * @param period current period
   * @param grantsByPeriod grants(contracts)
   */
  RangePolicy(MonthPeriod period, SortedMap<MonthPeriod, RangeContract> grantsByPeriod) {
    this.period = period;
    this.activeGrant = findGrant(period, grantsByPeriod);
  }

  /**
   * The reduce keeps the last match, which is the latest-starting grant because the SortedMap
   * iterates in start order; that grant is then dropped when the month lies after its end period.
   */
  private RangeContract findGrant(
      MonthPeriod period, SortedMap<MonthPeriod, RangeContract> grantsByPeriod) {
    // last grant (in period order) that starts on or before the given period
    RangeContract grant =
        grantsByPeriod
            .values()
            .stream()
            .filter(u -> u.startPeriod.compareTo(period) <= 0)
            .reduce((u, v) -> v)
            .orElse(null);
    if (grant == null) {
      return null;
    }
    if (period.compareTo(grant.endPeriod) <= 0) {
      return grant;
    } else {
      return null;
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isEnabled() {
    return activeGrant != null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isApplicable(LicenseSpec spec) {
    if (activeGrant == null) {
      return false;
    }
    Allowance details = spec.details;
    if (spec.timestampMillis > activeGrant.applications) {
      return false;
    }
    // Seats left in a higher tier cover a lower tier, never the reverse. Example: 5 unrestricted,
    // 3 common, 2 view-only against paid 4, trial 4, grace 1: 5-4=1, 3+1-4=0, 2+0-1=1, so it fits;
    // with trial 5 the common step gives -1 and it fails.
    long unrestrictedUserCount = activeGrant.unrestrictedUsers - details.paidDays;
    if (unrestrictedUserCount < 0L) {
      return false;
    }
    long commonUserCount = activeGrant.commonUsers + unrestrictedUserCount - details.trialDays;
    if (commonUserCount < 0L) {
      return false;
    }
    long viewOnlyUserCount = activeGrant.viewOnlyUsers + commonUserCount - details.graceDays;
    return viewOnlyUserCount >= 0L;
  }

  /** {@inheritDoc} */
  @Override
  public boolean allows(DistributionMode target) {
    // Permitted only when a grant is active and one of its option strings equals the target's
    // toString.
    if (target == null) {
      return false;
    }
    if (activeGrant == null) {
      return false;
    }
    return activeGrant
        .options
        .stream()
        .anyMatch(option -> target.toString().equals(option));
  }

  /** {@inheritDoc} */
  @Override
  public Message startOf(LicenseSpec spec) {
    return MessageCodes.MESSAGES.format("050", new Object[] {period});
  }

  /** {@inheritDoc} */
  @Override
  public Message endOf(LicenseSpec spec) {
    return checkPeriod(period, spec, "051", "052", "053", "054");
  }

  /** {@inheritDoc} */
  @Override
  public Message renewalOf(LicenseSpec spec) {
    return checkPeriod(period, spec, "055", "056", "057", "058");
  }

  private Message checkPeriod(
      MonthPeriod period,
      LicenseSpec spec,
      String codeApplications,
      String codeUnrestricted,
      String codeCommon,
      String codeViewOnly) {

    // Null means no message: either no grant covers the month or every tier fits.
    if (activeGrant == null) {
      return null;
    }
    Allowance details = spec.details;
    if (spec.timestampMillis > activeGrant.applications) {
      return MessageCodes.MESSAGES.format(
          codeApplications,
          new Object[] {period, spec.timestampMillis, activeGrant.applications});
    }
    long unrestrictedUserCount = activeGrant.unrestrictedUsers - details.paidDays;
    if (unrestrictedUserCount < 0L) {
      return MessageCodes.MESSAGES.format(
          codeUnrestricted,
          new Object[] {period, details.paidDays, activeGrant.unrestrictedUsers});
    }
    // The common count reported in the message includes the unrestricted surplus, which is also
    // passed on its own as the last argument.
    long commonUserCount = activeGrant.commonUsers + unrestrictedUserCount;
    long temp = commonUserCount - details.trialDays;
    if (temp < 0L) {
      return MessageCodes.MESSAGES.format(
          codeCommon,
          new Object[] {period, details.trialDays, commonUserCount, unrestrictedUserCount});
    }
    commonUserCount = temp;
    long viewOnlyUserCount = activeGrant.viewOnlyUsers + commonUserCount;
    temp = viewOnlyUserCount - details.graceDays;
    if (temp < 0L) {
      return MessageCodes.MESSAGES.format(
          codeViewOnly,
          new Object[] {period, details.graceDays, viewOnlyUserCount, commonUserCount});
    }
    return null;
  }
}
