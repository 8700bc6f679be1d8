package com.misalia.app.service.user.request;

import com.misalia.app.admin.task.RetrieveSystemInfoTask;

/**
 * The licence dialog's load of the system record and its use: {@link RetrieveSystemInfoTask}.
 */
public class LoadEnded extends RetrieveSystemInfoTask implements ContractLoad {
    private static final long serialVersionUID = 1L;
}
