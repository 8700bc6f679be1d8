package com.misalia.app.domain.model.workspace;

import com.misalia.app.domain.core.cache.UserAccount;

import java.io.Serializable;

/**
 * A row of an account authorization table: the account and whether it may design.
 */
public interface AccountAuthorization extends Serializable {

    UserAccount getAccount();

    void setAccount(UserAccount account);

    boolean isAccountEditable();

    boolean isDesigner();

    void setDesigner(boolean designer);
}
