package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * <b>XMLイベントハンドラを定義します。</b>
 */
public interface XmlEventHandler extends ContentHandler {

    /**
     * XMLタグ開始要求を行います。
     *
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @param attrs
     *            XMLの属性名とその内容が格納されています。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    void startElement(String ns, String local, String qName, Attributes attrs)
        throws SAXParseException;

    /**
     * XMLタグ終了要求を行います。
     *
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @exception SAXParseException
     *                XMLの解析処理が失敗した場合にスローされます。
     */
    void endElement(String ns, String local, String qName)
        throws SAXParseException;

    /**
     * XMLのcharactersイベントに対応します。
     *
     * @param text
     *            文字列です。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void characters(String text) throws SAXParseException;

    /**
     * XML文書のSectionタグ開始要求を行います。
     *
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void startSection(String ns, String local, String qName)
        throws SAXParseException;

    /**
     * XMLのSectionタグ終了要求を行います。
     *
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void endSection(String ns, String local, String qName)
        throws SAXParseException;

    // the events of basis.markup.ContentHandlerImpl, handed to the methods above

    default void entity(String uri, String localName, String qName) throws SAXParseException {
        startSection(uri, localName, qName);
    }

    default void comment(String uri, String localName, String qName) throws SAXParseException {
        endSection(uri, localName, qName);
    }
}
