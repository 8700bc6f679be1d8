package com.misalia.app.uimodel.formgadgets;

/**
 * The translation tables that a document's menu manages, kept for the views of the form: a {@link
 * ToolbarHost}, whose toolbar model holds the tables.
 */
public interface TableCache extends ToolbarHost {
}
