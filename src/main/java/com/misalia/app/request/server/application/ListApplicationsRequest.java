package com.misalia.app.request.server.application;

import com.misalia.app.csvexport.RetrieveApplicationList;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.service.api.session.UserSession;
import com.misalia.app.service.api.types.ApplicationInfo;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the applications that the signed-in user may open, in the position that the user's roles
 * give (the server decides it; the rules of {@link RetrieveApplicationList} apply).
 */
public class ListApplicationsRequest extends RetrieveApplicationList {

    private List<ApplicationInfo> result;

    /**
     * @param session the session of the user the applications are listed for
     */
    public ListApplicationsRequest(final UserSession session) {
        super(null);
    }

    @Override
    public void execute(final ExecutionContext context) {
        final List<ApplicationEntry> entries = ServiceLocator.lookup(ApplicationService.class)
            .listApplicationsForSignedInUser();
        final List<ApplicationInfo> infos = new ArrayList<>(entries.size());
        for (ApplicationEntry entry : entries) {
            infos.add(new ApplicationInfo(entry.getApplicationId(), entry.label(),
                entry.name() == null ? String.valueOf(entry.label()) : entry.name().toString()));
        }
        this.result = infos;
    }

    /** The applications listed; null until the request has run. */
    public List<ApplicationInfo> getResult() {
        return this.result;
    }
}
