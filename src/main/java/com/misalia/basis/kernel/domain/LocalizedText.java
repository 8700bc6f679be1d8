package com.misalia.basis.kernel.domain;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.kernel.text.TextSource;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.framework.ui.caption.CaptionBundle;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text given in several languages.
 */
public final class LocalizedText implements com.misalia.basis.message.LocalizedText, TextSource, Serializable,
        com.misalia.basis.data.content.TextValue, com.misalia.basis.types.base.LocalizedObject,
        com.misalia.app.common.ui.ObservableValue<String> {

    /** Orders texts (and other values) by their text, nulls first. */
    public static final java.util.Comparator<Object> COMPARATOR = (a, b) -> a == b ? 0 : a == null ? -1 : b == null ? 1
            : String.valueOf(a).compareTo(String.valueOf(b));


    /**
     * The locale whose text stands first; getText falls back to the first text for a language
     * that has none.
     */
    public static final Locale DEFAULT = Locale.ROOT;

    private final Map<String, String> texts = new LinkedHashMap<>();

    /**
     * @param text language and text pairs separated by ';', e.g. "ja;...;en;Designer". A text
     *             without a language stands for every language.
     */
    public LocalizedText(String text) {
        String[] parts = text.split(";", -1);
        if (parts.length == 1) {
            texts.put("", text);
            return;
        }
        for (int i = 0; i + 1 < parts.length; i += 2) {
            texts.put(parts[i], parts[i + 1]);
        }
    }

    /**
     * @param pairs language and text pairs, e.g. {{"en", "Units"}, {"ja", "..."}}; the first
     *              stands for a language that has none
     */
    public LocalizedText(String[][] pairs) {
        for (String[] pair : pairs) {
            texts.put(pair[0], pair[1]);
        }
    }

    /** The caption of the key in each supported language. */
    public LocalizedText(CaptionBundle captions, String key) {
        for (Locale locale : LocaleSetting.getSupportedLocales()) {
            texts.put(locale.getLanguage(), TextUtil.withoutMnemonic(captions.getTextSource(key).getText(locale)));
        }
    }

    private LocalizedText(Map<String, String> texts) {
        this.texts.putAll(texts);
    }

    public static LocalizedText of(String[][] pairs) {
        return new LocalizedText(pairs);
    }

    /** The text in the given locale's language; {@link #DEFAULT} stands for every language. */
    public static LocalizedText of(Locale locale, String text) {
        Map<String, String> texts = new LinkedHashMap<>();
        texts.put(locale == null ? "" : locale.getLanguage(), text);
        return new LocalizedText(texts);
    }

    /**
     * The text of a value in every language: a localized value's texts in the supported
     * languages, any other value by toString, null as "".
     */
    public static LocalizedText of(Object value) {
        if (value instanceof LocalizedText) {
            return (LocalizedText) value;
        }
        if (value instanceof com.misalia.basis.model.entry.Named && !(value instanceof com.misalia.basis.message.LocalizedText)) {
            // A named item (a period unit, a view) stands for its name.
            value = ((com.misalia.basis.model.entry.Named) value).getName();
        }
        Map<String, String> texts = new LinkedHashMap<>();
        if (value instanceof com.misalia.basis.message.LocalizedText) {
            for (Locale locale : LocaleSetting.getSupportedLocales()) {
                texts.put(locale.getLanguage(), ((com.misalia.basis.message.LocalizedText) value).getText(locale));
            }
        } else {
            texts.put("", value == null ? "" : value.toString());
        }
        return new LocalizedText(texts);
    }

    public static LocalizedText from(Object value) {
        return of(value);
    }

    /** The text of language and text pairs separated by ';', as the constructor reads it. */
    public static LocalizedText parse(String text) {
        return new LocalizedText(text);
    }

    /** The text in the locale; null for no text. */
    public static String getText(LocalizedText text, Locale locale) {
        return text == null ? null : text.getText(locale);
    }

    @Override
    public String getText(Locale locale) {
        String text = locale == null ? null : texts.get(locale.getLanguage());
        if (text == null && !texts.isEmpty()) {
            text = texts.values().iterator().next();
        }
        return text;
    }

    public String get(Locale locale) {
        return getText(locale);
    }

    public String resolve(Locale locale) {
        return getText(locale);
    }

    /** The language and text pairs, in the order given. */
    public String[][] toPairs() {
        String[][] pairs = new String[texts.size()][];
        int i = 0;
        for (Map.Entry<String, String> text : texts.entrySet()) {
            pairs[i++] = new String[] {text.getKey(), text.getValue()};
        }
        return pairs;
    }

    /** The text in the default locale's language, as a view shows it. */
    @Override
    public String getValue() {
        return getText(Locale.getDefault());
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String toString() {
        return getText(DEFAULT);
    }
}
