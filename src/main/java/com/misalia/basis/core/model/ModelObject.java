package com.misalia.basis.core.model;

/**
 * An object that a model's value items refer to (a ledger definition, a dimension).
 */
public interface ModelObject {
}
