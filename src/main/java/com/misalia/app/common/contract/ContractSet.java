package com.misalia.app.common.contract;

import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.common.records.RecordGroup;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.core.model.types.Month;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The system's licence as the licence screen's contract lists edit it (its ContractModel): the
 * licence system of the system record (its contracts, its customer's name, moratorium code and the
 * switch that disables the licence check), read from and written to the record's system
 * information text. A system without a licence has no contracts and edits nothing. Imported
 * contracts are checked against the maker's key ({@link ContractKeys#PUBLIC_KEY}), so one that is
 * not signed with it is refused; a contract's status changes here only until it is granted.
 */
public final class ContractSet implements RecordGroup {

    private final LicenseSystem system;

    private ContractSet(LicenseSystem system) {
        this.system = system;
    }

    /**
     * @param state the system information text (see {@link #copyState()}), null or blank for a
     *     system without a licence
     */
    public static ContractSet fromState(Object state) {
        final String text = (String) state;
        return new ContractSet(text == null || text.trim().isEmpty() ? null : LicenseSystem.parse(text));
    }

    /** @return the licence's system information text, null for a system without a licence */
    public Object copyState() {
        return system == null ? null : system.toXml();
    }

    /** @return the text the set is read again from ({@link #copyState()}) */
    public Object getSource() {
        return copyState();
    }

    /** @return the licence as the system record keeps it */
    public PermissionCheckerFactory toSnapshot() {
        return new PermissionCheckerFactory((String) copyState());
    }

    public List<Contract> getContracts() {
        return system == null ? Collections.<Contract>emptyList() : system.getContracts();
    }

    /** @return the customer's name */
    public String getName() {
        return system == null ? null : system.getCustomerName();
    }

    public void setName(String name) {
        if (system != null) {
            system.setCustomerName(name);
        }
    }

    /** @return the name the confirmed contracts are exported under: the customer's name */
    public String getExportName() {
        return getName();
    }

    /** @return the moratorium code */
    public String getNote() {
        return system == null ? null : system.getMoratorium();
    }

    public void setNote(String note) {
        if (system != null) {
            system.setMoratorium(note);
        }
    }

    /** @return whether the licence check may be switched: only a licence with a granted contract */
    public boolean hasFlag() {
        return system != null && system.hasGrantedContract();
    }

    /** @return whether the licence check is switched off */
    public boolean isFlagSet() {
        return system != null && system.isLicenseCheckDisabled();
    }

    public void setFlag(boolean value) {
        if (system != null) {
            system.setLicenseCheckDisabled(value);
        }
    }

    /** @return the day the system was set up, in the zone its licence reckons in; null without one */
    public Range getRange() {
        return system == null || system.getInitializedDate() == null ? null : new Range(system);
    }

    /**
     * Imports a contract granted by the maker (its text) into the licence; one that the maker's key
     * does not verify is refused.
     */
    public void importText(String text, SerializationFormat format) {
        if (system == null) {
            throw new IllegalStateException("The system has no licence to import a contract into");
        }
        system.importContract(text, ContractKeys.PUBLIC_KEY);
    }

    /**
     * Confirms every contract that is being prepared.
     *
     * @param first the first contract's number in the list, as the screen counts them (from 1)
     * @param filter the contracts to confirm; null for all
     * @param step the step between the contracts' numbers
     */
    public void commitAll(int first, Object filter, int step) {
        for (Contract contract : getContracts()) {
            if (contract.canCommit() && (filter == null || filter.equals(contract))) {
                contract.commit();
            }
        }
    }

    @Override
    public Object getTotal(Month month, boolean confirmedOnly) {
        long total = 0;
        for (Contract contract : getContracts()) {
            if (confirmedOnly ? contract.getStatus().confirmed : contract.isVisible()) {
                total += contract.usersIn((MonthPeriod) month);
            }
        }
        return total;
    }

    /** The day a system was set up and the zone its licence reckons in. */
    public static final class Range {

        private final long start;

        private final TimeZone zone;

        Range(LicenseSystem system) {
            this.zone = system.getTimeZone();
            this.start = system.getInitializedDate().toDateTime(zone).getMillis();
        }

        /** @return the start of the set-up day in the licence's zone */
        public Timestamp getStart() {
            final long millis = start;
            return () -> new Date(millis);
        }

        public TimeZone getTimeZone() {
            return zone;
        }
    }
}
