package com.misalia.app.commands.server.contribution;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.document.CacheTag;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.model.data.ledger.Contributor;
import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.model.data.submission.SubmissionTarget;
import com.misalia.basis.server.ServerRequest;

/**
 * A request of a contributor's form to load a ledger document for a target of a workspace. The
 * server loads forms through the form gadget's own requests, so the request runs as a plain
 * request.
 */
public class LedgerQueryCommand extends ServerRequest {
  private static final long serialVersionUID = 1L;

  private final transient LedgerDocument document;
  private final Contributor contributor;
  private final WorkspaceId workspace;
  private final transient Workspace selected;
  private final SubmissionTarget target;
  private final LedgerKey ledger;
  private final CacheTag cacheTag;

  public LedgerQueryCommand(final LedgerDocument document, final Contributor contributor, final WorkspaceId workspace,
      final Workspace selected, final SubmissionTarget target, final LedgerKey ledger, final CacheTag cacheTag) {
    this.document = document;
    this.contributor = contributor;
    this.workspace = workspace;
    this.selected = selected;
    this.target = target;
    this.ledger = ledger;
    this.cacheTag = cacheTag;
  }

  public Contributor getContributor() {
    return contributor;
  }

  public WorkspaceId getWorkspace() {
    return workspace;
  }

  public SubmissionTarget getTarget() {
    return target;
  }

  public LedgerKey getLedger() {
    return ledger;
  }

  public CacheTag getCacheTag() {
    return cacheTag;
  }
}
