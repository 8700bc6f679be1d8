package com.misalia.app.request.admin.contract;

import com.misalia.app.data.admin.model.EditSession;
import com.misalia.app.domain.user.access.PermissionEditor;
import com.misalia.app.service.user.request.Refresh;

/**
 * The licence screen's save of the edited system record ({@link Refresh}), as the contract lists
 * read it; the flag is the save's reset flag.
 */
public class SaveContractsRequest extends Refresh implements ContractsResult {
    private static final long serialVersionUID = 1L;

    public SaveContractsRequest(final EditSession session, final boolean deployRequired) {
        super((PermissionEditor) session, deployRequired);
    }
}
