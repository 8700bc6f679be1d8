package com.misalia.app.common.model;

import com.misalia.app.common.ui.Binding;

/**
 * A sub-model that a panel registers to keep the history of its edits in step with the panel.
 */
public class UndoHistory implements Binding {
}
