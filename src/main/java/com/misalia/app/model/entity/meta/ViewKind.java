package com.misalia.app.model.entity.meta;

import com.misalia.app.data.model.session.ServerInfo;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.ledger.model.UserPosition;

import java.util.Locale;

/**
 * The views that a client module offers, each worked in the role of its program.
 */
public enum ViewKind implements UserRole {

    /** The contributor's one view, worked in the contributor's role. */
    DEFAULT(Role.CONTRIBUTOR);

    private final Role role;

    ViewKind(Role role) {
        this.role = role;
    }

    @Override
    public UserPosition getPosition() {
        return role.getPosition();
    }

    @Override
    public ServerInfo getServerInfo() {
        return role.getServerInfo();
    }

    @Override
    public void setServerInfo(ServerInfo serverInfo) {
        role.setServerInfo(serverInfo);
    }

    @Override
    public String getText(Locale locale) {
        return role.getText(locale);
    }
}
