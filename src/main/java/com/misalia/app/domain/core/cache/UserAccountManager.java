package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.app.api.auth.account.AccountSnapshot;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.auth.account.SessionDescriptor;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.model.auth.account.EditableAccount;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.system.PlaceStats;
import com.misalia.basis.auth.AuthKeys;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.lang.ByteArray;
import com.misalia.basis.util.lang.Charsets;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.IntFunction;

/**
 * An implementation class for handling user accounts.
 */
public final class UserAccountManager implements UserAccountService {
    private static final LocalizedString userAccountLabel = LocalizedString.of(new String[][]{
        {"en", "User Account"},
        {"ja", "ユーザアカウント"}
    });
    private static final LocalizedString nameLabel = LocalizedString.of(new String[][]{
        {"en", "Name"},
        {"ja", "名称"}
    });
    private static final LocalizedString inactiveLabel = LocalizedString.of(new String[][]{
        {"en", "Inactive"},
        {"ja", "使用停止中"}
    });
    private static final LocalizedString userPasswordWhenSsoLabel = LocalizedString.of(new String[][]{
        {"en", "fusion_place User/Password Authentication"},
        {"ja", "fusion_place ユーザ/パスワード認証"}
    });
    private static final LocalizedString emailAddressLabel = LocalizedString.of(new String[][]{
        {"en", "E-mail Address"},
        {"ja", "Eメールアドレス"}
    });
    private static final LocalizedString languageLabel = LocalizedString.of(new String[][]{
        {"en", "Language"},
        {"ja", "言語"}
    });
    private static final LocalizedString designerAndAdminLabel = LocalizedString.of(new String[][]{
        {"en", "Designer(and Admin)"},
        {"ja", "設計者(兼、管理者)"}
    });
    private static final LocalizedString administratorLabel = LocalizedString.of(new String[][]{
        {"en", "Administrator"},
        {"ja", "管理者"}
    });
    private static final LocalizedString viewOnlyUserLabel = LocalizedString.of(new String[][]{
        {"en", "View-only User"},
        {"ja", "照会専用ユーザ"}
    });
    private static final LocalizedString limitedToPersonalAppLabel = LocalizedString.of(new String[][]{
        {"en", "Limited to Personal Application"},
        {"ja", "パーソナルアプリケーション限定"}
    });
    private static final LocalizedString authorizedAsUserManagerLabel = LocalizedString.of(new String[][]{
        {"en", "Authorized As User Manager"},
        {"ja", "ユーザ管理権限あり"}
    });
    private static final LocalizedString authorizedAsLicenseManagerLabel = LocalizedString.of(new String[][]{
        {"en", "Authorized As License Manager"},
        {"ja", "ライセンス管理権限あり"}
    });
    private static final LocalizedString authorizedAsLogManagerLabel = LocalizedString.of(new String[][]{
        {"en", "Authorized As Log Manager"},
        {"ja", "処理記録管理権限あり"}
    });
    private static final LocalizedString applicationSpecifiedLabel = LocalizedString.of(new String[][]{
        {"en", "Application-specified"},
        {"ja", "アプリケーション限定"}
    });
    private static final LocalizedString passwordLabel = LocalizedString.of(new String[][]{
        {"en", "Password"},
        {"ja", "パスワード"}
    });

    /* default */ static final String APP_NAME = "FusionPlace System";

    private final MasterService authContext;
    private final SessionLifecycle sessionProvider;

    /**
     * Constructor method.
     *
     * @param sessionProvider DbLocator
     * @param authContext AuthorizationContext
     */
    /* default */ UserAccountManager(
        final SessionLifecycle sessionProvider,
        final MasterService authContext
    ) {
        this.sessionProvider = sessionProvider;
        this.authContext = authContext;
    }

    /**
     * Acquires an FusionPlaceSession.
     *
     * @return FusionPlaceSession.
     */
    public PlaceRegistry getSession() {
        // The holder's value is cast to PlaceRegistry, so the holder must carry that type or this
        // throws ClassCastException.
        return PlaceRegistry.getHolder().get();
    }

    /**
     * Parses the given string to acquire a user ID.
     * @param source the source string to be parsed
     * @return a user account ID
     */
    @Override
    public UserAccountId parseUserId(final String source) {
        // A null source yields null rather than an ID; a non-UUID string makes UUID.fromString
        // throw IllegalArgumentException.
        if (source == null) {
            return null;
        }
        return new AccountId(UUID.fromString(source));
    }

    /**
     * Retrieves an account that has the given user account ID.
     * @param id the user account ID
     * @return an account
     */
    @Override
    public Account getAccount(final UserAccountId id) {
        return getSession().findByKey(id);
    }

