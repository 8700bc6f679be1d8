package com.misalia.app.common.form;

import com.misalia.app.common.document.PageKind;

/**
 * The kinds of a form's spec that the form list tells apart ({@link PageKind}).
 */
public final class SpecType {

    /** A form specified by a simple (basic) document spec. */
    public static final PageKind BASIC = PageKind.SIMPLE;

    private SpecType() {
    }
}
