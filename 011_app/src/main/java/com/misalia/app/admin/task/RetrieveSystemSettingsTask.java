package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.SystemSettings;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

/**
 * Retrieves the system settings.
 *
 */
public class RetrieveSystemSettingsTask extends ServerTask {

    /**
     * Null until execute runs; getSettings returns the object as the service gave it.
     */
    private SystemSettings settings;

    /**
     * Constructs the task.
     */
    public RetrieveSystemSettingsTask() {
    }

    @Override
    public void execute(TaskContext context) {
        // Read-only lookup; UpdateSystemSettingsTask is the task that writes settings.
        final UserAccountService service = Services.of(
            UserAccountService.class);
        settings = service.getSettings();
    }

    public SystemSettings getSettings() {
        return settings;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][] {
            { "en", "Retrieve System Settings" },
            { "ja", "システム設定取得" } });
    }
}
