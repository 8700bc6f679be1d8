package com.misalia.basis.model.text;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/**
 * The label (a key) and the localized name of an edited object, as a label and name form shows
 * them.
 */
public interface NameLabelModel extends Labelled {

    TextKey getName();

    void setName(TextKey name);

    LocalizedText getType();

    void setType(LocalizedText type);

    /** Whether nothing is being edited. */
    boolean isNull();

    /** Whether the label is shown. */
    boolean isVisible();

    /** The languages of the name. */
    Locale[] getLocales();
}
