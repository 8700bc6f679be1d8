package com.misalia.app.common.document;

/**
 * The spec of a form as the form page holds it: its content is the spec that an editor builds on.
 */
public interface SpecDocument {

    SpecContent getContent();
}
