package com.misalia.app.remote.tasks.document;

/**
 * A task that opens the edition of a form item.
 */
public interface FormEditionTask extends java.io.Serializable {
}
