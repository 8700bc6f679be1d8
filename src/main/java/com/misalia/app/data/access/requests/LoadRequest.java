package com.misalia.app.data.access.requests;

import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.persistence.store.model.LoadedDimension;
import com.misalia.app.persistence.store.model.RepositoryContext;

/**
 * Loads a dimension document for the dimension editor: the client's
 * {@link RetrieveDimensionDefinition}, for the dimension (context) of the application
 * (repository). The client holds
 * no metadata sections, so none are compared.
 */
public class LoadRequest extends RetrieveDimensionDefinition {
    private static final long serialVersionUID = 1L;

    private final RecordRepository repository;

    private final RepositoryContext context;

    public LoadRequest(final RecordRepository repository, final RepositoryContext context) {
        super(repository, (DimensionId) context, null);
        this.repository = repository;
        this.context = context;
    }

    /** The document with its loaded definition, parsed into the editable dimension. */
    public LoadedDimension getResult() {
        return new LoadedDimension(this.repository, this.context, getDimensionDefinition());
    }
}
