/*
 * Renders several localized texts as one string: getText passes a comma to getTextJoined, which
 * asks each part for its text in the same locale and concatenates the results in array order.
 */
package com.misalia.basis.markup;

import com.misalia.basis.message.LocalizedText;

import java.io.Serializable;
import java.util.Locale;

/**
 * Several texts shown as one, joined by a separator.
 */
public final class JoinedText implements LocalizedText, Serializable {

    private final LocalizedText[] parts;

    public JoinedText( LocalizedText[] parts) {
        this.parts = parts;
    }

    /**
     * Joins the parts with a comma.
     */
    @Override
    public String getText( Locale locale) {
        return getTextJoined( locale, ",");
    }

    public String getTextJoined( Locale locale, String separator) {
        StringBuilder text = new StringBuilder();
        for ( int i=0; i<parts.length; i++) {
            // The separator goes before every part except the first, so parts "a" and "b" give
            // "a,b", and an empty array gives "".
            if ( i>0) {
                text.append( separator);
            }
            text.append( parts[i]==null? null: parts[i].getText( locale));
        }
        return text.toString();
    }
}
