/*
 * Parses loop-spec and column-row-spec markup as a numbered state machine driven by the
 * startElement, endElement, startEmptyElement, endEmptyElement and characters callbacks, with each
 * attribute arriving as its own start, text and end events. Inside a loop-spec it walks the id and
 * suppress-if-no-data attributes, then up to five optional attributes ending with
 * row-title-indent. It then reads an optional title, a member-list-spec, an optional
 * input-condition, a drill-down step and the body, handing each child element to its own handler.
 * A finished child calls setParentState with the code it was created with, which stores the child
 * and advances the state. When the body's nested SchemaNode finishes, addSpec builds a LoopSpec; a
 * finished column-row-spec is built and added at once. Both kinds of result accumulate in items.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.BaseLocalizedText;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * State machine that reads loop-spec and column-row-spec elements and collects the specs built from them.
 */
class SchemaNode extends XmlWriterNode {

    /**
     * Returns the ContextHandler given at construction, the same one shared with every child
     * handler this node creates.
     */
    @Override
    public final ContextHandler getOutput() {return context;}

    /**
     * The fourth argument is this node's code; the codes handed to children here (368, 369, 371,
     * 373, 414, 420) match the case labels in setParentState. The node starts in state 41, the
     * fresh root state.
     */
    public SchemaNode(XmlWriterNode parent, XmlChildSink container, ContextHandler context, int index) {
        super(container, parent, index);
        this.context = context;
        // State 41 behaves like root state 0 except that its first element clears items; any
        // element moves the node out of 41 for good.
        this.state = 41;
    }

    /**
     * Root form: no parent node, the context is also passed as the container, and index -1 matches
     * none of the setParentState codes.
     */
    public SchemaNode(ContextHandler context) {
        this(null, context, context, -1);
    }

    /**
     * Builds one LoopSpec from the attribute strings and children gathered since the loop-spec
     * opened. It runs from setParentState once the nested SchemaNode for the body reports code
     * 368, so that node's items become this spec's items. Integer.parseInt throws
     * NumberFormatException when id is null or not a decimal number.
     */
    private void addSpec() {
        final int specId = Integer.parseInt(this.id);
        final LoopSpec spec = new LoopSpec(
              specId
            , this.loopSpec.getItems()
            , this.memberListSpec.build()
            , this.dimension
            , this.drillDownSpec.getContext()
            , this.inputCondition == null ? null : this.inputCondition.buildCriteria());
        // Each flag is optional: null gives false, otherwise the text is trimmed and
        // Boolean.parseBoolean returns true only for "true" in any letter case, so " TRUE " gives
        // true and "yes" gives false.
        spec.setSuppressIfNoData(this.suppressIfNoData == null ? false : Boolean.parseBoolean(this.suppressIfNoData.trim()));
        spec.setItemAdditionProhibited(this.itemAdditionProhibited == null ? false : Boolean.parseBoolean(this.itemAdditionProhibited.trim()));
        spec.setUsesSingleActionItemSelector(this.usesSingleActionItemSelector == null ? false : Boolean.parseBoolean(this.usesSingleActionItemSelector.trim()));
        spec.setShowsItemSelectorAtTop(this.showsItemSelectorAtTop == null ? false : Boolean.parseBoolean(this.showsItemSelectorAtTop.trim()));
        spec.setShowsAllOnItemSelector(this.showsAllOnItemSelector == null ? false : Boolean.parseBoolean(showsAllOnItemSelector.trim()));
        // rowTitleIndent defaults to 0 when absent and is parsed without trimming, e.g. "2" gives
        // 2.
        spec.setRowTitleIndent(this.rowTitleIndent == null ? 0 : Integer.parseInt(this.rowTitleIndent));
        // Specs are appended in the order their loop-specs finish, interleaved with any column-row
        // specs added at root.
        items.add(spec);
    }

    /**
     * Turns the raw title text into the label that addSpec passes to LoopSpec; it runs inside
     * characters as soon as the title text arrives.
     */
    private void loadDimension() {
        dimension = (BaseLocalizedText) builder.convert(BaseLocalizedText.TYPE, title);
    }
    /**
     * Runs at each loop-spec start so an optional attribute or child missing from one spec does
     * not carry over the previous spec's value; each cleared field reads as its default in
     * addSpec.
     */
    private void clearAttributes() {
        this.inputCondition = null;
        this.drillDownSpec = null;
        this.suppressIfNoData = null;
        this.itemAdditionProhibited = null;
        this.usesSingleActionItemSelector = null;
        this.showsItemSelectorAtTop = null;
        this.showsAllOnItemSelector = null;
        this.rowTitleIndent = null;
        this.dimension = null;
    }
    /**
     * Builds the finished column-row-spec child and appends the result to items; called from
     * setParentState for codes 414 and 420.
     */
    private void addColumnRowSpec() {items.add(columnRowSpec.build());}
    /**
     * Called only from state 41, so it runs for the first root-level element alone; later specs
     * read in state 0 accumulate rather than replacing earlier ones.
     */
    private void clearItems() {items.clear();}

