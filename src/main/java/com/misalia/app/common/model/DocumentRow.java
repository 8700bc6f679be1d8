package com.misalia.app.common.model;

/**
 * A row of a document's table, as a member cell finds or adds it.
 */
public interface DocumentRow {
}
