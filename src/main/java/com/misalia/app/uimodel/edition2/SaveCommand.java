/*
 * Saves the loaded edition through a server request, then reloads the view from the reply and
 * starts a data task. Saving is offered only while a document is loaded and the application is
 * writable.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.basis.validation.ValidationException;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.core.model.license.Feature;
import com.misalia.app.core.model.license.LicenseInfo;
import com.misalia.app.service.edition.request.SaveEditionRequest;
import com.misalia.app.uimodel.editor.DataTask;

class SaveCommand extends AbstractCommand {

	final EditionInfoModel owner;

	SaveCommand(EditionInfoModel owner) {
		this.owner = owner;
	}

	public boolean canExecute() {
		if (this.owner.isReadOnly()) {
			return false;
		}

		if (this.owner.document == null) {
			return false;
		}

		return true;
	}

	protected void execute(boolean force) {
		// Without a license that allows editions, the save stops with a validation error whose
		// message names the connection.
		if (!hasFeature()) {
			throw new ValidationException(Messages.logger.format("001", new Object[]{this.owner.getConnection().getName()}));
		}

		SaveEditionRequest cmd = new SaveEditionRequest(
				this.owner.session,
				this.owner.document,
				this.owner.editionData,
				force
		);
		cmd = this.owner.getConnection().execute(cmd);

		// Reloading from the reply refreshes the document, edition data and both revision lists,
		// and replaces the version.
		this.owner.load(cmd.getDocument(), cmd.getEditionData());

		new DataTask<>(
				this.owner,
				this.owner.context.getCommandBus(),
				this.owner.context.getLicenseStore()
		).start();
	}

	private boolean hasFeature() {
		LicenseInfo be = LicenseInfo.of(this.owner.getConnection().getLicense());
		// A null result from LicenseInfo.of counts as editions not allowed.
		if (be == null) {
			return false;
		}
		return be.allows(Feature.EDITIONS);
	}
}
