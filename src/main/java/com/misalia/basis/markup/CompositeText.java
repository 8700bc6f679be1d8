package com.misalia.basis.markup;

import com.misalia.basis.message.LocalizedText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text put together piece by piece; pieces that are LocalizedText are rendered in the locale
 * asked for, any other piece by its string form.
 */
public final class CompositeText implements LocalizedText, Serializable {

    private final List<Object> parts = new ArrayList<Object>();

    public CompositeText append( Object part) {
        parts.add( part);
        return this;
    }

    @Override
    public String getText( Locale locale) {
        StringBuilder text = new StringBuilder();
        for ( Object part: parts) {
            if ( part instanceof LocalizedText) {
                text.append( ( ( LocalizedText)part).getText( locale));
            }
            else {
                text.append( part);
            }
        }
        return text.toString();
    }
}
