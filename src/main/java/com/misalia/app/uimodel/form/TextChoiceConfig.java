package com.misalia.app.uimodel.form;

import java.util.List;

/**
 * What a free-text field offered with a list of choices is set up from: its initial text, the
 * choices, the choice that holds when none is given, and whether the field is read-only.
 */
public interface TextChoiceConfig {

    /** The text shown at first; null for none. */
    Object getInitialValue();

    /** The choices offered. */
    List getValues();

    /** The choice that holds when none is chosen; null for the first of the values. */
    Object getDefaultValue();

    boolean isReadOnly();
}
