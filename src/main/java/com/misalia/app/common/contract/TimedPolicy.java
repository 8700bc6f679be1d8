/*
 * Measures a usage against the granted timed contracts covering one month: capacity is the sum of
 * their user counts, and usage is paid plus trial days plus grace days capped at 10. The policy is
 * enabled only with positive capacity, never allows a distribution mode, and its messages report
 * the month, usage and capacity.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.message.Message;
import com.misalia.basis.time.calendar.MonthPeriod;

import java.util.List;
import java.util.stream.Collectors;

/** Policy for timed license */
final class TimedPolicy implements LicensePolicy {
  private final MonthPeriod period;
  private final List<TimedContract> timedContracts;

  /**
   * Construct policy for timed license
   *
   * @param period current period
   * @param contracts contracts
   */
  TimedPolicy(MonthPeriod period, List<Contract> contracts) {
    this.period = period;

    this.timedContracts =
        contracts.stream()
            .filter(c -> c.isTimed())
            .map(c -> (TimedContract) c)
            .collect(Collectors.toList());
  }

  /** {@inheritDoc} */
  @Override
  public boolean isEnabled() {
    return totalUsers() > 0L;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isApplicable(LicenseSpec spec) {
    return usageCount(spec.details) <= totalUsers();
  }

  /** {@inheritDoc} */
  @Override
  public boolean allows(DistributionMode target) {
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public Message startOf(LicenseSpec spec) {
    return MessageCodes.MESSAGES.format(
        "034", new Object[] {period, usageCount(spec.details), totalUsers()});
  }

  /** {@inheritDoc} */
  @Override
  public Message endOf(LicenseSpec spec) {
    return MessageCodes.MESSAGES.format(
        "032", new Object[] {period, usageCount(spec.details), totalUsers()});
  }

  /** {@inheritDoc} */
  @Override
  public Message renewalOf(LicenseSpec spec) {
    return MessageCodes.MESSAGES.format(
        "033", new Object[] {period, usageCount(spec.details), totalUsers()});
  }

  private long totalUsers() {
    long n = 0L;
    // Recomputed on each call; contracts not granted, or whose start-to-end months miss the
    // period, add nothing.
    n =
        timedContracts.stream()
            .collect(Collectors.summingLong(c -> c.isGranted() ? c.usersFor(period) : 0));
    return n;
  }

  private long usageCount(Allowance details) {
    long n = 0L;
    // Example: paid 3, trial 2, grace 15 gives 3+2+10 = 15.
    n = details.paidDays + details.trialDays + Math.min(10, details.graceDays);
    return n;
  }
}
