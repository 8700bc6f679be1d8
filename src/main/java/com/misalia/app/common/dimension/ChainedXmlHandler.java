/*
 * Routes SAX-style events to one of several sub-handlers, and hands control back to its owner when
 * no sub-handler claims an event. At nesting depth zero the subclass's find*Index methods choose a
 * handler, and deeper events follow that choice through activeIndex. When a lookup returns -1, or
 * an end arrives at depth zero, a dispatch method broadcasts the event to the handlers, marks this
 * object finished, puts the owner back in the parser and re-delivers the event to the owner.
 * setHandlers must run before the first event.
 */
package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/** XML要素を再帰的に転送可能なSax拡張 */
public abstract class ChainedXmlHandler implements  SaxEventHandler, NestedParseListener {
  /** 関連づいているパーサ */
  private final AbstractSaxHandler owner;
  /** 解釈中の XML 要素を再帰的に転送するための情報 */
  protected SaxEventHandler[] handlers;
  /**
   * This handler's slot in the owner, passed to owner.markChild when control returns to the owner.
   */
  private final int position;

  protected ChainedXmlHandler(AbstractSaxHandler owner, int position) {
    this.owner    = owner;
    this.position = position;
  }

  /**
   * Every event path indexes or loops over this array, so events that arrive while it is null fail
   * with NullPointerException.
   */
  protected void setHandlers(SaxEventHandler[] handlers) {
    this.handlers = handlers;
  }

