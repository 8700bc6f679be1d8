/*
 * Cached task that restores a document from a file. execute reports the path, reads the whole file
 * as a string through the executor, runs RestoreDocumentCommand with the label and names, and
 * returns the new entry. onResult then installs that entry as the presenter's document. Progress
 * and failure messages go to the repository inherited from CachedTask.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.command.admin.backup.RestoreDocumentCommand;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.mlgadgets.Exceptions;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.uimodel.picker.CachedTask;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.Message;
import com.misalia.core.task.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class ReadFileTask extends CachedTask
{

	final FileActionHandler owner;
	private final File file;
	private final Label format;
	private final MultilingualText options;

	ReadFileTask(
			final FileActionHandler owner_,
			final BaseModel parent,
			final File file_,
			final Label format_,
			final MultilingualText options_,
					final TaskRunner executor) {
		super(
				parent,
				parent.getExecutor(),
				executor,
				true);
		owner = owner_;
		file = file_;
		format = format_;
		options = options_;
	}

	private FileInputStream openStream() {
		try {
			return new FileInputStream(file);
		}
		catch (final FileNotFoundException e) {
			// A file that cannot be opened surfaces as the FileNotFoundException wrapped by
			// Exceptions.wrap.
			throw Exceptions.wrap(e);
		}
	}

	protected ApplicationEntry register() {
		final Message message = Messages.BUNDLE
					.format(
							"005",
							new Object[] {file.getAbsolutePath()});
		repository.report(message);

		final FileInputStream stream = openStream();

		// The reader gets the stream, the file's length and the repository.
		final String content = owner
				.getExecutor()
					.read(
							stream,
							file.length(),
							repository);

		final Message message2 = Messages.BUNDLE.get("006");
		repository.report(message2);

		// The restore command is given the repository as well.
		return owner.getExecutor()
					.execute(
							new RestoreDocumentCommand(
									format,
									options,
									content), repository)
				.getResult();
	}

	/**
	 * A failure while installing the document is reported through the repository and then rethrown
	 * unchanged.
	 */
	public void applyDocument(final ApplicationEntry document) {
		try {
			final Message message =
						Messages.BUNDLE
							.get("007");
			repository.report(message);

			owner.owner.setDocument(document);
		}
		catch (final RuntimeException e) {
			onError(e);
			throw e;
		}
	}

	private void onError(final RuntimeException e) {
		final Message message =
					Messages.BUNDLE
						.format("008", new Object[] {e.getMessage()});
		repository.report(message);

	}

	@Override
	public void onResult(final Object o) {
		// The result must be the ApplicationEntry that execute returned.
		applyDocument((ApplicationEntry) o);
	}

	/**
	 * execute only produces the entry; applying it is left to onResult.
	 */
	@Override
	protected Object execute() {
		return register();
	}

}
