/*
 * Declares factory operations for sessions and indexes. It builds a DocumentSession from a
 * LayerMark, and a ProcessSession either from five Keys plus an int count or from an existing
 * LocalLedger. It looks up a ProcessIndex by CellId or by Identity.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.FrameItem;
import com.misalia.app.ledger.model.Identity;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.ui.RenderOptions;

public interface DocumentFactory {

	public DocumentSession createSession(LayerMark layerMark);

	public void render(FrameItem frame, RenderOptions options);

	public ProcessIndex getIndexFor(CellId cellId);

	public ProcessIndex getIndexFor(Identity identity);

	public ProcessSession createProcessSession(Key position, Key parent, Key fork, Key path, Key trace,
			int count);

	public ProcessSession createSessionFrom(LocalLedger ledger);
}
