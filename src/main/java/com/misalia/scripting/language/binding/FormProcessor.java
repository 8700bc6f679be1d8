/*
 * Interprets a parsed script: each element is a calculation action, a sequence of forms chained
 * through temporary files, or a loop over dimension members whose body is interpreted again with
 * the member bound. Every lookup and piece of work (finding a form or field, running a
 * calculation, writing or importing a file, marking completion) is wrapped in a task and handed to
 * ExecutionContext.submit, which blocks until that task is done, so the steps run strictly one
 * after another. Two string maps travel through the recursion: the current scope, extended by each
 * loop, and the POV scope, fixed to the script's parameter values. Errors surface as ScriptResult
 * exceptions built from ErrorCodes.
 */
package com.misalia.scripting.language.binding;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.dimension.model.HierarchyNavigator;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.app.platform.core.calculation.CalculationRequest;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.platform.core.model.Field;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.label.Label;
import com.misalia.scripting.language.binding.task.ActionTask;
import com.misalia.scripting.language.binding.task.DocumentWriteTask;
import com.misalia.scripting.language.binding.task.FlagTask;
import com.misalia.scripting.language.binding.task.ImportTask;
import com.misalia.scripting.language.binding.task.LoadTask;
import com.misalia.scripting.language.binding.task.ResourceTask;
import com.misalia.scripting.language.error.ErrorCodes;
import com.misalia.scripting.language.error.ResultFactory;
import com.misalia.scripting.language.error.ScriptResult;
import com.misalia.scripting.language.model.ActionStatement;
import com.misalia.scripting.language.model.DimensionReference;
import com.misalia.scripting.language.model.ForEachStatement;
import com.misalia.scripting.language.model.FormSequence;
import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ValueExpression;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.eclipse.emf.common.util.EList;

import lombok.SneakyThrows;

public class FormProcessor
{
	/**
	 * Action and scope keywords are all compared ignoring letter case.
	 */
	private static final String CALCULATE_KEYWORD = "CALCULATE";

	private static final String POV_KEYWORD = "POV";

	private static final String CUR_KEYWORD = "CUR";

	private final ResultFactory resultFactory;

	private final MessageSource messages;

	private final CalculationService calculator;

	@Inject
	public FormProcessor(final ResultFactory resultFactory, @InjectionQualifier final MessageSource messages,
			@CalculationServiceQualifier final CalculationService calculator)
	{
		super();
		this.resultFactory = resultFactory;
		this.messages = messages;
		this.calculator = calculator;
	}

	/**
	 * The end message and FlagTask are issued both for a null model and after the last element,
	 * but not when an element throws.
	 */
	public void process(final ExecutionContext context, final Script model)
	{
		context.showMessage(messages, ExecutionLogCodes.LOG_PROCESS_START, new Object[]
		{ context.getFormatter()
				.hashCode(),
				context.getFormatter()
						.label() });

		if (model == null)
		{
			completeRun(context);
			return;
		}

		try
		{
			// Parameter values from the dimension catalog form the starting scope; the same map is
			// passed as both current and POV scope, so at top level CUR and POV resolve alike.
			final var initialScope = collectVariables(context, model.getParameters());

			for (final var node : model.getElements())
				processNode(context, node, initialScope, initialScope);

			completeRun(context);
		}
		catch (final ScriptResult e)
		{
			// The primary message is shown here before the exception continues to the caller;
			// other exception types pass through without being shown.
			context.showMessage(e.getPrimaryMessage());
			throw e;
		}
	}

