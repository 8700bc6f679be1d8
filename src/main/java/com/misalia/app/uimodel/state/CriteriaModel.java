package com.misalia.app.uimodel.state;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The criteria that a report's values are narrowed by, as the criteria dialog edits them (the
 * parameter editor's model is it).
 */
public interface CriteriaModel extends BindingNode {
}
