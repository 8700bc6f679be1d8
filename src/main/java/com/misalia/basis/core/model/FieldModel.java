package com.misalia.basis.core.model;

import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/**
 * The label and the localized name of an edited object, as a label and name form edits them.
 */
public interface FieldModel {

    LocalizedText label();

    void setLabel(LocalizedText label);

    /** Whether a label must be given. */
    boolean isRequired();

    DialogFactory getName();

    void setName(DialogFactory name);

    boolean isEditable();

    boolean isLabelEditable();

    /** The languages of the name. */
    Locale[] getLocales();
}
