package com.misalia.app.remote.requests.document;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.service.ledger.command.LoadDimensionsCommand;

/**
 * The simple form editor's request for the dimensions of an application: the server's {@link
 * LoadDimensionsCommand}.
 */
public class DimensionListRequest extends LoadDimensionsCommand {

    /**
     * @param session the session that sends the request; the command runs in the server's own
     *        session
     */
    public DimensionListRequest(ApplicationId application, Object session) {
        super(application);
    }
}
