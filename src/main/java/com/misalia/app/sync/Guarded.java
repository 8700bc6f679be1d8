/*
 * Declares a managed server component whose work is guarded by a java.util.concurrent Lock. It
 * exposes that lock and a check of whether it is held, and offers a synchronize operation that
 * receives the editor session, element, local ledger, slot, layer, colour, document context,
 * output and ledger document in a single call.
 */
package com.misalia.app.sync;

import com.misalia.app.common.dimension.color.DimensionColor;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.approval.workflow.DocumentContext;
import com.misalia.app.document.model.EditorSession;
import com.misalia.app.document.model.Element;
import com.misalia.app.document.model.Layer;
import com.misalia.app.document.model.SlotId;
import com.misalia.app.ledger.model.Document;
import com.misalia.basis.messages.MessageOutput;
import com.misalia.basis.server.ServerComponent;
import com.misalia.basis.util.lifecycle.Managed;

import java.util.concurrent.locks.Lock;

/**
 * Component whose work is guarded by a lock.
 *
 */
public interface Guarded extends ServerComponent, Managed {

    Lock getLock();

    boolean isLocked();

    void synchronize(EditorSession session, Element element, LocalLedger ledger, SlotId slotId, Layer layer, DimensionColor color, DocumentContext context, MessageOutput out, Document document);
}
