package com.misalia.app.data.access.requests;

import com.misalia.app.persistence.store.model.RepositoryContext;
import com.misalia.app.uimodel.dimension.DimensionSource;
import com.misalia.app.workbook.storage.files.WorkbookSource;

/**
 * Deletes a dimension for the member editor: the member editor's {@link DeleteRequest},
 * for the dimension that the source names (by its key) in the application of the workbook.
 */
public class RemoveDimensionRequest extends DeleteRequest {
    private static final long serialVersionUID = 1L;

    /**
     * @param forceRemove true to remove what uses the dimension too
     */
    public RemoveDimensionRequest(final WorkbookSource workbook, final DimensionSource dimension,
            final boolean forceRemove) {
        super(workbook.getRepository(), (RepositoryContext) dimension.getDimensionKey(), forceRemove);
    }
}
