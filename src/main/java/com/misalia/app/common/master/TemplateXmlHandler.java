/*
 * Reads one object element of a template XML stream into an ObjectNode, driven by SAX-style
 * callbacks. First come the object's attributes: type, type-name, ref, label and action-type. Then
 * come object-template and attribute-template elements, and then nested attribute and object
 * elements, which go to child parsers. Every callback switches on the int state: it stores text in
 * a pending field, consumes the event, or moves to a fallback state and forwards the event through
 * next. Emit methods copy pending values into the collector. Once the closing object tag is
 * consumed the state is 0, and every later event goes to the parent through the inherited node
 * methods.
 */
package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;

class TemplateXmlHandler extends XmlEventWriter {
    /**
     * Raw text of the object's ref attribute, stored in state 50; emitRef parses it, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String refId;
    /**
     * Object label text from state 46, passed to setLabel as read.
     */
    private String label;
    /**
     * Object type-name text from state 54, parsed as a LocalizedString when its attribute ends.
     */
    private String typeName;
    /** 読み込んだ値の設定先オブジェクトです。 */
    private ObjectNode collector;
    /**
     * Id of the current attribute-template, stored in state 22. It is never cleared, only
     * overwritten when another id is read, and emitItem parses it as an int.
     */
    private String elementId;
    /**
     * Action-type text from state 42; emitAction resolves it with Operation.valueOf, so it must
     * match a constant name exactly.
     */
    private String actionType;
    /**
     * Id of the current object-template, stored in state 37 and parsed by emitAttribute as the
     * template's int order.
     */
    private String order;
    /**
     * Object type text from state 58, given to setType unparsed.
     */
    private String text;
    /**
     * Type-name of the current object-template, from state 30; clearAttribute resets it before
     * each object-template.
     */
    private String referenceName;
    /**
     * Optional type of the current attribute-template, from state 11; when the attribute is absent
     * it stays null after clearItem, and emitItem then passes a null AttributeKind.
     */
    private String kind;
    /**
     * Label of the current attribute-template, from state 19, parsed with Label.parse.
     */
    private String pattern;
    /**
     * Type of the current object-template, from state 34.
     */
    private String name;
    /**
     * Name of the current attribute-template, from state 15, parsed as a LocalizedString;
     * unrelated to the value parameter of characters.
     */
    private String value;

    /**
     * Sink that consumes or forwards every event and reports pending attributes through
     * indexOfAttribute; every child created here is given this same instance.
     */
    protected final ContentSink next;

    /** 状態機械の現在の状態です。0 は読み込み完了を表します。 */
    private int state;

    /**
     * Names of the latest element or attribute event, overwritten at the start of each callback
     * before the state switch.
     */
    protected String uri;
    protected String localName;
    protected String qualifiedName;

    /**
     * Returns the sink fixed at construction, which is also the one handed to every child parser.
     */
    @Override
    public final ContentSink getWriter() {
        return next;
    }

    /**
     * TemplateXmlHandlerインスタンスを作成します。
     *
     * @param parent     親XmlEventWriterです。
     * @param dispatcher XMLイベントを振り分けるDispatcherインスタンスです。
     * @param next       出力先のContentSinkです。
     * @param order      親に読み込み完了を通知する際の識別番号です。
     * @param ref        読み込んだ値の設定先オブジェクトです。
     */
    public TemplateXmlHandler(XmlEventWriter parent,
                              XmlDispatcher dispatcher,
                              ContentSink next, int order, ObjectNode ref) {
        // The order passed here is the number this handler reports to its parent when it finishes;
        // enterNode below receives the same numbers from this handler's own children.
        super(dispatcher, parent, order);
        this.next = next;
        this.collector = ref;

        // 初期状態に移行
        this.state = 60;
    }

    /**
     * ルートのTemplateXmlHandlerインスタンスを作成します。
     *
     * @param next 出力先のContentSinkです。
     * @param ref  読み込んだ値の設定先オブジェクトです。
     */
    public TemplateXmlHandler(ContentSink next, ObjectNode ref) {
        // ルートでは親を持たず、出力先をディスパッチャとしても使用します。
        this(null, next, next, -1, ref);
    }

