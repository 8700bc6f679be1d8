package com.misalia.app.service.command.admin;

import com.misalia.app.data.model.entity.ServerSettings;
import com.misalia.app.domain.core.cache.MasterMaintenanceSettings;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Applies edited system settings ({@link LoadServerSettingsCommand}) and writes the changes to the
 * master maintenance log; settings read at an older version of the system record are refused.
 */
public class SaveServerSettingsCommand extends ServerOperation {

    private final ServerSettings settings;
    private final boolean test;

    /**
     * @param settings the settings as read and edited
     * @param test the flag that the master maintenance's apply takes with them
     */
    public SaveServerSettingsCommand(final ServerSettings settings, final boolean test) {
        super(OperationMode.UPDATE);
        this.settings = settings;
        this.test = test;
    }

    @Override
    public void execute(final ExecutionContext context) {
        ServiceLocator.get(MasterMaintenanceSettings.class).applySettings(settings, test);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Update System Settings" },
            { "ja", "システム設定更新" } });
    }
}
