/*
 * Cached task that writes a backup of the document with the given id to a file. prepare opens the
 * file, locks its channel and reports the start; execute runs BackupDocumentCommand, writes its
 * result to the locked stream and closes everything whatever happens; finish drops the references.
 * onResult reports the file path, and failures are reported through onError and rethrown.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.command.admin.backup.BackupDocumentCommand;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.mlgadgets.Exceptions;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.uimodel.picker.CachedTask;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.core.task.TaskRunner;
import com.misalia.basis.util.io.IoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class WriteFileTask extends CachedTask
{

	final FileActionHandler owner;
	private final ApplicationId document;
	private final Label format;
	private final File file;

	/**
	 * Set by prepare and used by execute, so prepare must run first.
	 */
	private FileOutputStream stream;
	private FileChannel channel;
	private FileLock lock;
	WriteFileTask(
			final FileActionHandler owner_,
			final BaseModel parent,
			final ApplicationId document_,
			final Label format_,
			final File file_,
			final TaskRunner executor) {
		super(
				parent,
				parent.getExecutor(),
				executor,
				true);
		owner = owner_;
		file = file_;
		document = document_;
		format = format_;
	}

	private FileOutputStream register() {
		try {
			return new FileOutputStream(file);
		}
		catch (final FileNotFoundException e) {
			throw Exceptions.wrap(e);
		}
	}

	@Override
	public boolean prepare() {
		try {
			stream = register();

			channel = stream.getChannel();
			// FileChannel.lock blocks until this process holds an exclusive lock on the whole
			// file.
			lock = channel.lock();

			final Message message = Messages.BUNDLE
						.format(
								"001",
								new Object[] {format});
			repository.report(message);
			return true;
		}
		catch (final Throwable thrown) {
			// If opening or locking fails, the stream opened so far is closed before the error is
			// rethrown unchanged.
			if (stream != null) {
				IoUtil.close(stream);
			}
			throw sneakyThrow(thrown);
		}
	}

	@Override
	protected Object execute() {
		try {
			try {
				final BackupDocumentCommand task =
							owner.getExecutor().execute(
									new BackupDocumentCommand(document),
									repository);
				owner
				.getExecutor()
					.write(
							task.getResult(),
							stream,
							repository);

				final Message message = Messages.BUNDLE
							.format(
									"002",
									new Object[] {format});
				repository.report(message);
				return null;
			}
			catch (final RuntimeException e) {
				onError(e);
				throw e;
			}
			finally {
				// Closing the stream also closes its channel, which releases the lock, so release
				// runs only while the channel is still open; calling it on a closed channel would
				// throw ClosedChannelException.
				IoUtil.close(stream);

				if (channel.isOpen()) {
					lock.release();
				}
			}
		}
		catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	protected Object finish(final Object message) {
		// Clearing the references after the run lets the closed stream, channel and lock be
		// collected; the message passes through unchanged.
		stream = null;
		channel = null;
		lock = null;
		return message;
	}

	@Override
	public void onResult(final Object value) {
		try {
			final Message message = Messages.BUNDLE
						.format(
								"003",
								new Object[] {file.getAbsolutePath()});
			repository.report(message);
		}
		catch (final RuntimeException e) {
			onError(e);
			throw e;
		}
	}

	private void onError(final RuntimeException e) {
		final Message message = Messages.BUNDLE
					.format(
							"004",
							new Object[] {e.getMessage()});
		repository.report(message);
	}

	// Rethrows checked exceptions unchanged without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable leaves as it is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}


}
