package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ConfirmedAction;
import com.misalia.core.flow.CancelledException;
import com.misalia.core.report.format.ReportFormat;
import com.misalia.core.report.format.ReportNameFormatter;

import java.io.File;

class ConfirmedActionTask extends ConfirmedAction
{

	final FileActionHandler owner;
	final ReportFormat format;
	final ReportNameFormatter options;
	final File file;

	ConfirmedActionTask(
			final FileActionHandler owner_, final ReportFormat format_,
			final ReportNameFormatter options_,
			final File file_) {
		super();
		owner = owner_;
		format = format_;
		options = options_;
		file = file_;
	}

	/**
	 * Declining throws CancelledException with message "009" instead of returning. Accepting hands
	 * the stored format, options and file to save.
	 */
	protected void onConfirmed(final boolean confirmed) {
		if (!confirmed) {
			throw new CancelledException(Messages.BUNDLE.get(("009")));
		}
		owner.save(
				format,
				options,
				file);
	}

}
