package com.misalia.basis.i18n.render;

import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Shows objects by their names in the client's locale (the display method "names"): {@link DisplayTranslator}.
 */
public final class NamesRenderer implements ViewContext<Object, Object> {

    private final Translator translator;

    public NamesRenderer(final BundleLoader environment) {
        this.translator = new DisplayTranslator(environment.getLocaleContext());
    }

    @Override
    public Object translate(final Object value) {
        return translator.translate(value);
    }
}