	@SneakyThrows
	private void processNode(final ExecutionContext context, final Element node, final Map<String, String> scope, final Map<String, String> povScope)
	{
		if (node instanceof ActionStatement)
			if (CALCULATE_KEYWORD.equalsIgnoreCase((((ActionStatement) node).getAction())))
				applyCalculation(context, scope, povScope, ((ActionStatement) node).getTarget(), ((ActionStatement) node).getReferences());
			else
				throw resultFactory.formatMessage(ErrorCodes.UNSUPPORTED_OPERATION, new Object[]
				{ ((ActionStatement) node).getTarget(), ((ActionStatement) node).getAction() });
		else if (node instanceof FormSequence)
		{
			// every step but the last writes its data to a temporary file that the next step imports
			FileStore fileStore = null;
			final var forms = ((FormSequence) node).getSteps();

			// The iterator only tracks position: the step is read by index before it.next() moves
			// on, so hasPrevious is false for the first step and hasNext is false for the last.
			final var it = forms.listIterator();
			while (it.hasNext())
			{
				final var index = it.nextIndex();
				final var form = forms.get(index);

				// Trace for steps A, B, C: A imports nothing and its data goes to a first temp
				// file; B imports that file and writes a second; C imports the second and writes
				// nothing. fileStore here still refers to the file written by the previous step.
				if (it.hasPrevious())
					try
					{
						applyFormToFile(context, scope, povScope, form.getTarget(), form.getReferences(), fileStore);
					}
					catch (@SuppressWarnings("unused") final RecalculationException e)
					{
						// Rejected or failed rows become GENERIC_FAILURE without the counts, which
						// executeFormToFile has already logged.
						throw resultFactory.plainMessage(ErrorCodes.GENERIC_FAILURE);
					}

				// The action runs after this step's import and before its data is written for the
				// next step; a step without action is only imported and exported.
				if (form.getAction() != null)
					if (CALCULATE_KEYWORD.equalsIgnoreCase((form.getAction())))
						applyCalculation(context, scope, povScope, form.getTarget(), form.getReferences());
					else
						throw resultFactory.formatMessage(ErrorCodes.UNSUPPORTED_OPERATION, new Object[]
						{ form.getTarget(), form.getAction() });

				it.next();

				if (it.hasNext())
				{
					// A new temporary file for each boundary between steps.
					fileStore = new FileStore(File.createTempFile("scripting_form_data_", ".fp"));
					applyCalculationToFile(context, scope, povScope, form.getTarget(), form.getReferences(), fileStore);
				}
			}
		}
		else if (node instanceof ForEachStatement)
		{
			// A null result from the blocking LoadTask means no field with that name.
			final var dimension = findDimension(context, ((ForEachStatement) node).getField());
			if (dimension == null)
				throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_FIELD, new Object[]
				{ ((ForEachStatement) node).getField() });

			final var category = dimension.getDimension()
					.findLevel(Label.of(((ForEachStatement) node).getLevel()));
			if (category == null)
				throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_DIMENSION, new Object[]
				{ ((ForEachStatement) node).getField(), ((ForEachStatement) node).getLevel() });

			DimensionFilter dimensionFilter = null;
			// Only levels that need a member take a value; for other levels the filter stays null
			// and the level resolves without one.
			if (category.requiresMember(dimension.getDimension()))
			{
				if (((ForEachStatement) node).getValue() == null)
					throw resultFactory.formatMessage(ErrorCodes.MISSING_VALUE, new Object[]
					{ ((ForEachStatement) node).getField(), ((ForEachStatement) node).getLevel() });

				// The dimension's own label is the scope key, so a CUR reference looks up the
				// value currently bound for that dimension.
				final var value = resolveValue(dimension.getDimension()
						.label()
						.toString(), ((ForEachStatement) node).getValue(), scope, povScope);

				// A reference that finds nothing in its scope yields null and leaves the filter
				// null rather than failing.
				if (value != null)
					dimensionFilter = DimensionFilter.forMember(dimension.label(), Label.of(value));
			}

			// Members are resolved once, before the body runs, using the settings' label and scope
			// and the session's options.
			final var members = category.resolve(dimension.getDimension(), new HierarchyNavigator(dimension.getDimension()), dimensionFilter, context.getSettings()
					.label(), context.getSettings()
					.getScope(), context.getSession()
					.getOptions())
					.getMembers();

