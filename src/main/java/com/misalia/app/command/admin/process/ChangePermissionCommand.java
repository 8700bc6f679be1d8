package com.misalia.app.command.admin.process;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.process.AccessTarget;
import com.misalia.app.domain.model.process.Permission;
import com.misalia.app.form.task.ProcessActionCommand;
import com.misalia.client.Session;

/**
 * An action on a process from the process administration: {@link ProcessActionCommand}, for the
 * action of the permission, run by the session's user.
 */
public class ChangePermissionCommand extends ProcessActionCommand {

    /**
     * @param force whether the action runs although it closes the process or asks to be forced
     * @param singleShot whether only the action's check and preparation run
     */
    public ChangePermissionCommand(final Permission permission, final Design context, final AccessTarget target,
            final Session session, final boolean force, final boolean singleShot) {
        super(permission.getActionType(), context, (ProcessKey) target, userOf(session), force, singleShot);
    }

    static String userOf(final Session session) {
        return session == null || session.getUser() == null ? "" : session.getUser();
    }
}
