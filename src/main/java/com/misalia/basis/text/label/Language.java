package com.misalia.basis.text.label;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A language that texts are given in, named by its language tag and shown by its display name.
 */
public final class Language implements Serializable {

    /** The language of the tag, with its name in the display locale; null for a null or empty tag. */
    public static Language forTag(Locale displayLocale, String tag) {
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(tag);
        return new Language(tag, locale.getDisplayName(displayLocale == null ? Locale.getDefault() : displayLocale));
    }

    /** The language that the object stands for: a language itself, or the language of a locale; else null. */
    public static Language of(Object object) {
        if (object instanceof Language) {
            return (Language) object;
        }
        if (object instanceof Locale) {
            return forTag((Locale) object, ((Locale) object).toLanguageTag());
        }
        return null;
    }

    private final String tag;
    private final String displayName;

    public Language(String tag, String displayName) {
        this.tag = Objects.requireNonNull(tag);
        this.displayName = displayName;
    }

    public String getTag() {
        return tag;
    }

    public Locale toLocale() {
        return Locale.forLanguageTag(tag);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Language && ((Language) obj).tag.equals(tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return displayName == null || displayName.isEmpty() ? tag : displayName;
    }
}
