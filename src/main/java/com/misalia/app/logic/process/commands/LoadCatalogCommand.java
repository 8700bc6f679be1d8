package com.misalia.app.logic.process.commands;

import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.process.definitions.ProcessCatalog;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.api.process.ProcessListRequest;
import com.misalia.client.Session;

/**
 * The process administration's load of an application's process catalog:
 * {@link ProcessListRequest}, whose process details are read as a {@link ProcessCatalog}.
 */
public class LoadCatalogCommand extends ProcessListRequest {

    private static final long serialVersionUID = 1L;

    public LoadCatalogCommand(final RecordRepository context, final Session session) {
        super(context, null);
    }

    /** The catalog; null until the request has run. */
    @Override
    public ProcessCatalog getResult() {
        return super.getResult() == null ? null : new ProcessCatalog((ProcessAdminData) super.getResult());
    }
}
