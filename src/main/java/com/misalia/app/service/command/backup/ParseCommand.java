package com.misalia.app.service.command.backup;

import com.misalia.app.command.admin.backup.RestoreDocumentCommand;
import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.text.i18n.MultilingualText;

/**
 * The file manager's restore request ({@link RestoreDocumentCommand}): the backup that the file
 * task sent to the server's storage becomes an application with the label and name.
 */
public class ParseCommand extends RestoreDocumentCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param backup the server's name of the uploaded backup file
     */
    public ParseCommand(final SystemInfo system, final Settings settings, final String backup) {
        super(system.label(),
                settings.getName() == null ? null : new MultilingualText(settings.getName().toPairs()),
                backup);
    }
}
