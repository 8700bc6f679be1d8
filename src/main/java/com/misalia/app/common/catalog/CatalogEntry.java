package com.misalia.app.common.catalog;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;

/**
 * An entry of a catalog (a member list of its dimension), labeled and named, with the settings that
 * an editor edits for it.
 */
public interface CatalogEntry extends Labeled, Named {

    /** The model of the entry's settings, which an editor edits. */
    SettingsModel getSettings();

    /** Takes back the values that the editor of the settings holds, so that the edits are kept. */
    void applySettings(Object values);

    /** Whether the entry may not be changed. */
    boolean isLocked();
}
