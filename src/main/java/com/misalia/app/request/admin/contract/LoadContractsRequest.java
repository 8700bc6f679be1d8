package com.misalia.app.request.admin.contract;

import com.misalia.app.service.user.request.LoadEnded;

/**
 * The licence screen's load of the system record and its use: the system information load
 * ({@link LoadEnded}), as the contract lists read it.
 */
public class LoadContractsRequest extends LoadEnded implements ContractsResult {
    private static final long serialVersionUID = 1L;
}
