package com.misalia.app.common.binding;

import com.misalia.app.common.ui.TreeSelectionBinding;

/**
 * A {@link TreeSelectionBinding} under the name that the period panels use: it gives a tree view
 * its model and keeps the view's selection and the model's in step.
 */
public abstract class TreeBindingAdapter extends TreeSelectionBinding {

    protected TreeBindingAdapter() {
    }
}
