package com.misalia.app.common.print;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Print styles by name. DEFAULT holds none.
 */
public final class PrintStyles implements Serializable {

    public static final PrintStyles DEFAULT = new PrintStyles();

    private final Map<String, String> styles = new LinkedHashMap<String, String>();

    /** Takes over every style of the other, replacing those of the same name. */
    public void apply(PrintStyles other) {
        this.styles.putAll(other.styles);
    }

    public PrintStyles copy() {
        PrintStyles copy = new PrintStyles();
        copy.apply(this);
        return copy;
    }
}
