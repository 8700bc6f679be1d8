package com.misalia.app.common.document;

/**
 * Style of an item on a document page.
 */
public interface DocumentStyle {
}
