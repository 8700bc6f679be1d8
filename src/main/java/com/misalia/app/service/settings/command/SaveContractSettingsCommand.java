package com.misalia.app.service.settings.command;

import com.misalia.app.admin.task.UpdateSystemInfoTask;
import com.misalia.app.domain.settings.model.ContractSettings;

/**
 * The Manager's licence dialog's save of the edited system record: {@link UpdateSystemInfoTask}
 * (the flag is the task's reset flag). The server refuses a changed licence.
 */
public class SaveContractSettingsCommand extends UpdateSystemInfoTask implements ContractSettingsCommand {
    private static final long serialVersionUID = 1L;

    public SaveContractSettingsCommand(final ContractSettings settings, final boolean saving) {
        super(settings.getEditor().getRecord(), saving);
    }
}
