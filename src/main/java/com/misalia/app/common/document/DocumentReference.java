package com.misalia.app.common.document;

/**
 * A reference to the document that a form loads for a participant.
 */
public interface DocumentReference extends java.io.Serializable {
}
