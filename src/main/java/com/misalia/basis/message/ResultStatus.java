package com.misalia.basis.message;

import java.util.Locale;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * The status of an operation's result as a log line shows it: the severity of its message, OK for
 * a result without one, NONE where no status is shown. Declaration order ranks them.
 */
public enum ResultStatus {
    NONE("ja;なし;en;None"),
    OK("ja;正常;en;OK"),
    INFO("ja;情報;en;Info"),
    WARNING("ja;警告;en;Warning"),
    ERROR("ja;誤り;en;Error")
    ;

    /** The status of a message of the given severity; OK for none. */
    public static ResultStatus of(Severity severity) {
        if (severity == null) {
            return OK;
        }
        switch (severity) {
        case ERROR:
            return ERROR;
        case WARNING:
            return WARNING;
        default:
            return INFO;
        }
    }

    /** The constant of the exact name; null or unknown text gives null. */
    public static ResultStatus parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return valueOf(text);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private final BaseLocalizedText text;

    private ResultStatus(String txt) {
        this.text = new BaseLocalizedText(txt);
    }

    /** The name of the status in the locale. */
    public String getLabel(Locale locale) {
        return text.getText(locale);
    }

    /** True when this status ranks at or above the given one. */
    public boolean isAtLeast(ResultStatus other) {
        return other == null || ordinal() >= other.ordinal();
    }
}
