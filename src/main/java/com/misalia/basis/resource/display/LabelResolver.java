package com.misalia.basis.resource.display;

import com.misalia.basis.label.LabelFormatter;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.text.StringResolver;

/**
 * Shows an object by its label, and one that has no label (a name) by its text in the client's
 * locale: {@link LabelFormatter}.
 */
public final class LabelResolver implements StringResolver<Object, Object> {

    private final Translator translator;

    public LabelResolver(final Localizer localizer) {
        this.translator = new LabelFormatter(localizer.getLocaleContext());
    }

    @Override
    public Object resolve(final Object value) {
        return translator.translate(value);
    }
}
