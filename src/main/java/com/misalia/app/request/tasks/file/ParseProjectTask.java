package com.misalia.app.request.tasks.file;

import com.misalia.app.service.command.backup.ParseCommand;
import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;

/**
 * The Manager model's restore request ({@link ParseCommand}): the backup that the file task sent to
 * the server becomes an application with the label and name.
 */
public class ParseProjectTask extends ParseCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param backup the server's name of the uploaded backup file
     */
    public ParseProjectTask(final LabelScheme scheme, final LabelFormat format, final String backup) {
        super(new SystemInfo(scheme.label()), new Settings(format.getName()), backup);
    }
}
