package com.misalia.basis.util.library;

/**
 * The resources (images, fonts, templates) that a document job may draw on.
 */
public interface ResourceLibrary {
}
