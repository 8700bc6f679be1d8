package com.misalia.app.service.request.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.domain.model.node.DimensionEntry;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.LabeledValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dimensions of a model item (an application) as entries that a form may be entered
 * for.
 */
public class DimensionEntriesRequest extends RetrieveDimensionDefinitionList {

    /**
     * @param node the model item
     * @param session the session of the user the request is sent for
     */
    public DimensionEntriesRequest(final ModelNode node, final Object session) {
        super((ApplicationId) node);
    }

    /** The application's dimensions as entries, in order. */
    public List<LabeledItem<DimensionEntry>> getEntries() {
        final List<LabeledItem<DimensionEntry>> entries = new ArrayList<>();
        for (LabeledValue<OwnerDimensionId> dimension : getAllDimensions()) {
            entries.add(LabeledItem.<DimensionEntry>of(new Entry(dimension.getValue()), dimension.label(), dimension.name()));
        }
        return entries;
    }

    /** A dimension of the application as a form's entry. */
    static final class Entry implements DimensionEntry {

        private static final long serialVersionUID = 1L;

        final OwnerDimensionId dimension;

        Entry(final OwnerDimensionId dimension) {
            this.dimension = dimension;
        }

        @Override
        public boolean equals(final Object obj) {
            return obj instanceof Entry && java.util.Objects.equals(dimension, ((Entry) obj).dimension);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(dimension);
        }
    }
}
