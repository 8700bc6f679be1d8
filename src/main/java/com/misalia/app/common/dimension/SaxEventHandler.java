package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * Attributes also arrive as events. onExpectEnd opens one, onText carries its value, and
 * onUnexpectedEnd closes it, which is how ExpressionXmlHandler uses them.
 */
public interface SaxEventHandler extends ContentHandler {
	
	/**
	 * 要素の開始のハンドリングです。
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾名
	 * @param attributes 属性リスト
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public abstract void onStartElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXParseException;

	/**
	 * 要素の終了のハンドリングです。
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾名
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public abstract void onEndElement(String uri, String localName, String qName)
			throws SAXParseException;

	/**
	 * テキストのハンドリングです。
	 * @param text テキストノードのString型の内容
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public abstract void onText(String text) throws SAXParseException;

	/**
	 * 属性の開始のハンドリングです。
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾名
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public abstract void onExpectEnd(String uri, String localName, String qName)
			throws SAXParseException;

	/**
	 * 属性の終了のハンドリングです。
	 * @param uri 名前空間のURI
	 * @param localName ローカルname
	 * @param qName 修飾名
	 * @throws SAXParseException ハンドラの処理中にエラーがあったとき
	 */
	public abstract void onUnexpectedEnd(String uri, String localName,
			String qName) throws SAXParseException;

	// the events of basis.markup.ContentHandlerImpl, handed to the methods above

	default void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXParseException {
		onStartElement(uri, localName, qName, attributes);
	}

	default void endElement(String uri, String localName, String qName) throws SAXParseException {
		onEndElement(uri, localName, qName);
	}

	default void entity(String uri, String localName, String qName) throws SAXParseException {
		onExpectEnd(uri, localName, qName);
	}

	default void comment(String uri, String localName, String qName) throws SAXParseException {
		onUnexpectedEnd(uri, localName, qName);
	}

	default void characters(String text) throws SAXParseException {
		onText(text);
	}
}
