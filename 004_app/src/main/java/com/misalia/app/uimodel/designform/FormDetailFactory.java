package com.misalia.app.uimodel.designform;

import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.BindingFactory;
import com.misalia.app.common.binding.SourceBinding;

class FormDetailFactory implements BindingFactory {
    /**
     * 親のUIモデル
     */
    final FormDetailPanel owner;

    FormDetailFactory(FormDetailPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * The argument is unused. Each binding reads its rows from the owning panel's formData.
     */
    public Binding createBinding(Object boxedList) {
        return new SourceBinding(new FormDetailSource(this));
    }
}
