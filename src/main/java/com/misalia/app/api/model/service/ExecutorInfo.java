package com.misalia.app.api.model.service;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TextValue;

import java.io.Serializable;

/**
 * Who acts on a submission: the user account's login name and display name.
 */
public final class ExecutorInfo implements Serializable {

    private final UserAccountName accountName;

    /** The display name as its text: a TextValue does not travel to the client. */
    private final String name;

    public ExecutorInfo(final UserAccountName accountName, final TextValue name) {
        this.accountName = accountName;
        this.name = name == null ? null : name.toString();
    }

    @Override
    public String toString() {
        return accountName + ":" + name;
    }
}
