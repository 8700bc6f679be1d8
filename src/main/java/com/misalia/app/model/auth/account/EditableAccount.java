/*
 * Holds the write data of one user account as plain mutable properties: a caller fills them
 * through setters, and the AccountSnapshot getters read them back. The name is read with getName
 * but set with setLabel, and both use the same field. Role details start at RoleSet.NONE rather
 * than null, and the available locales live in one final list that its setter refills. A new
 * password arrives both as Password values and as encrypted byte arrays, and the passwordChanged
 * flag is set separately; nothing here ties the flag to those fields.
 */
package com.misalia.app.model.auth.account;

import com.misalia.app.api.auth.account.AccountSnapshot;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.lang.ByteArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The write data of one user account: the snapshot that a caller edits and hands back to create
 * or update the account. The new and the previous password travel encrypted.
 */
public class EditableAccount implements AccountSnapshot {

    private UserAccountId id;
    private int revision;
    private UserAccountName authInfo;
    private LocalizedString label;
    private ByteArray passwordHash;
    private TimestampValue passwordChangedOn;
    /**
     * Starts as RoleSet.NONE, so getDetails returns no roles rather than null until setDetails is
     * called; setDetails(null) still stores null.
     */
    private RoleSet details = RoleSet.NONE;
    private boolean inactive;
    private int userPasswordWhenSsoOption;
    private String emailAddress;
    private Locale locale;
    /**
     * Final and never replaced: getAvailableLocales hands out this same list, so edits made to the
     * returned collection change the account data directly.
     */
    private final List<Locale> availableLocales = new ArrayList<>();
    private boolean passwordChanged;
    private Password accessCode;
    private Password unlockSecret;
    private byte[] accessCodeCrypt;
    private byte[] unlockSecretCrypt;

    @Override
    public UserAccountId getId() {
        return id;
    }

    public void setId(final UserAccountId id) {
        this.id = id;
    }

    /**
     * @return the revision of the stored account that this data was read from
     */
    public int getRevision() {
        return revision;
    }

    public void setRevision(final int revision) {
        this.revision = revision;
    }

    @Override
    public UserAccountName getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(final UserAccountName authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Returns the field that setLabel writes; there is no setName, so the name is set only through
     * setLabel.
     */
    public LocalizedString getName() {
        return label;
    }

    public void setLabel(final LocalizedString label) {
        this.label = label;
    }

    public ByteArray getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(final ByteArray passwordHash) {
        this.passwordHash = passwordHash;
    }

    public TimestampValue getPasswordChangedOn() {
        return passwordChangedOn;
    }

    public void setPasswordChangedOn(final TimestampValue passwordChangedOn) {
        this.passwordChangedOn = passwordChangedOn;
    }

    @Override
    public RoleSet getDetails() {
        return details;
    }

    public void setDetails(final RoleSet details) {
        this.details = details;
    }

    @Override
    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(final boolean inactive) {
        this.inactive = inactive;
    }

    @Override
    public int getUserPasswordWhenSsoOption() {
        return userPasswordWhenSsoOption;
    }

    public void setUserPasswordWhenSsoOption(final int option) {
        this.userPasswordWhenSsoOption = option;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    public void setLocale(final Locale locale) {
        this.locale = locale;
    }

    @Override
    public Collection<Locale> getAvailableLocales() {
        return availableLocales;
    }

    public void setAvailableLocales(final Collection<Locale> locales) {
        // Clears before copying, so the list ends as exactly the given locales, with any
        // duplicates kept and the old entries dropped; a null argument makes addAll throw after
        // the clear, which leaves the list empty.
        availableLocales.clear();
        availableLocales.addAll(locales);
    }

    /**
     * @return true when the data carries a new password (the encrypted pair below)
     */
    @Override
    public boolean isPasswordChanged() {
        return passwordChanged;
    }

    /**
     * Only records the flag; it neither fills nor clears the password fields below, so a caller
     * that sends a new password sets both the flag and those fields.
     */
    public void setPasswordChanged(final boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public Password getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(final Password accessCode) {
        this.accessCode = accessCode;
    }

    public Password getUnlockSecret() {
        return unlockSecret;
    }

    public void setUnlockSecret(final Password unlockSecret) {
        this.unlockSecret = unlockSecret;
    }

    /**
     * @return the new password, encrypted with the server's public key
     */
    public byte[] getAccessCodeCrypt() {
        return accessCodeCrypt;
    }

    public void setAccessCodeCrypt(final byte[] accessCodeCrypt) {
        // Stores the given array itself rather than a copy, so later writes to that array show
        // through getAccessCodeCrypt.
        this.accessCodeCrypt = accessCodeCrypt;
    }

    /**
     * @return the new password's confirmation, encrypted with the server's public key
     */
    public byte[] getUnlockSecretCrypt() {
        return unlockSecretCrypt;
    }

    public void setUnlockSecretCrypt(final byte[] unlockSecretCrypt) {
        this.unlockSecretCrypt = unlockSecretCrypt;
    }
}
