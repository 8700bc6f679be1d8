package com.misalia.app.common.form;

/**
 * The full spec of a form as a design dialog hands it back to the form list, which stores it in
 * the selected form ({@code document.DocumentDefinition} is one).
 */
public interface FormRecord {
}
