package com.misalia.basis.resource.display;

import com.misalia.basis.label.ReverseJoinFormatter;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows an object by its label and its name (the same display method as {@link com.misalia.basis.i18n.render.LabelsAndNamesRenderer}).
 */
public final class LabelAndNameResolver implements StringResolver<Object, Object> {

    private final Translator translator;

    public LabelAndNameResolver(final Localizer localizer) {
        this.translator = new ReverseJoinFormatter(localizer.getLocaleContext());
    }

    @Override
    public Object resolve(final Object value) {
        return translator.translate(value);
    }
}
