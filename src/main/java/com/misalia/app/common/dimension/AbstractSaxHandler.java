package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * 木構造をなすハンドラの抽象クラスです。
 * SAXイベントを{@link NestedParseListener}を通して子または親のハンドラへ送ります。
 */
public abstract class AbstractSaxHandler implements SaxEventHandler {
	/** このハンドラを生成した上位ハンドラです。 */
	protected final AbstractSaxHandler parent;
	/** SAXイベントの送り先です。 */
	protected final NestedParseListener parser;
	/** このハンドラのインデックスです。 */
	protected final int index;

	/**
	 * コンストラクタです。
	 * @param parser SAXイベントの送り先です。
	 * @param parent このハンドラを生成した木構造の上位ハンドラです。
	 * @param index このハンドラのインデックスです。
	 */
	protected AbstractSaxHandler(NestedParseListener parser, AbstractSaxHandler parent,
			int index) {
		// The order is parser, parent, index, unlike the subclass constructor, which takes parent
		// first. parent is null for a root handler.
		this.parent = parent;
		this.parser = parser;
		this.index = index;
	}

	/**
	 * SAXイベントのイベントシンクである{@link EventForwarder}インスタンスを返します。
	 * @return 当該ハンドラのシンク
	 */
	protected abstract EventForwarder getSink();

	/**
	 * 子ハンドラを登録します。
	 * @param child 子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param empty フラグです。
	 */
	protected abstract void markChild(Object child, int index, boolean empty);

	/**
	 * 子ハンドラのインデックスを求め、{@link NestedParseListener#startChild(int, String, String, String, Attributes)}へ送ります。
	 * @param child 送信するべき子ハンドラ
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @param attributes 属性リスト
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildStartElement(SaxEventHandler child, String uri,
			String localName, String qName, Attributes attributes) throws SAXParseException {
		// Events for a child are sent through the parser by index rather than by a direct call.
		final int index = this.parser.findHandlerIndex(this, child);
		this.parser.startChild(index, uri, localName, qName, attributes);
	}

	/**
	 * 子ハンドラのインデックスを求め、{@link NestedParseListener#expectChildEnd(int, String, String, String)}へ送ります。
	 * @param child 送信するべき子ハンドラ
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardEndElement(SaxEventHandler child, String uri,
			String localName, String qName) throws SAXParseException {
		final int index = this.parser.findHandlerIndex(this, child);
		this.parser.expectChildEnd(index, uri, localName, qName);
	}

	/**
	 * 子ハンドラのインデックスを求め、{@link NestedParseListener#endChild(int, String, String, String)}へ送ります。
	 * @param child 送信するべき子ハンドラ
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardExpectEnd(SaxEventHandler child, String uri,
			String localName, String qName) throws SAXParseException {
		final int index = this.parser.findHandlerIndex(this, child);
		this.parser.endChild(index, uri, localName, qName);
	}

	/**
	 * 子ハンドラのインデックスを求め、{@link NestedParseListener#unexpectedChildEnd(int, String, String, String)}へ送ります。
	 * @param child 送信するべき子ハンドラ
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardUnexpectedEnd(SaxEventHandler child, String uri,
			String localName, String qName) throws SAXParseException {
		final int index = this.parser.findHandlerIndex(this, child);
		this.parser.unexpectedChildEnd(index, uri, localName, qName);
	}

	/**
	 * 子ハンドラのインデックスを求め、{@link NestedParseListener#childText(int, String)}へ送ります。
	 * @param child 送信するべき子ハンドラ
	 * @param text テキストノード
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardText(SaxEventHandler child, String text) throws SAXParseException {
		final int index = this.parser.findHandlerIndex(this, child);
		this.parser.childText(index, text);
	}

	/**
	 * 親ハンドラに子を登録し、親ハンドラへ{@link #onStartElement(String, String, String, Attributes)}を発信します。
	 * @param child 登録する子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @param attributes 属性リスト
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildStart(Object child, int index, String uri, String localName,
			String qName, Attributes attributes) throws SAXParseException {
		// The parent's index is found before the child is registered, and the child is always
		// marked with empty set to true. parent must be non-null here, so only forwardChildEnd
		// checks for a root handler.
		final int parentIndex = this.parser.findHandlerIndex(this, this.parent);
		this.parent.markChild(child, index, true);
		this.parser.startChild(parentIndex, uri, localName, qName, attributes);
	}

	/**
	 * 親ハンドラに子を登録し、親ハンドラへ{@link #onEndElement(String, String, String)}を発信します。
	 * @param child 登録する子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildEnd(Object child, int index, String uri, String localName,
			String qName) throws SAXParseException {
		// 親のないハンドラに届いた"\0"だけの終了イベントは無視します。
		if ((uri == "\0") && (uri == localName) && (uri == qName) && (this.parent == null)) {
			return;
		}
		final int parentIndex = this.parser.findHandlerIndex(this, this.parent);
		// Same order as forwardChildStart: find the parent index, register, then send.
		this.parent.markChild(child, index, true);
		this.parser.endChild(parentIndex, uri, localName, qName);
	}

	/**
	 * 親ハンドラに子を登録し、親ハンドラへ{@link #onExpectEnd(String, String, String)}を発信します。
	 * @param child 登録する子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildExpectEnd(Object child, int index, String uri, String localName,
			String qName) throws SAXParseException {
		final int parentIndex = this.parser.findHandlerIndex(this, this.parent);
		this.parent.markChild(child, index, true);
		this.parser.expectChildEnd(parentIndex, uri, localName, qName);
	}

	/**
	 * 親ハンドラに子を登録し、親ハンドラへ{@link #onUnexpectedEnd(String, String, String)}を発信します。
	 * @param child 登録する子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildUnexpectedEnd(Object child, int index, String uri, String localName,
			String qName) throws SAXParseException {
		final int parentIndex = this.parser.findHandlerIndex(this, this.parent);
		this.parent.markChild(child, index, true);
		this.parser.unexpectedChildEnd(parentIndex, uri, localName, qName);
	}

	/**
	 * 親ハンドラに子を登録し、親ハンドラへ{@link #onText(String)}を発信します。
	 * @param child 登録する子ハンドラ
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param text テキスト
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void forwardChildText(Object child, int index, String text) throws SAXParseException {
		final int parentIndex = this.parser.findHandlerIndex(this, this.parent);
		this.parent.markChild(child, index, true);
		this.parser.childText(parentIndex, text);
	}

	/**
	 * 想定外の開始タグをシンクに通知します。
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void openTag(String qName) throws SAXParseException {
		// For example, qName "peg-member" is reported as "<peg-member>".
		getSink().reportUnexpected("<" + qName + ">");
	}

	/**
	 * 想定外の終了タグをシンクに通知します。
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void closeTag(String qName) throws SAXParseException {
		// For example, qName "peg-member" is reported as "</peg-member>".
		getSink().reportUnexpected("</" + qName + ">");
	}

	/**
	 * 想定外の属性の開始をシンクに通知します。
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void openAttribute(String qName) throws SAXParseException {
		// For example, qName "type" is reported as "@type".
		getSink().reportUnexpected("@" + qName);
	}

	/**
	 * 想定外の属性の終了をシンクに通知します。
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public void closeAttribute(String qName) throws SAXParseException {
		// For example, qName "type" is reported as "/@type".
		getSink().reportUnexpected("/@" + qName);
	}
}