    /**
     * Records the element names, then dispatches on state; a state that does not match the element
     * either writes it via writeOpenTag or hands it back through the context after moving to the
     * next state.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXParseException {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
            case 0: {
                // A column-row-spec at root goes to a child handler with code 414; setParentState
                // later adds its build and returns to state 0.
                if(uri=="" && localName=="column-row-spec") {
                    addStartElement(new ColumnRowSpecHandler(this, container, context, 414), uri, localName, qName, attributes);
                    break;
                }
                // A loop-spec at root opens a new spec: the previous spec's attributes are cleared
                // and state 38 waits for the id attribute.
                if(uri=="" && localName=="loop-spec") {
                    context.enterElement(uri, localName, qName, attributes);
                    clearAttributes();
                    state = 38;
                    break;
                }
                // Any other root element is passed on together with this node's own state.
                addStartElementWithState(this, index, uri, localName, qName, attributes);
                break;
            }
            case 4: {
                // After the drill-down step, the body (a nested loop-spec or column-row-spec) is
                // parsed by a nested SchemaNode with code 368, whose items become this spec's
                // items in addSpec.
                if(uri=="" && localName=="loop-spec" || uri=="" && localName=="column-row-spec") {
                    addStartElement(new SchemaNode(this, container, context, 368), uri, localName, qName, attributes);
                    break;
                }
                writeOpenTag(qName);
                break;
            }
            case 5: {
                // A drill-down-spec starts a DrillDownSpecHandler with code 369; a loop-spec or
                // column-row-spec arriving here also starts that handler, which then receives the
                // element.
                if(uri=="" && localName=="drill-down-spec" || uri=="" && localName=="loop-spec"
                        || uri=="" && localName=="column-row-spec") {
                    addStartElement(new DrillDownSpecHandler(this, container, context, 369), uri, localName, qName, attributes);
                    break;
                }
                writeOpenTag(qName);
                break;
            }
            case 6: {
                // input-condition is optional: when present, ConditionParser takes it under code
                // 371; otherwise the state drops to 5 and the element is handed back for the
                // drill-down step.
                if(uri=="" && localName=="input-condition") {
                    addStartElement(new ConditionParser(this, container, context, 371), uri, localName, qName, attributes);
                    break;
                }
                state = 5;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 8: {
                // member-list-spec goes to MemberListSpecHandler under code 373, and
                // setParentState then moves to state 6; any other element is written and the state
                // stays 8.
                if(uri=="" && localName=="member-list-spec") {
                    addStartElement(new MemberListSpecHandler(this, container, context, 373), uri, localName, qName, attributes);
                    break;
                }
                writeOpenTag(qName);
                break;
            }
            case 9: {
                // title is optional: when present, its text is awaited in state 11; otherwise the
                // state drops to 8 and the element is handed back.
                if(uri=="" && localName=="title") {
                    context.enterElement(uri, localName, qName, attributes);
                    state = 11;
                    break;
                }
                state = 8;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 13: {
                // Optional-attribute pattern shared by states 29, 25, 21, 17 and 13: if the
                // context still holds the attribute, it is consumed and the element is handed back
                // while staying in this state. If it is absent, the state drops to the next
                // attribute state and the same element is handed back there.
                final int attributeIndex = context.getAttributeIndex("", "row-title-indent");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                state = 9;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 17: {
                final int attributeIndex = context.getAttributeIndex("", "shows-all-on-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                state = 13;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 21: {
                final int attributeIndex = context.getAttributeIndex("", "shows-item-selector-at-top");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                state = 17;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 25: {
                final int attributeIndex = context.getAttributeIndex("", "uses-single-action-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                state = 21;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 29: {
                final int attributeIndex = context.getAttributeIndex("", "item-addition-prohibited");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                state = 25;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            case 35: {
                // Unlike the optional attributes, suppress-if-no-data has no fallback state: when
                // it is absent the element goes to writeOpenTag and the state stays 35.
                final int attributeIndex = context.getAttributeIndex("", "suppress-if-no-data");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                writeOpenTag(qName);
                break;
            }
            case 38: {
                // State 38 is the first step of a loop-spec; the id attribute is consumed here the
                // same way as the other attributes.
                final int attributeIndex = context.getAttributeIndex("", "id");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendEnterElement(index, uri, localName, qName, attributes);
                    break;
                }
                writeOpenTag(qName);
                break;
            }
            case 41: {
                // The first element seen in state 41 clears items before doing what state 0 does
                // for the same element; any other element moves to 0 and is handed back.
                if(uri=="" && localName=="column-row-spec") {
                    clearItems();
                    addStartElement(new ColumnRowSpecHandler(this, container, context, 420), uri, localName, qName, attributes);
                    break;
                }
                if(uri=="" && localName=="loop-spec") {
                    context.enterElement(uri, localName, qName, attributes);
                    clearItems();
                    clearAttributes();
                    state = 38;
                    break;
                }
                state = 0;
                context.sendEnterElement(index, uri, localName, qName, attributes);
                break;
            }
            default: {
                writeOpenTag(qName);
                break;
            }
        }
    }

    /**
     * Mirrors startElement for closing tags: attribute and optional states advance to their next
     * state and pass the end event on through sendLeaveElement.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXParseException {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
            case 0: {
                addEmptyElementWithState(this, index, uri, localName, qName);
                break;
            }
            case 3: {
                // The outer loop-spec closes after the body's nested SchemaNode has finished and
                // addSpec has run; leaving it returns to root state 0.
                if(uri=="" && localName=="loop-spec") {
                    context.leaveElement(uri, localName, qName);
                    state = 0;
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 4: {
                // A loop-spec closing with no body element still creates the nested SchemaNode for
                // code 368, so the body step is taken.
                if(uri=="" && localName=="loop-spec") {
                    addEmptyElement(new SchemaNode(this, container, context, 368), uri, localName, qName);
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 5: {
                // A loop-spec closing before any drill-down-spec still creates a
                // DrillDownSpecHandler under code 369.
                if(uri=="" && localName=="loop-spec") {
                    addEmptyElement(new DrillDownSpecHandler(this, container, context, 369), uri, localName, qName);
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 6: {
                state = 5;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 9: {
                state = 8;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 10: {
                // Closing title returns to state 8, where member-list-spec is expected.
                if(uri=="" && localName=="title") {
                    context.leaveElement(uri, localName, qName);
                    state = 8;
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 13: {
                final int attributeIndex = context.getAttributeIndex("", "row-title-indent");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                state = 9;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 17: {
                final int attributeIndex = context.getAttributeIndex("", "shows-all-on-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                state = 13;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 21: {
                final int attributeIndex = context.getAttributeIndex("", "shows-item-selector-at-top");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                state = 17;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 25: {
                final int attributeIndex = context.getAttributeIndex("", "uses-single-action-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                state = 21;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 29: {
                final int attributeIndex = context.getAttributeIndex("", "item-addition-prohibited");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                state = 25;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            case 35: {
                final int attributeIndex = context.getAttributeIndex("", "suppress-if-no-data");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 38: {
                final int attributeIndex = context.getAttributeIndex("", "id");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendLeaveElement(index, uri, localName, qName);
                    break;
                }
                writeCloseTag(qName);
                break;
            }
            case 41: {
                // An end event in fresh state 41 moves to root state 0 and is handed on.
                state = 0;
                context.sendLeaveElement(index, uri, localName, qName);
                break;
            }
            default: {
                writeCloseTag(qName);
                break;
            }
        }
    }

    /**
     * Starts an attribute: a matching name moves to that attribute's value state, e.g. 38 to 37
     * for id. A non-matching name in an optional state falls through to the next attribute state
     * and is forwarded as sendEnterAttribute.
     */
    @Override
    public void startEmptyElement(String uri, String localName, String qName) throws SAXParseException  {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
            case 0: {
                addEndElementWithState(this, index, uri, localName, qName);
                break;
            }
            case 6: {
                state = 5;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 9: {
                state = 8;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 13: {
                // row-title-indent matched; state 15 waits for its value text.
                if(uri == "" && localName == "row-title-indent") {
                    state = 15;
                    break;
                }
                state = 9;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 17: {
                if(uri == "" && localName == "shows-all-on-item-selector") {
                    state = 19;
                    break;
                }
                state = 13;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 21: {
                if(uri == "" && localName == "shows-item-selector-at-top") {
                    state = 23;
                    break;
                }
                state = 17;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 25: {
                if(uri == "" && localName == "uses-single-action-item-selector") {
                    state = 27;
                    break;
                }
                state = 21;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 29: {
                if(uri == "" && localName == "item-addition-prohibited") {
                    state = 31;
                    break;
                }
                state = 25;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            case 35: {
                // suppress-if-no-data matched; state 34 waits for its value, while other names in
                // state 35 go to writeAttributeStart.
                if(uri == "" && localName == "suppress-if-no-data") {
                    state = 34;
                    break;
                }
                writeAttributeStart(qName);
                break;
            }
            case 38: {
                if(uri == "" && localName == "id") {
                    // id matched; state 37 waits for the id text.
                    state = 37;
                    break;
                }
                writeAttributeStart(qName);
                break;
            }
            case 41: {
                state = 0;
                context.sendEnterAttribute(index, uri, localName, qName);
                break;
            }
            default: {
                writeAttributeStart(qName);
                break;
            }
        }
    }

    /**
     * Ends an attribute: each after-value state moves to the next attribute's state when the name
     * matches, so 36 goes to 35, 33 to 29, 30 to 25, 26 to 21, 22 to 17, 18 to 13 and 14 to 9.
     */
    @Override
    public void endEmptyElement(String uri, String localName, String qName) throws SAXParseException  {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
            case 0: {
                addEndEmptyElementWithState(this, index, uri, localName, qName);
                break;
            }
            case 6: {
                state = 5;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 9: {
                state = 8;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 13: {
                state = 9;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 14: {
                // Last attribute done; state 9 now waits for an optional title element.
                if(uri == "" && localName == "row-title-indent") {
                    state = 9;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 17: {
                state = 13;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 18: {
                if(uri == "" && localName == "shows-all-on-item-selector") {
                    state = 13;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 21: {
                state = 17;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 22: {
                if(uri == "" && localName == "shows-item-selector-at-top") {
                    state = 17;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 25: {
                state = 21;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 26: {
                if(uri == "" && localName == "uses-single-action-item-selector") {
                    state = 21;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 29: {
                state = 25;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            case 30: {
                if(uri == "" && localName == "item-addition-prohibited") {
                    state = 25;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 33: {
                // suppress-if-no-data done; moving on to the optional item-addition-prohibited
                // check in state 29.
                if(uri == "" && localName == "suppress-if-no-data") {
                    state = 29;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 36: {
                if(uri == "" && localName == "id") {
                    state = 35;
                    break;
                }
                writeAttributeEnd(qName);
                break;
            }
            case 41: {
                state = 0;
                context.sendLeaveAttribute(index, uri, localName, qName);
                break;
            }
            default: {
                writeAttributeEnd(qName);
                break;
            }
        }
    }

    /**
     * The value states 37, 34, 31, 27, 23, 19 and 15 store the text as the raw attribute string
     * and step to the matching after-value state. For example, id text "7" in state 37 sets id and
     * moves to 36, and addSpec later parses it to 7.
     */
    @Override
    public void characters(String text) throws SAXParseException {
        switch(state) {
            case 0: {
                addTextWithState(this, index, text);
                break;
            }
            case 6: {
                state = 5;
                context.sendText(index, text);
                break;
            }
            case 9: {
                state = 8;
                context.sendText(index, text);
                break;
            }
            case 11: {
                // The title text is converted at once by loadDimension; state 10 then waits for
                // the closing title tag.
                title = text;
                state = 10;
                loadDimension();
                break;
            }
            case 13: {
                final int attributeIndex = context.getAttributeIndex("", "row-title-indent");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                    break;
                }
                state = 9;
                context.sendText(index, text);
                break;
            }
            case 15: {
                rowTitleIndent = text;
                state = 14;
                break;
            }
            case 17: {
                final int attributeIndex = context.getAttributeIndex("", "shows-all-on-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                    break;
                }
                state = 13;
                context.sendText(index, text);
                break;
            }
            case 19: {
                showsAllOnItemSelector = text;
                state = 18;
                break;
            }
            case 21: {
                final int attributeIndex = context.getAttributeIndex("", "shows-item-selector-at-top");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                    break;
                }
                state = 17;
                context.sendText(index, text);
                break;
            }
            case 23: {
                showsItemSelectorAtTop = text;
                state = 22;
                break;
            }
            case 25: {
                final int attributeIndex = context.getAttributeIndex("", "uses-single-action-item-selector");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                    break;
                }
                state = 21;
                context.sendText(index, text);
                break;
            }
            case 27: {
                usesSingleActionItemSelector = text;
                state = 26;
                break;
            }
            case 29: {
                final int attributeIndex = context.getAttributeIndex("", "item-addition-prohibited");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                    break;
                }
                state = 25;
                context.sendText(index, text);
                break;
            }
            case 31: {
                itemAdditionProhibited = text;
                state = 30;
                break;
            }
            case 34: {
                suppressIfNoData = text;
                state = 33;
                break;
            }
            case 35: {
                // Text here does not change the state; if suppress-if-no-data is still pending, it
                // is consumed and the text is handed back.
                final int attributeIndex = context.getAttributeIndex("", "suppress-if-no-data");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                }
                break;
            }
            case 37: {
                id = text;
                state = 36;
                break;
            }
            case 38: {
                // As in state 35, text leaves the state at 38; a pending id attribute is consumed
                // and the text is handed back.
                final int attributeIndex = context.getAttributeIndex("", "id");
                if(attributeIndex >= 0) {
                    context.consumeAttribute(attributeIndex);
                    context.sendText(index, text);
                }
                break;
            }
            case 41: {
                state = 0;
                context.sendText(index, text);
                break;
            }
            // Text in any other state, such as between child elements, is dropped.
            default: {
                break;
            }
        }
    }

    /**
     * Called when a child handler finishes; container is the code the child was created with, and
     * it selects where the child is stored and which state follows.
     */
    @Override
    public void setParentState(Object child, int container, boolean create) {
        switch(container) {
            case 368: {
                // Code 368: the nested node's items complete the loop-spec, so addSpec builds it
                // now and state 3 waits for the closing loop-spec tag.
                loopSpec = (SchemaNode)child;
                addSpec();
                state = 3; return;
            }
            case 369: {
                // Code 369: drill-down done; state 4 expects the body.
                drillDownSpec = (DrillDownSpecHandler)child;
                state = 4; return;
            }
            case 371: {
                // Code 371: input-condition done; state 5 moves on to the drill-down step.
                inputCondition = (ConditionParser)child;
                state = 5; return;
            }
            case 373: {
                // Code 373: member list done; state 6 checks for an optional input-condition.
                memberListSpec = (MemberListSpecHandler)child;
                state = 6; return;
            }
            // 414 comes from state 0 and 420 from state 41; both add the built column-row spec and
            // return to root.
            case 414:
            case 420: {
                columnRowSpec = (ColumnRowSpecHandler)child;
                addColumnRowSpec();
                state = 0; return;
            }
        }
    }

    /**
     * True only in states 0 and 41, that is before any element or after a top-level loop-spec or
     * column-row-spec has closed; false while a loop-spec is open.
     */
    public boolean isAtRoot() {return (state == 0 || state == 41);}

    // ------------------------------------------------------------------------------------------------

    private int state;
    /**
     * Names from the last start or end callback, overwritten on each one; characters leaves them
     * unchanged.
     */
    protected String uri;
    protected String localName;
    protected String qName;
    /**
     * Shared with the parent and every child handler; it holds the pending attributes checked with
     * getAttributeIndex and receives handed-back events.
     */
    protected final ContextHandler context;
    /**
     * Converts the title text into the BaseLocalizedText stored in dimension.
     */
    ValueConverter builder = new ValueConverter();
    private ColumnRowSpecHandler columnRowSpec;
    /**
     * Set from the title in loadDimension and reset to null at each loop-spec start, so a spec
     * without a title gets a null dimension.
     */
    BaseLocalizedText dimension;
    /**
     * Nested SchemaNode that parsed the body; addSpec takes its items.
     */
    private SchemaNode loopSpec;
    /**
     * Set by setParentState for code 369 and cleared at each loop-spec start.
     */
    private DrillDownSpecHandler drillDownSpec;
    /**
     * Raw id text, later parsed with Integer.parseInt in addSpec.
     */
    private String id;
    private ConditionParser inputCondition;
    private String title;
    /**
     * Raw attribute strings, null until their value text arrives; addSpec turns null into false,
     * or into 0 for rowTitleIndent.
     */
    private String suppressIfNoData;
    private String itemAdditionProhibited;
    private String usesSingleActionItemSelector;
    private String showsItemSelectorAtTop;
    private String showsAllOnItemSelector;
    private String rowTitleIndent;

    private MemberListSpecHandler memberListSpec;

    /**
     * Raw list mixing LoopSpec objects and built column-row specs in the order they finished;
     * getItems returns this same list, not a copy.
     */
    List items = new ArrayList();
    List getItems() {return items;}
}
