/*
 * Declares the Service entry point to the workflow objects. It returns document sessions by
 * LayerMark and contexts by PageId, engines and session managers by EngineConfig, and process
 * sessions and definitions by their keys.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.PageId;
import com.misalia.basis.service.Service;

public interface DocumentServices extends Service {

	public DocumentSession getDocumentSession(LayerMark mark);

	public ProcessEngine getEngine(EngineConfig config);

	public DocumentContext getContext(PageId pageId);

	public ProcessSession getSession(SessionKey key);

	public ProcessSessionManager getSessionManager(EngineConfig config, ProcessDefinitionKey key);

	public ProcessDefinition getDefinition(ProcessDefinitionKey key);
}
