package com.misalia.app.domain.user.access;

import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.domain.system.model.SystemRecord;

/**
 * The system record as the licence dialog edits its licence: the record that the system
 * information tasks load, whose system information (the licence) the dialog reads and replaces
 * before it sends the record back.
 */
public final class PermissionEditor implements com.misalia.app.data.admin.model.EditSession {

    private final SystemRecord record;

    public PermissionEditor(final SystemRecord record) {
        this.record = record;
    }

    public SystemRecord getRecord() {
        return record;
    }

    /**
     * @return the record's licence; one without a licence system where the record has none
     */
    public PermissionCheckerFactory getLicense() {
        final PermissionCheckerFactory license = record.getPermissionCheckerFactory();
        return license != null ? license : new PermissionCheckerFactory(null);
    }

    /**
     * Replaces the record's licence with the given system information text.
     */
    public void setLicenseData(final String data) {
        ((SystemSettings) record).setSystemInfo(data == null ? null : new PermissionCheckerFactory(data));
    }

    /** The licence, as the licence screen reads it: {@link #getLicense()}. */
    @Override
    public PermissionCheckerFactory getSnapshot() {
        return getLicense();
    }

    /** Puts the edited licence back, as the licence screen does it: {@link #setLicenseData}. */
    @Override
    public void setSnapshot(final PermissionCheckerFactory snapshot) {
        setLicenseData(snapshot.toXml());
    }
}
