package com.misalia.app.common.license;

import com.misalia.app.common.contract.Moratorium;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * The explanation of a moratorium code as the licence dialog shows it: the moratorium that the
 * code stands for, in the reader's language. A code that cannot be read is explained by the
 * reason.
 */
public final class DisplayText implements Localizable {

    private final String code;

    private DisplayText(String code) {
        this.code = code;
    }

    public static DisplayText of(String code) {
        return new DisplayText(code);
    }

    @Override
    public String getText(Locale locale) {
        try {
            return Moratorium.fromCode(code).getText(locale);
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    @Override
    public String toString() {
        return getText(Locale.getDefault());
    }
}
