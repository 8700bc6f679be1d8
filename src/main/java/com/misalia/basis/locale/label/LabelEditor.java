package com.misalia.basis.locale.label;

import java.util.Locale;

/**
 * Edits the label and the name that an application is created or restored under, in the locales
 * that the name may be given in.
 */
public interface LabelEditor {

    LabelScheme label();

    void setLabel(LabelScheme scheme);

    LabelFormat getFormat();

    void setFormat(LabelFormat format);

    boolean isEnabled();

    boolean isVisible();

    boolean isReadOnly();

    Locale[] getLocales();
}
