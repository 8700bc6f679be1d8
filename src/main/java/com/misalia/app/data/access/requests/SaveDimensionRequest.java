package com.misalia.app.data.access.requests;

import com.misalia.app.workbook.storage.files.CatalogHandle;

/**
 * Saves the dimension that the member editor edited: the member editor's {@link SaveRequest}, for
 * the document of the handle.
 */
public class SaveDimensionRequest extends SaveRequest {
    private static final long serialVersionUID = 1L;

    /**
     * @param create true to store the dimension even where its definition changed since it was read
     */
    public SaveDimensionRequest(final CatalogHandle catalog, final boolean create) {
        super(catalog.getDocument(), create);
    }
}
