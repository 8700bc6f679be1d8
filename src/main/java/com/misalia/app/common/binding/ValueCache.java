package com.misalia.app.common.binding;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The node under an editor model that the values bound to its views hang on: the model adds it as
 * a child, so the model's changes reach them.
 */
public class ValueCache implements BindingNode {

    public ValueCache() {
    }
}
