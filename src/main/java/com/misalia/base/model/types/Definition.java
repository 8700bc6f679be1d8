package com.misalia.base.model.types;

/**
 * A definition that a new item may be based on (a dimension, a ledger), as the "new" dialogs offer
 * it through a {@link DefinitionRef}.
 */
public interface Definition {
}
