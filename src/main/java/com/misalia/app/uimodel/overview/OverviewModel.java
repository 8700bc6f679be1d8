package com.misalia.app.uimodel.overview;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.detail.DetailPanel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.client.command.CommandBus;

/**
 * The contributor's overview of a workspace: the translation tables of the application for the
 * participant whose workspace is shown (the contributor's {@link DetailPanel}).
 */
public final class OverviewModel extends DetailPanel {

    /**
     * @param server the session
     * @param document the application open
     * @param participant the participant whose workspace is shown
     * @param progress the service that the loads report to
     */
    public OverviewModel(CommandBus server, Document document, ParticipantId participant, TaskService progress) {
        super(server, (RecordRepository) document, participant,
                progress instanceof Configuration ? (Configuration) progress : null);
    }

    /** Loads the tables. */
    public void load() {
        initialize();
    }
}
