package com.misalia.basis.i18n.render;

import com.misalia.basis.label.LabelFormatter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Shows objects by their labels (the display method "labels"), and one that has no label (a name,
 * a date and time) by its text in the client's locale: {@link LabelFormatter}.
 */
public final class LabelsRenderer implements ViewContext<Object, Object> {

    private final Translator translator;

    public LabelsRenderer(final BundleLoader environment) {
        this.translator = new LabelFormatter(environment.getLocaleContext());
    }

    @Override
    public Object translate(final Object value) {
        return translator.translate(value);
    }
}
