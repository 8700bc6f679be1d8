package com.misalia.basis.text.captions;

import com.google.inject.ImplementedBy;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.Locale;

/**
 * The client's locale as its screens reach it: the captions and messages of their packages, and
 * the locale they are shown in. The application's {@link LocaleContext} is the one context.
 */
@ImplementedBy(LocaleContext.class)
public interface AppContext extends com.misalia.basis.resource.bundle.BundleLoader {

    /** The context whose locale the captions are read in. */
    LocaleContext getLocaleContext();

    Locale getLocale();

    /** The locale that texts are shown in. */
    Locale getDisplayLocale();

    /** Tells whatever shows captions that the locale changed. */
    void refresh();

    /** Registers a listener that is told when the locale changes. */
    void addListener(ChangeListener2 listener);

    /** The captions of the bundle class (a resource bundle of the same name). */
    CaptionBundle getCaptions(Class<?> bundleClass);

    CaptionBundle getBundle(Class<?> bundleClass);

    default CaptionBundle getMessages(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    default CaptionBundle getCaptionBundle(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    /** The captions of the bundle class, as the design panels read them. */
    default com.misalia.framework.ui.caption.LocalizedTexts getTexts(Class<?> bundleClass) {
        return new com.misalia.framework.ui.caption.LocalizedTexts(bundleClass, this);
    }

    /** The context that the captions are read in, as the caption listeners read it. */
    default LocaleContext getCaptions() {
        return getLocaleContext();
    }

    default CaptionBundle loadCaptions(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    /** The locale that a status's detail is described in (the workspace panel): the display locale. */
    default Locale getDetailFormat() {
        return getDisplayLocale();
    }

    /** The language that names and labels are chosen in. */
    default Locale getLanguage() {
        return getDisplayLocale();
    }

    /** The locale that a document saved from a spec is shown in (the spec editor). */
    default Locale getPrincipal() {
        return getLocale();
    }

    default void addCaptionListener(ChangeListener2 listener) {
        addListener(listener);
    }
}
