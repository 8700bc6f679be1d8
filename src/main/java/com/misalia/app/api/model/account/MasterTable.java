package com.misalia.app.api.model.account;

import com.misalia.app.api.domain.model.UserAccountId;

import java.util.List;

/**
 * The user accounts of the system as the applications' tables refer to them.
 */
public interface MasterTable {

    /** The version of the accounts: it changes whenever an account is stored. */
    int getVersion();

    /** The account of the ID, or null. */
    UserAccountEntry get(UserAccountId id);

    /** Every account, in name order. */
    List<UserAccountItem> getUsers();
}
