package com.misalia.app.command.admin.document;

import com.misalia.app.creation.ExtractApplicationDefinition;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The Manager's request for an application's definition document, as text
 * ({@link ExtractApplicationDefinition}).
 */
public class ExportDocumentCommand extends ExtractApplicationDefinition {

    public ExportDocumentCommand(final ApplicationId application) {
        super(application);
    }

    public String getResult() {
        return getDefinition();
    }
}
