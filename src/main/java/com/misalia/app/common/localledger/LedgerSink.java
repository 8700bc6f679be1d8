package com.misalia.app.common.localledger;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * <b>SAXのイベントを現在のハンドラへ中継します。</b>
 * <p>
 * The local ledger handlers hand it the events that they pass on. Markup that no handler expects
 * is written here and printed by finish.
 */
public class LedgerSink extends MarkupRouter<XmlEventHandler> implements HandlerRouter {

    /** Sets the root handler, which receives the document's events. */
    @Override
    public void setHandler(XmlEventHandler handler) {
        super.setHandler(handler);
        reset();
    }

    public void setRoot(XmlEventHandler handler) {
        setHandler(handler);
    }

    /**
     * Prints what the handlers wrote for unexpected markup, and clears it for the next document.
     */
    public void finish() {
        if (!toString().isEmpty()) {
            System.out.println(this);
        }
        reset();
    }

    // ---- HandlerRouter ----

    public int replaceHandler(XmlEventHandler oldHandler, XmlEventHandler newHandler) {
        return compareNodes(oldHandler, newHandler);
    }
}
