package com.misalia.basis.i18n.bundle;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * Gives the captions of a package in the client's locale: what the notice panels and dialogs are
 * handed. Every {@link com.misalia.basis.resource.bundle.BundleLoader} is one.
 */
public interface LocaleResources {

    CaptionBundle getCaptions(Class<?> bundleClass);

    /** The locale that the captions are given in. */
    LocaleContext getLocaleContext();
}
