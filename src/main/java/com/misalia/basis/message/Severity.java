/*
 * Message severities ordered INFO, WARNING, ERROR by declaration; ordinals drive every comparison.
 * Each constant is also localizable text, taken from its label through BaseLocalizedText.
 */
package com.misalia.basis.message;

import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

public enum Severity implements LocalizedText {
    INFO("ja;情報;en;Info"),
    WARNING("ja;警告;en;Warning"),
    ERROR("ja;誤り;en;Error")
    ;

    /**
     * A null current level always passes, and a null filter otherwise fails. Else the filter must
     * rank at or above the current level, so isAtLeast(ERROR, WARNING) is true.
     */
    public static boolean isAtLeast(Severity _filter, Severity currentLevel) {
        if (currentLevel == null) {
            return true;
        }
        if (_filter == null) {
            return false;
        }
        return _filter.ordinal() >= currentLevel.ordinal();
    }

    public static Severity parse(String severity) {
        if (severity == null) {
            return null;
        }
        try {
            // Exact, case-sensitive constant name; an unknown name yields null instead of an
            // exception.
            return valueOf(severity);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private final BaseLocalizedText text;

    private Severity(String txt) {
        this.text = new BaseLocalizedText(txt);
    }

    public Severity max(Severity other) {
        // Ties keep this, so WARNING.max(WARNING) is the receiver.
        return this.ordinal() >= other.ordinal() ? this : other;
    }

    @Override
    public String getText(Locale locale) {
        return this.text.getText(locale);
    }
}
