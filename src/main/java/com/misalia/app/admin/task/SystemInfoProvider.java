package com.misalia.app.admin.task;

import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.system.model.SystemRecord;

/**
 * Provides the system information resulting from an application
 * administration task.
 */
public interface SystemInfoProvider {
    /**
     * Returns the system record.
     *
     * @return the system record
     */
    SystemRecord getSystemRecord();

    /**
     * Returns the host information.
     *
     * @return host information
     */
    LicenseUsage getHostInfo();
}
