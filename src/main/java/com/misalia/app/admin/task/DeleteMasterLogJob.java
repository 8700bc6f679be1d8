/*
 * Deletes master maintenance log entries up to a given sequence number through MasterService in
 * one command run, passing the purge flag through unchanged.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.SimpleCommand;

public class DeleteMasterLogJob extends SimpleCommand {
	
	private long sequence;
	
	private boolean purge;
	
	public DeleteMasterLogJob(long sequence, boolean purge) {
		super(Cause.PRIMARY);
		this.sequence = sequence;
		this.purge = purge;
	}

	public void execute(CommandContext monitor) {
		MasterService service = ServiceLocator.get(MasterService.class);
		// The detail is set before the delete call, so it is already in place if that call throws.
		setDetail("LAST-SEQUENCE-TO-DELETE=" + sequence);
		service.deleteLogsUpTo(sequence, purge);
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] { 
			{ "en", "Delete Master Maintenance Log" },
			{ "ja", "マスター管理ログ削除" } 
		});
	}
	
	/**
	 * The key is the sequence number alone, so two jobs that differ only in purge share a key.
	 */
	@Override
	protected String getKey() {
		return "" + sequence;
	}
	
}
