/*
 * Holds immutable locale-tagged texts used as user-visible names, built on BaseLocalizedText.
 * Static factories map null input to null and otherwise build a new instance. Instance methods
 * that change text return new LocalizedString values, narrowing the parent's return types with
 * casts. validate applies a per-text length limit before the parent's character check. The XML
 * helpers wrap a text in an element and write nothing for null.
 */
package com.misalia.basis.label;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.message.Message;
import com.misalia.basis.markup.TextFactory;
import com.misalia.basis.validation.NestedValidator;

/**
 * Language-tagged texts that serve as 'notation' to be presented to the user.
 */
public final class LocalizedString extends BaseLocalizedText implements SourceProvider, NestedValidator,
        com.misalia.basis.locale.text.DialogFactory, com.misalia.basis.data.types.LocalizedLabel {
    
    /**
     * The limit counts Unicode code points, not chars, and validate applies it separately to each
     * locale's text.
     */
    public final static int MAX_LENGTH = 100;
    private LocalizedString(
        String[][] localeTexts)
    {
        super(localeTexts);
    }
    
    /**
     * Shared empty instance; orEmpty and nonNull return this same object for null.
     */
    public final static LocalizedString EMPTY =
        new LocalizedString(new String[0][0]);
    
    /**
     * The overrides of addText, merge and withLocale cast parent results to LocalizedString. Those
     * casts succeed only when the parent builds results of this class.
     */
    public final static TextFactory<LocalizedString> FACTORY =
        new LocalizedStringFactory();
    
    /**
     * Reduce null to empty, or use as is. This method will not
     * return null.
     */
    public final static LocalizedString orEmpty(
        final LocalizedString nullOrValue)
    {
        return (null == nullOrValue) ? EMPTY : nullOrValue;
    }
    
    /**
     * Reduce null or empty to null.
     */
    public final static LocalizedString nonEmpty(
        LocalizedString nullOrHaving)
    {
        if (null == nullOrHaving) {
            return null;
        }
        // A value with no entries also counts as absent, so callers get either null or a value
        // that has texts.
        if (nullOrHaving.hasNoValues()) {
            return null;
        }
        return nullOrHaving;
    }
    
    /** The names that the object provides ({@link SourceProvider}); null for anything else. */
    public final static LocalizedString of(Object named) {
        // instanceof is false for null, so null and any non-provider both give null.
        return named instanceof SourceProvider ? ((SourceProvider) named).getSource() : null;
    }

    public final static LocalizedString fromString(String nullOrText) {
        if (null == nullOrText) {
            return null;
        }
        else {
            return new LocalizedString(nullOrText);
        }
    }
    
    public final static LocalizedString parse(Reader nullOrReader) {
        if (null == nullOrReader) {
            return null;
        }
        else {
            return new LocalizedString(nullOrReader);
        }
    }
    
    public final static LocalizedString fromTable(String[][] nullOrValues) {
        if (null == nullOrValues) {
            return null;
        }
        else {
            return new LocalizedString(nullOrValues);
        }
    }
    
    /**
     * The text in the locale, its first letter in upper case: "admin" gives "Admin".
     */
    public final static LocalizedString capitalize(Locale locale, String text)
    {
        // Only the first char is upper-cased, using the given locale's rules. An empty text skips
        // the substring calls, and a null text throws NullPointerException at isEmpty.
        return ofLocale(locale, text.isEmpty() ? text : text.substring(0, 1).toUpperCase(locale) + text.substring(1));
    }

    public final static LocalizedString ofLocale(
        Locale locale,
        String text)
    {
        // Builds a one-row table keyed by Locale.toString(); for example, Locale.JAPANESE gives
        // the tag "ja".
        return fromTable(new String[][] { {locale.toString(), text} });
    }
    
    /** The text in one language, as the screens make it: {@link #ofLocale}. */
    public final static LocalizedString of(Locale locale, String text) {
        return ofLocale(locale, text);
    }

    public final static LocalizedString containsLocale(String text) {
        // The tag comes from the inherited DEFAULT_LOCALE, not from the caller.
        return ofLocale(DEFAULT_LOCALE, text);
    }

    /** The text of every locale followed by the separator. */
    public LocalizedString withSeparator(String separator) {
        // Passing an empty table means no locale finds a tail, so each text gets only the
        // separator. For example, en "Item" with " (2)" becomes "Item (2)".
        return append(LocalizedString.fromTable(new String[0][]), separator);
    }

    /** The text of every locale followed by the same plain text (a number tag such as "(2)"). */
    public LocalizedString append(String text) {
        return withSeparator(text);
    }

    /**
     * The text of every locale of this string followed by the other's text of that locale (none
     * when the other has no text there).
     */
    public LocalizedString append(BaseLocalizedText other) {
        return append(other, "");
    }

    private LocalizedString append(BaseLocalizedText other, String separator) {
        // asMap keeps entry order, so the result follows this string's locale order. Locales
        // present only in other are dropped.
        final java.util.Map<String, String> texts = asMap();
        final java.util.Map<String, String> others = other.asMap();
        final String[][] table = new String[texts.size()][];
        int row = 0;
        for (java.util.Map.Entry<String, String> entry : texts.entrySet()) {
            final String tail = others.get(entry.getKey());
            // For example, this {en:"A", ja:"B"}, other {en:"x"} and separator "-" give {en:"A-x",
            // ja:"B-"}.
            table[row++] = new String[] { entry.getKey(), entry.getValue() + separator + (tail == null ? "" : tail) };
        }
        return fromTable(table);
    }

    /** The name of a named object, null for null. */
    public final static LocalizedString nameOf(com.misalia.basis.model.entry.Named nullOrNamed) {
        return null == nullOrNamed ? null : nullOrNamed.getName();
    }
    
    public final static String textOf(
        LocalizedString nullOrMap,
        Locale locale)
    {
        if (null == nullOrMap) {
            return null;
        }
        else {
            return nullOrMap.getText(locale);
        }
    }
    
    public final static String textOf(
        SourceProvider nullOrSource,
        Locale locale)
    {
        if (null == nullOrSource) {
            return null;
        }
        else {
            // The lookup goes through getSource, so a provider whose source is null also yields
            // null.
            return textOf(nullOrSource.getSource(), locale);
        }
    }
    
    public final static LocalizedString withLocaleText(
        LocalizedString nullOrBundle,
        Locale locale,
        String value)
    {
        if (null == nullOrBundle) {
            return ofLocale(locale, value);
        }
        else {
            return nullOrBundle.withLocale(locale, value);
        }
    }
    
    public final static void appendTagged(
        Appendable output,
        String namespace,
        LocalizedString nullOrText)
    {
        if (null == nullOrText) {
            return;
        }
        
        // The Appendable's IOException is rethrown as an unchecked RuntimeException, so callers
        // need not declare it. A failure can leave the opening tag already written.
        try {
            output.append("<").append(namespace).append(">");
            nullOrText.appendXml(output);
            output.append("</").append(namespace).append(">");
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public final static LocalizedString fromSource(
        SourceProvider nullOtherSource)
    {
        return (null == nullOtherSource) ?
            null : nullOtherSource.getSource();
    }
    
    @Override
    protected TextFactory factory() {
        return FACTORY;
    }
    
    @Override
    public LocalizedString addText(String unamedLocaleText) {
        return (LocalizedString)super.addText(unamedLocaleText);
    }

    @Override
    public LocalizedString merge(BaseLocalizedText other) {
        return (LocalizedString)super.merge(other);
    }

    @Override
    public LocalizedString withLocale(Locale locale, String localeText) {
        return (LocalizedString)super.withLocale(locale, localeText);
    }
    
    /**
     * A LocalizedString is its own source, so SourceProvider helpers such as textOf and fromSource
     * accept it directly.
     */
    @Override
    public LocalizedString getSource() {
        return this;
    }
    
    public LocalizedString(
        String[] loceales,
        String[] texts)
    {
        super(loceales, texts);
    }
    
    /**
     * Private; within this class, only fromString reaches this constructor.
     */
    private LocalizedString(
        String defaultText)
    {
        super(defaultText);
    }
    
    private LocalizedString(
        Reader xml)
    {
        super(xml);
    }
    
    public LocalizedString(
        List values)
    {
        super(values);
    }
    
    @Override
    public Message[] validate() {
        List<Message> messages = new ArrayList<Message>();
        
        for (int index = 0, count = size(); index < count; index++) {
            // Counting code points makes a supplementary character count once. A text of 101 code
            // points adds a message carrying its locale tag, the text and "100".
            if (valueAt(index).codePointCount(0, valueAt(index).length())
                > MAX_LENGTH)
            {
                messages.add(Constants.logger.displayCode(
                    "004", new Object[] {keyAt(index),
                    valueAt(index), Integer.toString(MAX_LENGTH)}));
            }
        }
        
        // The parent's character check runs only when no length message was added, so a call
        // returns messages of one kind at most.
        if (messages.isEmpty()) {
            collectTexts(messages);
        }
        
        return messages.toArray(new Message[messages.size()]);
    }

    /** The value type of a name, as value converters ask for it. */
    public final static Class<LocalizedString> TYPE = LocalizedString.class;

    public final static Class<LocalizedString> KIND = TYPE;

    /** The codec with which a form edits names. */
    public final static com.misalia.basis.data.codec.ValueCodec<LocalizedString> GENERAL =
        new LocalizedStringFactory();

    /** Name that a new object gets until one is set. */
    public final static LocalizedString DEFAULT_LABEL =
        new LocalizedString(new String[][] { {"ja", "\u540d\u79f0\u672a\u8a2d\u5b9a"}, {"en", "Untitled"} });

    /** Same as fromTable. */
    public final static LocalizedString of(String[]... nullOrValues) {
        return fromTable(nullOrValues);
    }

    /** The name of the given object; null gives null. */
    public final static LocalizedString of(com.misalia.basis.model.core.NamedEntity nullOrNamed) {
        return nullOrNamed == null ? null : nullOrNamed.getName();
    }

    /** Same as fromTable. */
    public final static LocalizedString fromPairs(String[][] nullOrValues) {
        return fromTable(nullOrValues);
    }

    /** Reads the text form, as ja;"ラベル";en;"Label"; null gives null. */
    public final static LocalizedString parse(String nullOrText) {
        return fromString(nullOrText);
    }

    public final static LocalizedString forName(String nullOrText) {
        return fromString(nullOrText);
    }

    /** Same as orEmpty. */
    public final static LocalizedString nonNull(LocalizedString nullOrValue) {
        return orEmpty(nullOrValue);
    }

    /** The formatter's text in the locale; null for a null formatter. */
    public final static String format(LocalizedString nullOrFormatter, Locale locale) {
        return null == nullOrFormatter ? null : nullOrFormatter.getText(locale);
    }

    /**
     * Uses the same test as nonEmpty, so isEmpty is true exactly when nonEmpty would return null.
     */
    public boolean isEmpty() {
        return hasNoValues();
    }

    public void appendTo(Appendable output) throws java.io.IOException {
        appendXml(output);
    }

    public void appendTo(StringBuilder output) {
        appendXml(output);
    }

    /** Appends &lt;tag&gt;text form&lt;/tag&gt;; nothing when the value is null. */
    public final static void appendXml(StringBuilder buffer, String tag, LocalizedString nullOrValue) {
        // Null writes nothing, not even the tags, so an absent text leaves no empty element.
        if (null == nullOrValue) {
            return;
        }
        buffer.append('<').append(tag).append('>');
        nullOrValue.appendXml(buffer);
        buffer.append("</").append(tag).append('>');
    }

    public final static void appendElement(StringBuilder buffer, String tag, LocalizedString nullOrValue) {
        appendXml(buffer, tag, nullOrValue);
    }

    public final static void appendXml(Appendable output, String tag, LocalizedString nullOrValue)
        throws java.io.IOException
    {
        // The element is built in memory first and handed to the Appendable in one append call. An
        // IOException can only come from that single call.
        final StringBuilder buffer = new StringBuilder();
        appendXml(buffer, tag, nullOrValue);
        output.append(buffer);
    }

    public final static void writeXml(Appendable output, String tag, LocalizedString nullOrValue)
        throws java.io.IOException
    {
        appendXml(output, tag, nullOrValue);
    }

    public final static void write(Appendable output, String tag, LocalizedString nullOrValue)
        throws java.io.IOException
    {
        appendXml(output, tag, nullOrValue);
    }

    public final static void writeElement(Appendable output, String tag, LocalizedString nullOrValue)
        throws java.io.IOException
    {
        appendXml(output, tag, nullOrValue);
    }
}
