package com.misalia.app.common.document;

/**
 * The content of a form's spec, which a spec editor edits (a {@link DocumentSpec} is one).
 */
public interface SpecContent {
}
