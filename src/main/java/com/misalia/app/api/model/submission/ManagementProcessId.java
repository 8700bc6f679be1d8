package com.misalia.app.api.model.submission;

import com.misalia.app.api.ledger.process.ProcessKey;

/**
 * The id of a management process: the business process key as the workspaces store it. The domain
 * keys that implement it are UUID values (com.misalia.basis.label.UuidValue).
 */
public interface ManagementProcessId extends ProcessKey {
}
