package com.misalia.app.common.permission;

import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.license.Contract;
import com.misalia.app.common.license.LicenseLimit;
import com.misalia.basis.data.value.UserName;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;

import java.io.Serializable;

/**
 * The system information that the system record keeps: the licence system (its contracts) as its
 * XML text, null when the system has none. Each checker it creates reads the licence anew.
 */
public final class PermissionCheckerFactory implements Serializable, LicenseLimit {

    private static final Logger messages = new Logger(PermissionCheckerFactory.class);

    private final String systemInfo;

    public PermissionCheckerFactory(final String systemInfo) {
        this.systemInfo = systemInfo;
    }

    /**
     * @return the system information's XML text, or null
     */
    public String toXml() {
        return systemInfo;
    }

    /**
     * @return the licence as the licence dialog edits it
     */
    public Contract getContract() {
        return Contract.fromData(systemInfo);
    }

    /**
     * @return the licence as the licence screen's contract lists edit it
     */
    public com.misalia.app.common.contract.ContractSet toContractSet() {
        return com.misalia.app.common.contract.ContractSet.fromState(systemInfo);
    }

    public PermissionChecker create() {
        return new LicenseChecker(LicenseSystem.parse(systemInfo));
    }

    /**
     * The checks over the licence system; a missing licence system refuses every use (message 001).
     */
    private static final class LicenseChecker implements PermissionChecker {

        private final LicenseSystem system;

        LicenseChecker(final LicenseSystem system) {
            this.system = system;
        }

        @Override
        public Message check(final PermissionQuery query) {
            if (system == null) {
                return messages.format("001");
            }
            return system.checkRequest(query.toSpec());
        }

        @Override
        public boolean has(final PermissionQuery query) {
            return system != null && !system.isDenied(query.toSpec());
        }

        @Override
        public boolean isGranted(final Permission permission, final boolean developmentMode, final UserName user) {
            if (system == null) {
                return false;
            }
            return !system.isDenied(permission.toSpec(developmentMode, user));
        }

        @Override
        public boolean isLocked() {
            return !isGranted(Permission.USE, false, getUser());
        }

        @Override
        public UserName getUser() {
            return UserName.current();
        }

        @Override
        public String getServerName() {
            return system == null ? null : system.getSystemVersion();
        }
    }
}
