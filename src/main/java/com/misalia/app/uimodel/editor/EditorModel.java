package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.framework.ui.binding.BindingNode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Base of the design screens' editor models: an editor loads its object, saves it and, where it
 * allows, deletes it; it is modified from a change until it is saved or loaded again.
 *
 * <p>An editor overrides one name of each chain; by default each name calls the next one. Loading:
 * load, reload (which reads the model's document again). Saving: save, apply, applyChange.</p>
 */
public abstract class EditorModel extends SettingsModel {

    protected EditorModel(PropertyOwner parent) {
        super(parent);
    }

    protected EditorModel(ModelContext context) {
        super(context);
    }

    /** An editor whose editing follows the given condition (an access gate). */
    protected EditorModel(Condition context) {
        super(null, context, null);
    }

    protected EditorModel(PropertyOwner parent, ModelContext context) {
        super(parent, context, null);
    }

    protected EditorModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Reads the edited object again; unsaved changes are dropped. */
    public void load() {
        reload();
    }

    /** Stores the edited object. */
    public void save(boolean force) {
        apply(force);
    }

    public void apply(boolean force) {
        applyChange(force);
    }

    public void applyChange(boolean force) {
        changeFilter(force);
    }

    public void changeFilter(boolean force) {
        setEditable(force);
    }

    /** Saves the edits, forced or not. */
    public void setEditable(boolean force) {
    }

    /** Marks the object changed by an edit in one of the editor's tables. */
    public void markEdited() {
        markModified();
    }

    /** Marks the object changed by an edit of one of its rows. */
    public void fireModified() {
        markEdited();
    }

    /** The languages in which the editor's names are exported (the locales it edits). */
    public List<Locale> getSettings() {
        return Arrays.asList(getLocales());
    }

    /** Whether the user may edit the object now. */
    public boolean isEditingAllowed() {
        return canEdit();
    }

    /** Registers a holder of views, so that this model's changes reach them. */
    protected void attach(BindingNode holder) {
        register(holder);
    }

    /** Registers a row or list holder, so that this model's changes reach it. */
    protected void addComponent(BindingNode holder) {
        register(holder);
    }

    /** Whether the edited object may be deleted. */
    public boolean canDelete() {
        return canApply();
    }

    /** Whether what the editor edits may be deleted; not by default. */
    public boolean canApply() {
        return isLockable();
    }

    /** Deletes the edited object; an editor that allows it overrides this and {@link #onDeleted()}. */
    public void delete(boolean force) {
        setBusy(force);
    }

    /** Deletes what the editor edits. */
    public void setBusy(boolean force) {
        store(force);
    }

    /** Deletes what the editor edits; none by default. */
    public void store(boolean force) {
        lock(force);
    }

    /** Called after the edited object was deleted. */
    public void onDeleted() {
        cancel();
    }

    /** What the editor edited was deleted; nothing by default. */
    public void cancel() {
        lockChanged();
    }

    /** Whether the editor may be closed now; it may by default. */
    public boolean canClose() {
        return true;
    }

    public void setModified(boolean modified) {
        setDirty(modified);
    }

    /** The languages in which names are edited. */
    public Locale[] getAvailableLocales() {
        return getLocaleArray();
    }


    /** Whether what the editor edits may be deleted; not by default. */
    public boolean isLockable() {
        return false;
    }

    /** Deletes what the editor edits; none by default. */
    public void lock(boolean force) {
        throw new UnsupportedOperationException("EditorModel.delete");
    }

    /** What the editor edited was deleted; nothing by default. */
    public void lockChanged() {
    }
}
