package com.misalia.app.catalog.core.entry;

/**
 * The kind of a dimension in an application's catalog: a general dimension, an account dimension
 * or a change dimension (the types of the application's dimension definitions).
 */
public enum EntryType {

	GENERAL,

	ACCOUNT,

	CHANGE
}
