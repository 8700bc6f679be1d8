package com.misalia.app.uimodel.formgadgets;

/**
 * Gives the application (module) whose forms a screen opens, such as the notices' forms, and opens
 * them: the form context of the notice screens.
 */
public interface FormFactory extends FormContext {
}
