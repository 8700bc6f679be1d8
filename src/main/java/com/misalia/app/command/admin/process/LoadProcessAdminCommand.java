package com.misalia.app.command.admin.process;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.service.api.process.ProcessListRequest;
import com.misalia.client.Session;

/**
 * The process administration's load of an application's processes: {@link ProcessListRequest},
 * whose process details are its {@link ProcessAdminData}. The
 * definitions are named in the server's locale.
 */
public class LoadProcessAdminCommand extends ProcessListRequest {

    private static final long serialVersionUID = 1L;

    public LoadProcessAdminCommand(final Design context, final Session session) {
        super(context, null);
    }

    @Override
    public ProcessAdminData getResult() {
        return (ProcessAdminData) super.getResult();
    }
}
