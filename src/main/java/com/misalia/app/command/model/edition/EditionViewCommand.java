package com.misalia.app.command.model.edition;

import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.form.task.FormDocumentReflection;
import com.misalia.core.task.Task;

/**
 * The Browser's request to save the values entered into its form gadget's document: the server runs
 * it as {@link FormDocumentReflection}, which reflects the document through the form list's form
 * into the ledger edition and workspace that the document names.
 */
public class EditionViewCommand extends FormDocumentReflection implements Task {
    private static final long serialVersionUID = 1L;

    /**
     * @param participant the participant panel's choice (the document names its workspace)
     * @param document the gadget's document with the values entered into it
     * @param edition the edition panel's choice (the document names its ledger edition)
     */
    public EditionViewCommand(final ApplicationId application, final EditionKey form, final WindowInfo participant,
            final ViewOptions document, final FormRef edition) {
        super(application, form, (Document) document);
    }
}
