package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ModelSupplier;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.client.command.CommandBus;

/**
 * Base of the selectors of an application model: an editor of what its source gives (the open
 * application), whose requests go through the application model's link to the server. A selector
 * overrides these steps of the editor's chains: {@link #update(boolean)} saves,
 * {@link #select(boolean)} deletes (when {@link #isSelectable()}), {@link #reset()} follows a
 * deletion, and {@link #isSelected()} tells whether the object may be edited now.
 */
public abstract class SelectorBase extends EditorModel {

    private final ApplicationModel owner;

    private final ModelSupplier source;

    protected SelectorBase(ApplicationModel owner, ModelSupplier source) {
        super(owner, (ModelContext) null, source);
        this.owner = owner;
        this.source = source;
    }

    /** The source of the object that the selector edits. */
    public ModelSupplier getSource() {
        return source;
    }

    /** The link to the server that the selector's requests go through: the application model's. */
    public CommandBus getSession() {
        return owner.getCommandBus();
    }

    /** Whether the object may be edited now; as the model's editing allows by default. */
    public boolean isSelected() {
        return super.isEditable();
    }

    @Override
    public boolean isEditable() {
        return isSelected();
    }

    /** The end of the save chain: {@link #update(boolean)}. */
    @Override
    public void setEditable(boolean force) {
        update(force);
    }

    /** Saves the edited object; the flag is passed on to the save. Nothing by default. */
    public void update(boolean value) {
    }

    /** The end of the delete chain: {@link #select(boolean)}. */
    @Override
    public void lock(boolean force) {
        select(force);
    }

    /** Deletes the edited object; a selector that allows it overrides this and {@link #isSelectable()}. */
    public void select(boolean selection) {
        throw new UnsupportedOperationException("SelectorBase.select");
    }

    @Override
    public boolean isLockable() {
        return isSelectable();
    }

    /** Whether the edited object may be deleted; not by default. */
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void lockChanged() {
        reset();
    }

    /** Called after the edited object was deleted; nothing by default. */
    public void reset() {
    }

    /** The edited application was changed in one of the selector's fields: the selector is edited. */
    public void fireApplicationChanged() {
        markEdited();
    }

    /** A choice in one of the selector's lists changed the edited application. */
    public void onEdited() {
        fireApplicationChanged();
    }


    /** Reads the edited object again from the source. */
    public void refreshState() {
        load();
    }
}
