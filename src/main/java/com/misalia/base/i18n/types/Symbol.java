package com.misalia.base.i18n.types;

/**
 * The name of a table's column, such as a dimension's among a ledger's columns:
 * {@link com.misalia.basis.label.Label} is the one name of this kind, and symbols sort as labels do.
 */
public interface Symbol {
}
