package com.misalia.basis.i18n.render;

import com.misalia.basis.label.DefaultTranslator;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Shows objects by their labels (the display method "labels"): {@link DefaultTranslator}.
 */
public final class LabelsRenderer implements ViewContext<Object, Object> {

    private final Translator translator;

    public LabelsRenderer(final BundleLoader environment) {
        this.translator = DefaultTranslator.INSTANCE;
    }

    @Override
    public Object translate(final Object value) {
        return translator.translate(value);
    }
}
