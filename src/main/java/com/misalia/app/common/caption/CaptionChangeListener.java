package com.misalia.app.common.caption;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.kernel.form.FormKind;
import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.lang.ref.WeakReference;

/**
 * Puts a caption and the name of a form kind, both in the current locale, on a weakly held
 * component: once when it is made, and again whenever the locale changes.
 */
public abstract class CaptionChangeListener implements ChangeListener2 {

    private final WeakReference<Object> componentRef;
    private final CaptionBundle bundle;
    private final String key;
    private final FormKind kind;
    private final LocaleContext settings;

    protected CaptionChangeListener(Object component, CaptionBundle bundle, String key, FormKind kind, LocaleContext settings) {
        this.componentRef = new WeakReference<>(component);
        this.bundle = bundle;
        this.key = key;
        this.kind = kind;
        this.settings = settings;
        apply(component);
    }

    /** Shows the caption text and the name on the component. */
    protected abstract void applyCaption(Object component, String name, String text);

    @Override
    public void refresh2() {
        Object component = componentRef.get();
        if (component != null) {
            apply(component);
        }
    }

    /** Heard only while the component is still there. */
    @Override
    public boolean isAlive() {
        return componentRef.get() != null;
    }

    private void apply(Object component) {
        applyCaption(component, FormKind.getCaption(kind, settings.getLocale()), bundle.getCaption(key));
    }
}
