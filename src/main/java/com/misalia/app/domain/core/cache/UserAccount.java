package com.misalia.app.domain.core.cache;

import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
/**
 * Abstract entity keyed by UserAccountId. Every setter assigns the field and then calls
 * setModified(true), even when the value is unchanged.
 */
@EntityAnnotation(name = "en;User Account;ja;ユーザアカウント")
public abstract class UserAccount extends com.misalia.basis.blob.VersionedEntity implements com.misalia.basis.model.entry.Named,
        com.misalia.app.api.model.service.NotificationTarget {

    @KeyAnnotation
    private com.misalia.app.api.domain.model.UserAccountId id;

    public final void setId(final com.misalia.app.api.domain.model.UserAccountId value) {
        this.id = value;
        this.setModified(true);
    }

    public final com.misalia.app.api.domain.model.UserAccountId getId() {
        return this.id;
    }

    public final com.misalia.app.api.domain.model.UserAccountId getIdentifier() {
        return getId();
    }

    @EntityAnnotation(name = "en;User Account Name;ja;ユーザアカウント名")
    @com.misalia.basis.annotation.Required
    @UniqueAnnotation
    private com.misalia.basis.account.UserAccountName userAccountName;

    public void setUserAccountName(final com.misalia.basis.account.UserAccountName value) {
        this.userAccountName = value;
        this.setModified(true);
    }

    public com.misalia.basis.account.UserAccountName getUserAccountName() {
        return this.userAccountName;
    }

    /**
     * This final alias and the others like it delegate to the overridable getter. A subclass that
     * overrides the getter changes both methods.
     */
    public final com.misalia.basis.account.UserAccountName getUserAccountNameText() {
        return getUserAccountName();
    }

    @EntityAnnotation(name = "en;Name;ja;名称")
    @com.misalia.basis.annotation.Required
    private com.misalia.basis.label.LocalizedString name;

    public void setName(final com.misalia.basis.label.LocalizedString value) {
        this.name = value;
        this.setModified(true);
    }

    public com.misalia.basis.label.LocalizedString getName() {
        return this.name;
    }

    public final com.misalia.basis.label.LocalizedString getNameValue() {
        return getName();
    }

    /**
     * Unlike most fields here, passwordHash and passwordChangedOn are not marked Required, so
     * callers must allow for null.
     */
    @EntityAnnotation(name = "en;Password Hash;ja;パスワードハッシュ")
    private com.misalia.basis.util.lang.ByteArray passwordHash;

    public void setPasswordHash(final com.misalia.basis.util.lang.ByteArray value) {
        this.passwordHash = value;
        this.setModified(true);
    }

    public com.misalia.basis.util.lang.ByteArray getPasswordHash() {
        return this.passwordHash;
    }

    public final com.misalia.basis.util.lang.ByteArray getPasswordHashValue() {
        return getPasswordHash();
    }

    @EntityAnnotation(name = "en;Password changed on;ja;パスワード変更日時")
    private com.misalia.basis.label.TimestampValue passwordChangedOn;

    public void setPasswordChangedOn(final com.misalia.basis.label.TimestampValue value) {
        this.passwordChangedOn = value;
        this.setModified(true);
    }

    public com.misalia.basis.label.TimestampValue getPasswordChangedOn() {
        return this.passwordChangedOn;
    }

    public final com.misalia.basis.label.TimestampValue getPasswordChangedOnValue() {
        return getPasswordChangedOn();
    }

    /**
     * Primitive fields cannot be null and start as false or 0 until a setter runs. Required
     * therefore never sees an empty value for them.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean inactive;

    public void setInactive(final boolean value) {
        this.inactive = value;
        this.setModified(true);
    }

    public boolean isInactive() {
        return this.inactive;
    }

    /**
     * No range is checked here: any int, including negative values, is stored as given.
     */
    @EntityAnnotation(name = "en;Integer;ja;整数")
    @com.misalia.basis.annotation.Required
    private int fpUserPasswordEnabledWhenSso;

    public void setFpUserPasswordEnabledWhenSso(final int value) {
        this.fpUserPasswordEnabledWhenSso = value;
        this.setModified(true);
    }

    public int getFpUserPasswordEnabledWhenSso() {
        return this.fpUserPasswordEnabledWhenSso;
    }

    public final int getFpUserPasswordEnabledWhenSsoValue() {
        return getFpUserPasswordEnabledWhenSso();
    }

    /**
     * Each authorization flag is an independent boolean. Nothing in this class rejects
     * combinations, such as viewOnly together with an administrator flag.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean authorizedAsDesigner;

    public void setAuthorizedAsDesigner(final boolean value) {
        this.authorizedAsDesigner = value;
        this.setModified(true);
    }

    public boolean isAuthorizedAsDesigner() {
        return this.authorizedAsDesigner;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean authorizedAsAdministrator;

    public void setAuthorizedAsAdministrator(final boolean value) {
        this.authorizedAsAdministrator = value;
        this.setModified(true);
    }

    public boolean isAuthorizedAsAdministrator() {
        return this.authorizedAsAdministrator;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean personalApplicationManager;

    public void setPersonalApplicationManager(final boolean value) {
        this.personalApplicationManager = value;
        this.setModified(true);
    }

    public boolean isPersonalApplicationManager() {
        return this.personalApplicationManager;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean authorizedAsUserManager;

    public void setAuthorizedAsUserManager(final boolean value) {
        this.authorizedAsUserManager = value;
        this.setModified(true);
    }

    public boolean isAuthorizedAsUserManager() {
        return this.authorizedAsUserManager;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean authorizedAsLicenseManager;

    public void setAuthorizedAsLicenseManager(final boolean value) {
        this.authorizedAsLicenseManager = value;
        this.setModified(true);
    }

    public boolean isAuthorizedAsLicenseManager() {
        return this.authorizedAsLicenseManager;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean authorizedAsLogManager;

    public void setAuthorizedAsLogManager(final boolean value) {
        this.authorizedAsLogManager = value;
        this.setModified(true);
    }

    public boolean isAuthorizedAsLogManager() {
        return this.authorizedAsLogManager;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean viewOnly;

    public void setViewOnly(final boolean value) {
        this.viewOnly = value;
        this.setModified(true);
    }

    public boolean isViewOnly() {
        return this.viewOnly;
    }

    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @com.misalia.basis.annotation.Required
    private boolean applicationSpecified;

    public void setApplicationSpecified(final boolean value) {
        this.applicationSpecified = value;
        this.setModified(true);
    }

    public boolean isApplicationSpecified() {
        return this.applicationSpecified;
    }

    /**
     * @return the roles that the authorization flags grant
     */
    public abstract com.misalia.app.ledger.model.RoleSet toAttributes();

    /**
     * Sets each authorization flag from the given roles: a role that the set lacks clears its flag.
     */
    public void setAccessLevel(final com.misalia.app.ledger.model.RoleSet roles) {
        setAuthorizedAsDesigner(roles.contains(com.misalia.app.ledger.model.Role.DESIGNER));
        setAuthorizedAsAdministrator(roles.contains(com.misalia.app.ledger.model.Role.ADMINISTRATOR));
        setPersonalApplicationManager(roles.contains(com.misalia.app.ledger.model.Role.PERSONAL_APPLICATION_MANAGER));
        setAuthorizedAsUserManager(roles.contains(com.misalia.app.ledger.model.Role.USER_MANAGER));
        setAuthorizedAsLicenseManager(roles.contains(com.misalia.app.ledger.model.Role.LICENSE_MANAGER));
        setAuthorizedAsLogManager(roles.contains(com.misalia.app.ledger.model.Role.LOG_MANAGER));
        setViewOnly(roles.contains(com.misalia.app.ledger.model.Role.VIEW_ONLY));
        setApplicationSpecified(roles.contains(com.misalia.app.ledger.model.Role.APPLICATION_SPECIFIED));
    }

    /**
     * Optional: may be null.
     */
    @EntityAnnotation(name = "en;E-mail Address;ja;Eメールアドレス")
    private com.misalia.basis.label.NonEmptyText emailAddress;

    public void setEmailAddress(final com.misalia.basis.label.NonEmptyText value) {
        this.emailAddress = value;
        this.setModified(true);
    }

    public com.misalia.basis.label.NonEmptyText getEmailAddress() {
        return this.emailAddress;
    }

    public final com.misalia.basis.label.NonEmptyText getEmailAddressValue() {
        return getEmailAddress();
    }

    /**
     * Optional: null means no locale was set for the account, and callers must choose their own
     * fallback.
     */
    @EntityAnnotation(name = "en;Locale;ja;ロケール")
    private java.util.Locale locale;

    public void setLocale(final java.util.Locale value) {
        this.locale = value;
        this.setModified(true);
    }

    public java.util.Locale getLocale() {
        return this.locale;
    }

    public final java.util.Locale getLocaleValue() {
        return getLocale();
    }

    /** The account's mail address, in any locale; null when it has none. */
    @Override
    public com.misalia.basis.util.mail.MailAddress getAddress(final java.util.Locale locale) {
        return (getEmailAddress() == null) ? null
                : new com.misalia.basis.util.mail.MailAddress(
                        com.misalia.basis.label.LocalizedString.textOf(getName(), locale), getEmailAddress().toString());
    }

    /** An account carries no comment of its own. */
    @Override
    public String getComment() {
        return null;
    }

    /**
     * The new password and its confirmation that an account editor gives; they travel with the
     * account to the server but are not stored: the account store checks the pair and hashes the
     * password when it saves the account.
     */
    private com.misalia.basis.account.Password password;

    private com.misalia.basis.account.Password passwordConfirmation;

    /**
     * Set with a new password, so that the store applies it; not stored.
     */
    private transient boolean notified;

    public void setPassword(final com.misalia.basis.account.Password value) {
        this.password = value;
        this.setModified(true);
    }

    public com.misalia.basis.account.Password getPassword() {
        return this.password;
    }

    public void setPasswordConfirmation(final com.misalia.basis.account.Password value) {
        this.passwordConfirmation = value;
        this.setModified(true);
    }

    public com.misalia.basis.account.Password getPasswordConfirmation() {
        return this.passwordConfirmation;
    }

    public void setNotified(final boolean value) {
        this.notified = value;
    }

    public boolean isNotified() {
        return this.notified;
    }

    /**
     * @return whether the account has a password, that is, whether it was ever saved with one
     */
    public boolean isInitialized() {
        return getPasswordHash() != null;
    }

    /**
     * @return whether the account is not stored yet: it has no ID
     */
    public boolean isNew() {
        return getId() == null;
    }

    /** The locales that the account may choose from, as the server sent them with the account. */
    private java.util.List<java.util.Locale> locales;

    /**
     * @return the locales that the account may choose from, as the master settings give them (on a
     *         client: as the server sent them)
     */
    public java.util.List<java.util.Locale> getLocales() {
        return locales != null ? locales
                : com.misalia.basis.service.ServiceLocator.get(com.misalia.app.api.core.service.MasterService.class)
                        .getSupportedLocales();
    }

    /** Reads the locales that the master settings give now (in a session), to go with the account to a client. */
    public void loadLocales() {
        locales = getLocales();
    }

    /** The account's key as the client screens hold it (cdata): its user account name. */
    public com.misalia.basis.account.UserAccountName getStore() {
        return getUserAccountName();
    }

    /**
     * The account's key as the authorities screen orders and filters accounts: the label of its
     * user account name; null without a name.
     */
    public com.misalia.basis.data.model.Identifier getKey() {
        return getUserAccountName() == null ? null : com.misalia.basis.label.Label.of(getUserAccountName().getValue());
    }

    /** The account's name (the Manager's account list reads it under this name). */
    public com.misalia.basis.account.UserAccountName getAccountName() {
        return getUserAccountName();
    }

    /** The account's authorities as the account list reads them. */
    public com.misalia.app.domain.model.accounts.AccountPermissions getPermissions() {
        return new com.misalia.app.domain.model.accounts.AccountPermissions(toAttributes());
    }
}
