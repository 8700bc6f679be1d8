/*
 * A read-only account built from stored values, acting both as the Account and as its own
 * AccountSnapshot. All fields are final and set once by the constructor. getSnapshot copies them
 * into a new EditableAccount on every call, so changes made to that copy never reach this entry.
 * The available locales are not stored. They are fetched from MasterService through ServiceLocator
 * each time they are asked for.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.auth.account.AccountSnapshot;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.model.auth.account.EditableAccount;
import com.misalia.basis.account.AccountToken;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ByteArray;
import com.misalia.basis.util.lang.Charsets;

import java.util.Collection;
import java.util.Locale;

/**
 * The cached values of one user account ({@link PageCache#toRecord()}): the account, and its
 * snapshot.
 *
 */
final class PlaceEntry implements Account, AccountSnapshot, java.io.Serializable {

    public UserAccountId getKey() {
        return key;
    }

    @Override
    public UserAccountId getId() {
        return key;
    }

    @Override
    public UserAccountName getAuthInfo() {
        return id;
    }

    /**
     * @return write data holding this account's values, for a caller to edit and hand back
     */
    @Override
    public AccountSnapshot getSnapshot() {
        final EditableAccount data = new EditableAccount();
        data.setId(key);
        data.setRevision(revision);
        data.setAuthInfo(id);
        data.setLabel(title);
        // A null stored text gives a null hash. Otherwise the text goes through Charsets.decode
        // and the resulting bytes are wrapped in a ByteArray.
        data.setPasswordHash(description == null ? null : ByteArray.of(Charsets.decode(description)));
        data.setPasswordChangedOn(usage);
        data.setDetails(settings);
        // The enabled field is what isInactive returns, so passing it to setInactive keeps the
        // snapshot's inactive flag equal to the entry's.
        data.setInactive(enabled);
        data.setUserPasswordWhenSsoOption(priority);
        data.setLocale(locale);
        // These two go through the getters, not fields: the address is the icon's text or null,
        // and the locales are whatever MasterService reports at call time.
        data.setEmailAddress(getEmailAddress());
        data.setAvailableLocales(getAvailableLocales());
        return data;
    }

    public LocalizedString getTitle() {
        return title;
    }

    @Override
    public LocalizedString getName() {
        return getTitle();
    }

    @Override
    public String getDisplayName() {
        // Uses getEffectiveLocale, so an entry without a locale is rendered in the JVM default
        // locale instead of passing null.
        return LocalizedString.textOf(getTitle(), getEffectiveLocale());
    }

    @Override
    public int getFlagOption() {
        return getUserPasswordWhenSsoOption();
    }

    /**
     * The account's key is its token: the services take it back as a {@link UserAccountId}.
     */
    @Override
    public AccountToken toUserDetails() {
        return getKey();
    }

    /**
     * @return the hex text of the stored password hash
     */
    public String getDescription() {
        return description;
    }

    @Override
    public RoleSet getDetails() {
        return settings;
    }

    public TimestampValue getPasswordChangedOn() {
        return usage;
    }

    /**
     * A stored account carries no pending password change.
     */
    @Override
    public boolean isPasswordChanged() {
        return false;
    }

    @Override
    public Collection<Locale> getAvailableLocales() {
        // Looked up through ServiceLocator on each call. Every entry gets the same service result,
        // and nothing here is kept in a field or serialized with the entry.
        return ServiceLocator.get(MasterService.class).getSupportedLocales();
    }

    @Override
    public boolean isInactive() {
        return enabled;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    /**
     * Falls back to the JVM default locale when none is set, so the result is never null.
     */
    public Locale getEffectiveLocale() {

        // getLocale is called again on return, so both reads see the same final field.
        if (this.getLocale() == null)
            return Locale.getDefault();

        return this.getLocale();
    }

    @Override
    public String getEmailAddress() {
        // A null icon gives a null address. Otherwise the address is the icon's toString text.
        return icon == null ? null : icon.toString();
    }

    @Override
    public int getUserPasswordWhenSsoOption() {
        return this.priority;
    }

    /**
     * All values are stored as given; none is checked or defaulted here.
     */
    PlaceEntry(
            final UserAccountId key,
            final int revision,
            final UserAccountName id,
            final LocalizedString title,
            final String description,
            final TimestampValue usage,
            final RoleSet settings,
            final boolean enabled,
            final int priority,
            final Locale locale,
            final NonEmptyText icon) {

        this.key = key;
        this.revision = revision;
        this.id = id;
        this.title = title;
        this.description = description;
        this.usage = usage;
        this.settings = settings;
        this.enabled = enabled;
        this.priority = priority;
        this.locale = locale;
        this.icon = icon;
    }

    /**
     * This flag backs isInactive and setInactive in the snapshot, so true marks the account
     * inactive.
     */
    private final boolean enabled;

    private final int priority;

    private final UserAccountId key;

    private final int revision;

    private final UserAccountName id;

    private final LocalizedString title;

    private final String description;

    private final TimestampValue usage;

    private final RoleSet settings;

    private final Locale locale;

    private final NonEmptyText icon;
}
