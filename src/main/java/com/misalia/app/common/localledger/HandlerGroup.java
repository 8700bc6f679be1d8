/*
 * Handler that occupies a slot of its owner and routes each incoming event to one of its child
 * handlers, chosen by the name on the first start event. A depth counter tracks nesting: the first
 * start picks the child through findStartHandler or findSectionHandler, and an end event arriving
 * at depth zero belongs to the owner. When no child matches, or the owner's end arrives, a forward
 * method sends the event to the children, puts the owner back in this group's slot, informs the
 * owner through bindParameter and replays the event on the owner. The group is also the
 * HandlerRouter for its children, so they can swap themselves in its handlers array.
 */
package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * <b>ハンドラー群のイベント配信を実装します。</b>
 * <p>
 * 要素名から担当する子ハンドラを選び、イベントを中継します。
 *
 */
public abstract class HandlerGroup implements XmlEventHandler, HandlerRouter {

    /**
     * 子のイベントハンドラです。
     */
    protected XmlEventHandler[] handlers;

    /**
     * このハンドラー群を所有するハンドラです。
     */
    private final AbstractXmlHandler owner;

    /** 所有ハンドラにおけるこのハンドラー群の位置です。 */
    private final int index;

    /**
     * 作成します。
     *
     * @param owner
     *            ハンドラー群を所有するハンドラです。
     * @param index
     *            所有ハンドラにおけるインデックスです。
     */
    protected HandlerGroup(AbstractXmlHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * 子ハンドラを設定します。
     *
     * @param handlers
     *            子ハンドラです。
     */
    protected void setHandlers(XmlEventHandler[] handlers) {
        // The array is stored as given rather than copied, and replaceHandler writes into it.
        this.handlers = handlers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int replaceHandler(XmlEventHandler oldHandler,
        XmlEventHandler newHandler) {
        // Matches by identity and replaces only the first match, returning its slot. A handler
        // that is not in the array ends in InternalError.
        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] == oldHandler) {
                this.handlers[i] = newHandler;
                return i;
            }
        }
        throw new InternalError();
    }

    /**
     * イベントを中継している子ハンドラの位置です。
     */
    private int currentIndex;

    /**
     * 要素の入れ子の深さです。
     */
    private int depth = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String ns, String local, String qName,
        Attributes attrs) throws SAXParseException {
        // 所有ハンドラへ戻った後は何もしません。
        if (this.finished) {
            return;
        }

        // depth is incremented before routing, so the element chosen at depth 0 and everything
        // nested in it go to the same child. Example: for <a><b/></a>, depth rises 0→1→2 and falls
        // 2→1→0, and every event goes to handlers[currentIndex].
        if (this.depth++ == 0) {
            // 最初の要素で担当する子ハンドラを決定します。
            this.currentIndex = this.findStartHandler(ns, local);
            // The unclaimed event is not dropped: forwardStartElement hands it to every child and
            // then to the owner.
            if (this.currentIndex == -1) {
                // 該当するハンドラが見つからないので、所有ハンドラへ戻ります。
                this.forwardStartElement(null, ns, local, qName, attrs);
                return;
            }
        }

        // 該当するハンドラにイベントを渡します。
        this.handlers[this.currentIndex].startElement(ns, local, qName,
            attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String ns, String local, String qName)
        throws SAXParseException {
        // 所有ハンドラへ戻った後は何もしません。
        if (this.finished) {
            return;
        }

        // The test uses post-decrement, so depth 0 here means an end with no matching start inside
        // this group, that is, the owner's own end tag. Continuing the example, a closing tag
        // after </a> finds depth 0 and goes to the owner.
        if (this.depth-- == 0) {
            // このハンドラから戻ることにします。
            this.forwardEndElement(null, ns, local, qName);
        } else {
            // このハンドラが処理を担当しています。
            this.handlers[this.currentIndex].endElement(ns, local, qName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startSection(String ns, String local, String qName)
        throws SAXParseException {
        // 所有ハンドラへ戻った後は何もしません。
        if (this.finished) {
            return;
        }

        // Sections share depth and currentIndex with elements, so elements and sections nest
        // within one counter.
        if (this.depth++ == 0) {
            // 最初のSectionで担当する子ハンドラを決定します。
            this.currentIndex = this.findSectionHandler(ns, local);
            if (this.currentIndex == -1) {
                // 該当するハンドラが見つからないので、所有ハンドラへ戻ります。
                this.forwardStartSection(null, ns, local, qName);
                return;
            }
        }

        // 該当するハンドラにイベントを渡します。
        this.handlers[this.currentIndex].startSection(ns, local, qName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endSection(String ns, String local, String qName)
        throws SAXParseException {
        // 所有ハンドラへ戻った後は何もしません。
        if (this.finished) {
            return;
        }

        if (this.depth-- == 0) {
            // このハンドラから戻ることにします。
            this.forwardEndSection(null, ns, local, qName);
        } else {
            // このハンドラが処理を担当しています。
            this.handlers[this.currentIndex].endSection(ns, local, qName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters(String str) throws SAXParseException {
        // 所有ハンドラへ戻った後は何もしません。
        if (this.finished) {
            return;
        }

        // Text at depth 0 has no current child, so it goes to the default child if there is one.
        // Without a default child, text at that level ends this group's turn.
        if (this.depth != 0) {
            // 担当中の子ハンドラに渡します。
            this.handlers[this.currentIndex].characters(str);
        } else {
            // デフォルトのハンドラに渡します。
            int index = this.defaultHandlerIndex();
            if (index != -1) {
                this.handlers[index].characters(str);
            } else {
                // デフォルトハンドラがないのでこのハンドラから戻ります。
                this.forwardCharacters((XmlEventHandler) null, str);
            }
        }
    }

    /**
     * XMLのstartElementイベントを処理する子ハンドラを示します。
     *
     * @param ns
     *            XMLのネームスペースです。
     * @param local
     *            XML要素のローカル名です。
     * @return 子ハンドラの位置を返します。見つからない場合は-1です。
     */
    protected abstract int findStartHandler(String ns, String local);

    /**
     * XMLのstartSectionイベントを処理する子ハンドラを示します。
     *
     * @param ns
     *            XMLのネームスペースです。
     * @param local
     *            XML要素のローカル名です。
     * @return 子ハンドラの位置を返します。見つからない場合は-1です。
     */
    protected abstract int findSectionHandler(String ns, String local);

    /**
     * 要素の外で受けたcharactersイベントを処理する子ハンドラの位置を示します。
     *
     * @return 子ハンドラの位置です。ない場合は-1です。
     */
    protected abstract int defaultHandlerIndex();

    /**
     * 所有ハンドラへ戻った後はtrue、それ以外の場合はfalseとします
     */
    private boolean finished = false;

    /**
     * 他の子ハンドラにstartElementイベントを渡し、所有ハンドラに戻ります。
     *
     * @param exclude
     *            イベントを渡さない子ハンドラです。
     */
    public void forwardStartElement(XmlEventHandler exclude, String ns,
        String local, String qName, Attributes attrs) throws SAXParseException {
        // finished is set before the children are notified, so any later forward or event call on
        // this group returns at once, including one made by a child during the loop.
        if (this.finished) {
            return;
        }
        this.finished = true;

        // exclude is compared by identity, so passing null sends the event to every non-null
        // child.
        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != exclude) {
                this.handlers[i].startElement(ns, local, qName, attrs);
            }
        }

        // 所有ハンドラに処理を戻します。
        this.owner.router.replaceHandler(this, this.owner);
        // The owner first takes back this group's slot in its own router, then receives null for
        // slot index through bindParameter, and only then gets the event. It therefore handles the
        // event with the result already bound, and later events go straight to it.
        this.owner.bindParameter(null, this.index, true);
        this.owner.startElement(ns, local, qName, attrs);
    }

    /**
     * 他の子ハンドラにendElementイベントを渡し、所有ハンドラに戻ります。
     *
     * @param exclude
     *            イベントを渡さない子ハンドラです。
     */
    public void forwardEndElement(XmlEventHandler exclude, String ns,
        String local, String qName) throws SAXParseException {
        if (this.finished) {
            return;
        }
        this.finished = true;

        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != exclude) {
                this.handlers[i].endElement(ns, local, qName);
            }
        }

        // 所有ハンドラに処理を戻します。
        this.owner.router.replaceHandler(this, this.owner);
        this.owner.bindParameter(null, this.index, true);
        this.owner.endElement(ns, local, qName);
    }

    /**
     * 他の子ハンドラにstartSectionイベントを渡し、所有ハンドラに戻ります。
     *
     * @param exclude
     *            イベントを渡さない子ハンドラです。
     */
    public void forwardStartSection(XmlEventHandler exclude, String ns,
        String local, String qName) throws SAXParseException {
        if (this.finished) {
            return;
        }
        this.finished = true;

        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != exclude) {
                this.handlers[i].startSection(ns, local, qName);
            }
        }

        // 所有ハンドラに処理を戻します。
        this.owner.router.replaceHandler(this, this.owner);
        this.owner.bindParameter(null, this.index, true);
        this.owner.startSection(ns, local, qName);
    }

    /**
     * 他の子ハンドラにendSectionイベントを渡し、所有ハンドラに戻ります。
     *
     * @param exclude
     *            イベントを渡さない子ハンドラです。
     */
    public void forwardEndSection(XmlEventHandler exclude, String ns,
        String local, String qName) throws SAXParseException {
        if (this.finished) {
            return;
        }
        this.finished = true;

        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != exclude) {
                this.handlers[i].endSection(ns, local, qName);
            }
        }

        // 所有ハンドラに処理を戻します。
        this.owner.router.replaceHandler(this, this.owner);
        this.owner.bindParameter(null, this.index, true);
        this.owner.endSection(ns, local, qName);
    }

    /**
     * 他の子ハンドラにcharactersイベントを渡し、所有ハンドラに戻ります。
     *
     * @param exclude
     *            イベントを渡さない子ハンドラです。
     * @param str
     *            文字列です。
     */
    public void forwardCharacters(XmlEventHandler exclude, String str)
        throws SAXParseException {
        if (this.finished) {
            return;
        }
        this.finished = true;

        for (int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != exclude) {
                this.handlers[i].characters(str);
            }
        }

        // 所有ハンドラに処理を戻します。
        this.owner.router.replaceHandler(this, this.owner);
        this.owner.bindParameter(null, this.index, true);
        this.owner.characters(str);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startSectionAt(int index, String ns, String local, String qName)
        throws SAXParseException {
        // The At methods index handlers directly and skip the finished and depth bookkeeping, so
        // they reach a child even after this group has returned to its owner.
        this.handlers[index].startSection(ns, local, qName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElementAt(int index, String ns, String local,
        String qName, Attributes attrs) throws SAXParseException {
        this.handlers[index].startElement(ns, local, qName, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endSectionAt(int index, String ns, String local, String qName)
        throws SAXParseException {
        this.handlers[index].endSection(ns, local, qName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElementAt(int index, String ns, String local, String qName)
        throws SAXParseException {
        this.handlers[index].endElement(ns, local, qName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void charactersAt(int index, String str) throws SAXParseException {
        this.handlers[index].characters(str);
    }

}