    /**
     * Retrieves the account snapshot that has the given user account ID.
     * @param id the user account ID
     * @return the account snapshot
     */
    public AccountSnapshot getAccountSnapshot(final UserAccountId id) {
        final PageCache castLock = getSessionStore().loadEntity(PageCache.class, id);
        return castLock.toRecord().getSnapshot();
    }

    /**
     * Retrieves the account that matches the given authentication information.
     * @param authInfo the authentication information
     * @return an account, or null if such an account is not found
     */
    @Override
    public Account buildAuthKey(final UserAccountName authInfo) {
        final PlaceRegistry session = getSession();
        return session.resolvePlace(authInfo);
    }

    /**
     * Retrieves the public key.
     * @return SessionPublicKey
     */
    public PublicKey getPublicKey() {
        return PageCache.BYTE_CODEC.getPublicKey();
    }

    /**
     * Creates a new account.
     * @param authInfo the authentication information to be set
     * @param label the label of the account
     * @param accessCodeCrypt the encrypted access code of the new accounnt
     * @param unlockSecretCrypt the encrypted unlock secret of the new account
     * @return the new account
     */
    public Account createAccount(
        final UserAccountName authInfo,
        final LocalizedString label,
        final byte[] accessCodeCrypt,
        final byte[] unlockSecretCrypt
    ) {
        // Both encrypted byte arrays are turned into keys before anything is saved; validation and
        // persisting happen in saveNewAccount.
        final Password accessCodeValue = PageCache.fromBytes(accessCodeCrypt);
        final Password unlockSecretValue = PageCache.fromBytes(unlockSecretCrypt);
        return saveNewAccount(authInfo, label, accessCodeValue, unlockSecretValue);
    }

    /**
     * Saves a new account.
     * @param authInfo the authentication information to be set
     * @param label the label of the account
     * @param accessCode the access code of the new accounnt
     * @param unlockSecret the unlock secret of the new account
     * @return the new account
     */
    private Account saveNewAccount(
        final UserAccountName authInfo,
        final LocalizedString label,
        final Password accessCode,
        final Password unlockSecret
    ) {
        try {
            // Validation runs before the entity is built, so a rejected pair leaves nothing added
            // to the session store.
            PageCache.validate(accessCode, unlockSecret);
            final PageCache account = new PageCache();
            account.setUserAccountName(authInfo);
            account.setName(label);
            // The key hash and timestamp are set only when both authInfo and accessCode are
            // non-null; otherwise the account is stored without them.
            if (authInfo != null && accessCode != null) {
                // The composed key is hex text; its bytes are kept on the entity, as the password
                // change in PageCache keeps them. The access code fills makeKey's second parameter.
                account.setPasswordHash(ByteArray.of(Charsets.decode(makeKey(authInfo, accessCode))));
                account.setPasswordChangedOn(TimestampValue.now());
            }
            // The counter is incremented only after the add, and the flush follows, so the audit
            // snapshot below reflects what was written.
            getSessionStore().saveEntity(account);
            PageCache.getCounter().advance();
            getSessionStore().flushSession();
            recordAudit(authInfo, Operation.CREATE, null, account.toRecord().getSnapshot());
            final Account result = account.toRecord();
            return result;
        } finally {
            // The finally block releases the session on every path, including a validation failure
            // or a flush error.
            releaseSession();
        }
    }

    /**
     * Saves a new account.
     *
     * @param wchgData write data
     * @param isNew true if the account is new
     * @return the new account
     */
    public Account saveAccount(final AccountSnapshot wchgData, final boolean isNew) {
        final EditableAccount wd = (EditableAccount) wchgData;
        try {
            final Password accessCode = PageCache.fromBytes(wd.getAccessCodeCrypt());
            final Password unlockSecret = PageCache.fromBytes(wd.getUnlockSecretCrypt());
            // A null locale skips this check. A non-null locale must be one of the available
            // locales, or message "018" is thrown before any entity is created.
            if (wchgData.getLocale() != null) {
                if (!(wchgData.getAvailableLocales().contains(wchgData.getLocale()))) {
                    throw new MessageException(ErrorMessages.messages.format(
                        "018", new Object[]{wchgData.getAuthInfo(), wchgData.getLocale()}
                    ));
                }
            }
            // The same validate-then-add order as saveNewAccount. The isNew flag does not change
            // the path; every call adds a new entity.
            PageCache.validate(accessCode, unlockSecret);
            final PageCache account = new PageCache();
            account.setUserAccountName(wd.getAuthInfo());
            account.copyFrom(wd);
            getSessionStore().saveEntity(account);
            PageCache.getCounter().advance();
            getSessionStore().flushSession();
            recordAudit(wd.getAuthInfo(), Operation.CREATE, null, account.toRecord().getSnapshot());
            final Account result = account.toRecord();
            return result;
        } finally {
            releaseSession();
        }
    }

