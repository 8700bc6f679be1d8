/*
 * Background task that reads comma-separated member data from an input stream into the loaded
 * dimension. prepare gets the stream from the provider and stops the task when it is null. perform
 * decodes the stream with the panel's file encoding, feeds the parsed rows to a DimensionImporter
 * working on the dimension data, and reports the file name. finished fires a change on the owner
 * so views show the imported members.
 */
package com.misalia.app.uimodel.dimension;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import com.misalia.app.common.dimension.DimensionImporter;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.csv.CsvParser;
import com.misalia.basis.util.io.FileEncoding;
import com.misalia.basis.util.io.FileIo;

/**
 * Task used to import dimension data.
 */
class ImportTask extends com.misalia.app.common.model.BackgroundTask {

	/**
	 * Source where data is loaded from.
	 */
	final com.misalia.basis.util.misc.ValueProvider provider;

	/**
	 * Provider result for which task is executed.
	 */
	private InputStream input;

	/**
	 * Model to which task belongs.
	 */
	final DimensionModel owner;

	ImportTask(DimensionModel owner, com.misalia.app.common.model.SettingsModel parent, TaskService taskService,
			com.misalia.basis.util.misc.ValueProvider provider) {
		super(parent, taskService);
		this.owner = owner;
		this.provider = provider;
	}

	protected boolean isAvailable() {
		if (!owner.isOpen()) {
			return false;
		}
		if (owner.isDisabled()) {
			return false;
		}
		// Besides an open, writable dimension, import needs case-sensitive labels or a model that
		// is not read-only; for example, a read-only, case-insensitive model cannot import.
		return owner.caseSensitive || !owner.readOnly;
	}

	public boolean prepare() {
		input = (InputStream) provider.provide(owner.getDimensionData());
		return input != null;
	}

	public Object perform() {
		try {
			FileEncoding fileSettings = owner.panelModel.getMetadataSource();
			InputStream fileInput = FileIo.open(input, fileSettings);
			Reader reader = new BufferedReader(new InputStreamReader(fileInput, fileSettings.getCharset()));
			try {
				DimensionImporter interpreter = new DimensionImporter(owner.getDimensionData(),
						owner.getFormatSettings(), owner.readOnly, progress);
				CsvParser parser = new CsvParser(interpreter);
				progress.start();
				parser.parse(reader);
			} finally {
				// Closing the reader in finally releases the stream even when parsing throws.
				reader.close();
			}
			progress.show(ErrorCodes.LOGGER.format("002", new Object[]{fileSettings.getName()}));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		return null;
	}

	public void finished(Object unused) {
		owner.fireChanged();
		progress.finish();
	}

}
