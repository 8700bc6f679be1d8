package com.misalia.app.core.model.base;

/**
 * The catalog of an application's structure that participants and entries are found in.
 */
public interface Catalog extends java.io.Serializable {
}