    /**
     * Builds a key for authentication information.
     * @param authInfo the authentication information
     * @param unlockSecret the unlock secret
     * @return the key for the authentication information
     */
    /* default */ static String makeKey(final UserAccountName authInfo, final Password unlockSecret) {
        // The key combines the authInfo text, APP_NAME and the secret's text. Changing APP_NAME
        // also changes the name reported by AuthenticationProvider.getRealm.
        final String base = authInfo.toString();
        return AuthKeys.compose(base, APP_NAME, unlockSecret.toString());
    }

    /**
     * Updates the given account.
     *
     * @param wchgData write data
     * @param isExpired true if the master item is expired
     */
    public void updateAccount(final AccountSnapshot wchgData, final boolean isExpired) {
        try {
            final DbSession session = getSessionStore();
            final PageCache account
                = session.loadEntity(PageCache.class, wchgData.getId());
            // The snapshot is taken before update() so the audit records the pre-change values;
            // swapping these two lines would log the new values as old.
            final AccountSnapshot oldData = account.toRecord().getSnapshot();
            account.update((EditableAccount) wchgData, isExpired);
            // The caller's write data is logged as the new value rather than the entity's state
            // after the update. This method does not flush.
            recordAudit(wchgData.getAuthInfo(), Operation.UPDATE, oldData, wchgData);
        } finally {
            releaseSession();
        }
    }

    /**
     * Deactivates the given account.
     * @param id the ID of the account to be deactivated
     * @param isExpired true if the master item is expired
     */
    public void deactivateAccount(final UserAccountId id, final boolean isExpired) {
        try {
            final DbSession session = getSessionStore();
            final PageCache account
                = session.loadEntity(PageCache.class, id);
            final AccountSnapshot previous = account.toRecord().getSnapshot();
            // The audit is written with newData null, so only the name field is logged for a
            // deactivation.
            account.setInactive(isExpired);
            recordAudit(account.getUserAccountName(), Operation.DELETE, previous, null);
        } finally {
            releaseSession();
        }
    }

    /**
     * @return the label of the account's write data, or null when there is none
     */
    private static LocalizedString labelOf(final AccountSnapshot data) {
        return data == null ? null : ((EditableAccount) data).getName();
    }

