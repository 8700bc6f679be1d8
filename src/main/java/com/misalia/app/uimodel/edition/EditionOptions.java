package com.misalia.app.uimodel.edition;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.uimodel.editor.ProcessingStatusModel;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.text.captions.AppContext;

/**
 * The log of a browser document's edition: the messages that the edition form's work reports, as
 * the document's message panel shows them.
 */
public class EditionOptions extends ProcessingStatusModel implements Configuration {

    public EditionOptions(DocumentModel document, AppContext context) {
        super(document, context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(OperationResult result) {
        append(result);
    }

    @Override
    public void onFinish() {
        fireStateChanged();
    }
}
