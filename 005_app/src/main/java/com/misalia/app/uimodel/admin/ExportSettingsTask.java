package com.misalia.app.uimodel.admin;

import com.misalia.app.command.admin.document.CreateDocumentCommand;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.domain.admin.entity.DocumentTemplate;
import com.misalia.core.data.Values;
import com.misalia.core.report.format.ReportFormat;
import com.misalia.core.report.format.ReportNameFormatter;

/**
 * Creates a document from the format, options, template and optional path text, and makes it the
 * presenter's current document.
 */
class ExportSettingsTask extends BaseAction
{

	final DocumentModel owner;
	final ReportFormat format;
	final ReportNameFormatter options;
	final DocumentTemplate template;
	final String path;

	ExportSettingsTask(final DocumentModel owner_, final ReportFormat req_,
			final ReportNameFormatter properties_,
			final DocumentTemplate template_,
			final String path_) {
		super();
		owner = owner_;
		format = req_;
		options = properties_;
		template = template_;
		path = path_;
	}

	protected void execute() {
		final CreateDocumentCommand task =
					(CreateDocumentCommand) owner.getExecutor().execute(
							new CreateDocumentCommand(
									format,
									options,
									template,
									Values.of(path)));
		// The presenter's document changes only if the command returns. A throwing command leaves
		// it as it was.
		owner.owner.setDocument(task.getResult());
	}

}
