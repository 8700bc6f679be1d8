package com.misalia.app.service.command.export;

import com.misalia.app.command.admin.document.CreateDocumentCommand;
import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.document.model.Edition;
import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.data.Values;
import com.misalia.basis.text.i18n.MultilingualText;

import java.io.File;

/**
 * The file manager's new-application request ({@link CreateDocumentCommand}): the application gets
 * the label and name, from the template that the entry is, or from the definition file when one is
 * given.
 */
public class ExportCommand extends CreateDocumentCommand {
    private static final long serialVersionUID = 1L;

    public ExportCommand(final SystemInfo system, final Settings settings, final FileEntry template,
            final File definition) {
        super(system.label(),
                settings.getName() == null ? null : new MultilingualText(settings.getName().toPairs()),
                (Edition) template, definition == null ? null : Values.of(definition.getPath()));
    }
}
