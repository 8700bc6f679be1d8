package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model makes on demand through a factory and keeps in its store of
 * sub-models (a {@link com.misalia.app.common.ui.LazyHolder}), which synchronizes it with the
 * screen model.
 */
public interface SubModel extends BindingNode, ModelSource, PresentationModel, ViewModel,
        com.misalia.framework.ui.form.FormModel,
        com.misalia.framework.ui.models.ModelHolder {
}
