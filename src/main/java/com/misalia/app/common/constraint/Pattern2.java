/*
 * Editable pattern entry whose text passes through Label.normalize on every set; only this package
 * can construct it.
 */
package com.misalia.app.common.constraint;

import com.misalia.basis.label.Label;

public final class Pattern2 {

    private String pattern;

    Pattern2() {
    }

    public String getPattern() {
        return this.pattern;
    }

    public void setPattern(String p) {
        this.pattern = Label.normalize(p);
    }
}
