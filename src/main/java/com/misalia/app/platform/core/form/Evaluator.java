package com.misalia.app.platform.core.form;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.engine.api.source.ImportSourceRegistry;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.error.ErrorPolicy;
import com.misalia.basis.message.MessageSink;

import java.util.Locale;

/**
 * Resolves the application's forms and imports data into them.
 */
public interface Evaluator
{
	ImportSourceRegistry getImportSourceRegistry();

	/**
	 * Creates a document of the form for the given dimension; its content is then appended to it.
	 * Diagnostics go to the log.
	 */
	ImportedDocument importDocument(RuleSet rules, Settings settings, ImportSource source, Dimension dimension, Appendable log, Locale locale,
			MessageSink display, ErrorPolicy policy);
}
