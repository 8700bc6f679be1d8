/*
 * Holds two authority filter flags, both false until set, read and written only through the
 * getters and setters that its interfaces declare.
 */
package com.misalia.app.impl.bean.master;

import com.misalia.app.data.model.entity.ServerAccount;
import com.misalia.app.api.service.master.AuthSettings;

import java.io.Serializable;

public class AuthSettingsBean implements AuthSettings, ServerAccount, Serializable {

    /**
     * Each setter changes only its own flag, so any of the four combinations can be held.
     */
    private boolean filterByAppAuthority;
    private boolean filterByParticipantAuthority;

    @Override
    public boolean getFilterByAppAuthority() {
        return filterByAppAuthority;
    }

    @Override
    public void setFilterByAppAuthority(final boolean filter) {
        this.filterByAppAuthority = filter;
    }

    @Override
    public boolean getFilterByParticipantAuthority() {
        return filterByParticipantAuthority;
    }

    @Override
    public void setFilterByParticipantAuthority(final boolean filter) {
        this.filterByParticipantAuthority = filter;
    }
}
