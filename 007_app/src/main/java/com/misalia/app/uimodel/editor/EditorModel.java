package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

import java.util.Locale;

/**
 * Base of the design screens' editor models: an editor loads its object, saves it and, where it
 * allows, deletes it; it is modified from a change until it is saved or loaded again.
 */
public abstract class EditorModel extends SettingsModel {

    protected EditorModel(PropertyOwner parent) {
        super(parent);
    }

    protected EditorModel(ModelContext context) {
        super(context);
    }

    protected EditorModel(PropertyOwner parent, ModelContext context) {
        super(parent, context, null);
    }

    protected EditorModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Reads the edited object again; unsaved changes are dropped. */
    public void load() {
    }

    /** Stores the edited object. */
    public void save(boolean force) {
    }

    /** Whether the edited object may be deleted. */
    public boolean canDelete() {
        return false;
    }

    /** Deletes the edited object; an editor that allows it overrides this and {@link #onDeleted()}. */
    public void delete(boolean force) {
        throw new UnsupportedOperationException("EditorModel.delete");
    }

    /** Called after the edited object was deleted. */
    public void onDeleted() {
    }

    public void setModified(boolean modified) {
        setDirty(modified);
    }

    /** The languages in which names are edited. */
    public Locale[] getAvailableLocales() {
        return getLocaleArray();
    }
}
