/*
 * Edits one access permission of a design through the command bus. update loads the permission
 * into current; the two value objects and the localized-text editor read and change that object in
 * place; applyChange saves it, keeps the returned object and has the owning list show itself anew.
 * The editor is owned either by a PermissionTableModel or by a PermissionModel page, and each
 * constructor sets exactly one of owner and page, which reloadOwner relies on. delete only runs
 * the command; the list refresh happens in the separate afterDeletion step.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.command.design.access.DeleteAccessPermissionCommand;
import com.misalia.app.command.design.access.LoadAccessPermissionCommand;
import com.misalia.app.command.design.access.SaveAccessPermissionCommand;
import com.misalia.app.common.model.EditableValue;
import com.misalia.app.model.design.access.AccessPermission;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.core.i18n.text.LocalizedEditor;
import com.misalia.client.command.CommandBus;

public final class PermissionEditor extends AbstractEditorUiModel {

    private final CommandBus service;

    private final PermissionTableModel owner;

    private final RecordRepository design;

    private final AccessPermissionType permissionEntry;

    /**
     * The three helpers get this during field initialization, before current is loaded; they are
     * safe to create then because they read current only when called.
     */
    private final LocalizedEditor listener = new PermissionSettingsAccess(this);

    private final PermissionDescriptionValue preColumn = new PermissionDescriptionValue(this, this);

    private final PermissionNameValue postColumn = new PermissionNameValue(this, this);

    /**
     * The loaded permission: null until update runs, then replaced by whatever the load or save
     * command returns.
     */
    AccessPermission current;

    public PermissionEditor(CommandBus service,
                            PermissionTableModel owner, RecordRepository design,
                            AccessPermissionType permissionEntry) {

        super(owner, owner.getContext());

        this.service = service;

        this.owner = owner;
        // A table-owned editor has no page, so reloadOwner takes the owner branch for it.
        this.page = null;
        this.design = design;
        this.permissionEntry = permissionEntry;
    }

    /** The permission page of the Manager model that the editor was made for; null for the table model's. */
    private final PermissionModel page;

    /** An editor of the permission type for the permission page, whose list is shown anew after a save. */
    public PermissionEditor(CommandBus service, PermissionModel page, RecordRepository design,
                            com.misalia.app.domain.entity.design.Permission permissionEntry) {

        super(page, page.getContext());

        this.service = service;

        this.owner = null;
        this.page = page;
        this.design = design;
        // The cast assumes the page hands in a Permission that is also an AccessPermissionType;
        // any other object throws ClassCastException here.
        this.permissionEntry = (AccessPermissionType) permissionEntry;
    }

    /** Loads the permission. */
    public void load() {
        update();
    }

    /** Shows the list of the editor's page anew. */
    private void reloadOwner() {
        // Each constructor sets only one of owner and page, so the else branch runs exactly for
        // page-owned editors.
        if (this.owner != null)
            this.owner.reload();
        else
            this.page.refreshView();
    }

    public LocalizedEditor getListener() {

        return this.listener;
    }

    /** The labels of the permission type. */
    public LocalizedEditor getLabelSource() {

        // Returns the same object as getListener.
        return this.listener;
    }

    public EditableValue getPostColumn() {

        return this.postColumn;
    }

    public EditableValue getPreColumn() {

        return this.preColumn;
    }

    /** The read expression. */
    public EditableValue getPrimary() {

        return this.postColumn;
    }

    /** The write expression. */
    public EditableValue getSecondary() {

        return this.preColumn;
    }

    @Override
    public void update() {

        // Loads by design and permission type, the same pair that delete sends.
        LoadAccessPermissionCommand task = this.service.execute(
                new LoadAccessPermissionCommand(this.design, this.permissionEntry));

        this.current = task.getResult();

        // The freshly loaded object has no pending edits, so the dirty flag is cleared before
        // listeners are told to reread current.
        this.setDirty(false);

        this.fireChanged();
    }

    @Override
    public void applyChange(boolean autoApply) {

        SaveAccessPermissionCommand task = this.service.execute(
                new SaveAccessPermissionCommand(this.design, this.getEntry(), autoApply));

        // Later edits must apply to the saved object that came back, not the one that was sent.
        this.current = task.getResult();

        this.setDirty(false);

        // The owner list is reread after the save, for example so a renamed permission shows its
        // new name in the list.
        this.reloadOwner();

        this.fireChanged();
    }

    @Override
    public boolean isModified() {

        return true;
    }

    @Override
    public void delete(boolean autoApply) {

        // Only runs the command: current stays as it was, and the caller must call afterDeletion
        // to refresh the list.
        this.service.execute(new DeleteAccessPermissionCommand(this.design, this.permissionEntry, autoApply));
    }

    @Override
    public void afterDeletion() {

        this.reloadOwner();

        this.fireChanged();
    }

    /**
     * Used by the settings access to reach the loaded permission.
     */
    final AccessPermission getEntry() {

        return this.current;
    }
}
