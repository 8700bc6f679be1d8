/*
 * Exposes the owning model's role state to a role choice. The items are all of the model's roles,
 * and setting a name logs in with it. The current role comes from the session, or from the role
 * saved in preferences while the session has none.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.remote.api.roles.Role;
import com.misalia.basis.auth.LoginInfo;

import java.util.List;

class ApplicationRoleSource implements ModelSource {

    final ApplicationModel owner;

    ApplicationRoleSource(ApplicationModel owner) {
        this.owner = owner;
    }

    @Override
    public LoginInfo getHandle() {
        return owner.session.getLoginInfo();
    }

    @Override
    public List getItems() {
        return owner.allRoles();
    }

    @Override
    public void setName(String loginKey) {
        owner.login(loginKey);
    }

    @Override
    public boolean isActive() {
        // True while logged out, or while the session reports a license.
        return owner.hasLicense() || !owner.isLoggedIn();
    }

    @Override
    public Role getSettings() {
        if (owner.session.getRole() == null) {
            return owner.loadRole();
        }
        return (Role) owner.session.getRole();
    }

    @Override
    public boolean isReady() {
        return owner.session.getRole() != null;
    }

}
