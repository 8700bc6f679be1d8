package com.misalia.basis.resource.display;

import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows an object by its name in the localizer's locale (the same display method as {@link com.misalia.basis.i18n.render.NamesRenderer}).
 */
public final class NameResolver implements StringResolver<Object, Object> {

    private final Translator translator;

    public NameResolver(final Localizer localizer) {
        this.translator = new DisplayTranslator(localizer.getLocaleContext());
    }

    @Override
    public Object resolve(final Object value) {
        return translator.translate(value);
    }
}
