/*
 * Host interface that the form gadgets rely on. The shown commands call createFormView to build a
 * view for a form definition, and call refresh to update the host after their command phases.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.config.form.FormSettings;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.layout.FormOptions;
import com.misalia.app.engine.form.view.FormView;
import com.misalia.app.model.form.definition.FormDefinition;
import com.misalia.app.model.form.template.FormContext;
import com.misalia.app.model.form.template.FormTemplate;
import com.misalia.base.data.source.Source;
import com.misalia.base.data.source.SourceRequest;
import com.misalia.base.model.DocumentModel;

public interface FormHost2 {

	Source<FormTemplate> getTemplateSource();

	FormSettings getFormSettings();

	DocumentModel createDocument(FormContext context, FormDefinition form, DocumentContent settings);

	/**
	 * rowId receives the index held by DocumentRetrieveCommand, and dirty receives the workspace's
	 * flag as it stands when execute runs.
	 */
	FormView createFormView(FormContext context, FormDefinition form, int rowId, FormSettings settings,
			FormOptions options, boolean dirty);

	Source<FormDefinition> loadForms(SourceRequest source);

	void refresh();
}
