package com.misalia.app.tasks.design.forms;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.data.model.form.AccessPermissions;
import com.misalia.app.form.task.FormListPermissionCommand;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.logging.Logger;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads pasted form list permissions into a permission table taken for editing: the tab-separated
 * rows that the copy writes (clear, then add or update) go through the server's importer of the
 * same rows, and the callback runs once they are read. The importer's notices are logged.
 */
public final class ImportAccessPermissionsTask extends BackgroundTask<Boolean, Object> {

	private static final Logger logger = new Logger(ImportAccessPermissionsTask.class);

	private final AccessPermissions permissions;

	private final String pastedData;

	private final Runnable afterImport;

	public ImportAccessPermissionsTask(AccessPermissions permissions, String pastedData, Runnable afterImport) {
		super();
		this.permissions = permissions;
		this.pastedData = pastedData;
		this.afterImport = afterImport;
	}

	@Override
	public Boolean doInBackground() {
		if (permissions == null || pastedData == null) {
			return Boolean.FALSE;
		}
		final FormListPermissionCommand importer = new FormListPermissionCommand((PermissionStore) permissions,
				message -> logger.info(message), null);
		try {
			new CsvReaderPrinter(importer, '\t').print(new StringReader(pastedData));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return Boolean.TRUE;
	}

	/** The callback runs only when rows were read. */
	@Override
	public void onSuccess(Boolean imported) {
		if (Boolean.TRUE.equals(imported) && afterImport != null) {
			afterImport.run();
		}
	}
}
