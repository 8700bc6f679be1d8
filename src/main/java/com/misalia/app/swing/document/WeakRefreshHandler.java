/*
 * Locale handler that keeps only a weak reference to a table model and, on each locale change,
 * sets the model's locale from its Localizer.
 */
package com.misalia.app.swing.document;

import java.lang.ref.WeakReference;

import com.misalia.app.common.model.DocumentTableModel;

final class WeakRefreshHandler
    implements com.misalia.lib.locale.support.LocaleHandler
{
    private final WeakReference<DocumentTableModel> ref;
    private final com.misalia.basis.locale.caption.Localizer source;

    WeakRefreshHandler(DocumentTableModel data, com.misalia.basis.locale.caption.Localizer source)
    {
        this.ref = new WeakReference<>(data);
        this.source = source;
    }

    @Override
    public void localeChanged()
    {
        final DocumentTableModel data = ref.get();
        // Once the model has been collected there is nothing to update, so the change is ignored.
        if (data == null)
            return;
        data.setLocale(source.getLocale());
    }

    // The handler stays registered only while the model is still reachable.
    @Override
    public boolean isAlive()
    {
        return ref.get() != null;
    }
}
