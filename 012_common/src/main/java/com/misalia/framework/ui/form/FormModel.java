package com.misalia.framework.ui.form;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the name that the document
 * form screens' factories give it): every {@link com.misalia.framework.ui.model.SubModel} is one.
 */
public interface FormModel extends BindingNode {
}
