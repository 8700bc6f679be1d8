package com.misalia.app.model.form.template;

/**
 * What a form is shown and imported in (its application and session), as a form gadget hands it
 * to its host.
 */
public interface FormContext {
}
