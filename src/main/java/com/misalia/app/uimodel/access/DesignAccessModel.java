/*
 * Backs the design access page: it loads the design's permission types once, lazily, through a
 * command, shows them as a list model and opens an AccessEditor for a chosen type. The design read
 * by loadState is kept and handed to each editor, so getPermissions must have run before
 * createEditor. Editors call markChanged after a save, which flags this model modified.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.command.admin.access.LoadPermissionsCommand;
import com.misalia.app.common.model.DependentModels;
import com.misalia.app.common.model.Editability;
import com.misalia.app.common.model.ExceptionHandler;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.ui.SelectionAction;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionType;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.basis.data.value.Option;

import java.util.Collections;
import java.util.List;

public final class DesignAccessModel extends UiModel {

    private final DependentModels stateHolder = new DependentModels();
    final ProcessAdminPresenter context;
    private final ModelFactory factory = new AccessListProvider(this);
    private final AccessSaveAction saveAction = new AccessSaveAction(this);
    /**
     * Null until getPermissions first loads it; once set, getPermissions returns it without
     * loading again.
     */
    List<Option<PermissionType>> permissionList;
    /**
     * Set from the source by loadState; null before that, and passed as is to each new editor.
     */
    private Design accessRecord;

    public DesignAccessModel(ProcessAdminPresenter context, Editability editability, ExceptionHandler exception) {
        super(context, editability, exception);
        this.context = context;
        register(stateHolder);
    }

    public ListValueModel getPermissionModel() {
        return (ListValueModel) stateHolder.create(factory);
    }

    public AccessEditor createEditor(PermissionType selectedPermission) {
        AccessEditor ret = new AccessEditor(getExecutor(), this, accessRecord, selectedPermission);
        ret.load();
        return ret;
    }

    public SelectionAction getCommand() {
        return saveAction;
    }

    protected void loadState(Object o) {
       accessRecord = (Design)o;
        // When design access is off the list is empty and no command is sent.
        if (context.isDesignAccessEnabled()) {
            permissionList = getExecutor().execute(new LoadPermissionsCommand(accessRecord)).getResult();
        } else {
            permissionList = Collections.emptyList();
        }
    }


    final List<Option<PermissionType>> getPermissions() {
        if (permissionList == null) {
            loadState(getSource());
        }
        return permissionList;
    }


    /** The design whose permission types are listed: the open application. */
    Object getSource() {
        return context.getDocumentKey();
    }

    /** The list changed: an entry was saved or removed. */
    void markChanged() {
        markModified();
    }
}
