package com.misalia.app.request.server.application;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.spec.SpecState;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationMetadata;
import com.misalia.app.service.api.types.TargetId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.Label;

/**
 * Creates a document of a specification for a target of an application: it reads the
 * application's metadata, which the document's registry takes in, and names the document after
 * its target.
 */
public class CreateDocumentRequest extends RetrieveApplicationMetadata {

    private final TargetId target;

    private final SpecState specification;

    private final PointOfView selection;

    private final MetadataDiff scope;

    private Label documentId;

    public CreateDocumentRequest(final ApplicationId application, final TargetId target,
            final SpecState specification, final PointOfView selection, final MetadataDiff scope) {
        super(application);
        this.target = target;
        this.specification = specification;
        this.selection = selection;
        this.scope = scope;
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        this.documentId = Label.of(String.valueOf(this.target));
    }

    /** The metadata of the application that the document stands on. */
    public MetadataDiff getResult() {
        return (MetadataDiff) getMetadata().getMetadata();
    }

    /** The id of the document created. */
    public Label getDocumentId() {
        return this.documentId;
    }

    /** The point of view that the document was created for. */
    public PointOfView getSelection() {
        return this.selection;
    }
}
