package com.misalia.framework.ui.i18n;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;

/**
 * The captions and messages of a window, by key, in the window's current locale.
 */
public interface MessageSource {

    /** The text of the key. */
    String text(String key);

    default String getText(String key) {
        return text(key);
    }

    default String getString(String key) {
        return text(key);
    }

    default String lookup(String key) {
        return text(key);
    }

    default String getMessage(String key) {
        return text(key);
    }

    /** The text of the key as a value that a dialog shows; it is read in this source's locale. */
    default Localizable localizable(String key) {
        return locale -> text(key);
    }

    /** The caption of the key, without its mnemonic marker. */
    String getCaption(String key);

    /** The mnemonic key code of the key's caption, 0 when it has none. */
    int getMnemonic(String key);

    default int mnemonic(String key) {
        return getMnemonic(key);
    }

    /** The message of the code with its arguments. */
    String displayCode(String code, Object[] args);

    /** Where the locale comes from and where its change is heard. */
    DocumentSource getDocument();

    LocaleContext getLocaleContext();
}
