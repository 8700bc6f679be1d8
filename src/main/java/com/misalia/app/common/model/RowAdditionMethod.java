package com.misalia.app.common.model;

/**
 * How a member cell adds a row to its document: by choosing an existing member, by adding a new
 * row, or not at all.
 */
public enum RowAdditionMethod {
    SELECT_EXISTING, ADD_NEW, NOT_ADDABLE
}
