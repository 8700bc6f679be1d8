package com.misalia.app.common.form;

/**
 * The basic (simple) spec of a form as a design dialog hands it back to the form list, which
 * stores it in the selected form ({@code document.SimpleDocumentSpec} is one).
 */
public interface BasicFormRecord {
}
