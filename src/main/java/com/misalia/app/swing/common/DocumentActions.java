package com.misalia.app.swing.common;

import com.misalia.app.uimodel.core.EditableDocument;

import java.awt.Component;

/**
 * The actions of an edited document that a window offers: saving it after the user agrees, and
 * its changed flag as a context state.
 */
class DocumentActions {

    final EditableDocument document;
    /** The component that the questions are asked over. */
    final Component parent;

    DocumentActions(EditableDocument document, Component parent) {
        this.document = document;
        this.parent = parent;
    }

}
