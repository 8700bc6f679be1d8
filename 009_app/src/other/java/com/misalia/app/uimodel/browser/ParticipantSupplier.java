/*
 * Supplies the editions for the page selected in the participant panel, within the document's
 * session, using the shared operation result's current value. Nothing is cached, so each get
 * reflects the selection at the moment of the call.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.uimodel.edition.DocumentModel;
import com.misalia.app.uimodel.edition.EditionPanel;
import com.misalia.basis.util.lang.OperationResult;

class ParticipantSupplier implements ValueSupplier<Object>
{
    final DocumentModel document;
    final OperationResult operationResult;
    final BrowserEditionForm form;

    ParticipantSupplier(BrowserEditionForm instance, DocumentModel document,
                        OperationResult result)
    {
        this.form = instance;
        this.document = document;
        operationResult = result;
    }

    @Override
    public Object get()
    {
        return EditionPanel.loadEditions(
                document.getAppId(), form.participantPanel.getSelectedPageRef(), operationResult.getResult());
    }
}
