package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.license.LicenseUsage.Users;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.auth.account.SessionDescriptor;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * Retrieves the user account list along with related data.
 *
 */
public class RetrieveUserAccountListTask extends ServerOperation {

    private List<UserAccount> accounts;
    /**
     * Returned as obtained; no copy is made here.
     */
    private PublicKey publicKey;
    private Users credentials;
    private List<Locale> locales;
    private SessionDescriptor context;
    /** The users that the licence grants for this month; 0 without a licence. */
    private long licensedUsers;

    /**
     * Construct the task.
     */
    public RetrieveUserAccountListTask() {
    }

    @Override
    public void execute(final ExecutionContext task) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        final UserAccountOperations operations = service.getOperations();
        // All five fields are filled in one execute and stay null before it. The first three come
        // from the operations object, the context from the account service and the locales from the
        // master service.
        publicKey = operations.getPublicKey();
        accounts = operations.getAccounts();
        // each account takes its locales along to the client's editor, as RetrieveUserAccountTask's does
        accounts.forEach(UserAccount::loadLocales);
        credentials = operations.getCredentials();
        context = service.getSessionDescriptor();
        locales = ServiceLocator.get(MasterService.class).getSupportedLocales();
        licensedUsers = grantedUsers(service.getSystemRecord());
    }

    /** The users that the system's licence grants for the current month in its zone; 0 without a licence. */
    private static long grantedUsers(final com.misalia.app.domain.system.model.SystemRecord record) {
        final com.misalia.app.common.permission.PermissionCheckerFactory info =
                record == null ? null : record.getPermissionCheckerFactory();
        final String xml = info == null ? null : info.toXml();
        if (xml == null || xml.trim().isEmpty()) {
            return 0;
        }
        final com.misalia.app.common.contract.LicenseSystem licence = com.misalia.app.common.contract.LicenseSystem.parse(xml);
        final java.time.YearMonth month = java.time.YearMonth.now(licence.getTimeZone().toZoneId());
        return licence.getGrantedUsers(com.misalia.basis.time.calendar.MonthPeriod.of(month.getYear(), month.getMonthValue()));
    }

    public List<Locale> getLocales() {
        return locales;
    }

    public List<UserAccount> getAccounts() {

        return accounts;
    }
    public PublicKey getPublicKey() {
        return publicKey;
    }
    public Users getCredentials() {

        return credentials;
    }
    public SessionDescriptor getContext() {
        return context;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve User Account List" },
            { "ja", "ユーザアカウントリスト取得" } });
    }

    /** The licence's counts of user accounts by kind, as the Manager's account manager shows them. */
    public com.misalia.app.common.account.AccountSettings getSettings() {
        return com.misalia.app.common.account.AccountSettings.of(credentials);
    }

    /** The count of user accounts, active and inactive (the account list's user count); 0 before execute. */
    public long getCreatedTime() {
        return credentials == null ? 0 : credentials.countActive() + credentials.inactive;
    }

    /** The count of active user accounts (the account list's active user count); 0 before execute. */
    public long getModifiedTime() {
        return credentials == null ? 0 : credentials.countActive();
    }

    /** The users that the licence grants for this month (the account list's licensed user count); 0 without a licence. */
    public long getExpiryTime() {
        return licensedUsers;
    }

    /** The server's public key as a block of text; null before execute. */
    public com.misalia.base.licensing.KeyBlock getKeyBlock() {
        return publicKey == null ? null : new com.misalia.base.licensing.KeyBlock(publicKey);
    }

    /** The account service's descriptor of the session the list was read in. */
    public com.misalia.basis.core.Identity getIdentity() {
        return context;
    }
}