    /**
     * Records an user account log.
     *
     * @param authInfo authentication information
     * @param action action
     * @param oldData old data
     * @param newData new data
     */
    private void recordAudit(
        final UserAccountName authInfo,
        final Operation action,
        final AccountSnapshot oldData,
        final AccountSnapshot newData
    ) {
        // This looks up MasterService from the locator on each call; the authContext field is
        // separate and is used only by releaseSession.
        final MasterService authContext = ServiceLocator.get(MasterService.class);
        // When auditing is disabled, no log entry is built or written.
        if (authContext.isSuspended()) {
            return;
        }

        final ObjectNode mlog = new ObjectNode();
        mlog.setType("USER_ACCOUNT");
        mlog.setTypeName(userAccountLabel);
        mlog.setActionType(action);
        mlog.setLabel(authInfo.toString());
        final Attribute nameField
            = Attribute.obtainByLabel(mlog.getProperties(), "NAME", nameLabel);
        nameField.setType(AttributeKind.LABEL);
        nameField.setPreValue(Charsets.toText(labelOf(oldData)));
        nameField.setValue(Charsets.toText(labelOf(newData)));
        // The per-field comparison runs only for updates, when both snapshots exist. An add (old
        // null) or a deactivation (new null) logs just the entity key and name.
        if (oldData != null && newData != null) {
            final Attribute isInactiveField
                = Attribute.obtainByLabel(mlog.getProperties(), "IS_INACTIVE", inactiveLabel);
            isInactiveField.setPreValue(Boolean.toString(oldData.isInactive()));
            isInactiveField.setValue(Boolean.toString(newData.isInactive()));
            // 0: follow the system setting, 1: enabled, 2: disabled
            final IntFunction<String> flagOptionTextConverter = t -> {
                final String result;
                switch (t) {
                case 0:
                    result = "system";
                    break;
                case 1:
                    result = "true";
                    break;
                case 2:
                    result = "false";
                    break;
                default:
                    result = "unexpected value: " + t;
                    break;
                }
                return result;
            };
            final Attribute isUserPasswordEnabledWhenSsoField = Attribute.obtainByLabel(
                mlog.getProperties(), "IS_USER_PASSWORD_ENABLED_WHEN_SSO", userPasswordWhenSsoLabel
            );
            isUserPasswordEnabledWhenSsoField.setPreValue(
                flagOptionTextConverter.apply(oldData.getUserPasswordWhenSsoOption())
            );
            isUserPasswordEnabledWhenSsoField.setValue(
                flagOptionTextConverter.apply(newData.getUserPasswordWhenSsoOption())
            );
            // names, labels and permissions are parallel arrays read by the same index. They must
            // keep the same length and order; the loop is bounded by permissions.length, so a
            // shorter names or labels array throws ArrayIndexOutOfBoundsException.
            final String[] names = {"AUTHORIZED_AS_DESIGNER", "AUTHORIZED_AS_ADMINISTRATOR",
                "VIEW_ONLY_USER", "LIMITED_TO_PERSONAL_APP", "AUTHORIZED_AS_USER_MANAGER",
                "AUTHORIZED_AS_LICENSE_MANAGER", "AUTHORIZED_AS_LOG_MANAGER",
                "APPLICATION_SPECIFIED"};
            final LocalizedString[] labels = {designerAndAdminLabel, administratorLabel,
                viewOnlyUserLabel, limitedToPersonalAppLabel, authorizedAsUserManagerLabel,
                authorizedAsLicenseManagerLabel, authorizedAsLogManagerLabel,
                applicationSpecifiedLabel};
            final Role[] permissions = {Role.DESIGNER,
                Role.ADMINISTRATOR, Role.VIEW_ONLY,
                Role.PERSONAL_APPLICATION_MANAGER, Role.USER_MANAGER,
                Role.LICENSE_MANAGER, Role.LOG_MANAGER,
                Role.APPLICATION_SPECIFIED};
            for (int i = 0; i < permissions.length; i++) {
                final Attribute isSpecificUserField = Attribute.obtainByLabel(
                    mlog.getProperties(),
                    names[i], labels[i]
                );
                isSpecificUserField.setPreValue(
                    Boolean.toString(oldData.getDetails().contains(permissions[i]))
                );
                isSpecificUserField.setValue(
                    Boolean.toString(newData.getDetails().contains(permissions[i]))
                );
            }
            // A password field is added only when the new data reports a change, and it holds
            // fixed placeholders, so no password text reaches the log.
            if (newData.isPasswordChanged()) {
                final Attribute passwordField
                    = Attribute.obtainByLabel(mlog.getProperties(), "PASSWORD", passwordLabel);
                passwordField.setPreValue("*** OLD PASSWORD ***");
                passwordField.setValue("*** NEW PASSWORD ***");
            }
            final Attribute eMailField = Attribute.obtainByLabel(
                mlog.getProperties(),
                "EMAIL_ADDRESS", emailAddressLabel
            );
            eMailField.setPreValue(Charsets.toText(oldData.getEmailAddress()));
            eMailField.setValue(Charsets.toText(newData.getEmailAddress()));
            final Attribute languageField
                = Attribute.obtainByLabel(mlog.getProperties(), "LOCALE", languageLabel);
            languageField.setPreValue(Charsets.toText(oldData.getLocale()));
            languageField.setValue(Charsets.toText(newData.getLocale()));
        }
        // One log entry is written per call, whether it holds only the name field or the full
        // comparison.
        authContext.writeMasterLog(null, mlog);
    }

    /**
     * Releases the session acquired for changes.
     */
    private void releaseSession() {
        authContext.release();
    }

    /**
     * Retrieves all users.
     *
     * @return list of all accounts
     */
    public List<Account> listAccounts() {
        return getSession().getAll();
    }

    /**
     * Retrieves the system settings.
     *
     * @return the system settings.
     */
    @Override
    public PlaceStats getSystemSettings() {
        return getSession().getStats();
    }

    /**
     * @return the system's settings record (locales, authority filters, label constraints, password
     *     option), or null when no system exists yet
     */
    @Override
    public SystemSettings getSettings() {
        return FusionPlaceSystem.getInstance();
    }

