package com.misalia.app.common.contract;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.xml.XmlWriter;

import java.security.PrivateKey;
import java.util.UUID;

public final class TimedContract extends Contract {
  private ContractStatus status;
  private MonthPeriod startPeriod;
  private int userCount;
  private int durationMonths;

  /**
   * Construct contract
   *
   * @param customerSystemName customer-given system name
   * @param systemLocalKey system local key
   * @param contractGlobalId contract global id
   * @param contractUserCount number of users
   * @param contractStartYearMonth start year month
   * @param contractDurationMonths duration(in months)
   * @param key private key to encrypt
   * @return contract object
   */
  public static TimedContract create(
      String customerSystemName,
      UUID systemLocalKey,
      UpperText contractGlobalId,
      int contractUserCount,
      MonthPeriod contractStartYearMonth,
      int contractDurationMonths,
      PrivateKey key) {

    CalendarDate date = CalendarDate.now();
    TimedContract contract =
        new TimedContract(
            customerSystemName,
            systemLocalKey,
            UUID.randomUUID(),
            contractGlobalId,
            ContractStatus.GRANTED,
            date,
            date,
            contractUserCount,
            contractStartYearMonth,
            contractDurationMonths,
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
   * @param status granted or not
   * @param contractCreationDate contract create date
   * @param purchasedDate contract purchased date
   * @param contractUserCount number of users
   * @param contractStartYearMonth start year month
   * @param contractDurationMonths duration(in months)
   * @param digest digest
   */
  public TimedContract(
      String customerSystemName,
      UUID systemLocalKey,
      UUID contractLocalKey,
      UpperText contractGlobalId,
      ContractStatus status,
      CalendarDate contractCreationDate,
      CalendarDate purchasedDate,
      int contractUserCount,
      MonthPeriod contractStartYearMonth,
      int contractDurationMonths,
      String digest) {

    super(
        customerSystemName,
        systemLocalKey,
        contractLocalKey,
        contractGlobalId,
        contractCreationDate,
        purchasedDate,
        digest);

    this.status = status;
    this.startPeriod = contractStartYearMonth;
    this.userCount = contractUserCount;
    this.durationMonths = contractDurationMonths;
  }

  /** {@inheritDoc} */
  @Override
  boolean isTimed() {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public ContractStatus getStatus() {
    return status;
  }

  int getUserCount() {
    return userCount;
  }

  @Override
  public MonthPeriod getStartPeriod() {
    return startPeriod;
  }

  @Override
  public MonthPeriod getEndPeriod() {
    return startPeriod == null ? null : startPeriod.plusMonths(durationMonths - 1);
  }

  @Override
  public LocalizedText describe() {
    return MessageCodes.MESSAGES.format(
        "036", new Object[] {startPeriod, userCount, durationMonths});
  }

  int usersFor(MonthPeriod period) {
    if (period == null) {
      return 0;
    }
    if (getStartPeriod() == null) {
      return 0;
    } else if (period.compareTo(getStartPeriod()) < 0) {
      return 0;
    } else if (getEndPeriod().compareTo(period) < 0) {
      return 0;
    } else {
      return userCount;
    }
  }

  void setDurationMonths(int value) {
    durationMonths = value;
  }

  int getDurationMonths() {
    return durationMonths;
  }

  @Override
  void appendBodyDetails(StringBuilder buffer, String lineSeparator) {
    XmlWriter.appendValue(buffer, "number-of-users", userCount);
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "starting-period", startPeriod);
    buffer.append(lineSeparator);
    XmlWriter.appendValue(buffer, "duration-in-month", durationMonths);
    buffer.append(lineSeparator);
  }

  // As the licence screen's contract list reads it: the users, month and duration of a contract
  // that is being prepared may be edited, and its status changes until it is granted.

  @Override
  public Object getAccountCode() {
    return userCount;
  }

  @Override
  public Object getRecordType() {
    return durationMonths;
  }

  /** @return the user months that the contract covers */
  @Override
  public Object getContractName() {
    return (long) userCount * durationMonths;
  }

  @Override
  long usersIn(MonthPeriod month) {
    return usersFor(month);
  }

  @Override
  public void setAccountCode(int users) {
    requirePreparing();
    userCount = users;
  }

  @Override
  public void setMonth(com.misalia.core.model.types.Month month) {
    requirePreparing();
    startPeriod = (MonthPeriod) month;
  }

  @Override
  public void setRecordType(int months) {
    requirePreparing();
    durationMonths = months;
  }

  @Override
  void changeStatus(ContractStatus value) {
    if (status == ContractStatus.GRANTED) {
      throw new IllegalStateException("A granted contract keeps its status");
    }
    status = value;
  }

  private void requirePreparing() {
    if (status != ContractStatus.PREPARING) {
      throw new IllegalStateException("Only a contract being prepared is edited");
    }
  }
}
