package com.misalia.basis.label;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.misalia.basis.message.Message;
import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.markup.TextFactory;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.validation.NestedValidator;

/**
 * Immutable locale-tagged texts.
 *
 * @see LocalizedString
 */
public class BaseLocalizedText
    extends LocalizedStrings
    implements NestedValidator, com.misalia.basis.localization.value.FieldValue
{
    /**
     * Shared instance with no locale entries, returned by orEmpty() and by the factory's empty().
     */
    public final static BaseLocalizedText EMPTY =
        new BaseLocalizedText(new String[0][0]);
    
    public final static TextFactory<BaseLocalizedText> FACTORY =
        new BaseLocalizedTextFactory();
    
    public BaseLocalizedText(
        List localeTextList)
    {
        super(localeTextList);
    }
    
    public BaseLocalizedText(
        Map localeTexts)
    {
        super(localeTexts);
    }
    
    public BaseLocalizedText(
        String[][] localeTexts)
    {
        super(localeTexts);
    }
    
    protected BaseLocalizedText(
        String[] loceales,
        String[] texts)
    {
        super(loceales, texts);
    }
    
    public final static BaseLocalizedText fromText(final String nullOrText) {
        if (null == nullOrText) {
            return null;
        }
        else {
            return new BaseLocalizedText(nullOrText);
        }
    }
    
    public static BaseLocalizedText ofLocale(
        Locale locale,
        String text)
    {
        // Keys the text by Locale.toString(). A null locale throws NullPointerException.
        return new BaseLocalizedText(new String[][] { {locale.toString(), text} });
    }
    
    public final static BaseLocalizedText withLocaleText(
        BaseLocalizedText nullOrBundle,
        Locale locale,
        String value)
    {
        // A null bundle starts a new single-entry value.
        if (null == nullOrBundle) {
            return ofLocale(locale, value);
        }
        else {
            return nullOrBundle.withLocale(locale, value);
        }
    }
    
    public final static BaseLocalizedText orEmpty(BaseLocalizedText param) {
        if (null == param) {
            return EMPTY;
        }
        else {
            return param;
        }
    }
    
    public BaseLocalizedText(
        Reader xml)
    {
        super(xml);
    }
    
    public BaseLocalizedText(
        String defaultText)
    {
        super(defaultText);
    }
    
    @Override
    protected TextFactory factory() {
        return FACTORY;
    }
    
    public BaseLocalizedText addText(String unamedLocaleText) {
        // Must call super.append2. append2() below calls addText(), so calling this.append2 here
        // would recurse without end.
        return (BaseLocalizedText)super.append2(unamedLocaleText);
    }
    
    public BaseLocalizedText merge(
        BaseLocalizedText other)
    {
        return (BaseLocalizedText)super.merge(other);
    }
    
    public BaseLocalizedText withLocale(Locale locale, String localeText) {
        // Must call super.withText, because withText() below calls withLocale().
        return (BaseLocalizedText)super.withText(locale, localeText);
    }
    
    /**
     * Check properties of this object. In
     * general users SHOULD check resulting messages.
     *
     * 0-length array if no messages, or
     *      list of messages. Never returns null.
     */
    @Override
    public Message[] validate() {
        List<Message> messages = new ArrayList<Message>();
        
        collectTexts(messages);
        
        return messages.toArray(new Message[messages.size()]);
    }
    
    /**
     * Shared with LocalizedString.validate(). It appends one message 005 for each value that has a
     * match and never clears the list.
     */
    protected final void collectTexts(List<Message> messages) {
        for (int index = 0, count = size(); index < count; index++) {
            String invalidCodePoint = TextUtils.firstSurrogatePair(valueAt(index));
            if (null != invalidCodePoint) {
                messages.add(Constants.logger.displayCode("005", new Object[] {invalidCodePoint}));
            }
        }
    }
    
    @Override
    public LocalizedStrings withText(
        Locale locale,
        String localeText)
    {
        // Sends calls made through LocalizedStrings to withLocale(), so subclass overrides and
        // their return types apply.
        return withLocale(locale, localeText);
    }
    
    @Override
    public LocalizedStrings append2(String unamedLocaleText) {
        return addText(unamedLocaleText);
    }

    /** The value type of a text, as value converters ask for it. */
    public final static Class<BaseLocalizedText> TYPE = BaseLocalizedText.class;

    /** The text that stands when none is set: no entries. */
    public final static BaseLocalizedText DEFAULT = EMPTY;

    /** The codec with which a form edits texts. */
    public final static com.misalia.basis.data.codec.ValueCodec<BaseLocalizedText> PRIMARY =
        new BaseLocalizedTextFactory();

    /** The text in the given locale (the same as textFor). */
    public String forLocale(Locale locale) {
        return textFor(locale);
    }

    /** The text of exactly this locale, without falling back to another; null when none. */
    @Override
    public String textFor(Locale locale) {
        final String tag = locale.toString();
        for (int index = 0, count = size(); index < count; index++) {
            if (keyAt(index).equals(tag)) {
                return valueAt(index);
            }
        }
        return null;
    }

    /** Same as textFor. */
    public String getExactText(Locale locale) {
        return textFor(locale);
    }

    /** The texts by locale tag, in their order. */
    public java.util.Map<String, String> asMap() {
        final java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < size(); i++) {
            map.put(keyAt(i), valueAt(i));
        }
        return map;
    }

    /** Its texts as locale-text pairs, the form that {@link #of(String[][])} takes. */
    public String[][] toPairs() {
        String[][] pairs = new String[size()][];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = new String[] {keyAt(i), valueAt(i)};
        }
        return pairs;
    }

    /** Same as the String[][] constructor. */
    public static BaseLocalizedText of(String[][] localeTexts) {
        return new BaseLocalizedText(localeTexts);
    }
}
