package com.misalia.app.common.option;

import java.io.Serializable;

/**
 * The id of an option; DEFAULT names the option offered when none is loaded.
 */
public final class OptionId implements Serializable {

    public static final OptionId DEFAULT = new OptionId("DEFAULT");

    private final String text;

    private OptionId(String text) {
        this.text = text;
    }

    /** The id written as the text (see {@link #toString()}), or null for a null text. */
    public static OptionId parse(String text) {
        return null == text ? null : DEFAULT.text.equals(text) ? DEFAULT : new OptionId(text);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OptionId && ((OptionId) obj).text.equals(this.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return this.text;
    }
}
