package com.misalia.app.uimodel.options;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.core.cache.UserAccount;

import java.text.DateFormat;

/**
 * The account manager's columns, in the order of {@link UserAccountModel#COLUMNS}: the account's
 * name, its name text, its password change and its flags.
 */
public class UserAccountTableModel extends ColumnTableModel<UserAccount> {
    final UserAccountModel owner;

    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    UserAccountTableModel(UserAccountModel owner) {
        super(UserAccountModel.COLUMNS);
        this.owner = owner;
    }

    /** The columns of a table that no account model of this package owns. */
    public UserAccountTableModel() {
        this(null);
    }

    @Override
    protected Object getValue(UserAccount account, int column) {
        switch (column) {
            case 0:
                return account.getUserAccountName();
            case 1:
                return account.getName();
            case 2:
                return account.getPasswordChangedOn() == null ? null
                        : dateFormat.format(account.getPasswordChangedOn().toDate());
            case 3:
                // The account record brings no multi-factor registration.
                return null;
            case 4:
                return account.isInactive();
            case 5:
                return account.isAuthorizedAsDesigner();
            case 6:
                return account.isAuthorizedAsAdministrator();
            case 7:
                return account.isViewOnly();
            case 8:
                return account.isAuthorizedAsUserManager();
            case 9:
                return account.isAuthorizedAsLicenseManager();
            case 10:
                return account.isAuthorizedAsLogManager();
            case 11:
                return account.isApplicationSpecified();
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }
}
