package com.misalia.app.data.model.application;

import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.core.model.meta.AccessLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The licence of an application as the server reports it: the application, the licences the
 * server has for it, and the one assigned, which the licence editor may change before it sends
 * the assignment back.
 */
public final class LicenseAssignment implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final ApplicationEntry application;

    private final List<ApplicationLicense> licenses;

    private ApplicationLicense selected;

    public LicenseAssignment(ApplicationEntry application, List<ApplicationLicense> licenses,
            ApplicationLicense selected) {
        this.application = application;
        this.licenses = Collections.unmodifiableList(new ArrayList<ApplicationLicense>(licenses));
        this.selected = selected;
    }

    public ApplicationEntry getApplicationEntry() {
        return application;
    }

    /** The licences the server has for the application. */
    public List<ApplicationLicense> getLicenses() {
        return licenses;
    }

    public ApplicationLicense getSelectedLicense() {
        return selected;
    }

    public void setSelectedLicense(ApplicationLicense license) {
        this.selected = license;
    }

    /** Assigns the licence that gives the level, with the permissions of the one assigned now. */
    public void applyAccessLevel(AccessLevel level) {
        int permissions = selected == null ? 0 : selected.permissions;
        this.selected = new ApplicationLicense(level == AccessLevel.READ_ONLY, level == AccessLevel.PRIVILEGED,
                permissions);
    }

    @Override
    public Label label() {
        return application == null ? null : application.label();
    }
}
