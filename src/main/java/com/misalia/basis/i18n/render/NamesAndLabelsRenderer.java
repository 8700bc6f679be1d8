/*
 * Gives each value its display form for the "names and labels" method by handing it to a
 * ConcatTranslator, built once in the constructor over the loader's locale context.
 */
package com.misalia.basis.i18n.render;

import com.misalia.basis.label.ConcatTranslator;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Shows objects as "name/ label" (the display method "names and labels"): {@link ConcatTranslator}.
 */
public final class NamesAndLabelsRenderer implements ViewContext<Object, Object> {

    private final Translator translator;

    public NamesAndLabelsRenderer(final BundleLoader environment) {
        this.translator = new ConcatTranslator(environment.getLocaleContext());
    }

    @Override
    public Object translate(final Object value) {
        // Every value, null included, goes straight to the translator with no checks here.
        return translator.translate(value);
    }
}
