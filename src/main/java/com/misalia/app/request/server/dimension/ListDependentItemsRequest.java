package com.misalia.app.request.server.dimension;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.request.server.application.ListDimensionsRequest;
import com.misalia.basis.data.item.LabeledItem;

import java.util.List;

/**
 * Lists the items that a document may take from another application: its enabled dimensions, as
 * target items.
 */
public class ListDependentItemsRequest extends RetrieveDimensionDefinitionList {

    public ListDependentItemsRequest(final ApplicationId application) {
        super(application);
    }

    /** The application's enabled dimensions as items. */
    public List<LabeledItem> getResult() {
        return ListDimensionsRequest.targetsOf(getEnabledDimensions());
    }
}