			for (final var item : members)
			{
				// A one-entry map from the field label to this member's label.
				final var innerScope = new ItemScope(this, dimension, item);

				// The member binding wins over an existing key: with scope {Year=2020} and member
				// Year=2021 the body sees Year=2021, while the outer scope map stays as it was for
				// the next member.
				final var iterScope = mergeMaps(scope, innerScope);

				// povScope passes through unchanged, so POV references inside nested loops still
				// see the script parameters.
				for (final var child : ((ForEachStatement) node).getBody())
					processNode(context, child, iterScope, povScope);

			}
		}
	}

	/**
	 * Imports the file into the target form under the resolved dimension filter; rejected or
	 * failed rows raise RecalculationException from executeFormToFile.
	 */
	private void applyFormToFile(final ExecutionContext context, final Map<String, String> scope, final Map<String, String> povScope, final String target,
			final EList<DimensionReference> dimensions, final FileStore fileStore) throws RecalculationException
	{
		final var form = findForm(context, target);
		if (form == null)
			throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_FORM, new Object[]
			{ target });

		final var dimensionFilter = DimensionFilter.fromMap(convertKeys(resolveScope(dimensions, scope, povScope)));

		executeFormToFile(context, form, dimensionFilter, fileStore);
	}

	/**
	 * A form whose document is not calculable is skipped without error or log message.
	 */
	private void applyCalculation(final ExecutionContext context, final Map<String, String> scope, final Map<String, String> povScope, final String target,
			final EList<DimensionReference> dimensions)
	{
		final var form = findForm(context, target);
		if (form == null)
			throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_FORM, new Object[]
			{ target });

		final var document = form.getDocument();
		if (document.isCalculable())
		{
			final var convertedScope = convertKeys(resolveScope(dimensions, scope, povScope));
			final var dimensionFilter = DimensionFilter.fromMap(convertedScope);

			runCalculation(context, document, dimensionFilter);
		}
	}

	/**
	 * Unlike applyCalculation, writes the document to the file without checking whether it is
	 * calculable.
	 */
	private void applyCalculationToFile(final ExecutionContext context, final Map<String, String> scope, final Map<String, String> povScope, final String target,
			final EList<DimensionReference> dimensions, final FileStore fileStore)
	{
		final var form = findForm(context, target);
		if (form == null)
			throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_FORM, new Object[]
			{ target });

		final var convertedScope = convertKeys(resolveScope(dimensions, scope, povScope));
		final var dimensionFilter = DimensionFilter.fromMap(convertedScope);

		queueCalculationToFile(context, form.getDocument(), dimensionFilter, fileStore);
	}

	/**
	 * Starts from a copy of the current scope and overrides one key per dimension reference; a
	 * reference resolving to null keeps the copied value. Each reference is resolved against the
	 * original scope, not against earlier overrides, so references in one list do not see each
	 * other.
	 */
	private Map<String, String> resolveScope(final EList<DimensionReference> dimensions, final Map<String, String> scope, final Map<String, String> povScope)
	{
		final var updateScope = new HashMap<>(scope);

		for (final var f : dimensions)
		{
			final var value = resolveReference(f.getDimension(), f.getSource(), scope, povScope);

			if (value != null)
				updateScope.put(f.getDimension(), value);
		}

		return updateScope;
	}

	/**
	 * A literal wins over a reference; an expression with neither yields null.
	 */
	private String resolveValue(final String level, final ValueExpression value, final Map<String, String> scope, final Map<String, String> povScope)
	{
		if (value.getLiteral() != null)
			return value.getLiteral();
		if (value.getReference() != null)
			return resolveReference(level, value.getReference()
					.getLocation(), scope, povScope);
		return null;
	}

	/**
	 * POV reads the parameter scope and CUR the current scope; a key absent from that map returns
	 * null, while any other location fails with UNKNOWN_SCOPE.
	 */
	private String resolveReference(final String level, final String location, final Map<String, String> scope, final Map<String, String> povScope)
	{
		if (POV_KEYWORD.equalsIgnoreCase(location))
			return povScope.getOrDefault(level, null);

		if (CUR_KEYWORD.equalsIgnoreCase(location))
			return scope.getOrDefault(level, null);

		throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_SCOPE, new Object[]
		{ level, location });
	}

	/**
	 * Returns a new map in which keys from b overwrite those from a; neither input is modified.
	 */
	private static Map<String, String> mergeMaps(final Map<String, String> a, final Map<String, String> b)
	{
		final var merged = new HashMap<String, String>();
		merged.putAll(a);
		merged.putAll(b);
		return merged;
	}

	/**
	 * Wraps each key and value with Label.of, the form DimensionFilter.fromMap takes.
	 */
	private Map<Label, Label> convertKeys(final Map<String, String> source)
	{
		final var result = new HashMap<Label, Label>();
		for (final var entry : source.entrySet())
			result.put(Label.of(entry.getKey()), Label.of(entry.getValue()));

		return result;
	}

	/**
	 * Blocks until the ResourceTask has run; callers turn a null result into UNKNOWN_FORM.
	 */
	private ImportSource findForm(final ExecutionContext context, final String id)
	{
		final var task = new ResourceTask(context, id);
		context.submit(task);
		return task.getResource();
	}

	private void completeRun(final ExecutionContext context)
	{
		context.showMessage(messages, ExecutionLogCodes.LOG_PROCESS_END, new Object[]
		{ context.getFormatter()
				.hashCode() });

		// FlagTask is submitted last and blocks like any other task, so process returns only after
		// it has been handled.
		context.submit(new FlagTask());
	}

	private Field findDimension(final ExecutionContext context, final String id)
	{
		final var task = new LoadTask(context, id);
		context.submit(task);
		return task.getResource();
	}

	/**
	 * Fails with UNKNOWN_VARIABLE on the first name absent from the dimension catalog; a repeated
	 * name rewrites the same entry with the same value.
	 */
	private Map<String, String> collectVariables(final ExecutionContext context, final EList<Parameter> variables)
	{
		final var result = new HashMap<String, String>();

		for (final var variable : variables)
		{
			final var dim = Label.of(variable.getName());

			if (!context.getDimensionCatalog()
					.contains(dim))
				throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_VARIABLE, new Object[]
				{ dim });

			result.put(variable.getName(), context.getDimensionCatalog()
					.get(dim)
					.toString());
		}

		return result;
	}

	/**
	 * A null job means nothing to run, and then neither log line nor task is issued.
	 */
	private void runCalculation(final ExecutionContext context, final Document document, final DimensionContext dimensionFilter)
	{
		final var task = calculator.createJob(new CalculationRequest(context.getSession(), context.getSettings(), context.getLedger(), context.getRules(), document,
				dimensionFilter, true, false, context.getEvaluator(), context.getDisplay()));

		if (task == null)
			return;

		context.showMessage(messages, ExecutionLogCodes.LOG_CALCULATION_QUEUED, new Object[]
		{ document.hashCode(),
				context.getFormatter()
						.label(),
				document.label(),
				dimensionFilter });

		// Blocks until the ActionTask is done; an error recorded on it is rethrown by submit, and
		// the DONE message is then not shown.
		context.submit(new ActionTask(task));

		context.showMessage(messages, ExecutionLogCodes.LOG_CALCULATION_DONE, new Object[]
		{ document.hashCode() });
	}

	private void queueCalculationToFile(final ExecutionContext context, final Document document, final DimensionContext dimensionFilter, final FileStore fileStore)
	{
		context.showMessage(messages, ExecutionLogCodes.LOG_FILE_CALCULATION_QUEUED, new Object[]
		{ document.hashCode(),
				context.getFormatter()
						.label(),
				document.label(),
				dimensionFilter });

		// Blocks until the DocumentWriteTask has run; an error from it skips the DONE message.
		context.submit(new DocumentWriteTask(context, document, dimensionFilter, fileStore));

		context.showMessage(messages, ExecutionLogCodes.LOG_FILE_CALCULATION_DONE, new Object[]
		{ document.hashCode() });
	}

	private void executeFormToFile(final ExecutionContext context, final ImportSource form, final DimensionContext dimensionFilter, final FileStore fileStore)
			throws RecalculationException
	{
		context.showMessage(messages, ExecutionLogCodes.LOG_FORM_START, new Object[]
		{ form.hashCode(),
				context.getFormatter()
						.label(),
				form.getDocument()
						.label(),
				dimensionFilter });

		final var task = new ImportTask(context, form, dimensionFilter, fileStore);

		context.submit(task);

		// Import counts are read only after submit has returned.
		final var doc = task.getDocument();

		context.showMessage(messages, ExecutionLogCodes.LOG_FORM_END, new Object[]
		{ form.hashCode(), doc.total, doc.imported, doc.rejected, doc.failed });

		// Example: total 10, imported 9, rejected 1, failed 0 throws; the sequence continues only
		// when rejected and failed are both zero.
		if (doc.failed > 0 || doc.rejected > 0)
			throw new RecalculationException();
	}
}
