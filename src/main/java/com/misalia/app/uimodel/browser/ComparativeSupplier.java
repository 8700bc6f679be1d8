/*
 * Supplies the comparative panel's editions, loaded afresh on each get for the page selected in
 * the participant panel, within the document's session and with the shared operation result's
 * current value. Its get matches ParticipantSupplier's, so both panels list editions of the same
 * page.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.ui.ValueSupplier;
import com.misalia.app.uimodel.edition.DocumentModel;
import com.misalia.app.uimodel.edition.EditionPanel;
import com.misalia.core.util.model.OperationResult;

class ComparativeSupplier implements ValueSupplier<Object>
{
    final DocumentModel document;
    final OperationResult operationResult;
    final BrowserEditionForm form;

    ComparativeSupplier(BrowserEditionForm instance, DocumentModel document,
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
