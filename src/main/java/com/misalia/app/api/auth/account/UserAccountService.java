package com.misalia.app.api.auth.account;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.common.system.PlaceStats;
import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.kit.types.RequestScope;

import java.util.List;

/**
 * The server's user account service: accounts, the system record and settings. The locales, the
 * single sign-on setting and the master maintenance log are MasterService's.
 */
public interface UserAccountService {

    /**
     * @param source the text form of a user account ID
     * @return the ID, or null for null
     */
    UserAccountId parseUserId(String source);

    Account getAccount(UserAccountId id);

    /**
     * @param authInfo the account name given at sign-in
     * @return the account with that name, or null
     */
    Account buildAuthKey(UserAccountName authInfo);

    PlaceStats getSystemSettings();

    List<AccountSnapshot> listAccountSnapshots();

    SessionDescriptor getSessionDescriptor();

    /**
     * @return the account operations (create, save, find, delete)
     */
    UserAccountOperations getOperations();

    SystemRecord getSystemRecord();

    /**
     * @param reset true to reset the values that the record derives
     */
    void updateSystemRecord(SystemRecord record, boolean reset);

    /**
     * Reinitializes the system; the record is read again afterwards.
     */
    void reinitialize(boolean reset);

    /**
     * @return how much of the licence is used, as seen from the request of the given scope
     */
    LicenseUsage getHostInfo(RequestScope scope);

    /**
     * @return the active user accounts by the kind of licence they take, and the inactive ones
     */
    LicenseUsage.Users getUserAccounts();

    SystemSettings getSettings();

    /**
     * @param force true to overwrite a newer version
     */
    void updateSettings(SystemSettings settings, boolean force);

}
