/*
 * Reads the system settings from UserAccountService in execute and holds them for getSettings.
 * getSettings returns null before execute. No operation mode is passed to the superclass.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/**
 * Retrieves the system settings.
 *
 */
public class RetrieveSystemSettingsTask extends ServerOperation {

    private SystemSettings settings;

    /**
     * Constructs the task.
     */
    public RetrieveSystemSettingsTask() {
    }

    @Override
    public void execute(ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
            UserAccountService.class);
        // Keeps the returned reference as it is; UpdateSystemSettingsTask is the writing
        // counterpart.
        settings = service.getSettings();
    }

    public SystemSettings getSettings() {
        return settings;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve System Settings" },
            { "ja", "システム設定取得" } });
    }
}
