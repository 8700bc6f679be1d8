package com.misalia.app.common.document;

/**
 * How a form's page is specified: by a simple document spec, or by a full document spec.
 */
public enum PageKind {
    SIMPLE,
    FULL
}
