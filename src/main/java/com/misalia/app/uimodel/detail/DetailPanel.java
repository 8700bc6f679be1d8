package com.misalia.app.uimodel.detail;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.toolbar.ToolbarModel;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandExecutor;

/**
 * The Contributor's translation tables: those of the application open, for the participant whose
 * workspace is shown. The commands go on the workspace's command bus.
 */
public class DetailPanel extends ToolbarModel {

	private final RecordRepository application;

	private final ParticipantId participant;

	/**
	 * @param runtime the session's command bus
	 * @param application the application open
	 * @param participant the participant whose workspace is shown
	 * @param progressLog the workspace's progress log
	 */
	public DetailPanel(CommandBus runtime, RecordRepository application, ParticipantId participant,
			Configuration progressLog) {
		this.application = application;
		this.participant = participant;
		setExecutor((CommandExecutor) runtime);
	}

	@Override
	protected ApplicationId getApplication() {
		return application;
	}

	@Override
	protected ParticipantId getParticipant() {
		return participant;
	}
}
