package com.misalia.basis.util.table;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceSetter;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;

import java.util.Locale;

/**
 * A {@code ValueSetter} for {@code SourceSetter} targets associated with
 * a single locale. The text for the locale is only replaced if it differs
 * from the current one.
 */
public class LocaleSetter extends ConvertingSetter<SourceSetter> {

    private final Locale locale;

    /**
     * Creates an instance for the specified locale.
     * @param locale the target locale
     */
    public LocaleSetter(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected final String normalize(String value) {
        // Only trailing whitespace is removed, so leading spaces in localized text are kept,
        // unlike the default trimming.
        return TextUtils.trimTrailingWhitespace(value);
    }

    @Override
    public final void setValue(SourceSetter target, String value) {
        // Blank text is handled as null, so it compares equal to a locale with no text and is
        // skipped.
        value = TextUtils.nullIfBlank(value);
        LocalizedString source = target.getSource();

        // skip unchanged values
        if (ByteUtils.equal(value, labelOf(source))) {
            return;
        }

        if (shouldApply(target)) {
            // The current source may be null here; it is passed on unchanged.
            target.setSource(LocalizedString.withLocaleText(source, locale, value));
        }
    }

    /**
     * Returns the text of the source for the locale.
     * @param source the localized string
     * @return the text, or {@code null} if the source is not set
     */
    private String labelOf(LocalizedString source) {
        // A missing source has no text for any locale.
        if (source == null) {
            return null;
        }
        return source.getText(locale);
    }

    /**
     * Returns whether the text can be set on the instance by this setter.
     * @param target the instance on which the value is being written
     * @return {@code true} by default
     */
    protected boolean shouldApply(SourceSetter target) {
        return true;
    }
}
