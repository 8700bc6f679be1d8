package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * インデックスで指定したハンドラへSAXイベントを送るインタフェースです。
 */
public interface NestedParseListener {
	/**
	 * 親ハンドラの子ハンドラのインデックスを見つけます。
	 * @param parent 親ハンドラ
	 * @param child 子ハンドラ
	 * @return インデックス
	 */
	int findHandlerIndex(SaxEventHandler parent, SaxEventHandler child);
	/**
	 * {@link SaxEventHandler#onStartElement(String, String, String, Attributes)}
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @param attributes 属性リスト
	 * @throws SAXParseException ハンドラの取扱中に例外が発生したとき
	 */
	void startChild(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException;
	/**
	 * {@link SaxEventHandler#onEndElement(String, String, String)}
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの取扱中に例外が発生したとき
	 */
	void endChild(int index, String uri, String localName, String qName)
			throws SAXParseException;
	/**
	 * {@link SaxEventHandler#onExpectEnd(String, String, String)}
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの取扱中に例外が発生したとき
	 */
	void expectChildEnd(int index, String uri, String localName, String qName)
			throws SAXParseException;
	/**
	 * {@link SaxEventHandler#onUnexpectedEnd(String, String, String)}
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param uri 名前空間
	 * @param localName ローカルname
	 * @param qName 修飾name
	 * @throws SAXParseException ハンドラの取扱中に例外が発生したとき
	 */
	void unexpectedChildEnd(int index, String uri, String localName,
			String qName) throws SAXParseException;
	/**
	 * {@link SaxEventHandler#onText(String)}
	 * @param index {@link SaxEventHandler}のインデックス
	 * @param text テキスト
	 * @throws SAXParseException ハンドラの取扱中に例外が発生したとき
	 */
	void childText(int index, String text) throws SAXParseException;
}
