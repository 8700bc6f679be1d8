package com.misalia.app.common.document;

/**
 * The model of a view of a form's document, which its form registers while the view is shown.
 */
public interface DocumentViewModel extends com.misalia.framework.ui.binding.BindingNode {
}
