package com.misalia.app.api.domain.access;

import com.misalia.app.data.model.session.ServerInfo;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.ledger.model.UserPosition;

import java.util.Locale;

/**
 * The roles of the Manager's model ({@code ViewManager}): the default role designs, the extended
 * role administers. Each works in one of the server's positions and shows the position's name.
 */
public enum Role implements UserRole {

    DEFAULT(UserPosition.DESIGNER),
    EXTENDED(UserPosition.ADMINISTRATOR);

    private final UserPosition position;

    private ServerInfo serverInfo;

    Role(UserPosition position) {
        this.position = position;
    }

    @Override
    public UserPosition getPosition() {
        return position;
    }

    @Override
    public String getDisplayName(Locale locale) {
        return position.getText(locale);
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
