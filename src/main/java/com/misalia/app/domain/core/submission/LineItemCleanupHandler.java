package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

import java.util.Deque;

/**
 * After a line item (a dimension) changes, the processes whose responsibility is split by it read
 * their rules anew: a follow-up task recomputes their snapshots and reports each one.
 */
final class LineItemCleanupHandler extends ChangeRule<LineItem>
{
	@Override
	public void onUpdate(final LineItem entity, final Object request, final Deque<Task> followUp)
	{
		followUp.add(new TaskWrapper(new ServerTask(TaskKind.DIRECT) {

			private static final long serialVersionUID = 1L;

			@Override
			public void execute(final CommandContext progress) {
				BusinessProcess.reportLineItem(entity, progress);
			}
		}));
	}
}