    /**
     * 読み込んだattribute-templateの値から属性テンプレートを作成し、
     * 設定先オブジェクトに追加します。
     */
    private void emitItem() {
        // Builds the attribute-template from the pending id, label, name and type. A missing or
        // non-numeric id throws NumberFormatException, and a type that names no AttributeKind
        // constant throws IllegalArgumentException.
        AttributeTemplate e = new AttributeTemplate(Integer.parseInt(elementId),
                Label.parse(pattern),
                LocalizedString.parse(value),
                kind == null ? null : AttributeKind.valueOf(kind));

        // Reached from state 8 on the first event after the template's attributes, so the item is
        // added before the template's end tag is handled.
        collector.addItem(e);
    }

    /**
     * attribute-template読み込み用の一時的な値を
     * クリアします。
     */
    private void clearItem() {
        // Reset before each attribute-template so a previous template's label, name or type never
        // carries over when the new one omits them.
        this.pattern = null;
        this.value = null;
        this.kind = null;
    }

    /**
     * 読み込んだobject-templateの値からオブジェクトテンプレートを作成し、
     * 設定先オブジェクトに追加します。
     */
    private void emitAttribute() {
        // The pending id becomes the template's int order and throws NumberFormatException if it
        // is missing or not numeric. name and referenceName come from the type and type-name
        // attributes.
        ObjectTemplate ot = new ObjectTemplate(Integer.parseInt(order),
                name,
                LocalizedString.parse(referenceName));
        collector.addField(ot);
    }

    /**
     * object-template読み込み用の一時的な値を
     * クリアします。
     */
    private void clearAttribute() {
        // order is not reset here; a new object-template id replaces it.
        this.name = null;
        this.referenceName = null;
    }

    /**
     * 読み込んだaction-typeを設定先オブジェクトに設定します。
     */
    private void emitAction() {
        // valueOf throws IllegalArgumentException for text that is not a constant name.
        this.collector.setActionType(Operation.valueOf(this.actionType));
    }

    /**
     * 読み込んだlabelを設定先オブジェクトに設定します。
     */
    private void emitLabel() {
        this.collector.setLabel(this.label);
    }

    /**
     * 読み込んだrefを設定先オブジェクトに設定します。
     */
    private void emitRef() {
        // Throws NumberFormatException from inside endBlock when the ref text is not a decimal
        // int.
        int i = Integer.parseInt(this.refId);
        this.collector.setRef(i);
    }

    /**
     * 読み込んだtype-nameを設定先オブジェクトに設定します。
     */
    private void emitTypeName() {
        this.collector.setTypeName(LocalizedString.parse(this.typeName));
    }

    /**
     * 読み込んだtypeを設定先オブジェクトに設定します。
     */
    private void emitText() {
        // The type text is stored exactly as read, with no parsing.
        this.collector.setType(text);
    }

