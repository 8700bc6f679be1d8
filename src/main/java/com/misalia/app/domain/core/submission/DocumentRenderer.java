package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.server.Task;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.logging.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Base of the add-in's value renderers: the load step opens the request's application, then the
 * subject ledger of the request's edition as a ledger set over the requested members, and the
 * write step writes one entry per combined key (columns outer, rows inner) between the response
 * markers. A renderer whose request writes back gives its steps and locks in createExecution.
 */
abstract class DocumentRenderer extends ResponseWriter2 {

	static final Logger log = new Logger(DocumentRenderer.class);

	/** The add-in reads values as the ledgers show them, rolled up over the member trees. */
	private static final QueryContext AGGREGATED = () -> true;

	/** The ledger set of the subject, open from the load step on. */
	LocalLedgerSet ledger;

	/** The point-of-view, row and column dimension labels, as the load step found them. */
	Label[] pageDimensions;
	Label[] rowDimensions;
	Label[] columnDimensions;
	/** The row and column keys, as the load step found them. */
	ResponsibilityKeys[] rowHeaders;
	ResponsibilityKeys[] columnHeaders;

	boolean disabled;
	/** Whether each write adds to the response and leaves the ledger open. */
	boolean incremental;
	/** Whether a record on a touched page is refused. */
	boolean strict;
	/** The name of the transactions that a write back commits; null for the default. */
	String sourceName;

	/** The callback of the record being written. */
	private ProcessCallback output;
	/** Steps that the locked action runs after the renderer's own. */
	private final List<CommandStep> scheduled = new ArrayList<>();

	/**
	 * The load step: opens the application and checks the keys, then hands the application's
	 * metadata to onLedgerLoaded and opens the ledger.
	 */
	@Override
	public void onFinish() {
		execute();
		pageDimensions = rowKeys;
		rowDimensions = rowValues;
		columnDimensions = colValues;
		rowHeaders = rowDims;
		columnHeaders = colDims;
		onLedgerLoaded(handler.getMetadataSpec());
		prepare();
	}

	@Override
	protected void initialize(ChangeEvent handler) {
		checkApplication(handler);
	}

	/**
	 * Called with the request's application once it is open; accepts every application unless a
	 * renderer refuses some.
	 */
	protected void checkApplication(ChangeEvent application) {
	}

	/**
	 * Called in the load step with the application's metadata, before the ledger is opened.
	 */
	protected void onLedgerLoaded(LedgerRegistry metadata) {
	}

	/**
	 * The steps and the locks of a renderer that writes back; null for one that only reads.
	 */
	public Pair<Task, Map<String, Lock>> createExecution() {
		return null;
	}

	@Override
	public KeyValuePair<RequestCall, Map<String, Lock>> getLockMap() {
		Pair<Task, Map<String, Lock>> execution = createExecution();
		if (execution == null) {
			return null;
		}
		return new KeyValuePair<RequestCall, Map<String, Lock>>(
				new StepAction(execution.first, scheduled), execution.second);
	}

	/**
	 * Opens the ledger of the load step.
	 */
	public void prepare() {
		ledger = openLedger();
	}

	/**
	 * Opens the application unless the load step has.
	 */
	void checkState() {
		if (handler == null) {
			execute();
		}
	}

	/**
	 * A new ledger set of the application over the request's edition, with the lines that emitRow
	 * gives, loaded and published.
	 */
	LocalLedgerSet openLedger() {
		handler.getEditionService().ensureKeyExists(localLedger);
		Edition edition = handler.getEditionService().findEdition(localLedger);
		LedgerSource source = ServiceLocator.lookup(LedgerProvider.class)
				.openLedger(handler.getApplicationId(), handler.getDimensionExpression())
				.postEntry(edition, AGGREGATED, false);
		LocalLedgerSet set = new LocalLedgerSet(handler.getMetadataSpec(), source,
				handler.getDimensionExpression());
		emitRow(set);
		set.setSilent(true);
		return set;
	}

	/**
	 * Gives the set the lines it loads: the requested members of the subject ledger.
	 */
	protected void emitRow(LocalLedgerSet set) {
		set.addLines(Collections.singletonList(new LedgerSpec(subject, requestedMembers())));
	}

