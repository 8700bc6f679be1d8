package com.misalia.app.uimodel.formgadgets;

/**
 * Gives the application (module) whose forms a screen opens, such as the notices' forms, and opens
 * them: the form context under the name that the notice screens use.
 */
public interface FormFactory extends FormContext {
}
