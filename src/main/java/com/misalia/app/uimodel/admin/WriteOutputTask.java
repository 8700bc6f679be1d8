/*
 * Action that exports the presenter's open document: it runs ExportDocumentCommand for the
 * document key and writes the resulting text to writer, which must be set before execute runs. It
 * is enabled only while a document is open.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.command.admin.document.ExportDocumentCommand;
import com.misalia.app.common.binding.BaseAction;

import java.io.IOException;
import java.io.Writer;

class WriteOutputTask extends BaseAction
{

	final ProcessAdminPresenter owner;
	Writer writer;

	WriteOutputTask(final ProcessAdminPresenter owner_) {
		super();
		owner = owner_;
	}

	@Override
	public boolean canExecute() {
		return owner.hasDocument();
	}

	public void execute() {
		final ExportDocumentCommand task =
					owner.getExecutor().execute(
							new ExportDocumentCommand(
									owner.getDocumentKey()));
		try {
			try {
				writer.write(task.getResult());
				writer.flush();
			}
			finally {
				// The writer is closed even when writing fails, and an IOException comes back as a
				// RuntimeException with the same message.
				writer.close();
			}
		}
		catch (final IOException e) {
			throw new RuntimeException(
					e.getMessage(),
					e);
		}
	}


}
