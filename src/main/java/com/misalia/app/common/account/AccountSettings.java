package com.misalia.app.common.account;

import com.misalia.app.common.license.LicenseUsage.Users;

import java.io.Serializable;

/**
 * The licence's counts of user accounts by kind, as the account manager shows them beside the
 * list: {@link #id} the unrestricted users, {@link #revision} the common users, then the view-only
 * and the inactive ones.
 */
public final class AccountSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The counts before anything is loaded: none of each kind. */
    public static final AccountSettings DEFAULT = new AccountSettings(0, 0, 0, 0);

    public final long id;
    public final long revision;
    public final long viewOnly;
    public final long inactive;

    public AccountSettings(final long id, final long revision, final long viewOnly, final long inactive) {
        this.id = id;
        this.revision = revision;
        this.viewOnly = viewOnly;
        this.inactive = inactive;
    }

    /** The counts of the licence's user kinds; {@link #DEFAULT} for none. */
    public static AccountSettings of(final Users users) {
        return users == null ? DEFAULT
                : new AccountSettings(users.unrestricted, users.common, users.viewOnly, users.inactive);
    }
}
