package com.misalia.app.common.document;

/**
 * The tag of the copy of a document that a client holds, which a query compares with the server's
 * to send the document only when it changed.
 */
public interface CacheTag extends java.io.Serializable {
}
