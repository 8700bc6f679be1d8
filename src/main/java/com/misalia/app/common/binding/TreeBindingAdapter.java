package com.misalia.app.common.binding;

import com.misalia.app.common.ui.TreeSelectionBinding;

/**
 * A {@link TreeSelectionBinding} of the period panels: it gives a tree view its model and keeps the
 * view's selection and the model's in step.
 */
public abstract class TreeBindingAdapter extends TreeSelectionBinding {

    protected TreeBindingAdapter() {
    }
}
