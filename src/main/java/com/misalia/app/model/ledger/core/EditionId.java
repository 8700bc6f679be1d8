package com.misalia.app.model.ledger.core;

/**
 * The identity of an edition of an application's ledger, as the basic administration screens
 * order and name editions (an {@link com.misalia.app.api.core.model.Edition} is one).
 */
@SuppressWarnings("rawtypes")
public interface EditionId extends Comparable {
}
