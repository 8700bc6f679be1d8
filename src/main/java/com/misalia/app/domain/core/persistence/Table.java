package com.misalia.app.domain.core.persistence;

/**
 * The tables of the schema that the migration steps name by constant; TableColumnRef refers to a
 * table's id column through it.
 */
public enum Table {
}
