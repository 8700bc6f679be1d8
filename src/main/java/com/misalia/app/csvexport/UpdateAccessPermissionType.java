/*
 * Applies a change to one access permission type in the application's type service, then replaces
 * the held DTO with the entry re-read by its id. Before execute getPermissionType returns the
 * caller's DTO, and afterwards the stored entry. The boolean flag is passed through unchanged to
 * the service's update call.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * UpdateAccessPermissionType.
 *
 */
public class UpdateAccessPermissionType
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateAccessPermissionType.
	 * @param applicationService the ApplicationService.
	 * @param permissionType permissionType.
	 * @param allow the flag passed with the update.
	 */
	public UpdateAccessPermissionType(
		final ApplicationId applicationService,
		final AccessPermissionTypeDto permissionType,
		final boolean allow) {
		// The command is registered with OperationMode.UPDATE, whereas the retrieve commands pass
		// only the id.
		super(OperationMode.UPDATE, applicationService);
		this.permissionType = permissionType;
		this.granted = allow;
	}

	/** permissionType. */
	private AccessPermissionTypeDto permissionType;

	/** the flag passed with the update. */
	private boolean granted;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		// The same service instance serves both the update and the re-read, so both act on this
		// application's types.
		final AccessPermissionTypeService permissionService
			= application.getTypes();
		addLogDetail(
			"APPLICATION=" + application.label() +
			",ACCESS-PERMISSION-TYPE=" + this.permissionType.label());
		// The update must precede getEntry so that the re-read entry reflects it.
		permissionService.update(
			this.permissionType, this.granted);
		// The id comes from the DTO passed in; from here on the field holds the re-read entry, and
		// getLogTarget uses that entry's id.
		this.permissionType
			= permissionService.getEntry(this.permissionType.getId());
	}

	/**
	 * Gets the permissionType.
	 * @return the permissionType.
	 */
	public AccessPermissionTypeDto getPermissionType() {
		return this.permissionType;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Access Permission Type"},
			{"ja", "アクセス許可タイプ更新"}});
	}

	@Override
	protected String getLogTarget() {
		// Requires a non-null permissionType, since its id is read here as well as its label in
		// execute.
		return this.application + ","
			+ this.permissionType.getId();
	}
}
