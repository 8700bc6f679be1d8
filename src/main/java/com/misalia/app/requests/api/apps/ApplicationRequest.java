package com.misalia.app.requests.api.apps;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplication;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.remote.api.model.Application;
import com.misalia.app.remote.api.model.ApplicationInfo;
import com.misalia.app.remote.api.model.ApplicationRecord;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * Reads the basic information of an application (the server's {@link RetrieveApplication}) as its
 * page edits it: with the types that the application may take and its catalog entry.
 */
public class ApplicationRequest extends RetrieveApplication {
    private static final long serialVersionUID = 1L;

    /** The information as the page edits it; null until the server has run the request. */
    private Application result;

    public ApplicationRequest(final ApplicationInfo application) {
        super((ApplicationId) application);
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        final ApplicationService service = ServiceLocator.lookup(ApplicationService.class);
        result = new Application(getApplication(), service.listTypes(), recordOf(service, application));
    }

    public Application getResult() {
        return result;
    }

    /** The catalog entry of the application; null where the catalog lists none. */
    static ApplicationRecord recordOf(final ApplicationService service, final ApplicationId application) {
        for (final ApplicationEntry entry : service.listAll()) {
            if (entry.applicationId != null && entry.applicationId.equals(application)) {
                return entry;
            }
        }
        return null;
    }
}
