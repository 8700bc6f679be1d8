package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ModelOptions;
import com.misalia.app.common.model.ModelConfig;
import com.misalia.app.common.model.ModelSettings;
import com.misalia.app.common.model.ModelSupplier;
import com.misalia.app.common.model.ValueProvider;

/**
 * The scope that the page models of the {@link ViewManager} follow, whichever of its interfaces
 * they read it through: the application open now.
 */
final class ApplicationScope implements ModelSupplier<Object>, ModelOptions<Object>, ModelSettings<Object>,
        ModelConfig<Object>, ValueProvider<Object> {

    private final ViewManager manager;

    ApplicationScope(final ViewManager manager) {
        this.manager = manager;
    }

    @Override
    public Object get() {
        return manager.getCurrentAppModel();
    }

    @Override
    public Object provide() {
        return get();
    }
}
