package com.misalia.app.domain.model.meta;

/**
 * An element with a label and a name.
 */
public interface NamedElement {

    /** The text of the element's label. */
    String getLabelText();
}
