package com.misalia.app.uimodel.base;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.ui.ModelContext;

/**
 * Base of the editor models: the data is loaded by {@link #reload()} and stored by {@link
 * #setUnitFlag(boolean)}, each of which tells the views with {@link #fireReloaded()}.
 */
public abstract class AbstractUiModel extends UiModel {

    protected AbstractUiModel(ModelContext context) {
        super(context);
    }

    /** Loads the model's data anew, dropping unsaved edits. */
    public abstract void reload();

    /** Stores the edited data; the flag is passed on to the store. */
    public abstract void setUnitFlag(boolean flag);

    /** Whether the data is loaded and may be edited now. */
    public boolean isLoaded() {
        return isEditable();
    }

    /** Marks the data as edited, or as saved. */
    public void setModified(boolean modified) {
        setDirty(modified);
    }

    /** Tells the views and dependents that the data was loaded or stored anew. */
    protected void fireReloaded() {
        fireRefresh();
    }
}
