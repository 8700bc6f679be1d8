/*
 * Base class for SAX-style handlers that hand control sideways to another handler or back up to a
 * parent, and that write tags to a LedgerSink. Each handler sits in a slot of a HandlerRouter. The
 * Via methods swap this handler for a given one in that slot and replay the current event on it.
 * The WithContext methods swap in the parent, pass a result to the parent's bindParameter, and
 * then replay the event there. Because the swap comes first, the handler taking over sees the very
 * event that caused the switch. Subclasses supply the sink and decide how a returned value is
 * bound.
 */
package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * <b>XMLイベントハンドラーの標準機能を実装します。</b>
 * <p>
 * 他のハンドラへの処理の移譲と、親ハンドラへの復帰を提供します。
 */
public abstract class AbstractXmlHandler implements XmlEventHandler {

    /** ルーティングの機能を提供します。 */
    protected final HandlerRouter router;

    /** スタックで見て直近の親ハンドラです。 */
    protected final AbstractXmlHandler parent;

    /** 親ハンドラにおけるこのハンドラの位置です。 */
    protected final int index;

    /**
     * ルーティングの設定を行います。
     *
     * @param router
     *            ハンドラのルーティング処理を定義します。
     * @param parent
     *            スタックで見て直近の親ハンドラです。
     * @param index
     *            親ハンドラにおけるインデックスです。
     */
    protected AbstractXmlHandler(HandlerRouter router,
        AbstractXmlHandler parent, int index) {
        // parent is null for a root handler, which is the case the sentinel check in
        // endElementWithContext expects.
        this.parent = parent;
        this.router = router;
        this.index = index;
    }

    /**
     * 出力先を返します。
     *
     * @return 出力先です。
     */
    protected abstract LedgerSink getWriter();

    /**
     * 子ハンドラから戻された値を受け取ります。
     *
     * @param data
     *            受け取るデータです。
     * @param section
     *            子ハンドラの位置です。
     * @param predictive
     *            追加の指定です。
     */
    protected abstract void bindParameter(Object data, int section,
        boolean predictive);

    /**
     * The local index is the router slot returned by replaceHandler and shadows the field of the
     * same name. The replacement must happen first so that startSectionAt reaches the new handler
     * rather than this one.
     */
    public void startSectionVia(XmlEventHandler handler, String ns,
        String local, String qName) throws SAXParseException {
        // handlerへ移譲します。
        int index = this.router.replaceHandler(this, handler);
        this.router.startSectionAt(index, ns, local, qName);
    }

    public void startElementVia(XmlEventHandler handler, String ns,
        String local, String qName, Attributes attrs) throws SAXParseException {
        // handlerへ移譲します。
        int index = this.router.replaceHandler(this, handler);
        this.router.startElementAt(index, ns, local, qName, attrs);
    }

    public void endElementVia(XmlEventHandler handler, String ns, String local,
        String qName) throws SAXParseException {
        // handlerへ移譲します。(終了要求)
        int index = this.router.replaceHandler(this, handler);
        this.router.endElementAt(index, ns, local, qName);
    }

    public void endSectionVia(XmlEventHandler handler, String ns, String local,
        String qName) throws SAXParseException {
        // handlerへ移譲します。
        int index = this.router.replaceHandler(this, handler);
        this.router.endSectionAt(index, ns, local, qName);
    }

    public void charactersVia(XmlEventHandler handler, String str)
        throws SAXParseException {
        // Same swap-then-replay step as the other Via methods, for text. After it returns, later
        // events go to handler and no longer reach this object.
        int index = this.router.replaceHandler(this, handler);
        this.router.charactersAt(index, str);
    }

    /**
     * Returns control to parent. data and the caller's index reach parent.bindParameter, with
     * predictive set to true, before the event is replayed, so the parent already holds the
     * child's result when it handles the event. This needs a non-null parent, since
     * parent.bindParameter is called directly.
     */
    public void startSectionWithContext(Object data, int index, String ns,
        String local, String qName) throws SAXParseException {
        // 親ハンドラへの復帰。
        int index_ = this.router.replaceHandler(this, this.parent);
        this.parent.bindParameter(data, index, true);
        this.router.startSectionAt(index_, ns, local, qName);
    }

    public void startElementWithContext(Object data, int index, String ns,
        String local, String qName, Attributes attrs) throws SAXParseException {
        // 親ハンドラへの復帰。
        int index_ = this.router.replaceHandler(this, this.parent);
        this.parent.bindParameter(data, index, true);
        this.router.startElementAt(index_, ns, local, qName, attrs);
    }

    /**
     * The sentinel test compares with ==, so it matches only when all three names are the very
     * same "\0" String object and there is no parent. Without this early return, a root handler
     * would call bindParameter on a null parent.
     */
    public void endElementWithContext(Object data, int index, String ns,
        String local, String qName) throws SAXParseException {
        // 番兵の終了要求をルートハンドラが受けた場合は無視します。
        if (ns == "\0" && ns == local && ns == qName
            && this.parent == null) {
            return;
        }

        // 親ハンドラへの復帰。
        int index_ = this.router.replaceHandler(this, this.parent);
        this.parent.bindParameter(data, index, true);
        this.router.endElementAt(index_, ns, local, qName);
    }

    public void endSectionWithContext(Object data, int index, String ns,
        String local, String qName) throws SAXParseException {

        // 親ハンドラへの復帰。
        int index_ = this.router.replaceHandler(this, this.parent);
        this.parent.bindParameter(data, index, true);
        this.router.endSectionAt(index_, ns, local, qName);
    }

    public void charactersWithContext(Object data, int index, String str)
        throws SAXParseException {
        // 親ハンドラへの復帰。
        int index_ = this.router.replaceHandler(this, this.parent);
        this.parent.bindParameter(data, index, true);
        this.router.charactersAt(index_, str);
    }

    /**
     * 開始タグを出力します。
     *
     * @param section
     *            タグ名です。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    protected void openTag(String section) throws SAXParseException {
        // Writes the name between angle brackets as given: openTag("row") writes "<row>", and
        // closeTag("row") writes "</row>".
        this.getWriter().write("<" + section + ">");
    }

    /**
     * 終了タグを出力します。
     *
     * @param section
     *            タグ名です。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    protected void closeTag(String section) throws SAXParseException {
        this.getWriter().write("</" + section + ">");
    }

    /**
     * 属性の開始を出力します。
     *
     * @param attribute
     *            属性名です。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    protected void openAttribute(String attribute) throws SAXParseException {
        // Attributes are marked with an @ prefix instead of XML attribute syntax:
        // openAttribute("id") writes "@id", and closeAttribute("id") writes "/@id".
        this.getWriter().write("@" + attribute);
    }

    /**
     * 属性の終了を出力します。
     *
     * @param attribute
     *            属性名です。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    protected void closeAttribute(String attribute) throws SAXParseException {
        this.getWriter().write("/@" + attribute);
    }

}
