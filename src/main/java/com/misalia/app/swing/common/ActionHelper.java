package com.misalia.app.swing.common;

import javax.swing.undo.UndoManager;

/**
 * Keeps the edits that a browser panel's parameter choices made, in order, so that they can be
 * undone and redone.
 */
public class ActionHelper extends UndoManager {

    private static final long serialVersionUID = 1L;

    public ActionHelper() {
    }
}
