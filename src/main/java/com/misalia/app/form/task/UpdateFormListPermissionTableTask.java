/*
 * Saves a form list permission table for an application and returns the table as it is reloaded.
 * execute gets the session of the table's application and records the application label as the
 * detail. It passes the table and the allowed flag to the permissions update of the form registry.
 * It then reads the table back for getPermissionTable.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.service.ServiceLocator;

/**
 * Updates the form list permission table of an application and reloads it.
 */
public class UpdateFormListPermissionTableTask extends LockedEnvTask {


    private PermissionStore permissionTable;
    /**
     * Passed unchanged to the permissions update alongside the table.
     */
    private final boolean allowed;

    public UpdateFormListPermissionTableTask(
        PermissionStore permissionTable,
        boolean allowed
    ) {
        // Needs administrator access and works in the table's application.
        super(
            AccessLevel.ADMINISTRATOR,
            permissionTable.getApplication());
        this.permissionTable = permissionTable;
        this.allowed = allowed;
    }

    public void execute(CommandContext eventMonitor) {
        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService
            .getSession(permissionTable.getApplication());
        setDetail("APPLICATION=" + appSession.getApplication().label());
        appSession.getFormRegistry().getPermissions().update(permissionTable, allowed);
        // Read after the update, so the getter returns the stored table, not the input.
        permissionTable = appSession
            .getFormRegistry().getPermissions().getTable();
    }

    public PermissionStore getPermissionTable() {
        return permissionTable;
    }


    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Update FormList Permission Table"},
                {"ja", "フォームリスト使用許可表更新"}
            });
    }


    @Override
    protected String getKey() {
        // Keyed by the table's application alone.
        return "" + permissionTable.getApplication();
    }
}
