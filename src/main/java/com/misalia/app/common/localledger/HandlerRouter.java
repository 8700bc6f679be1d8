package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * <b>子ハンドラへのイベントの中継を定義します。</b>
 *
 */
public interface HandlerRouter {

    /**
     * 古いハンドラを新しいハンドラに置き換え、その位置を返します。
     *
     * @param oldHandler
     *            置き換えられるハンドラです。
     * @param newHandler
     *            新しく設定するハンドラです。
     */
    public int replaceHandler(XmlEventHandler oldHandler,
        XmlEventHandler newHandler);

    /**
     * SAXのstartSectionイベントと同等の処理を指定したハンドラに対して行います。
     *
     * @param handlerIndex
     *            イベントを中継するハンドラの番号です。
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XML修飾名を渡します。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void startSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException;

    /**
     * SAXのstartElementイベントと同等の処理を指定したハンドラに対して行います。
     *
     * @param handlerIndex
     *            イベントを中継するハンドラの番号です。
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @param attrs
     *            XMLの属性と値を保持するAttributesを渡します。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void startElementAt(int handlerIndex, String ns, String local,
        String qName, Attributes attrs) throws SAXParseException;

    /**
     * SAXのendSectionイベントと同等の処理を指定したハンドラに対して行います。
     *
     * @param handlerIndex
     *            イベントを中継するハンドラの番号です。
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void endSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException;

    /**
     * SAXのendElementイベントと同等の処理を指定したハンドラに対して行います。
     *
     * @param handlerIndex
     *            イベントを中継するハンドラの番号です。
     * @param ns
     *            XMLの名前空間です。
     * @param local
     *            XMLのローカル名です。
     * @param qName
     *            XMLの修飾名です。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void endElementAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException;

    /**
     * SAXのcharactersイベントと同等の処理を指定したハンドラに対して行います。
     *
     * @param handlerIndex
     *            イベントを中継するハンドラの番号です。
     * @param str
     *            charactersイベントで渡される文字列を指定する。
     * @exception SAXParseException
     *                XML解析が失敗した場合にスローされます。
     */
    void charactersAt(int handlerIndex, String str) throws SAXParseException;
}
