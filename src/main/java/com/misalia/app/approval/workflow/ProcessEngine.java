/*
 * Central contract of a process engine, exposing its state key, workspace session, snapshot
 * reference and current element, maps from definition keys to step references and dimensions, and
 * lists of sessions, actions and definitions. Callers get a session manager for each definition
 * through getManager, then run an action or start processing. The two build methods take a
 * LocalLedger and a MessageListener and return a Report, and documents can be exported or written
 * out as reports.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.Element;
import com.misalia.app.document.model.SlotId;
import com.misalia.app.ledger.model.Identity;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.DocumentImage;
import com.misalia.app.common.document.DocumentOutput;
import com.misalia.app.common.document.DocumentSource;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.util.lang.Holder;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.Report;

import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface ProcessEngine {
	ProcessEngineKey getEngineState();

	DocumentSession getWorkspace();

	Ref<CellId> getSnapshotKey();

	Element getStep();

	Map<ProcessDefinitionKey, List<Ref<TextItem>>> getStepMap();

	Map<ProcessDefinitionKey, Dimension> getDimensionMap();

	StatusTable getSessionFor(Element element);

	List<ProcessDefinition> getSessionList();

	List<ProcessDefinition> getSessionHistory();

	List<SubmissionRow> getActions();

	Holder<List<SubmissionRow>> getActionResults();

	List<ListRow> getDefinitions();

	ProcessSessionManager getManager(ProcessDefinitionKey definitionKey);

	Dimension getDimension();

	DocumentOutput exportDocument(ProcessDefinitionKey engineKey,
			TextItem step, CellId snapshot, boolean l);

	void writeReport(PageItem unique, Writer writer, Locale locale);

	/**
	 * Returns the session key wrapped in a Holder, paired with a Report, so the caller gets both
	 * the result slot and the report from one call.
	 */
	Pair<Holder<SessionKey>, Report> runAction(
			ProcessDefinitionKey definitionKey, CellId a,
			Identity b, String c, Locale locale,
			boolean e);

	/**
	 * Uses the same pattern as runAction: a Holder for the resulting ProcessSnapshot, paired with
	 * a Report.
	 */
	Pair<Holder<ProcessSnapshot>, Report> startProcessing(
			DocumentSource b, ProcessDefinitionKey engineKey,
			ProcessEngineKey engineState, Locale locale,
			boolean l);

	SlotId getEngineFlags();

	int getCount();

	boolean isReadOnly();

	boolean isEnabled();

	String getTitle();

	LocalLedger getLedger();

	Message getTimestamp();

	Report buildCellItem(CellId key,
			ProcessDefinitionKey stepKey, TextItem text,
			DocumentImage image, LocalLedger ledger, MessageListener scope);

	Report buildLedgerItem(ProcessDefinitionKey engineKey,
			LocalLedger ledger, MessageListener scope);
}
