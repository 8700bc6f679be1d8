/*
 * Background task that writes the loaded dimension to an output stream as comma-separated text.
 * isAvailable requires the owner to be idle with data loaded. prepare asks the provider for the
 * stream, and a null result stops the task. perform then wraps the stream with the panel's file
 * encoding, exports the data and reports the file name, and finished closes the progress display.
 */
package com.misalia.app.uimodel.dimension;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import com.misalia.app.common.dimension.DimensionExporter;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.io.FileEncoding;
import com.misalia.basis.util.io.FileIo;

/**
 * Task used to export dimension data.
 */
class ExportTask extends com.misalia.app.common.model.BackgroundTask {

	/**
	 * Target where data is saved.
	 */
	final com.misalia.basis.util.misc.ValueProvider provider;

	/**
	 * Provider result for which task is executed.
	 */
	private OutputStream output;

	/**
	 * Model to which this task belongs.
	 */
	final DimensionModel owner;

	ExportTask(DimensionModel owner, com.misalia.app.common.model.SettingsModel parent, TaskService taskService,
			com.misalia.basis.util.misc.ValueProvider provider) {
		super(parent, taskService);
		this.owner = owner;
		this.provider = provider;
	}

	protected boolean isAvailable() {
		if (owner.isBusy()) {
			return false;
		}
		return owner.getDimensionData() != null;
	}

	public boolean prepare() {
		output = (OutputStream) provider.provide(owner.getDimensionData());
		return output != null;
	}

	public Object perform() {
		try {
			progress.start();
			FileEncoding fileSettings = owner.panelModel.getMetadataSource();
			OutputStream fileOutput = FileIo.open(output, fileSettings);
			Writer writer = new OutputStreamWriter(fileOutput, fileSettings.getCharset());
			try {
				// The exporter reads from a snapshot created here instead of from the dimension
				// data object itself.
				com.misalia.app.common.dimension.DimensionSnapshot cache = owner.getDimensionData().createSnapshot();
				DimensionExporter handler = new DimensionExporter(cache, writer, ',', owner.getFormatSettings(), progress,
						owner.getMemberSelectionModel().loadExportFormatVersion());
				handler.write(ErrorCodes.LOGGER.text("003"));
				writer.flush();
			} finally {
				// Closing the writer in finally also closes the wrapped output stream, even when
				// writing fails.
				writer.close();
			}
			progress.show(ErrorCodes.LOGGER.format("002", new Object[]{fileSettings.getName()}));
		} catch (IOException ex) {
			// The IOException is rethrown unchecked because perform declares no checked
			// exceptions.
			throw new RuntimeException(ex);
		}
		return null;
	}

	public void finished(Object unused) {
		progress.finish();
	}

}
