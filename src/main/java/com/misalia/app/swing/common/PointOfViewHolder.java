/*
 * Keeps a point of view in a preference store under the key pov, with a parsed copy cached in a
 * static field that every instance shares. setPov merges the new value into the stored one before
 * writing it back.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.data.PointOfViews;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.util.prefs.PreferenceStore;

public final class PointOfViewHolder {
    private final PreferenceStore store = new PreferenceStore("com/misalia/app");
    private static PointOfView cachedPov;

    /** The point of view kept. */
    public PointOfView getPointOfView() {
        return getPov();
    }

    /**
     * Once the cache is set its copy is returned; when the cache is empty the caller gets the
     * freshly parsed object, not the copy placed in the cache.
     */
    public PointOfView getPov() {
        if (cachedPov != null) {
            return cachedPov;
        }
        String s = store.get("pov", null);
        PointOfView pov = PointOfViews.parse(s);
        pov = resolvePov(pov);
        cachedPov = PointOfViews.parse(pov.toString());
        return pov;
    }

    /** Keeps the point of view of the selection's members. */
    public void setPov(com.misalia.app.common.dimension.model.DimensionSelection selection) {
        setPov(PointOfView.of(selection));
    }

    public void setPov(PointOfView pov) {
        // Merges against the stored value, not the cache, then replaces the cache so later getPov
        // calls see the merged result.
        String s = store.get("pov", null);
        PointOfView current = PointOfViews.parse(s);
        current = resolvePov(current);
        pov = resolvePov(pov);
        pov = current.merge(pov);
        String string = pov.toString();
        store.put("pov", string);
        cachedPov = PointOfViews.parse(pov.toString());
    }

    PointOfView resolvePov(PointOfView pov) {
        // Null becomes PointOfViews.EMPTY so merge and toString have an object to work on.
        if (pov == null) {
            return PointOfViews.EMPTY;
        }
        return pov;
    }


}
