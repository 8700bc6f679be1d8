package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.SystemSettings;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskMode;

/**
 * Applies a new version of the system settings.
 *
 */
public class UpdateSystemSettingsTask extends ServerTask {

    /**
     * Both are fixed at construction and passed unchanged; this task exposes no result.
     */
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
        super(TaskMode.UPDATE);
        settings = systemSettings;
        this.force = force;
    }

    @Override
    public void execute(final TaskContext context) {
        final UserAccountService service = Services.of(
                UserAccountService.class);
        // The force flag goes straight to the service; its effect is decided there.
        service.updateSettings(settings, force);
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][] {
            { "en", "Update System Settings" },
            { "ja", "システム設定更新" } });
    }
}
