package com.misalia.core.text;

import com.misalia.basis.ui.Displayable;

/**
 * A text of a form (a label, a caption, the name of a submission), shown in the user's language.
 */
public interface FormText extends Displayable {

    /** The text as it is, in every language; null for null. */
    static FormText of(final String text) {
        if (text == null) {
            return null;
        }
        return new FormText() {
            @Override
            public String getText(java.util.Locale locale) {
                return text;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
