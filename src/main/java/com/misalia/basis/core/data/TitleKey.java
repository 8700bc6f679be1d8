package com.misalia.basis.core.data;

import com.misalia.basis.kernel.domain.LocalizedText;

import java.io.Serializable;
import java.util.Objects;

/**
 * A title entered as text, held as a localized text.
 */
public final class TitleKey implements Serializable {

    private final LocalizedText text;

    private TitleKey(LocalizedText text) {
        this.text = text;
    }

    /**
     * @param title the entered title, may be {@code null}
     * @return the key of the title, {@code null} for a {@code null} title
     */
    public static TitleKey of(String title) {
        return null == title ? null : new TitleKey(LocalizedText.of(title));
    }

    public LocalizedText getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TitleKey && Objects.equals(text, ((TitleKey) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
