package com.misalia.app.domain.model.role;

import com.misalia.app.data.model.session.ServerInfo;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.ledger.model.UserPosition;

import java.util.Locale;

/**
 * The roles of the client programs: the Manager's designer and operator, the Browser's and the
 * Contributor's users. Each works in one of the server's positions (an operator administers, the
 * Browser's and the Contributor's users contribute) and shows the position's name.
 */
public enum Role implements UserRole {

    DESIGNER(UserPosition.DESIGNER),
    OPERATOR(UserPosition.ADMINISTRATOR),
    BROWSER(UserPosition.CONTRIBUTOR),
    CONTRIBUTOR(UserPosition.CONTRIBUTOR);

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
