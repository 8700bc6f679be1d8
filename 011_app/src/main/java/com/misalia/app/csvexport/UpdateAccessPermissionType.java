package com.misalia.app.csvexport;

import com.misalia.app.domain.ledger.core.AccessPermissionService;
import com.misalia.app.domain.ledger.core.AccessPermissionType;
import com.misalia.app.domain.ledger.core.Application;
import com.misalia.app.domain.ledger.core.ApplicationService;
import com.misalia.app.domain.ledger.core.ServiceContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.Transaction;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.CommandMode;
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
		final ServiceContext applicationService,
		final AccessPermissionType permissionType,
		final boolean allow) {
		// This runs in CommandMode.STANDARD. The retrieve commands use the one-argument superclass
		// constructor instead.
		super(CommandMode.STANDARD, applicationService);
		this.permissionType = permissionType;
		this.granted = allow;
	}

	/** permissionType. */
	private AccessPermissionType permissionType;

	/** the flag passed with the update. */
	private boolean granted;

	@Override
	public void execute(
		final Transaction transaction) {
		final Application application
			= ((ApplicationService) ServiceLocator.get(ApplicationService.class))
				.getApplication(this.application);
		final AccessPermissionService permissionService
			= application.getAccessPermissionService();
		// permissionType must be non-null, because both this log line and describe dereference it.
		logDetail(
			"APPLICATION=" + application.label() +
			",ACCESS-PERMISSION-TYPE=" + this.permissionType.label());
		// The update comes first. The entry is then re-read by id, so the field holds the stored
		// state rather than the argument.
		permissionService.update(
			this.permissionType, this.granted);
		this.permissionType
			= permissionService.getEntry(this.permissionType.getId()).getPermissionType();
	}

	/**
	 * Gets the permissionType.
	 * @return the permissionType.
	 */
	public AccessPermissionType getPermissionType() {
		// Before execute this returns the constructor argument. Afterwards it returns the type
		// re-read from the permission service.
		return this.permissionType;
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.create(new String[][] {
			{"en", "Update Access Permission Type"},
			{"ja", "アクセス許可タイプ更新"}});
	}

	@Override
	protected String describe() {
		// The id is taken from whichever permissionType is current, so after execute it comes from
		// the re-read one.
		return this.application + ","
			+ this.permissionType.getId();
	}
}
