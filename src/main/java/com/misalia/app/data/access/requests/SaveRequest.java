package com.misalia.app.data.access.requests;

import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.persistence.store.model.LoadedDimension;

/**
 * Saves the dimension document that the dimension editor edited: the client's
 * {@link UpdateDimensionDefinition}, with the edited dimension as the change.
 */
public class SaveRequest extends UpdateDimensionDefinition {
    private static final long serialVersionUID = 1L;

    /**
     * @param document the edited document
     * @param overwrite true to overwrite a definition that changed since it was read
     */
    public SaveRequest(final LoadedDimension document, final boolean overwrite) {
        super(document.toChange(), overwrite);
    }
}
