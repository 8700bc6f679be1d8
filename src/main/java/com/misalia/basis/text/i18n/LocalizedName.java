package com.misalia.basis.text.i18n;

/**
 * The name of a thing in several languages.
 */
public class LocalizedName extends MultilingualText {

    public LocalizedName(final String[][] names) {
        super(names);
    }
}
