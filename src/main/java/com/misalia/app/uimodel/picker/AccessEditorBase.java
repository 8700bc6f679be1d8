package com.misalia.app.uimodel.picker;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * An editor page's model of one object stored on the server: it reads the object (load, and
 * reload to read it again) and saves the edits (update), and it may be edited while its
 * requirement is met. Each editor implements the steps that its page takes.
 */
public abstract class AccessEditorBase extends BaseModel
{

    protected AccessEditorBase(Condition requirement) {
        super(ModelContext.of(requirement::isMet));
    }

    /**
     * An editor within its parent's model.
     *
     * @param parent the model that the editor belongs to
     * @param context what the parent hands the editor for its page
     */
    protected AccessEditorBase(PropertyOwner parent, Object context) {
        super(parent);
    }

    /** Reads the object from the server the first time. */
    public void load() {
        reload(true);
    }

    /** Reads the object from the server again; unsaved edits are dropped. */
    public void reload() {
        reload(false);
    }

    /**
     * Reads the object from the server.
     *
     * @param initial whether the page is being opened
     */
    public void reload(boolean initial) {
        throw new UnsupportedOperationException(getClass().getName() + " reads no object");
    }

    /**
     * Saves the edited object on the server.
     *
     * @param locked whether the saved object replaces the stored one outright
     */
    public void update(boolean locked) {
        throw new UnsupportedOperationException(getClass().getName() + " saves no object");
    }

    /** Whether the page's object can be selected in a list of pages. */
    public boolean isSelectable() {
        return false;
    }

    /** Selects or deselects the page's object. */
    public void setSelected(boolean selected) {
    }

    /** Whether the page's object is ready to be edited. */
    public boolean isReady() {
        return true;
    }

    /**
     * Removes the page's object from the server.
     *
     * @param allowed whether what uses the object goes with it
     */
    public void setAllowed(boolean allowed) {
        throw new UnsupportedOperationException(getClass().getName() + " removes no object");
    }
}
