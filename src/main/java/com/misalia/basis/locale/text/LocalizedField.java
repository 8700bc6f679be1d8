package com.misalia.basis.locale.text;

import java.util.Locale;

/**
 * A field that edits the label and the localized name of the item that a model has selected.
 */
public interface LocalizedField {

    TextLabel label();

    DialogFactory getDialogFactory();

    /** Sets the item's label; refused while the field is not editable. */
    void setLabel(TextLabel label);

    /** Sets the item's name; refused while the field is not editable. */
    void setDialogFactory(DialogFactory name);

    boolean isReadOnly();

    boolean isEditable();

    /** Whether the name must be given. */
    boolean isRequired();

    /** The locales that the name is given in. */
    Locale[] getLocales();
}
