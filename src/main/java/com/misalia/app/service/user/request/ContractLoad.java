package com.misalia.app.service.user.request;

import com.misalia.app.admin.task.SystemInfoProvider;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.user.access.PermissionEditor;

/**
 * A system information task's result as the licence dialog reads it: the system record to edit
 * the licence in, and what the system uses, which the licence is checked against.
 */
public interface ContractLoad extends SystemInfoProvider {

    default PermissionEditor getEditor() {
        return new PermissionEditor(getSystemRecord());
    }

    default LicenseUsage getPeriod() {
        return getHostInfo();
    }
}
