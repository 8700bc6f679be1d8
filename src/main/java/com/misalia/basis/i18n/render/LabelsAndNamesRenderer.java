/*
 * Gives each value its display form for the "labels and names" method by handing it to a
 * ReverseJoinFormatter, built once in the constructor over the loader's locale context.
 */
package com.misalia.basis.i18n.render;

import com.misalia.basis.label.ReverseJoinFormatter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Shows objects as "label/ name" (the display method "labels and names"): {@link ReverseJoinFormatter}.
 */
public final class LabelsAndNamesRenderer implements ViewContext<Object, Object> {

    private final Translator translator;

    public LabelsAndNamesRenderer(final BundleLoader environment) {
        this.translator = new ReverseJoinFormatter(environment.getLocaleContext());
    }

    @Override
    public Object translate(final Object value) {
        // Every value, null included, goes straight to the formatter with no checks here.
        return translator.translate(value);
    }
}
