package com.misalia.app.domain.entity.access;

import com.misalia.app.data.model.session.ServerInfo;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.ledger.model.UserPosition;

import java.util.Locale;

/**
 * How a client signs in to the server: NORMAL is a user's own sign-in with the account's name and
 * password. It is the role that the load simulator's agent signs in with (a UserRole): a user's
 * own, non-administrative work, the server's contributor position.
 */
public enum LoginMode implements UserRole {
    NORMAL;

    private ServerInfo serverInfo;

    @Override
    public UserPosition getPosition() {
        return UserPosition.CONTRIBUTOR;
    }

    @Override
    public String getDisplayName(Locale locale) {
        return getPosition().getText(locale);
    }

    @Override
    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    @Override
    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }
}
