package com.misalia.app.platform.core.calculation;

import com.misalia.app.common.document.DocumentWriter;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.engine.api.action.Action;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.basis.error.ErrorPolicy;
import com.misalia.basis.util.csv.CsvPrinter;
import com.misalia.basis.util.locale.LocaleUtil;
import com.misalia.basis.util.status.Status;

import java.io.StringWriter;
import java.util.Locale;

/**
 * Calculates one document for the members that the request's dimensions select, in two runs. The
 * first writes the document in the application's format for the participant and the edition's
 * rules, which evaluates its cells from the edition's data. The second imports those values into
 * the document's form and commits them to the edition, recalculating what depends on them; a
 * request that is not to be saved ends after the first run.
 */
public class DocumentCalculation implements Action
{
	private final CalculationRequest request;

	/**
	 * Taken when the action is created, on the thread that asked for it, so that the values are
	 * read back in the locale they were written in.
	 */
	private final Locale locale;

	/**
	 * The calculated cells as the format wrote them; null until the first run.
	 */
	private String values;

	private boolean finished;

	public DocumentCalculation(final CalculationRequest request)
	{
		super();
		this.request = request;
		this.locale = LocaleUtil.getLocale();
	}

	@Override
	public void run()
	{
		if (values == null)
		{
			values = calculate();
			finished = !request.save;
		}
		else
		{
			save();
			finished = true;
		}
	}

	private String calculate()
	{
		final var plan = new WritePlan(request.document, request.session.createFormat(request.settings, request.rules), request.dimensions,
				request.settings.getFormatOptions(), request.session.getFormatVersion());
		plan.setLocale(locale);
		plan.getOptions()
				.applyDefaults();

		final var writer = new StringWriter();
		new DocumentWriter(plan).write(writer);
		return writer.toString();
	}

	private void save()
	{
		final ImportedDocument document = request.evaluator.importDocument(request.rules, request.settings, findForm(), request.dimensions,
				new StringBuilder(), locale, request.display, ErrorPolicy.DEFAULT);

		final var printer = new CsvPrinter(document.getContent());
		printer.reset();
		printer.writeAll(values);
		printer.finish();

		document.getStore()
				.getLocalLedger()
				.finish();
		document.getStore()
				.prepareCommit("CALCULATION:" + request.document.label() + ":" + request.dimensions + ":" + request.edition, request.display, true, true)
				.commit();
	}

	/**
	 * The form that the document is built on, among the forms of the application.
	 */
	private ImportSource findForm()
	{
		for (final ImportSource source : request.evaluator.getImportSourceRegistry()
				.getSources())
			if (request.document.equals(source.getDocument()))
				return source;

		throw new IllegalStateException("The document \"" + request.document.label() + "\" has no form to save its values in.");
	}

	/**
	 * The calculation takes more than one run.
	 */
	@Override
	public Status getStatus()
	{
		return Status.NORMAL;
	}

	@Override
	public boolean isFinished()
	{
		return finished;
	}
}