	/**
	 * The members that the request names in each dimension of the subject ledger; every member in
	 * the dimensions that it does not name.
	 */
	MemberMap requestedMembers() {
		Map<Label, Set<Label>> named = new HashMap<>();
		addMembers(named, combined);
		for (ResponsibilityKeys keys : rowDims) {
			addMembers(named, keys);
		}
		for (ResponsibilityKeys keys : colDims) {
			addMembers(named, keys);
		}
		Set<Label> dimensions = new LinkedHashSet<>(handler.getMetadataSpec().getUsedDimensionsOf(subject));
		dimensions.addAll(Arrays.asList(DimensionUtil.scenario, DimensionUtil.fy, DimensionUtil.period,
				DimensionUtil.view));
		dimensions.addAll(named.keySet());
		Map<Label, MemberSetSelector> selectors = new HashMap<>();
		for (Label dimension : dimensions) {
			Set<Label> members = named.get(dimension);
			selectors.put(dimension, (resolved, resolver) -> selectMembers(resolved, members));
		}
		return DimensionSpec.of(selectors);
	}

	private static void addMembers(Map<Label, Set<Label>> named, ResponsibilityKeys keys) {
		for (int i = 0; i < keys.size(); i++) {
			named.computeIfAbsent(keys.getLabel(i), k -> new LinkedHashSet<>()).add(keys.getValue(i));
		}
	}

	private static DimensionMemberSet selectMembers(Dimension2 dimension, Set<Label> labels) {
		if (labels == null) {
			return DimensionMemberSet.create(dimension, dimension.getMembers());
		}
		List<Member> members = new ArrayList<>();
		for (Label label : labels) {
			Member member = dimension.findMember(label);
			if (member != null) {
				members.add(member);
			}
		}
		return DimensionMemberSet.create(dimension, members);
	}

	/** The version of the application, which a commit scheduled for later checks. */
	int getRevision() {
		return handler.getVersion();
	}

	/** Runs the step in the locked action, after the renderer's own steps. */
	void schedule(CommandStep step) {
		scheduled.add(step);
	}

	@Override
	public void writeContent(Writer writer) {
		write(writer);
	}

	/** Writes the response: its begin marker, an entry per combined key, its end marker. */
	public void write(Writer writer) {
		writeBeginResponse(writer);
		writeBody(writer);
		writeEnd(writer);
	}

	/**
	 * Writes an entry per combined key, repeats counted; a key of another length than the full
	 * keys gives a blank line. Nothing without an open ledger.
	 */
	void writeBody(Writer writer) {
		if (ledger == null) {
			return;
		}
		RunLengthWriter lines = new RunLengthWriter(writer);
		DimensionWriter records = new DimensionWriter(this,
				combined.size() + rowValues.length + colValues.length, lines, writer,
				new ProcessListener(this, lines));
		forEachCombined(records::writeEntry);
		lines.flush();
	}

	void writeEnd(Writer writer) {
		writeEndResponse(writer);
	}

	/** Writes the record to the callback through wrapRecord. */
	final void writeRecord(LedgerView record, ProcessCallback callback) {
		output = callback;
		wrapRecord(record);
	}

	/** Writes one record of the response; a renderer may route it elsewhere. */
	protected void wrapRecord(LedgerView record) {
		writeRecord(record, true);
	}

	/** Writes the record, or a blank entry where it may not be shown, to the record's callback. */
	final void writeRecord(LedgerView record, boolean visible) {
		writeCell(visible ? record : null, output);
	}

	/**
	 * Writes the cell as one entry: writable cells marked, numeric or textual, its value formatted
	 * with the request's factor, scale and rounding; a missing cell gives an empty entry.
	 */
	final void writeCell(LedgerView cell, ProcessCallback sink) {
		if (cell == null) {
			sink.onComplete(false, ValueFormat.TEXTUAL, false, null);
			return;
		}
		ValueFormat format = cell.getScope() != null && cell.getScope().isNumeric()
				? ValueFormat.NUMERIC : ValueFormat.TEXTUAL;
		sink.onComplete(!cell.isReadOnly(), format, hasDetail,
				cell.format(document, factor, index, roundingMode, hasSuffix, locale));
	}

	/** Runs the renderer's steps, then the steps scheduled on the way, under the request's locks. */
	private static final class StepAction extends RequestCall {

		private static final long serialVersionUID = 1L;

		private final transient Task steps;
		private final transient List<CommandStep> scheduled;

		StepAction(Task steps, List<CommandStep> scheduled) {
			this.steps = steps;
			this.scheduled = scheduled;
		}

		@Override
		public void executeInLock(ExecutionContext context) {
			CommandContext commandContext = context instanceof CommandContext
					? (CommandContext) context : new CommandContext();
			steps.execute(commandContext);
			for (int i = 0; i < scheduled.size(); i++) {
				scheduled.get(i).execute(commandContext);
			}
		}
	}
}
