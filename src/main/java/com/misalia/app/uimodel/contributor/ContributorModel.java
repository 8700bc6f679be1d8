package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.DeferredSelectTask;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.client.command.CommandBus;

/**
 * The contributor's session, which the workspace panel takes; its one implementation is {@link
 * ContributorPanel}, which the contributor's window and the load simulator's agent create.
 */
public abstract class ContributorModel extends ApplicationModel {

	protected ContributorModel(
			CommandBus bus,
			String appKey,
			BundleLoader captions,
			String roleName,
			Configuration progressLog,
			ResultListener resultListener) {
		super(bus, appKey, captions, roleName, progressLog, resultListener);
	}

	/** The notes of the submission, which the notes panel edits. */
	private final NotesModel comment = new NotesModel(this);

	public NotesModel getComment() {
		return comment;
	}

	/** The captions' loader that the notes panel reads its captions with (see {@link #getBundleLoader()}). */
	public com.misalia.basis.locale.caption.Localizer getLocalizer() {
		return getBundleLoader();
	}

	/** The open application. */
	public abstract RecordRepository getRepository();

	/** The model of the status list. */
	public abstract ContributorWorkspace openEditor();

	/** The model of the selected workspace. */
	public abstract ContribUiModel createDetailsView();

	/** The log of the session's requests that the status list shows. */
	public abstract DeferredSelectTask getCommandSet();
}
