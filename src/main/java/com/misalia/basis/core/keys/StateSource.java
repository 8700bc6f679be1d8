package com.misalia.basis.core.keys;

import com.misalia.basis.text.locale.LocaleSetting;
import com.misalia.basis.text.locale.LocalizedLabel;

import java.util.Locale;

/**
 * The header fields of an item as a form shows and edits them: its label, and its name in each
 * language (its locale setting), with whether they may be changed now.
 */
public interface StateSource {

    LocalizedLabel label();

    void setLabel(LocalizedLabel label);

    /** Whether the label is locked against changes. */
    boolean isLocked();

    /** The item's name in each language. */
    LocaleSetting getSetting();

    void setSetting(LocaleSetting setting);

    /** Whether the fields may be changed now. */
    boolean isModified();

    /** Whether the fields are hidden. */
    boolean isHidden();

    /** The languages in which the name is edited. */
    Locale[] getLocales();
}
