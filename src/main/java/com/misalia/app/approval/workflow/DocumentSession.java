/*
 * Declares a document session bound to a LayerMark and a DocumentFile, holding a LocalLedger and
 * references to a page mark and a text id. It carries process definitions, reachable by key, by
 * position, or as those lying between two elements, together with the ProcessEngines that run
 * them, one of which can be looked up per Element. getQueue and setAction both take a
 * ProcessAction and a forwards flag.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.document.model.Element;
import com.misalia.app.document.model.TextId;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Reference;

import java.util.List;
import java.util.Queue;

public interface DocumentSession {

	public Queue<ServerCommand> getQueue(ProcessAction action, boolean forwards);

	public String getTitle();

	public LayerMark getLayerMark();

	public Reference getRef();

	/**
	 * Interface methods are implicitly public, so this method is as visible as the others despite
	 * lacking the modifier.
	 */
	List<ProcessDefinition> getDefinitions();

	public List<ProcessEngine> getEngines();

	public ProcessEngine getEngineFor(Element element);

	public LocalLedger getLedger();

	public DocumentFile getFile();

	public Reference<PageMark> getPageMarkRef();

	public Reference<TextId> getTextRef();

	public ProcessDefinition getDefinition(ProcessDefinitionKey key);

	public ProcessDefinition findDefinition(Key position);

	public void setAction(ProcessAction action, boolean forwards);

	public List<ProcessDefinition> getDefinitionsBetween(Element start, Element end);

	public PeriodStatus getPeriodStatus();
}
