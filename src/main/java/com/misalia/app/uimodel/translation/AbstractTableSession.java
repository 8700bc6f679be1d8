/*
 * Shared paste session for the table views, tied to the system clipboard. Pasting is allowed only
 * when the table model allows edits and the owning settings model allows changes. createTask wraps
 * the subclass's current table and the clipboard in a TableTask and hands this session over as its
 * Runnable. The run-count kept here is what the data sources put into their table keys.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.common.mlgadgets.ClipboardSessionBase;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.services.commands.tables.TableTask;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.concurrent.Task;

import java.awt.Toolkit;

abstract class AbstractTableSession extends ClipboardSessionBase implements Runnable {
	private final SettingsModel uiModel;
	private final ParticipantTableModel tableModel;

	private int runCount;

	public AbstractTableSession(final SettingsModel uiModel, final ParticipantTableModel tableModel,
			final TaskService taskService) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), uiModel, taskService);
		this.uiModel = uiModel;
		this.tableModel = tableModel;
	}

	@Override
	protected boolean canPaste() {
		// The table model is checked first: a locked or disabled table model blocks pasting even
		// when the settings model would allow changes.
		if(tableModel.canEdit() == false) {
			return false;
		}
		return uiModel.canModify();
	}

	protected Task createTask() {
		// Passing this as the Runnable is what connects a TableTask to run(), and through it to
		// the count and the modified mark.
		return new TableTask(currentTable(), clipboard, this);
	}

	// counts finished pastes so that the table view key changes
	@Override
	public void run() {
		// The data sources of both table views build TableSelection keys from this count, so each
		// increment yields a key that differs from the last one for the same table.
		runCount++;
		// Marking the settings model modified here records the pasted rows as an unsaved change.
		uiModel.markModified();
	}

	abstract Table currentTable();

	public int getRunCount() {
		return runCount;
	}
}