    /**
     * XML開始要素に到達時のイベントハンドラ。
     *
     * @param uri        uri
     * @param localName  要素名
     * @param name       プレフィックスつきの要素名
     * @param attributes 要素属性
     */
    @Override
    public void startElement(String uri,
                             String localName, String name, Attributes attributes) {
        // The names are recorded for every event, even ones that are only forwarded or handed to
        // the parent.
        this.uri = uri;
        this.localName = localName;
        this.qualifiedName = name;

        switch (this.state) {

            // 読み込み完了後は親に処理を委譲します。
            case 0:
                // After the closing object tag, element starts go to the parent through startNode
                // with the cookie.
                startNode(this, cookie, uri, localName, name, attributes);
                break;

            case 1:
                // Names are compared with ==, so a match needs the parser to pass the same String
                // instances as these literals. Each further object element gets a child handler
                // with order 4 that fills a new entry of the collector's children, and
                // enterNode(4) brings the state back to 1.
                if (uri == "" && localName == "object") {
                    TemplateXmlHandler child =
                            new TemplateXmlHandler(this, dispatcher,
                                    this.next, 4, collector.getChildren().addNew());
                    this.startChildElement(child, uri, localName, name, attributes);
                } else {
                    // Anything but an object in state 1 goes to openTag, and the state stays 1.
                    openTag(name);
                }
                break;

            // In the attribute list, an attribute element gets an AttributeParser with order 8
            // over a new properties entry, which returns to state 2. An object gets a child
            // handler with order 5, which returns to state 1, so attributes are closed off after
            // the first nested object.
            case 2:
                if (uri == "" && localName == "attribute") {
                    AttributeParser child =
                            new AttributeParser(this, dispatcher,
                                    this.next, 8, collector.getProperties().addNew());
                    this.startChildElement(child, uri, localName, name, attributes);
                } else if (uri == "" && localName == "object") {
                    TemplateXmlHandler child =
                            new TemplateXmlHandler(this, dispatcher,
                                    this.next, 5, collector.getChildren().addNew());
                    this.startChildElement(child, uri, localName, name, attributes);
                } else {
                    // 対応するイベントがないとき、上位のコンテキストに処理を委譲する。
                    state = 1;
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                }
                break;

            // After the templates, attribute-template starts another item. An attribute element
            // gets an AttributeParser with order 9, which resumes in state 2, so
            // attribute-templates cannot follow the first attribute. object-template is not
            // accepted here, so it cannot follow an attribute-template.
            case 4:
                if (uri == "" && localName == "attribute-template") {
                    // XML読み込みのための作業領域を初期化
                    this.next.consumeStartElement(uri, localName, name, attributes);
                    clearItem();
                    // State 23 waits for the required id attribute of the new template.
                    state = 23;
                } else if (uri == "" && localName == "attribute") {
                    AttributeParser child =
                            new AttributeParser(this, dispatcher,
                                    this.next, 9, collector.getProperties().addNew());
                    this.startChildElement(child, uri, localName, name, attributes);
                } else {
                    // Any other element drops to state 2, which tries attribute and object in
                    // turn.
                    state = 2;
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                }
                break;

            // Between templates, another object-template (id read in state 38) or the first
            // attribute-template (id read in state 23) may start. Anything else drops to state 4
            // and is forwarded.
            case 6:
                if (uri == "" && localName == "object-template") {
                    // XML読み込みのための作業領域を初期化
                    this.next.consumeStartElement(uri, localName, name, attributes);
                    clearAttribute();
                    state = 38;
                } else if (uri == "" && localName == "attribute-template") {
                    // XML読み込みのための作業領域を初期化
                    this.next.consumeStartElement(uri, localName, name, attributes);
                    clearItem();
                    state = 23;
                } else {
                    state = 4;
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                }
                break;

            // The attribute-template's attributes are all read. The first event of any kind adds
            // the item, then moves to state 7 and is forwarded under the new state.
            case 8:
                emitItem();
                state = 7;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;

            // Optional type of an attribute-template. While next still lists a pending type
            // attribute, consumeAttribute(pos) is called and the element is forwarded again with
            // the state unchanged, so the attribute is read first. With none, kind stays null and
            // state 8 follows.
            case 9: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 8;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional name of the attribute-template, read into value; without it, type is tried
            // next in state 9.
            case 13: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 9;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional label of the attribute-template, read into pattern; without it, name is
            // tried next in state 13.
            case 17: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 13;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // The id of an attribute-template is required. With no pending id, the element goes to
            // openTag and the state stays 23 instead of moving on to label.
            case 23: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                openTag(name);
                break;
            }

            // Right after the object's own attributes only an object-template can start; anything
            // else drops to state 6 and is forwarded, so a first attribute-template is picked up
            // there.
            case 25:
                if (uri == "" && localName == "object-template") {
                    // XML読み込みのための作業領域を初期化
                    this.next.consumeStartElement(uri, localName, name, attributes);
                    clearAttribute();
                    state = 38;
                } else {
                    state = 6;
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                }
                break;

            // The object-template's attributes are done. The next event adds the template to the
            // collector, then state 26 waits for its end tag.
            case 27:
                emitAttribute();
                state = 26;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;

            // Optional type-name of the object-template, read into referenceName; without it,
            // state 27 builds the template.
            case 28: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 27;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional type of the object-template, read into name; without it, type-name is tried
            // in state 28.
            case 32: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 28;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // The id of an object-template is required, like the attribute-template id in state
            // 23; it supplies the template's order.
            case 38: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                openTag(name);
                break;
            }

