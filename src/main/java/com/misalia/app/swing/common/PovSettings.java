package com.misalia.app.swing.common;

import com.misalia.app.common.style.types.FormStyle;
import com.misalia.app.common.style.FormStyles;
import com.misalia.basis.util.prefs.PreferenceStore;

public final class PovSettings {

    private final PreferenceStore store =
            new PreferenceStore("com/misalia/app");

    public FormStyle getPov() {
        return orDefault(FormStyles.parse(store.get("pov", null)));
    }

    /**
     * The given style is merged onto the stored one. DEFAULT stands in for either side when it is
     * null or cannot be parsed.
     */
    public void setPov(FormStyle pov) {
        FormStyle pov1 = orDefault(FormStyles.parse(store.get("pov", null)))
                .merge(orDefault(pov));
        store.put("pov", pov1.toString());
    }

    /** The same for a point of view that is not yet a form style (the script runs). */
    public void setPov(com.misalia.app.common.dimension.view.PointOfView pov) {
        setPov(pov == null ? null : new FormStyle(pov.getMappings()));
    }

    /** The same for the point of view that the spec editor saved a document under. */
    public void setPov(com.misalia.app.common.data.pov.Pov pov) {
        setPov(pov instanceof com.misalia.app.common.dimension.view.PointOfView
                ? (com.misalia.app.common.dimension.view.PointOfView) pov : null);
    }

    FormStyle orDefault(FormStyle pov) {
        return pov == null
                ? FormStyles.DEFAULT : pov;
    }

}
