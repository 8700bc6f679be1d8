/*
 * Reads the form list permission table of one application. execute gets the session through the
 * SessionService, records the application label as the log detail, and keeps the table from the
 * form registry's permissions. getPermissionTable returns that table afterwards.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;

/**
 * Retrieves the form list permission table of the given application.
 */
public class RetrieveFormListPermissionTableTask extends LockedEnvTask {


    private PermissionStore permissionTable;

    public RetrieveFormListPermissionTableTask(ApplicationId application) {
        super(application);
    }

    public void execute(CommandContext eventMonitor) {
        SessionService sessionService = ServiceLocator.get(SessionService.class);
        AppSession appSession = sessionService.getSession(application);
        setDetail("APPLICATION=" + appSession.getApplication().label());
        permissionTable = appSession.getFormRegistry().getPermissions().getTable();
    }

    /**
     * Null until execute has run.
     */
    public PermissionStore getPermissionTable() {
        return permissionTable;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Retrieve FormList Permission Table"},
                {"ja", "フォームリスト使用許可表取得"}
            });
    }

    @Override
    protected String getKey() {
        // The key is the application alone, since the task has no other input. Joining it to ""
        // gives its string form, and gives "null" when the application is null.
        return "" + application;
    }
}
