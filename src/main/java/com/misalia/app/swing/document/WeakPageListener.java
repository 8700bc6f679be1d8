/*
 * Reloads a DataTable from the hub's current source on refresh, while holding the table only
 * weakly so the listener does not keep it alive.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.localization.source.SourceListener;

import java.lang.ref.WeakReference;

final class WeakPageListener implements SourceListener {

    private final WeakReference<DataTable> ref;
    private final BundleLoader eventHub;

    WeakPageListener(final DataTable table, final BundleLoader eventHub) {
        ref = new WeakReference<>(table);
        this.eventHub = eventHub;
    }

    /* SourceListener */

    public void refresh() {
        final DataTable page = ref.get();
        // Once the table has been collected, refresh does nothing and isAlive returns false.
        if (page == null) {
            return;
        }

        page.reload(eventHub.getCurrent());
    }

    public boolean isAlive() {
        return ref.get() != null;
    }
}
