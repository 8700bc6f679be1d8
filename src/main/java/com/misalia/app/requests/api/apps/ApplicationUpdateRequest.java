package com.misalia.app.requests.api.apps;

import com.misalia.app.csvexport.UpdateApplication;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.remote.api.model.Application;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * Saves the basic information of an application as its page edited it (the server's
 * {@link UpdateApplication}), and gives it back as stored, with the types and the catalog entry.
 */
public class ApplicationUpdateRequest extends UpdateApplication {
    private static final long serialVersionUID = 1L;

    /** The information as stored; null until the server has run the request. */
    private Application result;

    /** overwrite: passed on as the update's flag (the server's warnings do not stop the save). */
    public ApplicationUpdateRequest(final Application application, final boolean overwrite) {
        super(application, overwrite);
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        super.execute(transaction);
        final ApplicationService service = ServiceLocator.lookup(ApplicationService.class);
        result = new Application(getApplication(), service.listTypes(),
                ApplicationRequest.recordOf(service, getApplication().getId()));
    }

    public Application getResult() {
        return result;
    }
}
