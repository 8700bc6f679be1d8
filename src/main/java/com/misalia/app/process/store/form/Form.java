package com.misalia.app.process.store.form;

import java.io.Serializable;

/**
 * A form of a document that the form import lists: the import finds each form's file by the form's
 * label and reads the form's text from it.
 */
public interface Form extends Serializable {
}
