package com.misalia.basis.resources.loader;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Finds the resource bundle of a base name for a locale. Serializable, since messages keep it to
 * render their text later.
 */
public interface ResourceLoader extends Serializable {

    /**
     * Reads the bundles that ship with the classes, e.g. com/x/Keys.properties for base name
     * com.x.Keys.
     */
    ResourceLoader DEFAULT = (baseName, locale) -> ResourceBundle.getBundle(baseName, locale, ResourceLoader.class.getClassLoader());

    ResourceBundle getBundle(String baseName, Locale locale);
}
