/*
 * Builds the form list binding for a FormListModel on demand; the argument is ignored, and each
 * call returns a new ListBinding over a FormListSource.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class FormListFactory implements BindingFactory {
    /**
     * 親のUIモデル
     */
    final FormListModel owner;

    FormListFactory(FormListModel owner) {
        super();
        this.owner = owner;
    }

    public Binding createBinding(Object formList) {
        return new ListBinding(new FormListSource(this));
    }
}
