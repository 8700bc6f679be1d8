package com.misalia.framework.ui.caption;

import com.misalia.basis.text.captions.AppContext;

/**
 * The captions of a package for the design panels: a {@link CaptionBundle}
 * read in the locale of the application's context.
 */
public class LocalizedTexts extends CaptionBundle {

    public LocalizedTexts(Class<?> bundleClass, AppContext context) {
        super(bundleClass, context);
    }
}
