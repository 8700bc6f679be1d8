package com.misalia.app.common.license;

import com.misalia.app.api.service.master.SystemState;
import com.misalia.app.common.contract.ContractKeys;
import com.misalia.app.common.contract.ContractList;
import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.contract.MessageCodes;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.common.permission.PermissionQuery;
import com.misalia.basis.kernel.data.ReferenceDate;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.util.lang.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The system's licence as the licence dialog edits it: the licence system of the system record
 * (its contracts, customer name, moratorium code and the switch that disables the licence check),
 * read from and written to the record's system information text. A system without a licence has
 * no contracts and edits nothing. Imported grants are checked against the maker's key
 * ({@link ContractKeys#PUBLIC_KEY}), so a grant that is not signed with it is refused.
 */
public final class Contract {

    private final LicenseSystem system;

    private final List<ContractPackage> packages = new ArrayList<>();

    private Contract(LicenseSystem system) {
        this.system = system;
        if (system != null) {
            for (com.misalia.app.common.contract.Contract contract : system.getContracts()) {
                packages.add(new ContractPackage(contract));
            }
        }
    }

    /**
     * @param data the system information text, null or blank for a system without a licence
     */
    public static Contract fromData(Object data) {
        final String text = (String) data;
        return new Contract(text == null || text.trim().isEmpty() ? null : LicenseSystem.parse(text));
    }

    /** @return the licence's system information text, null for a system without a licence */
    public String getData() {
        return system == null ? null : system.toXml();
    }

    /** @return the licence as the Manager's licence dialog lists its contracts */
    public ContractList toContractList() {
        return new ContractList(this);
    }

    /** @return the text that the system record keeps */
    public String getLicenseData() {
        return getData();
    }

    /**
     * Imports a grant (its XML text) into the licence; a grant that the maker's key does not verify
     * is refused, and so is every grant while the system has no licence: it is for no system here
     * (message 001, as the licence system refuses a grant for another system).
     */
    public void load(String data, LoadMode mode) {
        if (system == null) {
            throw new MessageException(MessageCodes.MESSAGES.format("001"));
        }
        system.importContract(data, ContractKeys.PUBLIC_KEY);
    }

    public List<ContractPackage> getPackages() {
        return Collections.unmodifiableList(packages);
    }

    public void remove(ContractPackage contractPackage) {
        system.removeContract(contractPackage.contract);
        packages.remove(contractPackage);
    }

    /** @return the moratorium code */
    public String getDescription() {
        return system == null ? null : system.getMoratorium();
    }

    public void setDescription(String description) {
        if (system != null) {
            system.setMoratorium(description);
        }
    }

    /** @return the customer's name */
    public String getStatus() {
        return system == null ? null : system.getCustomerName();
    }

    public void setStatus(String status) {
        if (system != null) {
            system.setCustomerName(status);
        }
    }

    /** @return the system's key, which the grants name */
    public UUID getContractId() {
        return system == null ? null : system.getSystemLocalKey();
    }

    /** @return the date the system was set up, in its zone; null without a licence */
    public Validity getValidity() {
        return system == null || system.getInitializedDate() == null ? null : new Validity(system);
    }

    /** @return whether the licence check may be switched: only a licence with a granted contract */
    public boolean canChangeActive() {
        return system != null && system.hasGrantedContract();
    }

    /** @return whether the licence check is switched off */
    public boolean isActive() {
        return system != null && system.isLicenseCheckDisabled();
    }

    public void setActive(boolean active) {
        if (system != null) {
            system.setLicenseCheckDisabled(active);
        }
    }

    /**
     * Writes the customer's name into the contracts that are not granted yet, as the licence
     * system keeps it.
     */
    public void commit() {
        if (system != null) {
            system.setCustomerName(system.getCustomerName());
        }
    }

    /**
     * @param usage what the system uses now
     * @return the licence's verdict on that use today: refused (message 001) without a licence
     */
    public OperationResult check(LicenseUsage usage) {
        final PermissionQuery query = new PermissionQuery(usage.paidApplications, ReferenceDate.now(),
                SystemState.isDevelopmentMode(), SystemState.getEditionKey(), usage.users);
        return new PermissionCheckerFactory(getData()).create().check(query);
    }

    /** The date the system was set up, and the zone that its licence reckons in. */
    public static final class Validity {

        private final CalendarDate start;

        private final TimeZone zone;

        Validity(LicenseSystem system) {
            this.start = system.getInitializedDate();
            this.zone = system.getTimeZone();
        }

        /** @return the start of the set-up day in the licence's zone */
        public Timestamp getStart() {
            final long millis = start.toDateTime(zone).getMillis();
            return () -> new Date(millis);
        }

        public TimeZone getZone() {
            return zone;
        }
    }
}
