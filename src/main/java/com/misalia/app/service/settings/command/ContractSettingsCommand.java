package com.misalia.app.service.settings.command;

import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.settings.model.ContractSettings;
import com.misalia.app.service.user.request.ContractLoad;

/**
 * A system information task's result as the Manager's licence dialog reads it: the system record to
 * edit the licence in, and what the system uses, which the licence is checked against.
 */
public interface ContractSettingsCommand extends ContractLoad {

    default ContractSettings getSettings() {
        return new ContractSettings(getEditor());
    }

    default LicenseUsage getContext() {
        return getPeriod();
    }
}
