/*
 * Edits one permission entry of a design. load reads the entry through a command, the two field
 * models read and write its role name and role value in place, and update sends it back with an
 * allowed flag. Each load or update replaces the held entry, clears the changed flag and fires a
 * change; update and refresh also mark the owning DesignAccessModel modified. The entry is null
 * until load has run, so load must come before any use of the fields.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.command.admin.access.LoadPermissionEntryCommand;
import com.misalia.app.command.admin.access.SetPermissionCommand;
import com.misalia.app.command.admin.access.UpdatePermissionEntryCommand;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionEntry;
import com.misalia.app.domain.model.access.PermissionType;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.content.items.Labelled;
import com.misalia.client.command.CommandExecutor;

public final class AccessEditor extends AccessEditorBase {

    private final PermissionType selectedPermission;
    /**
     * The entry being edited; null until load, and replaced by the command result on each load and
     * update.
     */
    PermissionEntry result;
    private final ValueHolder nameHolder = new PermissionEntryHolder(this);
    private final NameField firstField = new NameField(this, this);
    private final ValueField secondField = new ValueField(this, this);
    private final Labelled item = new PermissionEntryItem(this);
    private final DesignAccessModel model;
    private final Design state;
    private final CommandExecutor dispatcher;

    public AccessEditor(CommandExecutor dispatcher, DesignAccessModel model, Design state, PermissionType selectedPermission) {
        super(model, model.getEditability());
        this.dispatcher = dispatcher;
        this.model = model;
        this.state = state;
        this.selectedPermission = selectedPermission;
    }

    public ValueHolder getNameHolder() {
        return nameHolder;
    }

    /** The current entry as the page's bar and title show it: its label and names. */
    public Labelled getItems() {
        return item;
    }

    public ValueModel getFirstField() {
        return firstField;
    }

    public ValueModel getSecondField() {
        return secondField;
    }


    @Override
    public void load() {
        PermissionEntry res = dispatcher.execute(new LoadPermissionEntryCommand(state, selectedPermission)).getResult();
        result = res;
        setChanged(false);
        fireChanged();
    }

    /** Reads the entry again, as load does; unsaved edits are dropped. */
    @Override
    public void reload(boolean initial) {
        load();
    }

    @Override
    public void update(boolean allowed) {
        // Sends the entry as edited through the field models; the returned entry replaces it, so
        // later field reads show the saved values.
        PermissionEntry execution =
                dispatcher.execute(new UpdatePermissionEntryCommand(state, getCurrentPermission(), allowed)).getResult();
        result = execution;
        setChanged(false);
        model.markChanged();
        fireChanged();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setAllowed(boolean allowed) {
        // Only sends the command: the held entry, the changed flag and the listeners are left as
        // they are, so a load is needed to see the result.
        dispatcher.execute(new SetPermissionCommand(state, selectedPermission, allowed));
    }

    @Override
    public void refresh() {
        model.markChanged();
        fireChanged();
    }

    /** The editor's changed flag: set by an edit, cleared when the entry is read or saved. */
    private void setChanged(boolean changed) {
        setModified(changed);
    }

    final PermissionEntry getCurrentPermission() {
        return result;
    }
}
