package com.misalia.app.request.server.application;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.service.api.types.TargetId;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.LabeledValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dimensions of an application that a document may be built for (its targets): the
 * enabled dimensions first, then the others, each an item whose value is its {@link TargetId}.
 */
public class ListDimensionsRequest extends RetrieveDimensionDefinitionList {

    /**
     * @param application the application
     * @param userContext the context of the user the request is sent for
     */
    public ListDimensionsRequest(final ApplicationId application, final Object userContext) {
        super(application);
    }

    /** The enabled dimensions and the other ones, as target items. */
    public List[] getDimensions() {
        final List<LabeledItem> enabled = targetsOf(getEnabledDimensions());
        final List<LabeledItem> others = targetsOf(getAllDimensions());
        others.removeAll(enabled);
        return new List[] { enabled, others };
    }

    /** The dimensions as items whose values are their targets. */
    public static List<LabeledItem> targetsOf(final List<? extends LabeledValue> dimensions) {
        final List<LabeledItem> items = new ArrayList<>();
        if (dimensions != null) {
            for (LabeledValue dimension : dimensions) {
                items.add(LabeledItem.of(new TargetId(dimension.label()), dimension.label(), dimension.name()));
            }
        }
        return items;
    }
}
