package com.misalia.app.uimodel.form;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The permissions of the forms as the form permission panel shows them: the permission type chosen
 * for the row selected.
 */
public interface FormPermissionModel extends BindingNode {

    /** The row selected takes the permission type at the index. */
    void updateSelection(int value);
}
