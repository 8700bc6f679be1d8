package com.misalia.app.domain.settings.model;

import com.misalia.app.common.license.Contract;
import com.misalia.app.domain.user.access.PermissionEditor;

/**
 * The system record as the Manager's licence dialog edits its licence: the record that the system
 * information tasks load ({@link PermissionEditor}), whose licence the dialog reads and replaces
 * before it sends the record back.
 */
public final class ContractSettings {

    private final PermissionEditor editor;

    public ContractSettings(final PermissionEditor editor) {
        this.editor = editor;
    }

    public PermissionEditor getEditor() {
        return editor;
    }

    /** @return the record's licence */
    public Contract getContractData() {
        return editor.getLicense().getContract();
    }

    /** Replaces the record's licence with the given one. */
    public void setContractData(final Contract data) {
        editor.setLicenseData(data.getLicenseData());
    }
}
