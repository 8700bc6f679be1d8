package com.misalia.app.command.admin.document;

import com.misalia.app.creation.CreateApplication;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.document.Document;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;

/**
 * The Manager's new-application request: creates the application with the label and name, from
 * the template, or from the definition document when one is given ({@link CreateApplication}).
 */
public class CreateDocumentCommand extends CreateApplication {

    public CreateDocumentCommand(final Label label, final MultilingualText name, final Edition template,
            final Document definition) {
        super(label, name, template, definition);
    }
}
