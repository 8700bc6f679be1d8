package com.misalia.app.common.contract;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.security.PrivateKey;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class RangeContract extends Contract {
  final MonthPeriod startPeriod;
  final MonthPeriod endPeriod;
  final long applications;
  final long unrestrictedUsers;
  final long commonUsers;
  final long viewOnlyUsers;
  final List<String> options;

  /**
   * Construct contract
   *
   * @param customerSystemName customer-given system name
   * @param systemLocalKey system local key
   * @param contractGlobalId contract global id
   * @param startPeriod starting period
   * @param endPeriod ending period
   * @param applications number of applications
   * @param unrestrictedUsers number of unrestricted users
   * @param commonUsers number of common users
   * @param viewOnlyUsers number of view only users
   * @param options options
   * @param key private key to encrypt
   * @return contract object
   */
  public static RangeContract create(
      String customerSystemName,
      UUID systemLocalKey,
      UpperText contractGlobalId,
      MonthPeriod startPeriod,
      MonthPeriod endPeriod,
      long applications,
      long unrestrictedUsers,
      long commonUsers,
      long viewOnlyUsers,
      List<String> options,
      PrivateKey key) {

    final CalendarDate date = CalendarDate.now();
    final RangeContract contract =
        new RangeContract(
            customerSystemName,
            systemLocalKey,
            UUID.randomUUID(),
            contractGlobalId,
            date,
            date,
            startPeriod,
            endPeriod,
            applications,
            unrestrictedUsers,
            commonUsers,
            viewOnlyUsers,
            options,
            null);

    contract.sign(key);

    return contract;
  }

  /**
   * Construct contract
   *
   * @param customerSystemName customer-given system name
   * @param systemLocalKey system local key
   * @param contractLocalKey uuid to identify this contract
   * @param contractGlobalId contract global id
   * @param contractCreationDate contract create date
   * @param purchasedDate contract purchased date
   * @param startPeriod starting period
   * @param endPeriod ending period
   * @param applications number of applications
   * @param unrestrictedUsers number of unrestricted users
   * @param commonUsers number of common users
   * @param viewOnlyUsers number of view only users
   * @param options options
   * @param digest digest
   */
  public RangeContract(
      String customerSystemName,
      UUID systemLocalKey,
      UUID contractLocalKey,
      UpperText contractGlobalId,
      CalendarDate contractCreationDate,
      CalendarDate purchasedDate,
      MonthPeriod startPeriod,
      MonthPeriod endPeriod,
      long applications,
      long unrestrictedUsers,
      long commonUsers,
      long viewOnlyUsers,
      List<String> options,
      String digest) {
    super(
        customerSystemName,
        systemLocalKey,
        contractLocalKey,
        contractGlobalId,
        contractCreationDate,
        purchasedDate,
        digest);

    this.startPeriod = startPeriod;
    this.endPeriod = endPeriod;
    this.applications = applications;
    this.unrestrictedUsers = unrestrictedUsers;
    this.commonUsers = commonUsers;
    this.viewOnlyUsers = viewOnlyUsers;

    this.options =
        Collections.unmodifiableList(
            options.stream().map(v -> Charsets.normalize(v)).collect(Collectors.toList()));
  }

  /** {@inheritDoc} */
  @Override
  boolean isTimed() {
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public MonthPeriod getStartPeriod() {
    return startPeriod;
  }

  /** {@inheritDoc} */
  @Override
  public MonthPeriod getEndPeriod() {
    return endPeriod;
  }

  /** {@inheritDoc} */
  @Override
  public LocalizedText describe() {
    return MessageCodes.MESSAGES.format(
        "037",
        new Object[] {
          startPeriod,
          endPeriod,
          applications,
          unrestrictedUsers,
          commonUsers,
          viewOnlyUsers,
          Charsets.join(options)
        });
  }

  public long getApplications() {
    return applications;
  }

  /** @return unrestrictedUserCount */
  public long getUnrestrictedUsers() {
    return unrestrictedUsers;
  }

  /** @return commonUserCount */
  public long getCommonUsers() {
    return commonUsers;
  }

  /** @return viewOnlyUserCount */
  public long getViewOnlyUsers() {
    return viewOnlyUsers;
  }

  /** @return options */
  public List<String> getOptions() {
    return Collections.unmodifiableList(options);
  }

  @Override
  void appendBodyDetails(StringBuilder buffer, String lineSeparator) {
    XmlWriter.appendElement(buffer, "starting-period", startPeriod);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "ending-period", endPeriod);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "number-of-applications", applications);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "number-of-unrestricted-users", unrestrictedUsers);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "number-of-common-users", commonUsers);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "number-of-view-only-users", viewOnlyUsers);
    buffer.append(lineSeparator);
    for (String item : options) {
      XmlWriter.appendElement(buffer, "option", item);
    }
    buffer.append(lineSeparator);
  }

  // As the licence screen's contract list reads it; a grant is read, never edited.

  @Override
  public Object getAccountCode() {
    return unrestrictedUsers + commonUsers + viewOnlyUsers;
  }

  /** @return the months from the starting to the ending period */
  @Override
  public Object getRecordType() {
    return months();
  }

  /** @return the user months that the grant covers */
  @Override
  public Object getContractName() {
    return (unrestrictedUsers + commonUsers + viewOnlyUsers) * months();
  }

  private long months() {
    return (endPeriod.getYear() - startPeriod.getYear()) * 12L
        + endPeriod.getMonth() - startPeriod.getMonth() + 1;
  }

  @Override
  long usersIn(MonthPeriod month) {
    if (month == null || month.compareTo(startPeriod) < 0 || month.compareTo(endPeriod) > 0) {
      return 0;
    }
    return unrestrictedUsers + commonUsers + viewOnlyUsers;
  }
}
