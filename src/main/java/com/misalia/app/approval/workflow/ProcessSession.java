/*
 * One session of a process, identified by a session key, that ties its submission status,
 * settings, step caption, clock, phase, name and version to its engine, session manager, ledger,
 * notifier and parent session. It answers item queries by action type, element, document and
 * phase, and builds document outputs for a step, with or without an explicit dimension. It also
 * checks access for elements and compatibility between snapshots.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.Element;
import com.misalia.app.ledger.model.Document;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.DocumentOutput;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerNotifier;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Phase;
import com.misalia.basis.server.ServerEntry;
import com.misalia.basis.time.Clock;

import java.util.List;

public interface ProcessSession {
	SessionKey getSessionKey();

	SubmissionStatus getWorkspace();

	StatusEntry getSettings();

	Caption getStep();

	List<ItemDescriptor> getTasks();

	Clock getClock();

	Phase getStatus();

	String getName();

	int getVersion();

	List<ServerEntry> queryItems(ActionType actionType, Element element,
			Document document, Phase status, boolean includeHidden,
			String filter, boolean ascending);

	DocumentOutput createDocument(
			PageItem step, Element sheet);

	DocumentOutput createDocumentWithDimension(
			PageItem step, Dimension dimension, Element sheet);

	LedgerEntry getLedgerEntry(Element sheet);

	ProcessEngine getEngine();

	ProcessSessionManager getSessionManager();

	LocalLedger getLedger();

	Phase getCurrentStatus();

	ProcessSession getParent();

	/**
	 * Checks an element against an action type, whereas isAllowed takes the element alone.
	 */
	boolean canAccess(Element element, ActionType actionType);

	ProcessContextPair getContext();

	LedgerNotifier getNotifier();

	boolean isAllowed(Element element);

	boolean isCompatible(CellId a);

	List<CellId> getSnapshots();

	List<CellId> getPendingSnapshots();

	boolean isSameSnapshot(CellId a, CellId b);
}
