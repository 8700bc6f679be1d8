package com.misalia.app.service.user.request;

import com.misalia.app.admin.task.UpdateSystemInfoTask;
import com.misalia.app.domain.user.access.PermissionEditor;

/**
 * The licence dialog's save of the edited system record: {@link UpdateSystemInfoTask} (the flag is
 * the task's reset flag).
 */
public class Refresh extends UpdateSystemInfoTask implements ContractLoad {
    private static final long serialVersionUID = 1L;

    public Refresh(final PermissionEditor editor, final boolean exists) {
        super(editor.getRecord(), exists);
    }
}
