package com.misalia.basis.kit.values;

import java.util.Locale;

/**
 * The state of a form that edits one value and its description.
 */
public interface Editable {

    Value getValue();

    void setValue(Value value);

    Description getDescription();

    void setDescription(Description description);

    boolean isReadOnly();

    boolean isEnabled();

    boolean isHidden();

    /** The languages in which the form's texts are given. */
    Locale[] getLocales();
}
