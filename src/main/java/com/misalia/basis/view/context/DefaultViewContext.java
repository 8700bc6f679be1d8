package com.misalia.basis.view.context;

import com.misalia.basis.label.DefaultTranslator;
import com.misalia.basis.util.view.ViewContext;

/**
 * The view context of a view that is given none: the default translator's texts (labels,
 * labeled objects, enums, text providers, locales), other values as they are.
 */
public class DefaultViewContext implements ViewContext<Object, Object> {

    public static final DefaultViewContext INSTANCE = new DefaultViewContext();

    @Override
    public Object translate(final Object value) {
        return DefaultTranslator.INSTANCE.translate(value);
    }
}
