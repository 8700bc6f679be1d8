package com.misalia.app.common.document;

/**
 * The kinds of forms that the form list designs: a form spec or a document spec.
 */
public enum FormType {
    SPEC,
    DOCUMENT
}
