/*
 * Turns any object into a LocalizedText by testing its type in a fixed order and taking the first
 * matching case; translate just forwards to describe. Null and empty Emptiable values give the
 * shared " ? " placeholder, and messages pass through. An enum that is also a LocalizedText gets
 * each supported locale's text followed by the constant's string form. Named and labelled objects
 * get their names with the label added. Anything else becomes an English-tagged text of its string
 * form.
 */
package com.misalia.basis.label;

import java.io.Serializable;
import java.util.Locale;

import com.misalia.basis.message.Describer;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHolder;
import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.validation.Emptiable;

/**
 * Convert arbitrary object to display text using following logic:
 * <ul>
 * <li> Use translation as to {@link SourceProvider}.
 * <li> Use translation as to {@link Labeled}.
 * <li> Use {@link TextUtils}.
 * </ul>
 */
public class ObjectDescriber implements Describer, Translator, Serializable {

    /**
     * Shared within application, thread-safe.
     */
    public final static ObjectDescriber INSTANCE = new ObjectDescriber();

    /**
     * Blank to show callers that object is null or does not have label.
     */
    private final static LocalizedStrings BLANK =
        LocalizedStrings.ofEnglish(" ? ");

    /**
     * @see #describe
     */
    @Override
    public Object translate(Object existing) {
        return describe(existing);
    }
    
    /**
     * Provide label for specified object. For use by templates and beans.
     */
    @Override
    public LocalizedText describe(Object existing) {
        if (null == existing) {
            return BLANK;
        }
        else if (existing instanceof Emptiable
            && ((Emptiable)existing).isEmpty())
        {
            // Emptiness is tested before every type-specific case, so an empty value gets the
            // placeholder whatever else it implements.
            return BLANK;
        }
        else if (existing instanceof Message) {
            return (Message)existing;
        }
        else if (existing instanceof MessageHolder) {
            // An empty holder yields BLANK.
            LocalizedText first = CollectionUtils.firstOrNull(((MessageHolder)existing).getMessages());
            // A holder with no messages gives the placeholder; otherwise only its first message is
            // shown.
            return ((null == first) ? BLANK : first);
        }
        else if (existing instanceof Enum
            && existing instanceof LocalizedText)
        {
            // For example, supported locales en and ja and a constant whose toString is "ACTIVE"
            // and whose English text is "Active" give en "Active(ACTIVE)". The ja row is built the
            // same way.
            Locale[] locales = LocaleSetting.getSupportedLocales();
            String[][] attributes = new String[locales.length][];
            
            LocalizedText text = ((LocalizedText)existing);
            String original = existing.toString();
            
            int index = 0;
            for (Locale locale : locales) {
                // One row per supported locale, filled in the order getSupportedLocales returns
                // them.
                attributes[index] = new String[] {
                    locale.toString(),
                    text.getText(locale) + "(" + original + ")" };

                index++;
            }

            return new BaseLocalizedText(attributes);
        }
        else if (existing instanceof SourceProvider
            && existing instanceof Labeled)
        {
            LocalizedString text = ((SourceProvider)existing).getSource();
            
            Label label = ((Labeled)existing).label();
            
            // Both parts missing gives the placeholder, only a label gives its English string, and
            // only a text gives the text itself.
            if (null == text && null == label) {
                return BLANK;
            }
            if (null == text) {
                return LocalizedStrings.ofEnglish(TextUtils.toStringOrNull(label));
            }
            if (null == label) {
                return text;
            }
            
            // The label's string form is added through addText in parentheses; for example, label
            // X adds "(X)".
            return text.addText("(" + label + ")");
        }
        else if (existing instanceof SourceProvider) {
            LocalizedString text = ((SourceProvider)existing).getSource();
            
            // A provider whose source is null falls back to the placeholder rather than returning
            // null.
            return ((null == text) ? BLANK : text);
        }
        else if (existing instanceof LocalizedText) {
            return (LocalizedText)existing;
        }
        else if (existing instanceof Labeled) {
            Label label = ((Labeled)existing).label();
            if (null == label) {
                    return BLANK;
            }
            else {
                    // The label is tagged as English whatever the caller's locale.
                    return LocalizedStrings.ofEnglish(TextUtils.toStringOrNull(label));
            }
        }
        else {
            // Last resort for any other type: its string form, tagged as English.
            return LocalizedStrings.ofEnglish(TextUtils.toStringOrNull(existing));
        }
    }
}
