package com.misalia.app.service.command.export;

import com.misalia.app.command.admin.document.ExportDocumentCommand;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The Manager's request for the open application's definition document, as text, which its writer
 * action writes out ({@link ExportDocumentCommand}).
 */
public class ContentCommand extends ExportDocumentCommand {
    private static final long serialVersionUID = 1L;

    public ContentCommand(final RecordRepository application) {
        super(application);
    }
}
