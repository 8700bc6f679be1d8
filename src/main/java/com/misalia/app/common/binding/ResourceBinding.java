/*
 * Holds a message source, keys and a weak reference to a target. It calls apply once from the
 * constructor and again on each refresh while the target is still reachable.
 */
package com.misalia.app.common.binding;

import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.i18n.MessageSource;

import java.lang.ref.WeakReference;

// Applies localized messages to a weakly referenced target, on creation and on every refresh.
public abstract class ResourceBinding implements ChangeListener2 {

    private final WeakReference componentRef;
    private final MessageSource bundle;
    private final String[] keys;

    protected ResourceBinding(Object component, MessageSource bundle, String[] keys) {
        this.componentRef = new WeakReference(component);
        this.bundle = bundle;
        this.keys = keys;

        // This runs before subclass fields are assigned. LocalizedTextBinding's localizer is still
        // null here, so its first apply does nothing, and it calls refresh itself.
        apply(component, bundle, keys);
    }

    public final boolean isAlive() {
        return null != componentRef.get();
    }

    @Override
    public void refresh2() {
        refresh();
    }

    protected abstract void apply(Object component, MessageSource bundle, String[] keys);

    protected void refresh() {
        Object component = componentRef.get();
        if (null == component) {
            return;
        }

        apply(component, bundle, keys);
    }
}
