package com.misalia.app.admin.task;

import com.misalia.app.core.api.account.UserAccountService;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Monitor;
import com.misalia.basis.model.value.LocalizedString;
import com.misalia.basis.server.ExecutionMode;
import com.misalia.basis.server.ServerTask;

/**
 * Deletes master maintenance log entries, passing sequence and purge to the service unchanged.
 */
public class DeleteMasterLogJob extends ServerTask {
	
	private long sequence;
	
	private boolean purge;
	
	public DeleteMasterLogJob(long sequence, boolean purge) {
		super(ExecutionMode.STANDARD);
		this.sequence = sequence;
		this.purge = purge;
	}

	public void execute(Monitor monitor) {
		UserAccountService service = Services.get(UserAccountService.class);
		// The detail names sequence as the last one to delete.
		setDetail("LAST-SEQUENCE-TO-DELETE=" + sequence);
		service.deleteMaintenanceLog(sequence, purge);
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedString.of(new String[][] { 
			{ "en", "Delete Master Maintenance Log" },
			{ "ja", "マスター管理ログ削除" } 
		});
	}
	
	/**
	 * Keyed by sequence alone; the purge flag is not part of the key.
	 */
	@Override
	protected String getCacheKey() {
		return "" + sequence;
	}
	
}
