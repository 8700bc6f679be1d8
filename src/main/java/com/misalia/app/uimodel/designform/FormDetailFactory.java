/*
 * Builds the field table binding for a FormDetailPanel on demand; the argument is ignored, and
 * each call returns a new SourceBinding over a FormDetailSource.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class FormDetailFactory implements BindingFactory {
    /**
     * 親のUIモデル
     */
    final FormDetailPanel owner;

    FormDetailFactory(FormDetailPanel owner) {
        super();
        this.owner = owner;
    }

    public Binding createBinding(Object boxedList) {
        return new SourceBinding(new FormDetailSource(this));
    }
}
