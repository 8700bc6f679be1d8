package com.misalia.basis.ui.property;

import java.util.Locale;

/**
 * The label and the name of an item, as a property field shows and edits them, in the locales that
 * the name may be given in.
 */
public interface Property {

    PropertyLabel label();

    void setLabel(PropertyLabel label);

    boolean isLabelEditable();

    DialogFactory getValue();

    void setValue(DialogFactory value);

    boolean isValueEditable();

    boolean isRequired();

    Locale[] getAvailableLocales();
}
