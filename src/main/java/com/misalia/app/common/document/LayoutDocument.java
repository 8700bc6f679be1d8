package com.misalia.app.common.document;

/**
 * The layout of a form as the form page holds it: its binding is the document that a layout editor
 * edits.
 */
public interface LayoutDocument {

    LayoutBinding getBinding();

    /** The layout as its XML text (the element that {@link FullSpecBuilder#fromXml(String)} reads). */
    DocumentKey getXml();
}
