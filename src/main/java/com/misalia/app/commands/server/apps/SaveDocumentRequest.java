package com.misalia.app.commands.server.apps;

import com.misalia.app.common.data.pov.Pov;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.spec.FormRecord;
import com.misalia.app.common.spec.SpecState;
import com.misalia.app.remote.dto.app.AppId;
import com.misalia.app.remote.dto.app.PageRef;
import com.misalia.app.request.server.application.CreateDocumentRequest;
import com.misalia.app.service.api.types.TargetId;

/**
 * The spec editor's request that saves a document from a spec: the {@link CreateDocumentRequest} of
 * the spec's state at the target under the point of view, in the layout of the given id; the
 * server's answer is the layout's change and the document's id.
 */
public class SaveDocumentRequest extends CreateDocumentRequest {
    private static final long serialVersionUID = 1L;

    public SaveDocumentRequest(final AppId application, final PageRef target, final FormRecord record,
            final Pov pov, final Object layoutId) {
        super(application, (TargetId) target, (SpecState) record, (PointOfView) pov,
                layoutId instanceof MetadataDiff ? (MetadataDiff) layoutId : null);
    }

    /** The id of the document saved; null before the server has run the request. */
    public Object getPayload() {
        return getDocumentId();
    }
}
