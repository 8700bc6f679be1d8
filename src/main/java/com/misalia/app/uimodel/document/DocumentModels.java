package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.service.ledger.request.DetailsRequest;

/**
 * Makes the models of the document screens from what the server gave.
 */
public final class DocumentModels {

    private DocumentModels() {
    }

    /** The model that shows the details that the request read. */
    public static UiModel fromRequest(DetailsRequest request) {
        return new DetailsModel(request.getDetails());
    }

    /** The details of a session's documents as a screen shows them. */
    public static final class DetailsModel extends UiModel {

        private final DocumentDetails details;

        DetailsModel(DocumentDetails details) {
            this.details = details;
        }

        public DocumentDetails getDetails() {
            return details;
        }
    }
}
