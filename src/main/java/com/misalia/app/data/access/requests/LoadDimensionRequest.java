package com.misalia.app.data.access.requests;

import com.misalia.app.common.metadata.KeyProvider;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.persistence.store.model.LoadedDimension;
import com.misalia.app.persistence.store.model.RepositoryContext;
import com.misalia.app.uimodel.dimension.DimensionSource;
import com.misalia.app.workbook.storage.files.CatalogHandle;
import com.misalia.app.workbook.storage.files.WorkbookSource;

/**
 * Loads a dimension for the member editor: the member editor's {@link RetrieveDimensionDefinition},
 * for the dimension that the source names (by its key) in the application of the
 * workbook. The metadata sections that changed since the versions that the summary holds come back
 * with it.
 */
public class LoadDimensionRequest extends RetrieveDimensionDefinition {
    private static final long serialVersionUID = 1L;

    private final WorkbookSource workbook;

    private final DimensionSource dimension;

    /**
     * @param summary the versions of the metadata sections that the client holds
     */
    public LoadDimensionRequest(final WorkbookSource workbook, final DimensionSource dimension, final KeyProvider summary) {
        super(workbook.getRepository(), (DimensionId) dimension.getDimensionKey(), summary);
        this.workbook = workbook;
        this.dimension = dimension;
    }

    /** The metadata sections that changed since the versions that the client holds. */
    public Metadata getMetadata() {
        return getDimensionKey();
    }

    /** The loaded dimension, with its definition parsed into the editable data. */
    public CatalogHandle getCatalog() {
        return new CatalogHandle(this.workbook, this.dimension, new LoadedDimension(this.workbook.getRepository(),
                (RepositoryContext) this.dimension.getDimensionKey(), getDimensionDefinition()));
    }
}
