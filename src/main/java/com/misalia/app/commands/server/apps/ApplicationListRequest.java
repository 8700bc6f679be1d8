package com.misalia.app.commands.server.apps;

import com.misalia.app.remote.dto.app.AppEntry;
import com.misalia.app.remote.dto.config.ServerConfig;
import com.misalia.app.request.server.application.ListApplicationsRequest;
import com.misalia.app.service.api.session.UserSession;
import com.misalia.app.service.api.types.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec editor's request for the applications of the signed-in user: the {@link
 * ListApplicationsRequest}, each application read as an entry.
 */
public class ApplicationListRequest extends ListApplicationsRequest {
    private static final long serialVersionUID = 1L;

    public ApplicationListRequest(final ServerConfig session) {
        super((UserSession) session);
    }

    /** The applications as entries; null until the request has run. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getResult() {
        final List<ApplicationInfo> infos = super.getResult();
        if (infos == null) {
            return null;
        }
        final List<AppEntry> entries = new ArrayList<AppEntry>();
        for (final ApplicationInfo info : infos) {
            entries.add(new AppEntry(info.id, String.valueOf(info.label()), info.getDescription()));
        }
        return entries;
    }
}
