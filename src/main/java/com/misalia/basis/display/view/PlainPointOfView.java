package com.misalia.basis.display.view;

import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.view.context.DefaultViewContext;

/**
 * The point of view of a view that is given none: the default translator's texts, other values
 * as they are (see {@link DefaultViewContext}).
 */
public class PlainPointOfView implements PointOfView<Object, Object> {

    public static final PlainPointOfView INSTANCE = new PlainPointOfView();

    @Override
    public Object translate(final Object value) {
        return DefaultViewContext.INSTANCE.translate(value);
    }
}
