package com.misalia.app.data.model.session;

import com.misalia.app.domain.model.role.Role;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;

/**
 * The role that a client signs in with and works in (the role source's choices, the current role of
 * an application model). Each stands for one of the server's positions, which its application list
 * and permission checks take. The roles of the client programs are {@link Role}'s.
 */
public interface UserRole extends Displayable, Serializable {

    UserRole CONTRIBUTOR = Role.CONTRIBUTOR;

    /** The roles a client may choose from. */
    static UserRole[] values() {
        return Role.values();
    }

    /**
     * The role that a sign-in answered: a role as it is, else the role whose name (toString) the
     * value's text is, ignoring case; null for null or an unknown name.
     */
    static UserRole fromValue(Object value) {
        if (value == null || value instanceof UserRole)
            return (UserRole) value;
        for (UserRole role : values()) {
            if (role.toString().equalsIgnoreCase(value.toString()))
                return role;
        }
        return null;
    }

    /** The server's position of this role. */
    UserPosition getPosition();

    /** The server this role was last signed in to; null before. */
    ServerInfo getServerInfo();

    void setServerInfo(ServerInfo serverInfo);
}
