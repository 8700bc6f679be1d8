/*
 * Holds one row of an authorization table as mutable properties: its stored ID, an identity, the
 * user it names and whether that user is authorized as designer. The entry counts as new exactly
 * while its ID is null, so setting an ID marks it as stored and setting null again makes it new.
 */
package com.misalia.app.model.core.authority;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.domain.core.ledger.ApplicationFile;

import java.io.Serializable;

/**
 * An entry of an authorization table; an entry with an ID stands for a stored authorization.
 */
public class AuthorizationEntryImpl implements AuthorizationEntry, Serializable {

    /**
     * Null until the entry is stored; isNew reads only this field, never identity.
     */
    private ApplicationFile id;
    private ApplicationFile identity;
    private UserAccountItem user;
    private boolean authorizedAsDesigner;

    public ApplicationFile getId() {
        return id;
    }

    public void setId(final ApplicationFile id) {
        this.id = id;
    }

    public ApplicationFile getIdentity() {
        return identity;
    }

    public void setIdentity(final ApplicationFile identity) {
        this.identity = identity;
    }

    @Override
    public boolean isNew() {
        return id == null;
    }

    @Override
    public UserAccountItem getUser() {
        return user;
    }

    public void setUser(final UserAccountItem user) {
        this.user = user;
    }

    @Override
    public boolean isAuthorizedAsDesigner() {
        return authorizedAsDesigner;
    }

    public void setAuthorizedAsDesigner(final boolean authorizedAsDesigner) {
        this.authorizedAsDesigner = authorizedAsDesigner;
    }
}
