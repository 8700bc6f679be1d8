package com.misalia.app.request.admin.contract;

import com.misalia.app.service.user.request.LoadEnded;

/**
 * The licence screen's reload of the system record and its use ({@link LoadEnded}) under its
 * refresh command's name. The flag that the command is applied with is the check box's state; the
 * load reads the whole licence either way.
 */
public class RefreshContractsRequest extends LoadEnded implements ContractsResult {
    private static final long serialVersionUID = 1L;

    public RefreshContractsRequest(final boolean enabled) {
    }
}