    /**
     * Copies the given settings into the system record.
     *
     * @param force true to overwrite a newer version
     */
    @Override
    public void updateSettings(final SystemSettings settings, final boolean force) {
        final FusionPlaceSystem system = FusionPlaceSystem.getInstance();
        if (!force && system.getGeneration() != settings.getGeneration()) {
            throw EntityErrors.staleEntity(SystemSettings.class, String.valueOf(settings.getGeneration()));
        }
        system.setCustomLocales(settings.getCustomLocales());
        system.setFilterApplicationsByApplicationAuthority(settings.isFilterApplicationsByApplicationAuthority());
        system.setFilterApplicationsByParticipantAuthority(settings.isFilterApplicationsByParticipantAuthority());
        system.setViewOnlyApplicationLabelConstraint(settings.getViewOnlyApplicationLabelConstraint());
        system.setAdministrativeUsersOnlyApplicationLabelConstraint(
                settings.getAdministrativeUsersOnlyApplicationLabelConstraint());
        system.setFpUserPasswordEnabledWhenSso(settings.isFpUserPasswordEnabledWhenSso());
    }

    /**
     * @return the list of account snapshots
     */
    @Override
    public List<AccountSnapshot> listAccountSnapshots() {
        final List<Account> acctList = listAccounts();
        // The list is pre-sized to the account count, and the caller gets a read-only view that
        // cannot be modified.
        final List<AccountSnapshot> result = new ArrayList<>(acctList.size());
        for (Account acct : acctList) {
            result.add(acct.getSnapshot());
        }
        return Collections.unmodifiableList(result);
    }

    private DbSession getSessionStore() {
        return sessionProvider.requireSession();
    }

    /**
     * 新規作成時の、デフォルト値の設定されたアカウント情報書き込みデータを返す。
     *
     * @param authInfo 認証情報
     * @return 書き込みデータ
     */
    public AccountSnapshot createAccountTemplate(
        final UserAccountName authInfo
    ) {
        // A fresh PageCache provides the default values; only authInfo, label, secrets and locale
        // are overridden on its snapshot.
        final MasterService authContext = ServiceLocator.get(MasterService.class);
        final PageCache lock = new PageCache();
        final Account entity = lock.toRecord();

        final EditableAccount result = (EditableAccount) entity.getSnapshot();
        result.setAuthInfo(authInfo);
        // The label defaults to the authInfo text under the English locale.
        result.setLabel(LocalizedString.ofLocale(Locale.ENGLISH, authInfo.toString()));
        // A single random UUID string is used as both the access code and the unlock secret of the
        // template.
        final Password unlockSecret = Password.fromString(UUID.randomUUID().toString());
        result.setAccessCode(unlockSecret);
        result.setUnlockSecret(unlockSecret);
        result.setLocale(authContext.getDefaultLocale());

        return result;
    }

    /**
     * @return the entire session descriptor object
     */
    @Override
    public SessionDescriptor getSessionDescriptor() {
        final PlaceRegistry session = getSession();
        return session;
    }

    /**
     * The operations on the stored accounts that the administration tasks run.
     */
    @Override
    public com.misalia.app.domain.system.model.UserAccountOperations getOperations() {
        return new AccountOperations(this, sessionProvider);
    }

    /**
     * The system record of the database.
     */
    @Override
    public com.misalia.app.domain.system.model.SystemRecord getSystemRecord() {
        return FusionPlaceSystem.getInstance();
    }

    /**
     * Stores the locales of the given record (read from this system record at its version).
     */
    @Override
    public void updateSystemRecord(final com.misalia.app.domain.system.model.SystemRecord record, final boolean reset) {
        FusionPlaceSystem.getInstance().setPlace(record, reset);
    }

    /**
     * Brings the system record's locales back to the defaults.
     */
    @Override
    public void reinitialize(final boolean reset) {
        FusionPlaceSystem.getInstance().resetPlace(reset);
    }

    /**
     * The licence's use: the applications it counts and the user accounts by kind.
     */
    @Override
    public LicenseUsage getHostInfo(final RequestScope scope) {
        return new LicenseUsage(SystemSettings2.getInstance().getApplicationCount(), getUserAccounts());
    }

    /**
     * Designers and administrators are unrestricted users, view-only users are counted apart, the
     * other active users are common ones.
     */
    @Override
    public LicenseUsage.Users getUserAccounts() {
        long unrestricted = 0;
        long common = 0;
        long viewOnly = 0;
        long inactive = 0;
        for (AccountSnapshot account : listAccountSnapshots()) {
            final RoleSet roles = account.getDetails();
            if (account.isInactive()) {
                inactive++;
            } else if (roles.contains(Role.DESIGNER) || roles.contains(Role.ADMINISTRATOR)) {
                unrestricted++;
            } else if (roles.contains(Role.VIEW_ONLY)) {
                viewOnly++;
            } else {
                common++;
            }
        }
        return new LicenseUsage.Users(unrestricted, common, viewOnly, inactive);
    }
}
