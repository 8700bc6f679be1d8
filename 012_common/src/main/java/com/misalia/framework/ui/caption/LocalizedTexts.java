package com.misalia.framework.ui.caption;

import com.misalia.basis.text.captions.AppContext;

/**
 * The captions of a package under the name that the design panels use: a {@link CaptionBundle}
 * read in the locale of the application's context.
 */
public class LocalizedTexts extends CaptionBundle {

    public LocalizedTexts(Class<?> bundleClass, AppContext context) {
        super(bundleClass, context);
    }
}
