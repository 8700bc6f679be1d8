package com.misalia.app.engine.form.view;

/**
 * A form laid out over a document, as a form gadget shows it.
 */
public interface FormView {
}
