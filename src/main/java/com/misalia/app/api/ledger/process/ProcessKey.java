package com.misalia.app.api.ledger.process;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a business process (a fiscal year or period process). The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface ProcessKey extends ByteKey, com.misalia.app.domain.model.process.ProcessInfo,
        com.misalia.app.domain.model.workspace.ProcessId, com.misalia.app.domain.model.contrib.WorkspaceSource {
}
