package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.issue.ExecutionProfile;
import com.misalia.basis.util.library.ResourceLibrary;
import com.misalia.basis.util.tracing.Tracer;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A job that writes a document: the ledger it shows, bound to its sheet, the responsibility keys, the
 * definitions and format tables it is written from, and the device it is written to.
 */
public final class DocumentJob {

	private final LocalLedger ledger;
	private final ResponsibilityKeys perspective;
	private final List<DocumentDefinition> templates;
	private final Map<?, ?> formats;
	private final Appendable device;
	private final CommandContext tracker;
	private final ExecutionProfile profile;
	private final Locale locale;
	private final ResourceLibrary library;
	private final Tracer logger;
	private DocumentLayout.Sheet sheet;

	public DocumentJob(final LocalLedger ledger, final ResponsibilityKeys perspective,
			final List<DocumentDefinition> templates, final Map<?, ?> formats, final Appendable device,
			final CommandContext tracker, final ExecutionProfile profile, final Locale locale,
			final ResourceLibrary library, final Tracer logger) {
		this.ledger = ledger;
		this.perspective = perspective;
		this.templates = templates;
		this.formats = formats;
		this.device = device;
		this.tracker = tracker;
		this.profile = profile;
		this.locale = locale;
		this.library = library;
		this.logger = logger;
	}

	/**
	 * A job that writes the ledger on the sheet that shows it.
	 */
	public DocumentJob(final LocalLedger ledger, final DocumentLayout.Sheet sheet, final ResponsibilityKeys perspective,
			final List<DocumentDefinition> templates, final Map<?, ?> formats, final Appendable device,
			final CommandContext tracker, final ExecutionProfile profile, final Locale locale,
			final ResourceLibrary library, final Tracer logger) {
		this(ledger, perspective, templates, formats, device, tracker, profile, locale, library, logger);
		this.sheet = sheet;
	}
}
