package com.misalia.basis.resource.display;

import com.misalia.basis.label.DefaultTranslator;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows an object by its label (the same display method as {@link com.misalia.basis.i18n.render.LabelsRenderer}).
 */
public final class LabelResolver implements StringResolver<Object, Object> {

    private final Translator translator;

    public LabelResolver(final Localizer localizer) {
        this.translator = DefaultTranslator.INSTANCE;
    }

    @Override
    public Object resolve(final Object value) {
        return translator.translate(value);
    }
}
