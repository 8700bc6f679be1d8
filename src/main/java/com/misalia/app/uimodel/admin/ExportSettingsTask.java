/*
 * Action that creates the new document: it runs CreateDocumentCommand with the label, names,
 * template and path on the model's executor and installs the resulting entry as the presenter's
 * document.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.command.admin.document.CreateDocumentCommand;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.data.Values;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;

class ExportSettingsTask extends BaseAction
{

	final DocumentModel owner;
	final Label format;
	final MultilingualText options;
	final Edition template;
	final String path;

	ExportSettingsTask(final DocumentModel owner_, final Label req_,
			final MultilingualText properties_,
			final Edition template_,
			final String path_) {
		super();
		owner = owner_;
		// The req and properties arguments are kept as format and options.
		format = req_;
		options = properties_;
		template = template_;
		path = path_;
	}

	public void execute() {
		final CreateDocumentCommand task =
					owner.getExecutor().execute(
							new CreateDocumentCommand(
									format,
									options,
									template,
									Values.of(path)));
		owner.owner.setDocument(task.getResult());
	}

}
