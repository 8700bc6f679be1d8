package com.misalia.app.persistence.store.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;

/**
 * What a dimension document is within its application (its repository): the dimension's id. The
 * domain's dimension id ({@link com.misalia.app.domain.core.ledger.DimensionId}) is one. It is the
 * key that the member editor loads the dimension under.
 */
public interface RepositoryContext extends OwnerDimensionId, com.misalia.app.common.dimension.definition.DimensionKey {
}
