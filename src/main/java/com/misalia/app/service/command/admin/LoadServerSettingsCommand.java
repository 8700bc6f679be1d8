package com.misalia.app.service.command.admin;

import com.misalia.app.data.model.entity.ServerSettings;
import com.misalia.app.domain.core.cache.MasterMaintenanceSettings;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Reads the system settings as the master maintenance edits them (languages, application list
 * filtering, label constraints, single sign-on), at the system record's current version.
 */
public class LoadServerSettingsCommand extends ServerOperation {

    /** Null until execute has run. */
    private ServerSettings result;

    public LoadServerSettingsCommand() {
    }

    @Override
    public void execute(final ExecutionContext context) {
        result = (ServerSettings) ServiceLocator.get(MasterMaintenanceSettings.class).createCurrentSettings();
    }

    public ServerSettings getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve System Settings" },
            { "ja", "システム設定取得" } });
    }
}
