package com.misalia.server.security;

import com.misalia.app.api.core.service.ServiceRegistrar;
import com.misalia.basis.account.UserStore;

import java.util.Map;

import javax.inject.Inject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * The JAAS login configuration of the server, set when the server starts: the entry named after
 * the user store's realm, which password sign-in runs, checks the password with
 * {@link PasswordLoginModule}. Other names have no entry.
 */
public class RealmLoginConfiguration extends Configuration implements ServiceRegistrar {

    private final UserStore store;

    @Inject
    public RealmLoginConfiguration(final UserStore store) {
        this.store = store;
    }

    @Override
    public void registerServices() {
        Configuration.setConfiguration(this);
    }

    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(final String name) {
        if (!store.getName().equals(name)) {
            return null;
        }
        return new AppConfigurationEntry[] {new AppConfigurationEntry(PasswordLoginModule.class.getName(),
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Map.of())};
    }
}
