package com.misalia.basis.model.text;

/**
 * Something that a labeled reference can name (a ledger definition, a dimension).
 */
public interface Referable {
}
