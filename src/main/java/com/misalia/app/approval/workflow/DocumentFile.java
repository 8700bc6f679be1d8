/*
 * Declares a stored document entity that ties a page mark, layer and element together. Several
 * methods take the same Operation and Key position pair to select a command queue, a LocalLedger
 * or a DocumentSession. isOpen, isClosed, isLocked and close expose its lifecycle, while
 * getDefinitions and getView link it to process definitions and its view.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.document.model.Element;
import com.misalia.app.common.master.Operation;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Reference;
import com.misalia.basis.message.Message;

import java.util.List;
import java.util.Queue;

public interface DocumentFile extends Entity {

	public PageMark getPageMark();

	public PageLayer getLayer();

	public Element getElement();

	public Queue<ServerCommand> drainQueue(Operation operation, Key position);

	public LocalLedger getLedgerFor(Operation operation, Key position);

	public List<Message> getItems();

	public DocumentSession createSession(Operation operation, Key position);

	public DocumentSession openSession(Operation operation, Key position);

	public Key getLocation();

	public Reference<PageMark> getPageMarkRef();

	public boolean isLocked();

	public List<ProcessDefinition> getDefinitions();

	public boolean isOpen();

	public boolean isClosed();

	public DocumentView getView();

	public void close();
}
