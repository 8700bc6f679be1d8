/*
 * Applies caller-supplied system settings through UserAccountService in UPDATE mode. It returns no
 * result, so a caller that needs the stored settings must read them with
 * RetrieveSystemSettingsTask.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

/**
 * Applies a new version of the system settings.
 *
 */
public class UpdateSystemSettingsTask extends ServerOperation {

    private final SystemSettings settings;
    private final boolean force;

    /**
     * Constructs the task.
     *
     * @param systemSettings
     *            new system settings to apply
     */
    public UpdateSystemSettingsTask(
            final SystemSettings systemSettings, final boolean force) {
        super(OperationMode.UPDATE);
        settings = systemSettings;
        this.force = force;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        // Both the settings and the force flag are passed through unchanged.
        service.updateSettings(settings, force);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Update System Settings" },
            { "ja", "システム設定更新" } });
    }
}
