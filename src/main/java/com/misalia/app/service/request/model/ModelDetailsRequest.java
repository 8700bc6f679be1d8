package com.misalia.app.service.request.model;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationMetadata;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.app.domain.model.node.ModelRequest;

/**
 * Reads the details of a model item (an application): its metadata, which an editor applies as
 * its settings when it turns to the item.
 */
public class ModelDetailsRequest extends RetrieveApplicationMetadata {

    public ModelDetailsRequest(final ModelNode node) {
        super((ApplicationId) node);
    }

    /** The details read; call only after the request has run. */
    public ModelRequest getResult() {
        final Object settings = getMetadata();
        return () -> settings;
    }
}
