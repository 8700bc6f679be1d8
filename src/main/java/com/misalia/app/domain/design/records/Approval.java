package com.misalia.app.domain.design.records;

import com.misalia.app.api.core.ledger.OwnerDimensionId;

/**
 * The splitter of a submission route as the route selection offers it for approval: the key of a
 * dimension whose line items split the route's responsibilities (the route definition's
 * splitter and responsibilities).
 */
public interface Approval extends OwnerDimensionId {
}
