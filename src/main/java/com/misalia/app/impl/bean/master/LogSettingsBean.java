/*
 * Holds the log settings' two label patterns, one for view-only labels and one for admin-only
 * labels, as a mutable serializable pair; each getter returns what its setter last stored, or null
 * before any set.
 */
package com.misalia.app.impl.bean.master;

import com.misalia.app.api.service.master.LogSettings;
import com.misalia.app.common.constraint.PatternSet;

import java.io.Serializable;

public class LogSettingsBean implements LogSettings, Serializable {

    private PatternSet viewOnlyLabelPattern;
    private PatternSet adminOnlyLabelPattern;

    @Override
    public PatternSet getViewOnlyLabelPattern() {
        return viewOnlyLabelPattern;
    }

    @Override
    public void setViewOnlyLabelPattern(final PatternSet pattern) {
        this.viewOnlyLabelPattern = pattern;
    }

    @Override
    public PatternSet getAdminOnlyLabelPattern() {
        return adminOnlyLabelPattern;
    }

    @Override
    public void setAdminOnlyLabelPattern(final PatternSet pattern) {
        this.adminOnlyLabelPattern = pattern;
    }
}
