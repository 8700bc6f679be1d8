package com.misalia.basis.model.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.ui.Displayable;

/**
 * A text put together from pieces: plain text, and texts that are read in the locale that the text
 * is shown in (a title, a message).
 */
public class TextBuilder implements Displayable {

    private final List<Object> pieces = new ArrayList<>();

    /** Adds a piece at the end; a {@link Localizable} one is read in the locale asked for. */
    public TextBuilder append(Object piece) {
        pieces.add(piece);
        return this;
    }

    @Override
    public String getText(Locale locale) {
        StringBuilder text = new StringBuilder();
        for (Object piece : pieces) {
            text.append(piece instanceof Localizable ? ((Localizable) piece).getText(locale) : String.valueOf(piece));
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return getText(Locale.getDefault());
    }
}
