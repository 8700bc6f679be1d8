package com.misalia.framework.ui.edit;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The model that a cell editor edits in: its views are brought up to date when an edit is
 * taken.
 */
public interface EditContext extends BindingNode {
}
