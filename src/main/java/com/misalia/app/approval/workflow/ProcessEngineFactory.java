/*
 * Factory contract that creates engines from an engine key or from four labels, session managers
 * from key pairs or a manager key, and sessions from a session key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.label.Label;

public interface ProcessEngineFactory {
	ProcessEngine createEngine(ProcessEngineKey key);

	ProcessSessionManager createManager(ProcessEngineKey key, ProcessDefinitionKey engineKey);

	ProcessSession createSession(SessionKey key);

	ProcessSessionManager createEngineForKey(SessionManagerKey key);

	ProcessEngine createEngineFromLabels(Label label1, Label label2,
			Label label3, Label label4);
}
