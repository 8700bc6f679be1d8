package com.misalia.app.common.document;

/**
 * The spec of a form as the form page holds it: its content is the spec that an editor builds on.
 */
public interface SpecDocument {

    SpecContent getContent();

    /** The spec as its XML source (the document-spec element that DocumentSpecs reads back). */
    DocumentKey getSource();
}