            // Optional action-type, the last of the object's own attributes. Without it the state
            // moves to 25 and setActionType is never called.
            case 40: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "action-type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 25;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional object label; without it, action-type is tried in state 40.
            case 44: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 40;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional object ref; without it, label is tried in state 44.
            case 48: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "ref")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 44;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Optional object type-name; without it, ref is tried in state 48.
            case 52: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 48;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // First of the object's attributes, in the order type, type-name, ref, label,
            // action-type. Each is optional, and each missing one moves the state down to the
            // next.
            case 56: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                    break;
                }
                state = 52;
                this.next.forwardStartElement(cookie, uri, localName, name, attributes);
                break;
            }

            // Initial state: an object element is consumed and attribute reading starts at state
            // 56. Any other element goes to openTag and the state stays 60.
            case 60:
                if (uri == "" && localName == "object") {
                    this.next.consumeStartElement(uri, localName, name, attributes);
                    state = 56;
                } else {
                    openTag(name);
                }
                break;

            // Every state without a case here, including 7 and 26 inside a template body and the
            // attribute value states, passes the element to openTag.
            default:
                openTag(name);
                break;
        }
    }

    /**
     * XML終了タグ到達時のイベントハンドラ。
     *
     * @param uri       uri
     * @param localName 要素名
     * @param name      プレフィックスつきの要素名
     */
    @Override
    public void endElement(String uri, String localName, String name) {
        this.uri = uri;
        this.localName = localName;
        this.qualifiedName = name;

        switch (this.state) {

            // 読み込み完了後は親に処理を委譲します。
            case 0:
                // After completion, end tags go to the parent through endNode.
                endNode(this, cookie, uri, localName, name);
                break;

            case 1:
                // The closing object tag is consumed, and the state becomes 0; no other code here
                // sets state 0, so isIdle turns true only at this point.
                if (uri == "" && localName == "object") {
                    this.next.consumeEndElement(uri, localName, name);
                    state = 0;
                } else {
                    closeTag(name);
                }
                break;

            // States 2, 4 and 6 each step down one level and forward the end tag. For example, an
            // end tag seen in state 6 moves it to 4, and if the event returns, on through 2 to 1,
            // where the object end is consumed.
            case 2:
                state = 1;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            case 4:
                state = 2;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            case 6:
                state = 4;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            case 7:
                // Waits for the attribute-template end tag, then returns to state 4. Another
                // attribute-template or an attribute may follow there, but no object-template.
                if (uri == "" && localName == "attribute-template") {
                    this.next.consumeEndElement(uri, localName, name);
                    state = 4;
                } else {
                    closeTag(name);
                }
                break;

            // An attribute-template with no body reaches its end tag here. The item is still added
            // before state 7 consumes that tag.
            case 8:
                emitItem();
                state = 7;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            // The pending-attribute check is repeated for end tags, so an attribute still listed
            // by next is consumed before the state moves on.
            case 9: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 8;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 13: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 9;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 17: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 13;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            // Without an id, the end tag goes to closeTag and the state stays 23.
            case 23: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                closeTag(name);
                break;
            }

            // An object with no templates steps to state 6 here and forwards the end tag down the
            // levels.
            case 25:
                state = 6;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            case 26:
                // End of an object-template returns to state 6, where another template may begin.
                if (uri == "" && localName == "object-template") {
                    this.next.consumeEndElement(uri, localName, name);
                    state = 6;
                } else {
                    closeTag(name);
                }
                break;

            // An empty object-template is added on its own end tag before state 26 consumes it.
            case 27:
                emitAttribute();
                state = 26;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;

            case 28: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 27;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 32: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 28;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 38: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                closeTag(name);
                break;
            }

            case 40: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "action-type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 25;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 44: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 40;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 48: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "ref")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 44;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 52: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 48;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            case 56: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardEndElement(cookie, uri, localName, name);
                    break;
                }
                state = 52;
                this.next.forwardEndElement(cookie, uri, localName, name);
                break;
            }

            default:
                closeTag(name);
                break;
        }
    }

    /**
     * XML属性の開始時のイベントハンドラ。
     *
     * @param uri       uri
     * @param localName 属性名
     * @param qName     プレフィックスつきの属性名
     */
    @Override
    public void startBlock(String uri,
                           String localName, String qName) {
        this.uri = uri;
        this.localName = localName;
        this.qualifiedName = qName;

        switch (this.state) {
            // 読み込み完了後は親に処理を委譲します。
            case 0:
                // After completion, attribute starts go to the parent through startAttributeNode.
                startAttributeNode(this, cookie, uri, localName, qName);
                break;

            // States 2, 4, 6, 8, 25 and 27 treat an attribute event like any other unmatched
            // event: they move to their fallback state and forward it.
            case 2:
                state = 1;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 4:
                state = 2;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 6:
                state = 4;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 8:
                emitItem();
                state = 7;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 9:
                // Each optional attribute uses three states: the waiting state (9 here), the value
                // state (11) that stores the characters, and the after-value state (10) that
                // closes on the matching attribute end. Any other attribute skips type and is
                // forwarded under state 8.
                if (uri == "" && localName == "type") {
                    state = 11;
                } else {
                    state = 8;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 13:
                if (uri == "" && localName == "name") {
                    state = 15;
                } else {
                    state = 9;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 17:
                if (uri == "" && localName == "label") {
                    state = 19;
                } else {
                    state = 13;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 23:
                // Only id is accepted here; any other attribute goes to openAttribute with the
                // state unchanged.
                if (uri == "" && localName == "id") {
                    state = 22;
                } else {
                    openAttribute(qName);
                }
                break;

            case 25:
                state = 6;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 27:
                emitAttribute();
                state = 26;
                this.next.forwardStartAttribute(cookie, uri, localName, qName);
                break;

            case 28:
                if (uri == "" && localName == "type-name") {
                    state = 30;
                } else {
                    state = 27;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 32:
                if (uri == "" && localName == "type") {
                    state = 34;
                } else {
                    state = 28;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 38:
                // Same for the object-template id, whose text is stored in state 37.
                if (uri == "" && localName == "id") {
                    state = 37;
                } else {
                    openAttribute(qName);
                }
                break;

            case 40:
                // The action-type text is taken in state 42.
                if (uri == "" && localName == "action-type") {
                    state = 42;
                } else {
                    state = 25;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 44:
                if (uri == "" && localName == "label") {
                    state = 46;
                } else {
                    state = 40;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 48:
                if (uri == "" && localName == "ref") {
                    state = 50;
                } else {
                    state = 44;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 52:
                if (uri == "" && localName == "type-name") {
                    state = 54;
                } else {
                    state = 48;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            case 56:
                // A type attribute on the object leads to state 58, where its text becomes the
                // object's type.
                if (uri == "" && localName == "type") {
                    state = 58;
                } else {
                    state = 52;
                    this.next.forwardStartAttribute(cookie, uri, localName, qName);
                }
                break;

            // Value states and the other states without a case pass the attribute to
            // openAttribute.
            default:
                openAttribute(qName);
                break;
        }
    }

    /**
     * XML属性の終了時のイベントハンドラ。
     *
     * @param uri       uri
     * @param localName 属性名
     * @param qName     プレフィックスつきの属性名
     */
    @Override
    public void endBlock(String uri, String localName, String qName) {
        this.uri = uri;
        this.localName = localName;
        this.qualifiedName = qName;

        switch (this.state) {
            // 読み込み完了後は親に処理を委譲します。
            case 0:
                // After completion, attribute ends go to the parent through endAttributeNode.
                endAttributeNode(this, cookie, uri, localName, qName);
                break;

            case 2:
                state = 1;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 4:
                state = 2;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 6:
                state = 4;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 8:
                emitItem();
                state = 7;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            // An attribute end while still waiting for type ends the wait: the state moves to 8
            // and the event is forwarded.
            case 9:
                state = 8;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 10:
                // End of the type attribute. kind is already stored, so the item is built in state
                // 8 on the next event.
                if (uri == "" && localName == "type") {
                    state = 8;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 13:
                state = 9;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 14:
                if (uri == "" && localName == "name") {
                    state = 9;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 17:
                state = 13;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 18:
                if (uri == "" && localName == "label") {
                    state = 13;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 21:
                // End of the attribute-template id; the label is looked for next in state 17.
                if (uri == "" && localName == "id") {
                    state = 17;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 25:
                state = 6;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 27:
                emitAttribute();
                state = 26;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 28:
                state = 27;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 29:
                if (uri == "" && localName == "type-name") {
                    state = 27;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 32:
                state = 28;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 33:
                if (uri == "" && localName == "type") {
                    state = 28;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 36:
                // End of the object-template id; its type is looked for next in state 32.
                if (uri == "" && localName == "id") {
                    state = 32;
                } else {
                    closeAttribute(qName);
                }
                break;

            case 40:
                state = 25;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 41:
                // The action type is passed to the collector as soon as its attribute ends.
                // Template values are instead held until all of that template's attributes are
                // read.
                if (uri == "" && localName == "action-type") {
                    state = 25;
                    emitAction();
                } else {
                    closeAttribute(qName);
                }
                break;

            case 44:
                state = 40;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 45:
                if (uri == "" && localName == "label") {
                    state = 40;
                    emitLabel();
                } else {
                    closeAttribute(qName);
                }
                break;

            case 48:
                state = 44;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 49:
                // emitRef runs here, so a bad ref number surfaces as an exception from this
                // callback.
                if (uri == "" && localName == "ref") {
                    state = 44;
                    emitRef();
                } else {
                    closeAttribute(qName);
                }
                break;

            case 52:
                state = 48;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 53:
                if (uri == "" && localName == "type-name") {
                    state = 48;
                    emitTypeName();
                } else {
                    closeAttribute(qName);
                }
                break;

            case 56:
                state = 52;
                this.next.forwardEndAttribute(cookie, uri, localName, qName);
                break;

            case 57:
                // End of the object's type attribute; the type is set on the collector at once,
                // before type-name is looked for.
                if (uri == "" && localName == "type") {
                    state = 52;
                    emitText();
                } else {
                    closeAttribute(qName);
                }
                break;

            // Any other state passes the attribute end to closeAttribute.
            default:
                closeAttribute(qName);
                break;
        }
    }

    /**
     * XMLドキュメント内の
     * 文字列の値の処理。
     *
     * @param value 文字列の値です。
     */
    @Override
    public void characters(String value) {
        switch (this.state) {

            // 読み込み完了後は親に処理を委譲します。
            case 0:
                // After completion, text goes to the parent through writeTextNode.
                writeTextNode(this, cookie, value);
                break;

            // In these states text counts as an unmatched event: the state moves to its fallback
            // and the text is forwarded.
            case 2:
                state = 1;
                this.next.forwardText(cookie, value);
                break;

            case 4:
                state = 2;
                this.next.forwardText(cookie, value);
                break;

            case 6:
                state = 4;
                this.next.forwardText(cookie, value);
                break;

            // Text after an attribute-template's attributes also adds the item.
            case 8:
                emitItem();
                state = 7;
                this.next.forwardText(cookie, value);
                break;

            case 9: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 8;
                this.next.forwardText(cookie, value);
                break;
            }

            // Value state: the whole text chunk becomes kind, and state 10 waits for the attribute
            // end. A second chunk arriving in state 10 hits the default case and is dropped.
            case 11:
                this.kind = value;
                state = 10;
                break;

            case 13: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 9;
                this.next.forwardText(cookie, value);
                break;
            }

            case 15:
                // Text of the attribute-template's name attribute is stored in value.
                this.value = value;
                state = 14;
                break;

            case 17: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 13;
                this.next.forwardText(cookie, value);
                break;
            }

            case 19:
                // Text of the attribute-template's label is stored in pattern.
                this.pattern = value;
                state = 18;
                break;

            case 22:
                // Text of the attribute-template's id is stored in elementId.
                this.elementId = value;
                state = 21;
                break;

            // With no pending id the text is dropped and the state stays 23. With one, the
            // attribute is consumed and the text forwarded.
            case 23: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                }
                break;
            }

            case 25:
                state = 6;
                this.next.forwardText(cookie, value);
                break;

            case 27:
                emitAttribute();
                state = 26;
                this.next.forwardText(cookie, value);
                break;

            case 28: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 27;
                this.next.forwardText(cookie, value);
                break;
            }

            case 30:
                // Text of the object-template's type-name is stored in referenceName.
                this.referenceName = value;
                state = 29;
                break;

            case 32: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 28;
                this.next.forwardText(cookie, value);
                break;
            }

            case 34:
                // Text of the object-template's type is stored in name.
                this.name = value;
                state = 33;
                break;

            case 37:
                // Text of the object-template's id is stored in order.
                this.order = value;
                state = 36;
                break;

            // Same handling as state 23, for the object-template id.
            case 38: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "id")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                }
                break;
            }

            case 40: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "action-type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 25;
                this.next.forwardText(cookie, value);
                break;
            }

            case 42:
                // Text of the action-type attribute, stored until its end in state 41.
                this.actionType = value;
                state = 41;
                break;

            case 44: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "label")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 40;
                this.next.forwardText(cookie, value);
                break;
            }

            case 46:
                // Text of the object label, stored until its end in state 45.
                this.label = value;
                state = 45;
                break;

            case 48: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "ref")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 44;
                this.next.forwardText(cookie, value);
                break;
            }

            case 50:
                // Text of the ref attribute, parsed only when it ends in state 49.
                this.refId = value;
                state = 49;
                break;

            case 52: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type-name")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 48;
                this.next.forwardText(cookie, value);
                break;
            }

            case 54:
                // Text of the object type-name, parsed when it ends in state 53.
                this.typeName = value;
                state = 53;
                break;

            case 56: {
                int pos;
                if ((pos = this.next.indexOfAttribute("", "type")) >= 0) {
                    this.next.consumeAttribute(pos);
                    this.next.forwardText(cookie, value);
                    break;
                }
                state = 52;
                this.next.forwardText(cookie, value);
                break;
            }

            case 58:
                // Text of the object type, stored until its end in state 57.
                this.text = value;
                state = 57;
                break;

            // Text in any other state, such as 1, 7, 26, 60 or an after-value state, is dropped.
            default:
                break;
        }
    }

    /**
     * Receives the order a finished child was built with; item and flag are not used. Object
     * children (4, 5) resume in state 1, so only more objects or the end tag may follow. Attribute
     * children (8, 9) resume in state 2, where attributes or objects may follow. Other numbers
     * leave the state unchanged.
     */
    @Override
    public void enterNode(Object item, int pos, boolean flag) {
        switch (pos) {
            case 4:
                this.state = 1;
                break;

            case 5:
                this.state = 1;
                break;

            case 8:
                this.state = 2;
                break;

            case 9:
                this.state = 2;
                break;

            default:
                break;
        }
    }

    /**
     * True only after state 1 has consumed the closing object tag.
     */
    public boolean isIdle() {
        return this.state == 0;
    }
}
