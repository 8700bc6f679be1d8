package com.misalia.basis.text.label;

import java.io.Serializable;
import java.util.Objects;

/**
 * How a label is shown, by the style's name.
 */
public final class LabelStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A label shown as it is. */
    public static final LabelStyle PLAIN = new LabelStyle("plain");

    /** A thing that has a label style. */
    public interface Styled {
        LabelStyle getStyle();
    }

    private final String name;

    public LabelStyle(String name) {
        this.name = Objects.requireNonNull(name);
    }

    /** The style of a styled thing; PLAIN for anything else, and for a thing that has none. */
    public static LabelStyle of(Object thing) {
        LabelStyle style = thing instanceof Styled ? ((Styled) thing).getStyle() : null;
        return style == null ? PLAIN : style;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelStyle && name.equals(((LabelStyle) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
