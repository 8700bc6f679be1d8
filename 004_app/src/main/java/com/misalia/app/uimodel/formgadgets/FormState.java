package com.misalia.app.uimodel.formgadgets;

/**
 * A step of a form gadget's history: the form it showed (its source) and the settings it was
 * shown with, and the value that the step's caller kept with it.
 */
public class FormState {

    /** The source of the form shown. */
    final Object first;

    /** The settings that the form was shown with. */
    final Object second;

    /** The value kept with the step. */
    Object value;

    FormState(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
