/*
 * Supplies one localized text by looking up a key in the resource bundle named after a class,
 * loading the bundle anew on every call instead of holding one.
 */
package com.misalia.f.caption;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.message.LocalizedText;

import java.util.Locale;
import java.util.ResourceBundle;

final class BundleText implements LocalizedText {

    private final Class bundleClass;
    private final String key;

    public BundleText(Class bundleClass, String key) {
        this.bundleClass = bundleClass;
        this.key = key;
    }

    @Override
    public String getText(Locale locale) {
        // The requested locale goes through LocaleContext.resolve first, and the bundle is loaded
        // with the class's own class loader.
        Locale resolvedLocale = LocaleContext.resolve(locale);
        return ResourceBundle.getBundle(bundleClass.getName(), resolvedLocale, bundleClass.getClassLoader()).getString(key);
    }
}
