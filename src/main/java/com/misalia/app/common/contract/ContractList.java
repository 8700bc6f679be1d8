package com.misalia.app.common.contract;

import com.misalia.app.common.license.ContractPackage;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.common.license.LoadMode;
import com.misalia.basis.message.OperationResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The system's licence as the licence dialog lists it: its rows are this package's contracts,
 * over the licence that the server's licence requests carry (the
 * {@link com.misalia.app.common.license.Contract}), which does the work. Imported grants are
 * checked against the maker's key there, so a grant that it does not verify is refused.
 */
public final class ContractList {

  private final com.misalia.app.common.license.Contract license;

  public ContractList(com.misalia.app.common.license.Contract license) {
    this.license = license;
  }

  /** @param data the system information text (see {@link #copyData()}) */
  public static ContractList of(Object data) {
    return new ContractList(com.misalia.app.common.license.Contract.fromData(data));
  }

  /** @return the licence that the system record keeps */
  public com.misalia.app.common.license.Contract getData() {
    return license;
  }

  /** @return the licence's system information text, null for a system without a licence */
  public String copyData() {
    return license.getData();
  }

  public List<Contract> getContracts() {
    List<Contract> contracts = new ArrayList<Contract>();
    for (ContractPackage contractPackage : license.getPackages()) {
      contracts.add(contractPackage.getContract());
    }
    return contracts;
  }

  public void remove(Contract contract) {
    for (ContractPackage contractPackage : license.getPackages()) {
      if (contractPackage.getContract() == contract) {
        license.remove(contractPackage);
        return;
      }
    }
  }

  /** Imports a grant (its XML text); one that the maker's key does not verify is refused. */
  public void importContracts(String data, LoadMode mode) {
    license.load(data, mode);
  }

  /** @return whether the licence check may be switched off: only with a granted contract */
  public boolean isCheckable() {
    return license.canChangeActive();
  }

  /** @return whether the licence check is switched off */
  public boolean isSelected() {
    return license.isActive();
  }

  public void setSelected(boolean selected) {
    license.setActive(selected);
  }

  /** @return the moratorium code */
  public String getDescription() {
    return license.getDescription();
  }

  public void setDescription(String description) {
    license.setDescription(description);
  }

  /** @return the customer's name */
  public String getNote() {
    return license.getStatus();
  }

  public void setNote(String note) {
    license.setStatus(note);
  }

  /** @return the system's key, which the grants name */
  public UUID getContractId() {
    return license.getContractId();
  }

  /** Writes the customer's name into the contracts that are not granted yet. */
  public void refresh() {
    license.commit();
  }

  /** @return the day the system was set up, in the licence's zone; null without a licence */
  public Period getPeriod() {
    com.misalia.app.common.license.Contract.Validity validity = license.getValidity();
    return validity == null ? null : new Period(validity);
  }

  /** @return the licence's verdict on what the system uses today */
  public OperationResult getStatus(LicenseUsage usage) {
    return license.check(usage);
  }

  /** The start of the day the system was set up, and the zone that its licence reckons in. */
  public static final class Period {

    private final Calendar start;

    Period(com.misalia.app.common.license.Contract.Validity validity) {
      start = Calendar.getInstance(validity.getZone());
      start.setTime(validity.getStart().toDate());
    }

    public Calendar getStart() {
      return start;
    }

    public TimeZone getTimeZone() {
      return start.getTimeZone();
    }
  }
}
