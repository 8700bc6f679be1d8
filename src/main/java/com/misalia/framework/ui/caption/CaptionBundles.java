package com.misalia.framework.ui.caption;

import com.misalia.basis.i18n.locale.LocaleContext;

import javax.inject.Inject;

/**
 * The caption bundles of classes that are not injected: each is read in the application's
 * {@link LocaleContext}, which a module hands in by {@code requestStaticInjection(CaptionBundles.class)}.
 * Until then the bundles share one context in the JVM's default locale.
 */
public final class CaptionBundles {

    @Inject
    private static LocaleContext context;

    private CaptionBundles() {
    }

    /** The context that the bundles made here are read in. */
    public static synchronized LocaleContext getContext() {
        if (context == null) {
            context = new LocaleContext();
        }
        return context;
    }

    /** Makes the bundles made from now on read their texts in the program's own context. */
    public static synchronized void setContext(LocaleContext programContext) {
        context = programContext;
    }

    /** The captions of the bundle class (a resource bundle of the same name). */
    public static CaptionBundle forClass(Class<?> bundleClass) {
        return new CaptionBundle(bundleClass, getContext());
    }

    public static CaptionBundle of(Class<?> bundleClass) {
        return forClass(bundleClass);
    }

    public static CaptionBundle get(Class<?> bundleClass) {
        return forClass(bundleClass);
    }

    public static CaptionBundle load(Class<?> bundleClass) {
        return forClass(bundleClass);
    }
}
