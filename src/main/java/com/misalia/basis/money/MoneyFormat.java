package com.misalia.basis.money;

import java.io.Serializable;

/**
 * A decimal pattern for writing money values, such as "##############0.0000".
 */
public final class MoneyFormat implements Serializable {

    private final int style;
    private final String pattern;

    public MoneyFormat(int style, String pattern) {
        this.style = style;
        this.pattern = pattern;
    }
}
