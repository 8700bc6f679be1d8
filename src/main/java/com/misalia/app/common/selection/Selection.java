package com.misalia.app.common.selection;

/**
 * The entries of a document that a user selected, which an entry task applies to.
 */
public interface Selection extends java.io.Serializable {
}
