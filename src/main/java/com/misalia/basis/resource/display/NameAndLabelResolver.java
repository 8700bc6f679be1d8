package com.misalia.basis.resource.display;

import com.misalia.basis.label.ConcatTranslator;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows an object by its name and its label (the same display method as {@link com.misalia.basis.i18n.render.NamesAndLabelsRenderer}).
 */
public final class NameAndLabelResolver implements StringResolver<Object, Object> {

    private final Translator translator;

    public NameAndLabelResolver(final Localizer localizer) {
        this.translator = new ConcatTranslator(localizer.getLocaleContext());
    }

    @Override
    public Object resolve(final Object value) {
        return translator.translate(value);
    }
}