  /** XML要素の解釈に使用するハンドラインスタンスの位置を検索し, 指定ハンドラをルックアップ結果の位置へ格納します. */
  @Override
  public int findHandlerIndex(SaxEventHandler search, SaxEventHandler replacement) {
    // The search compares by identity, not equals, and stops at the first match, so only the first
    // slot of a handler listed twice is replaced. A handler that is not found throws
    // InternalError.
    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] == search) {
        handlers[i] = replacement;
        return i;
      }
    }
    throw new InternalError();
  }

  /** 現在転送中のハンドラの位置 */
  private int activeIndex;
  /** XML 要素解析の深度 */
  private int nestingDepth = 0;

  @Override
  public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXParseException {
    if (finished)
      return;
    // The post-increment makes the lookup run only for an element that opens at depth zero.
    // Example: for <a><b/></a> the lookup runs once for a, and b reaches the handler chosen for a
    // through activeIndex.
    if (nestingDepth++ == 0) {
      activeIndex = findStartIndex(uri, localName);
      // -1 means no sub-handler claims the element. The event is broadcast and this handler stops,
      // so the depth left at one is never read again.
      if (activeIndex == -1) {
        dispatchStartElement(null, uri, localName, name, attributes);
        return;
      }
    }
    handlers[activeIndex].onStartElement(uri, localName, name, attributes);
  }

  @Override
  public void onEndElement(String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;
    // An end seen at depth zero closes the element that encloses this handler rather than one it
    // routed, so it ends this handler.
    if (nestingDepth-- == 0) {
      dispatchEndElement(null, uri, localName, name);
    } else
      handlers[activeIndex].onEndElement(uri, localName, name);
  }

  @Override
  public void onExpectEnd(String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;

    // Same scheme as onStartElement, with findEndIndex choosing the handler and
    // dispatchStartCharacters as the fallback.
    if (nestingDepth++ == 0) {
      activeIndex = findEndIndex(uri, localName);
      if (activeIndex == -1) {
        dispatchStartCharacters(null, uri, localName, name);
        return;
      }
    }
    handlers[activeIndex].onExpectEnd(uri, localName, name);
  }

  @Override
  public void onUnexpectedEnd(String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;

    if (nestingDepth-- == 0) {
      dispatchEndCharacters(null, uri, localName, name);
    } else
      handlers[activeIndex].onUnexpectedEnd(uri, localName, name);
  }

  @Override
  public void onText(String line) throws SAXParseException {
    if (finished)
      return;

    // At depth zero each text call looks up its own handler through findTextIndex, and neither
    // activeIndex nor the depth changes.
    if (nestingDepth != 0) {
      handlers[activeIndex].onText(line);
    } else {
      int i = findTextIndex();
      if (i != -1) 
        handlers[i].onText(line);
      else 
        dispatchCharacters((SaxEventHandler)null, line);
    }
  }

  /** 指定された要素名に対応する XML 要素解析ハンドラのインデックス(位置)を取得します. */
  protected abstract int findStartIndex(String uri, String localName);
  protected abstract int findEndIndex(String uri, String localName);
  protected abstract int findTextIndex();
  
  /** 解析プロセスが終了したか否か */
  private boolean finished = false;

  /** 指定された要素名に対応する XML 要素解析ハンドラへ転送します. */
  public void dispatchStartElement(SaxEventHandler exclude, String uri, String localName, String name, Attributes attrs) throws SAXParseException {
    if (finished)
      return;
    // Set before the broadcast so any call that reaches this handler again during it returns at
    // once.
    finished = true;

    // Every handler except exclude, compared by identity, receives the event. The callers in this
    // class pass null.
    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] != exclude) {
        handlers[i].onStartElement(uri, localName, name, attrs);
      }
    }

    // Swaps the owner into the parser's slot held by this handler, then re-delivers the triggering
    // event to the owner so it is not lost.
    owner.parser.findHandlerIndex(this, owner);
    owner.markChild(null, position, true);
    owner.onStartElement(uri, localName, name, attrs);
  }

  /**
   * Follows the same steps as dispatchStartElement (finish, broadcast, return control) for an end
   * event, and so do the three methods after it for their own events.
   */
  public void dispatchEndElement(SaxEventHandler exclude, String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;
    finished = true;

    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] != exclude)
        handlers[i].onEndElement(uri, localName, name);
    }

    owner.parser.findHandlerIndex(this, owner);
    owner.markChild(null, position, true);
    owner.onEndElement(uri, localName, name);
  }

  public void dispatchStartCharacters(SaxEventHandler exclude, String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;
    finished = true;

    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] != exclude)
        handlers[i].onExpectEnd(uri, localName, name);
    }

    owner.parser.findHandlerIndex(this, owner);
    owner.markChild(null, position, true);
    owner.onExpectEnd(uri, localName, name);
  }

  public void dispatchEndCharacters(SaxEventHandler exclude, String uri, String localName, String name) throws SAXParseException {
    if (finished)
      return;
    finished = true;

    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] != exclude)
        handlers[i].onUnexpectedEnd(uri, localName, name);
    }

    owner.parser.findHandlerIndex(this, owner);
    owner.markChild(null, position, true);
    owner.onUnexpectedEnd(uri, localName, name);
  }

  public void dispatchCharacters(SaxEventHandler exclude, String chars) throws SAXParseException {
    if (finished)
      return;
    finished = true;

    for (int i = 0;i < handlers.length;++i) {
      if (handlers[i] != exclude)
        handlers[i].onText(chars);
    }

    owner.parser.findHandlerIndex(this, owner);
    owner.markChild(null, position, true);
    owner.onText(chars);
  }

  // ------------------------------------------------------------------------------------------------
  // NestedParseListener
  // ------------------------------------------------------------------------------------------------
  // 子要素用ハンドラ呼び出し
  @Override public void expectChildEnd(int i, String uri, String localName, String name) throws SAXParseException {
    // Forwards by index with no finished check. An index outside handlers throws
    // ArrayIndexOutOfBoundsException.
    handlers[i].onExpectEnd(uri, localName, name);
  }

  @Override public void startChild(int i, String uri, String localName, String name, Attributes attrs) throws SAXParseException {
    handlers[i].onStartElement(uri, localName, name, attrs);
  }

  @Override public void unexpectedChildEnd(int i, String uri, String localName, String name) throws SAXParseException {
    handlers[i].onUnexpectedEnd(uri, localName, name);
  }

  @Override public void childText(int i, String text) throws SAXParseException {
    handlers[i].onText(text);
  }

  @Override public void endChild(int i, String uri, String localName, String name) throws SAXParseException {
    handlers[i].onEndElement(uri, localName, name);
  }
}
