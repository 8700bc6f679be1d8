package com.misalia.app.service.settings.command;

import com.misalia.app.admin.task.RetrieveSystemInfoTask;

/**
 * The Manager's licence dialog's load of the system record and its use:
 * {@link RetrieveSystemInfoTask}.
 */
public class LoadContractSettingsCommand extends RetrieveSystemInfoTask implements ContractSettingsCommand {
    private static final long serialVersionUID = 1L;
}
