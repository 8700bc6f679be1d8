package com.misalia.app.data.access.requests;

import com.misalia.app.csvexport.DeleteDimensionDefinition;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.persistence.store.model.RepositoryContext;

/**
 * Deletes a dimension document: the client's {@link DeleteDimensionDefinition}, for the
 * dimension (context) of the application (repository).
 */
public class DeleteRequest extends DeleteDimensionDefinition {
    private static final long serialVersionUID = 1L;

    /**
     * @param cascade true to remove what uses the dimension too
     */
    public DeleteRequest(final RecordRepository repository, final RepositoryContext context, final boolean cascade) {
        super(repository, context, cascade);
    }
}
