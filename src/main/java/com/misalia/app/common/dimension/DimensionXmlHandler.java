/*
 * Reads one dimension element from SAX-style events and fills a new Dimension2 with its label,
 * type, name, borrowed dimension, total member id, property list, members, member-list
 * definitions, root ids and label constraint. Every event method switches on one int state. A
 * state that holds an optional item either takes the event, or sets the next state and passes the
 * event to the delegate's matching retry call. Attribute names arrive through onExpectEnd, their
 * values through onText and their ends through onUnexpectedEnd. Two nested handlers read the
 * property list and the member-list expression and return their results through markChild. Child
 * ids are recorded per member and visited once the member list ends.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;


import com.misalia.app.common.constraint.Pattern2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.values.PvLists;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * State machine that reads a "dimension" element and builds a Dimension2 from it.
 * Each state number stands for a position in the expected element/attribute sequence.
 */
class DimensionXmlHandler extends AbstractSaxHandler {
    /**
     * Returns the forwarder that receives every consume, retry and attribute-index call below. The
     * same forwarder is also handed to both nested handlers this class creates.
     */
    @Override
    public final EventForwarder getSink() {
        return delegate;
    }

    /**
     * Set once in the constructor. Every consume, retry and getAttributeIndex call in the event
     * methods goes through it, so it must be non-null before the first event.
     */
    protected final EventForwarder delegate;

    /**
     * listener goes first and stackState second to the superclass constructor, with idx as the
     * third argument.
     */
    public DimensionXmlHandler(AbstractSaxHandler stackState, NestedParseListener listener, EventForwarder delegate, int idx) {
        super(listener, stackState, idx);
        this.delegate = delegate;
        // Waits for the dimension opening tag. No context exists until it arrives.
        state = 86;
    }

    public DimensionXmlHandler(EventForwarder delegate) {
        // Standalone form: no enclosing handler, the delegate also serves as the listener, and the
        // index is -1.
        this(null, delegate, delegate, -1);
    }

    /**
     * Adds a pattern to the context's label constraint and writes the text to it.
     */
    private void applyPattern() {
        // Called only from state 5 at the pattern closing tag. State 5 is reached only through a
        // text event in 6, so patternText holds this pattern's text when it is applied. A pattern
        // with no text event meets its closing tag in state 6, which falls to closeTag, and no
        // pattern is added.
        Pattern2 p = context.getCache().getPatterns().addNew();
        p.setPattern(patternText);
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case. Any other text, such as "1"
     * or "yes", gives false.
     */
    private void applyEnabled() {
        // Runs from state 9 as soon as the enabled text arrives, before the attribute closes.
        // Example: "TRUE" gives true, while " true" with a leading space gives false.
        context.getCache().setEnabled(Boolean.valueOf(enabledText).booleanValue());
    }

    /**
     * Runs on the root-ids text. Each listed id is looked up in the context, and that member is
     * removed from it.
     */
    private void applyMemberIds() {
        // Runs once, from state 14, when the root-ids text arrives. root-ids can only follow the
        // member elements, so every member already added by captureMember exists in the context by
        // then. Ids are handled in array order.
        int[] ids = Charsets.toIntArray(memberIdsText);
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            DimensionMember member = context.getStructAt(id);
            context.removeStruct(member);
        }
    }

    private void applyExpression() {
        // Called from markChild with key 22. propertySetter is the definition created at this
        // member-list-def's opening tag, so the expression tree is set on the definition being
        // read and not on an earlier one.
        propertySetter.setExpressionTree(expressionHandler.getExpression().toXmlNode());
    }

    /**
     * nameText is shared by the dimension, member and member-list-def names. Each use applies it
     * in the same text event, so it does not need to outlive the call. The cast needs the factory
     * to return an LocalizedString for LocalizedString.KIND.
     */
    private void applyName() {
        LocalizedString name = LocalizedString.parse(nameText);
        // Writes to the member-list definition held in propertySetter. The dimension's own name is
        // set by applyBorrowedName, and a member's name by applyMemberName.
        propertySetter.setName(name);
    }

    /**
     * Parsed the same way as enabled, so only "true" in any case sets reserved.
     */
    private void applyReserved() {
        // Writes to the current member-list definition. It runs in state 26, before the reserved
        // attribute closes.
        propertySetter.setReserved(Boolean.valueOf(reservedText).booleanValue());
    }

    /**
     * lookupKey is shared by the three label attributes and is applied in the same text event it
     * was read in.
     */
    private void applyLabel() {
        // tupleParser is this handler's only parser and is also given to PropertyListHandler.
        // Labels, the borrowed dimension, pv-lists and the property list are therefore all parsed
        // by one instance.
        propertySetter.setLabel(tupleParser.parse(lookupKey));
    }

    /**
     * Called from states 12 and 16 directly after the member-list-def start is consumed, and
     * before any of that element's attributes are read.
     */
    private void captureValueSetter() {
        // Each member-list-def element makes a new definition, which its label, reserved and name
        // then fill.
        propertySetter = context.getMemberList().addNew();
    }

    /**
     * Called from state 33 in every event method when the first event after the last member
     * arrives. A member start in 33 does not call it.
     */
    private void initListeners() {
        registerListener();
    }

    private void applyUserData() {
        // Stores the raw user-data text, with no parsing, on the member made by the last
        // captureMember.
        currentMember.setUserData(userDataKey);
    }

    /**
     * Child ids are only recorded here, keyed by the current member's id. They are visited in
     * registerListener once the member list ends.
     */
    private void applyChildIds() {
        // Runs in state 42. currentMember is the member whose id was read in 61, because inside
        // one member element child-ids can only come after id.
        int[] childIds = Charsets.toIntArray(childIdsText);
        recordIds(currentMember.getId(), childIds);
    }

    private void applyPvValue() {
        // The pv-list text is parsed with the shared tupleParser, and the result is set as the
        // current member's substitutions in one call.
        currentMember.setSubstitutions(PvLists.parse(tupleParser, pvListValue));
    }

    private void applyMemberName() {
        // nameText was written in state 50 just before this call, so the shared field holds this
        // member's name here.
        LocalizedString name = LocalizedString.parse(nameText);
        currentMember.setName(name);
    }

    private void applyMemberLabel() {
        // lookupKey was set in state 58 from the text of the member's label attribute.
        currentMember.setLabel(tupleParser.parse(lookupKey));
    }

    /**
     * Integer.parseInt throws NumberFormatException for empty text, surrounding spaces or a value
     * outside the int range. The member added here becomes currentMember, which the remaining
     * member states write to.
     */
    private void captureMember() {
        int id = Integer.parseInt(idText);
        // current() is read at once after addMember, and no other member is added between the two
        // calls.
        context.addMember(id);
        currentMember = context.getMemberStructs().current();
    }

    private void applyPropertyList() {
        // Called from markChild with key 83 once the nested property-list handler has finished.
        // That handler's list is stored on the dimension.
        context.setPropertyList(propertyListHandler.getPropertyList());
    }

    /**
     * Same NumberFormatException cases as the member id.
     */
    private void applyTotalMemberId() {
        int id = Integer.parseInt(totalMemberIdText);
        // Example: the text "12" sets 12. The text "12 " with a trailing space throws inside
        // Integer.parseInt, so setTotalMemberId is never reached.
        context.setTotalMemberId(id);
    }

    private void applyBorrowedDimension() {
        // The text of the borrowed-dimension element, read in state 72, is parsed by tupleParser
        // and stored on the dimension.
        context.setBorrowedDimension(tupleParser.parse(borrowedDimensionName));
    }

    private void applyBorrowedName() {
        // Sets the dimension's own name from the name element read in state 76, which directly
        // follows the dimension's attributes.
        LocalizedString name = LocalizedString.parse(nameText);
        context.setName(name);
    }

    private void applyType() {
        // DimensionType2.parse receives the text of the type attribute from state 80.
        context.setType(DimensionType2.parse(typeText));
    }

    private void applyContextLabel() {
        // Applies the text of the dimension's label attribute from state 84. When a label is
        // present, it is the first value from the document written to a new context.
        context.setLabel(tupleParser.parse(lookupKey));
    }

    private void resetContext() {
        // Runs on each dimension opening tag. Replacing the registry here means child ids recorded
        // for an earlier dimension are not visited again for this one.
        context = new Dimension2();
        context.setLocked(false);
        listenerRegistry = new IntKeyedHashMap();
    }

    /**
     * These three fields are overwritten at the start of every event method with that event's
     * names, before the switch, and are never cleared.
     */
    protected String namespaceUri;
    protected String localName;
    protected String qualifiedName;

    /**
     * Each event method switches on the position reached so far. A state that offers only an
     * optional item checks for it. If the item is absent, the state moves to the next position and
     * the same event is handed back through the delegate's retry call, so one event can pass
     * through several optional positions before a state takes it. States count down from 86 at the
     * opening tag to 1 at the closing tag, and reach 0 once done.
     */
    @Override
    public void onStartElement(String namespaceUri, String localName, String qualifiedName, Attributes atts) throws SAXParseException {
        this.namespaceUri = namespaceUri;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        switch (state) {
            // Once done, events belong to what follows this element and are forwarded with this
            // handler's index.
            case 0: {
                forwardChildStart(this, this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 2: {
                // The == tests match only when the parser passes the same String instances as
                // these literals, so names must arrive interned. An equal but separately built
                // string falls through to the retry or openTag branch. Every expected name is in
                // no namespace.
                if (namespaceUri == "" && localName == "label-constraint") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 10;
                    return;
                }
                // Without a label-constraint, only the dimension closing tag is accepted next.
                state = 1;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 3: {
                // A label-constraint can hold several pattern elements. Each closing tag returns
                // to 3, which accepts another.
                if (namespaceUri == "" && localName == "pattern") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 6;
                    return;
                }
                openTag(qualifiedName);
            } return;
            case 4: {
                // Reached when the enabled attribute closes (state 8 goes to 4). A pattern start
                // goes to 6 to read its text. Anything else drops to 3, which accepts only another
                // pattern or the label-constraint closing tag.
                if (namespaceUri == "" && localName == "pattern") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 6;
                    return;
                }
                state = 3;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            // enabled is required on label-constraint. When the delegate reports it, it is
            // consumed and the same event retried. Otherwise the event goes to openTag.
            case 10: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "enabled")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                openTag(qualifiedName);
            } return;
            // Order after the members: any number of member-list-def elements, then root-ids. Once
            // root-ids is read (13 goes to 2), neither can appear again.
            case 12: {
                if (namespaceUri == "" && localName == "member-list-def") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    // propertySetter must be set before this element's label, reserved and name
                    // are applied, because those write to it.
                    captureValueSetter();
                    state = 28;
                    return;
                }
                if (namespaceUri == "" && localName == "root-ids") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 14;
                    return;
                }
                state = 2;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 16: {
                // Entered from 33 once the members end, so the first member-list-def is taken
                // here. Later ones are taken in 12, which each member-list-def closing tag returns
                // to.
                if (namespaceUri == "" && localName == "member-list-def") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    captureValueSetter();
                    state = 28;
                    return;
                }
                state = 12;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 18: {
                if (namespaceUri == "" && localName == "member-list-expression") {
                    // The expression is read by a child handler that reports back through
                    // markChild with 22. State stays 18 until then.
                    forwardChildStartElement(new ExpressionXmlHandler(this, this.parser, delegate, 22), namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 17;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 20: {
                // The definition's name element is optional. Without it the event goes to 18,
                // which looks for member-list-expression.
                if (namespaceUri == "" && localName == "name") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 22;
                    return;
                }
                state = 18;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 24: {
                int idx;
                // When reserved is reported it follows the same path as label: name in onExpectEnd
                // (24 to 26), text in onText (26 to 25, applyReserved), end in onUnexpectedEnd (25
                // to 20).
                if ( (idx = delegate.getAttributeIndex("", "reserved")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 20;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 28: {
                int idx;
                // The label attribute of a member-list-def goes 28 to 30 on its name, 30 to 29 on
                // its text through applyLabel, and 29 to 24 on its end. Without a label the event
                // moves on to reserved in 24.
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 24;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 33: {
                // Order inside a member: id, label and label-editable attributes, then name,
                // pv-list, child-ids and user-data, each optional except id.
                if (namespaceUri == "" && localName == "member") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 62;
                    return;
                }
                // The first event after the last member triggers the visit of all recorded child
                // ids, before member-list-def and later items are read.
                initListeners();
                state = 16;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 34: {
                // Reached after the property list (through markChild) or when it is absent (from
                // 64). A member start goes to 62. Anything else goes to 33, which runs
                // initListeners before moving on.
                if (namespaceUri == "" && localName == "member") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 62;
                    return;
                }
                state = 33;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 36: {
                // user-data is the last optional child of a member. Without it the event goes to
                // 35, which accepts only the member closing tag.
                if (namespaceUri == "" && localName == "user-data") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 38;
                    return;
                }
                state = 35;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 40: {
                // child-ids is optional. When present, its text is recorded for the current member
                // in state 42, and its closing tag returns to 36.
                if (namespaceUri == "" && localName == "child-ids") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 42;
                    return;
                }
                state = 36;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 44: {
                // The pv-list element goes 44 to 46 on its start and 46 to 45 on its text through
                // applyPvValue. Its closing tag in 45 moves to 40.
                if (namespaceUri == "" && localName == "pv-list") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 46;
                    return;
                }
                state = 40;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 48: {
                // The member's name element is read in 50, and its closing tag in 49 returns to
                // 44, so pv-list may follow.
                if (namespaceUri == "" && localName == "name") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 50;
                    return;
                }
                state = 44;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 52: {
                int idx;
                // The label-editable attribute goes 52 to 54 on its name, 54 to 53 on its text and
                // 53 to 48 on its end. Without it the event moves on to the member name in 48.
                if ( (idx = delegate.getAttributeIndex("", "label-editable")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 48;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 56: {
                int idx;
                // The second member attribute position, reached when id closes (60 goes to 56). A
                // label goes 56 to 58 to 57, applyMemberLabel runs on its text, and its end
                // returns to 52.
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 52;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            // A member requires an id attribute. captureMember runs on its value, and every later
            // member field is written to the member created there. Without the id the event goes
            // to openTag.
            case 62: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "id")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                openTag(qualifiedName);
            } return;
            case 64: {
                if (namespaceUri == "" && localName == "property-list") {
                    // The property list is read by a child handler that reports back through
                    // markChild with 83. State stays 64 until then. It shares this handler's
                    // tupleParser.
                    forwardChildStartElement(new PropertyListHandler(this, this.parser, delegate, 83, tupleParser), namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 34;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 66: {
                // total-member-id goes 66 to 68 on its start and 68 to 67 on its text through
                // applyTotalMemberId. Its closing tag in 67 moves to 64.
                if (namespaceUri == "" && localName == "total-member-id") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 68;
                    return;
                }
                state = 64;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 70: {
                // borrowed-dimension goes 70 to 72 on its start and 72 to 71 on its text. Its
                // closing tag in 71 moves to 66.
                if (namespaceUri == "" && localName == "borrowed-dimension") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 72;
                    return;
                }
                state = 66;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 74: {
                // The dimension's name element. Its text in 76 sets the context name, and its
                // closing tag in 75 moves to 70.
                if (namespaceUri == "" && localName == "name") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    state = 76;
                    return;
                }
                state = 70;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 78: {
                int idx;
                // The type attribute goes 78 to 80 on its name and 80 to 79 on its text through
                // applyType. Its end in 79 moves to 74.
                if ( (idx = delegate.getAttributeIndex("", "type")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                state = 74;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            case 82: {
                int idx;
                // The dimension's label attribute is the first position after the opening tag. Its
                // text is applied in 84, and its end in 83 moves to 78.
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
                    return;
                }
                // Example: a dimension with no attributes whose first child is name. 82 sets 78
                // and retries, 78 sets 74 and retries, and 74 consumes the name start and moves to
                // 76.
                state = 78;
                delegate.retryStartElement(this.index, namespaceUri, localName, qualifiedName, atts);
            } return;
            // Expected order inside a dimension: label and type attributes, then name,
            // borrowed-dimension, total-member-id and property-list, any number of member
            // elements, any number of member-list-def elements, at most one root-ids, at most one
            // label-constraint, then the closing tag.
            case 86: {
                if (namespaceUri == "" && localName == "dimension") {
                    delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
                    // A new Dimension2 and a new id store are made for each dimension.
                    // listenerRegistry is null until this point, so recordIds must not run
                    // earlier.
                    resetContext();
                    state = 82;
                    return;
                }
                openTag(qualifiedName);
            } return;
            default: {
                // Any state not listed, such as a value state waiting for text or a state waiting
                // for a closing tag, hands the start element to openTag.
                openTag(qualifiedName);
            } return;
        }
    }

    @Override
    public void onEndElement(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
        this.namespaceUri = namespaceUri;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        switch (state) {
            case 0: {
                forwardChildEnd(this, this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 1: {
                // The dimension closing tag is the only end element accepted here. Moving to 0 is
                // what makes isIdle return true.
                if (namespaceUri == "" && localName == "dimension") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 0;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 2: {
                // A closing tag in 2 can only be the dimension's, so the optional label-constraint
                // is skipped and the end is retried in 1.
                state = 1;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 3: {
                // Closes the label-constraint after any number of patterns. State 1 then accepts
                // only the dimension closing tag.
                if (namespaceUri == "" && localName == "label-constraint") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 1;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 4: {
                state = 3;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 5: {
                // Each pattern is added at its own closing tag. The state returns to 3 first, so a
                // following pattern starts a new entry.
                if (namespaceUri == "" && localName == "pattern") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 3;
                    applyPattern();
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 10: {
                int idx;
                // A closing tag while enabled is still required: if the delegate still reports
                // enabled, it is consumed and the end is retried in 10. Otherwise the end goes to
                // closeTag.
                if ( (idx = delegate.getAttributeIndex("", "enabled")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 12: {
                // Neither member-list-def nor root-ids follows, so the end goes on to 2 and from
                // there to 1.
                state = 2;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 13: {
                // root-ids closes into 2, where only a label-constraint or the dimension end may
                // follow.
                if (namespaceUri == "" && localName == "root-ids") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 2;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 16: {
                state = 12;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 17: {
                // Returns to 12, where another member-list-def or root-ids may start.
                if (namespaceUri == "" && localName == "member-list-def") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 12;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 18: {
                // A member-list-def that ends without an expression skips to 17, which consumes
                // the closing tag.
                state = 17;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 20: {
                state = 18;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 21: {
                // The definition's name closes into 18, ready for member-list-expression.
                if (namespaceUri == "" && localName == "name") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 18;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 24: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "reserved")) >= 0 ) {
                    // A definition closing while reserved is still reported consumes it and
                    // retries. Otherwise the end moves on through 20, 18 and 17 to the closing
                    // tag.
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 20;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 28: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 24;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 33: {
                // Leaving the member list runs initListeners here and in the other event methods
                // at state 33. The child ids recorded for every member are therefore visited only
                // after the last member has been added. With no members at all, state 34 retries
                // into 33 and this still runs once per dimension.
                initListeners();
                state = 16;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 34: {
                state = 33;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 35: {
                // Each member closes into 33, where the next event decides between another member
                // and the end of the member list.
                if (namespaceUri == "" && localName == "member") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 33;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 36: {
                state = 35;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 37: {
                // user-data closes into 35, so the member closing tag must come next.
                if (namespaceUri == "" && localName == "user-data") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 35;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 40: {
                state = 36;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 41: {
                // child-ids closes into 36, so user-data may still follow.
                if (namespaceUri == "" && localName == "child-ids") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 36;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 44: {
                state = 40;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 45: {
                if (namespaceUri == "" && localName == "pv-list") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 40;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 48: {
                state = 44;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 49: {
                if (namespaceUri == "" && localName == "name") {
                    // The member name closes into 44. Its text was already applied when it arrived
                    // in 50.
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 44;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 52: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label-editable")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 48;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 56: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 52;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 62: {
                int idx;
                // A member that closes with no id reported goes to closeTag. No member is added
                // for it, because captureMember runs only on id text.
                if ( (idx = delegate.getAttributeIndex("", "id")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 64: {
                // Example: an end event here walks 64 to 34 to 33, where initListeners runs, then
                // through 16, 12 and 2 to 1, which consumes the dimension closing tag.
                state = 34;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 66: {
                state = 64;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 67: {
                // total-member-id closes into 64, so property-list may follow.
                if (namespaceUri == "" && localName == "total-member-id") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 64;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 70: {
                state = 66;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 71: {
                // borrowed-dimension closes into 66, so total-member-id may follow.
                if (namespaceUri == "" && localName == "borrowed-dimension") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 66;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 74: {
                state = 70;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 75: {
                // The dimension name closes into 70, ready for borrowed-dimension.
                if (namespaceUri == "" && localName == "name") {
                    delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
                    state = 70;
                    return;
                }
                closeTag(qualifiedName);
            } return;
            case 78: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "type")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 74;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 82: {
                int idx;
                // Example: an empty dimension element with no attributes passes through 82, 78,
                // 74, 70, 66, 64, 34, 33, 16, 12 and 2, each setting the next state and retrying
                // the end, before 1 consumes the closing tag.
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
                    return;
                }
                state = 78;
                delegate.retryEndElement(this.index, namespaceUri, localName, qualifiedName);
            } return;
            default: {
                // Any state not listed, such as 6 waiting for pattern text, hands the end element
                // to closeTag.
                closeTag(qualifiedName);
            } return;
        }
    }

    /**
     * In this handler this call opens an attribute. A matching name moves an attribute state to
     * the state that reads its value; for example, "label" in 82 goes to 84. In a state whose
     * attribute is required (10, 62), any other name goes to openAttribute.
     */
    @Override
    public void onExpectEnd(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
        this.namespaceUri = namespaceUri;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        switch (state) {
            case 0: {
                forwardChildExpectEnd(this, this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 2: {
                // Attribute names move through the optional-item states the same way as elements.
                // Here the label-constraint is skipped, and the attribute is retried in 1.
                state = 1;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 4: {
                state = 3;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 10: {
                // Only enabled moves to 9 to wait for its value. Any other attribute name on
                // label-constraint goes to openAttribute.
                if (namespaceUri == "" && localName == "enabled") {
                    state = 9;
                    return;
                }
                openAttribute(qualifiedName);
            } return;
            case 12: {
                state = 2;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 16: {
                state = 12;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 18: {
                state = 17;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 20: {
                state = 18;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 24: {
                // reserved waits for its text in 26. Any other name skips on to the definition's
                // name position in 20.
                if (namespaceUri == "" && localName == "reserved") {
                    state = 26;
                    return;
                }
                state = 20;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 28: {
                // A member-list-def label waits for its text in 30. Any other name is retried at
                // reserved in 24.
                if (namespaceUri == "" && localName == "label") {
                    state = 30;
                    return;
                }
                state = 24;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 33: {
                // An attribute event in 33 also runs initListeners before the member list is left.
                initListeners();
                state = 16;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 34: {
                state = 33;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 36: {
                state = 35;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 40: {
                state = 36;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 44: {
                state = 40;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 48: {
                state = 44;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 52: {
                if (namespaceUri == "" && localName == "label-editable") {
                    // label-editable waits for its text in 54. Any other name moves on to 48.
                    state = 54;
                    return;
                }
                state = 48;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 56: {
                // A member label waits for its text in 58. Any other name is retried at
                // label-editable in 52.
                if (namespaceUri == "" && localName == "label") {
                    state = 58;
                    return;
                }
                state = 52;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 62: {
                // Only id moves to 61. Any other first attribute on a member goes to
                // openAttribute, because id must come first.
                if (namespaceUri == "" && localName == "id") {
                    state = 61;
                    return;
                }
                openAttribute(qualifiedName);
            } return;
            case 64: {
                state = 34;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 66: {
                state = 64;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 70: {
                state = 66;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 74: {
                state = 70;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 78: {
                // type waits for its text in 80. Any other name moves on to the name element
                // position in 74.
                if (namespaceUri == "" && localName == "type") {
                    state = 80;
                    return;
                }
                state = 74;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 82: {
                // Any attribute name other than label on the dimension is retried at type in 78.
                if (namespaceUri == "" && localName == "label") {
                    state = 84;
                    return;
                }
                state = 78;
                delegate.retryExpectEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            default: {
                // Any state not listed hands the attribute name to openAttribute.
                openAttribute(qualifiedName);
            } return;
        }
    }

    /**
     * In this handler this call closes an attribute. From the state left after the value was read,
     * it moves to the next position; for example, "label" in 83 goes to 78.
     */
    @Override
    public void onUnexpectedEnd(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
        this.namespaceUri = namespaceUri;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        switch (state) {
            case 0: {
                forwardChildUnexpectedEnd(this, this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 2: {
                state = 1;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 4: {
                state = 3;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 8: {
                // enabled closes into 4, where patterns are looked for. applyEnabled already ran
                // when the text arrived in 9.
                if (namespaceUri == "" && localName == "enabled") {
                    state = 4;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 12: {
                state = 2;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 16: {
                state = 12;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 18: {
                state = 17;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 20: {
                state = 18;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 24: {
                state = 20;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 25: {
                // reserved closes into 20. applyReserved already ran in 26.
                if (namespaceUri == "" && localName == "reserved") {
                    state = 20;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 28: {
                state = 24;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 29: {
                // The definition's label closes into 24, ready for reserved.
                if (namespaceUri == "" && localName == "label") {
                    state = 24;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 33: {
                // An attribute end in 33 also runs initListeners before the member list is left.
                initListeners();
                state = 16;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 34: {
                state = 33;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 36: {
                state = 35;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 40: {
                state = 36;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 44: {
                state = 40;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 48: {
                state = 44;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 52: {
                state = 48;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 53: {
                // label-editable closes into 48, ready for the member name element.
                if (namespaceUri == "" && localName == "label-editable") {
                    state = 48;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 56: {
                state = 52;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 57: {
                // The member label closes into 52, ready for label-editable.
                if (namespaceUri == "" && localName == "label") {
                    state = 52;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 60: {
                // id closes into 56. captureMember already ran in 61, so currentMember is set for
                // the label, name, pv-list, child-ids and user-data that follow.
                if (namespaceUri == "" && localName == "id") {
                    state = 56;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 64: {
                state = 34;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 66: {
                state = 64;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 70: {
                state = 66;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 74: {
                state = 70;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 78: {
                state = 74;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 79: {
                // type closes into 74, ready for the dimension name element.
                if (namespaceUri == "" && localName == "type") {
                    state = 74;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            case 82: {
                state = 78;
                delegate.retryUnexpectedEnd(this.index, namespaceUri, localName, qualifiedName);
            } return;
            case 83: {
                // The dimension label closes into 78. If the label had no text event, the state is
                // still 84 and its end falls to closeAttribute.
                if (namespaceUri == "" && localName == "label") {
                    state = 78;
                    return;
                }
                closeAttribute(qualifiedName);
            } return;
            default: {
                // Any state not listed hands the attribute end to closeAttribute.
                closeAttribute(qualifiedName);
            } return;
        }
    }

    @Override
    public void onText(String data) throws SAXParseException {
        // Each value state takes a single text event and moves on at once. Later text in the
        // following state falls to the default branch, so only the first text event of a value is
        // kept.
        switch (state) {
            case 0: {
                forwardChildText(this, this.index, data);
            } return;
            case 2: {
                state = 1;
                delegate.retryText(this.index, data);
            } return;
            case 4: {
                state = 3;
                delegate.retryText(this.index, data);
            } return;
            // The pattern text is only stored here. applyPattern runs at the pattern closing tag
            // in state 5, unlike the other values, which are applied as soon as their text
            // arrives.
            case 6: {
                patternText = data;
                state = 5;
            } return;
            case 9: {
                // The state moves to 8 before applyEnabled runs, so an exception from the apply
                // step leaves the handler already past the value.
                enabledText = data;
                state = 8;
                applyEnabled();
            } return;
            // When no enabled attribute is reported, the text is dropped and the state stays at
            // 10. State 62 behaves the same for id.
            case 10: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "enabled")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                }
            } return;
            case 12: {
                state = 2;
                delegate.retryText(this.index, data);
            } return;
            case 14: {
                // The root-ids text removes the listed members at once, before any
                // label-constraint is read.
                memberIdsText = data;
                state = 13;
                applyMemberIds();
            } return;
            case 16: {
                state = 12;
                delegate.retryText(this.index, data);
            } return;
            case 18: {
                state = 17;
                delegate.retryText(this.index, data);
            } return;
            case 20: {
                state = 18;
                delegate.retryText(this.index, data);
            } return;
            case 22: {
                // The definition's name text. It uses the same nameText field as the member and
                // dimension names and is applied to propertySetter at once.
                nameText = data;
                state = 21;
                applyName();
            } return;
            case 24: {
                int idx;
                // Text while reserved is still reported consumes the attribute and is retried in
                // 24. Otherwise the text goes on through 20 and 18.
                if ( (idx = delegate.getAttributeIndex("", "reserved")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 20;
                delegate.retryText(this.index, data);
            } return;
            case 26: {
                // The reserved text is applied to the current definition right away.
                reservedText = data;
                state = 25;
                applyReserved();
            } return;
            case 28: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 24;
                delegate.retryText(this.index, data);
            } return;
            case 30: {
                // The definition label text is parsed by tupleParser in applyLabel.
                lookupKey = data;
                state = 29;
                applyLabel();
            } return;
            case 33: {
                // A text event in 33 also ends the member list and runs initListeners.
                initListeners();
                state = 16;
                delegate.retryText(this.index, data);
            } return;
            case 34: {
                state = 33;
                delegate.retryText(this.index, data);
            } return;
            case 36: {
                state = 35;
                delegate.retryText(this.index, data);
            } return;
            case 38: {
                // The user-data text is kept as given and set on currentMember.
                userDataKey = data;
                state = 37;
                applyUserData();
            } return;
            case 40: {
                state = 36;
                delegate.retryText(this.index, data);
            } return;
            case 42: {
                // The child-ids text is turned into an int array and recorded under the current
                // member's id for the later visit.
                childIdsText = data;
                state = 41;
                applyChildIds();
            } return;
            case 44: {
                state = 40;
                delegate.retryText(this.index, data);
            } return;
            case 46: {
                // The pv-list text is parsed with the shared tupleParser in applyPvValue.
                pvListValue = data;
                state = 45;
                applyPvValue();
            } return;
            case 48: {
                state = 44;
                delegate.retryText(this.index, data);
            } return;
            case 50: {
                // The member name text overwrites nameText, then applyMemberName sets it on
                // currentMember.
                nameText = data;
                state = 49;
                applyMemberName();
            } return;
            case 52: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label-editable")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 48;
                delegate.retryText(this.index, data);
            } return;
            case 54: {
                state = 53;
            } return;
            case 56: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 52;
                delegate.retryText(this.index, data);
            } return;
            case 58: {
                // The member label text overwrites lookupKey, then applyMemberLabel sets it on
                // currentMember.
                lookupKey = data;
                state = 57;
                applyMemberLabel();
            } return;
            case 61: {
                // Example: id="7" gives the text "7", and captureMember parses 7, adds member 7
                // and takes it as currentMember.
                idText = data;
                state = 60;
                captureMember();
            } return;
            case 62: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "id")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                }
            } return;
            case 64: {
                state = 34;
                delegate.retryText(this.index, data);
            } return;
            case 66: {
                state = 64;
                delegate.retryText(this.index, data);
            } return;
            case 68: {
                // Parsed as an int in applyTotalMemberId; a NumberFormatException there propagates
                // out of onText.
                totalMemberIdText = data;
                state = 67;
                applyTotalMemberId();
            } return;
            case 70: {
                state = 66;
                delegate.retryText(this.index, data);
            } return;
            case 72: {
                // The borrowed-dimension text is parsed by tupleParser and set on the context.
                borrowedDimensionName = data;
                state = 71;
                applyBorrowedDimension();
            } return;
            case 74: {
                state = 70;
                delegate.retryText(this.index, data);
            } return;
            case 76: {
                // The dimension name text, shared through nameText, is set on the context by
                // applyBorrowedName.
                nameText = data;
                state = 75;
                applyBorrowedName();
            } return;
            case 78: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "type")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 74;
                delegate.retryText(this.index, data);
            } return;
            case 80: {
                // The type text is handed to DimensionType2.parse in applyType.
                typeText = data;
                state = 79;
                applyType();
            } return;
            case 82: {
                int idx;
                if ( (idx = delegate.getAttributeIndex("", "label")) >= 0 ) {
                    delegate.consumeAttribute(idx);
                    delegate.retryText(this.index, data);
                    return;
                }
                state = 78;
                delegate.retryText(this.index, data);
            } return;
            case 84: {
                // The dimension label text is the first attribute value read after the opening
                // tag.
                lookupKey = data;
                state = 83;
                applyContextLabel();
            } return;
            // States 1 and 3, and every state that waits for a closing tag, also end here, so text
            // between patterns or before the dimension closing tag changes nothing.
            default: {
            } return;
        }
    }

    /**
     * sourceState is the number given to a child handler when it was created: 22 for the
     * member-list expression, 83 for the property list. It selects which result to take and is
     * separate from this handler's own states. Any other value is ignored. After the expression
     * the handler waits for the member-list-def closing tag (17). After the property list it waits
     * for members (34).
     */
    @Override
    public void markChild(Object childResult, int sourceState, boolean deep) {
        switch (sourceState) {
            case 22: {
                // The cast throws ClassCastException if the child reports anything other than an
                // ExpressionXmlHandler for key 22.
                expressionHandler = (ExpressionXmlHandler)childResult;
                applyExpression();
                // State 17 accepts only the member-list-def closing tag, so the expression is
                // always the last item of a definition.
                state = 17;
            } return;
            case 83: {
                // The cast throws ClassCastException if the child reports anything other than a
                // PropertyListHandler for key 83.
                propertyListHandler = (PropertyListHandler)childResult;
                applyPropertyList();
                // State 34 looks for member elements, so the property list is the last item before
                // the members.
                state = 34;
            } return;
            default: {
            } return;
        }
    }

    /**
     * True only after the dimension closing tag has been consumed in state 1. Before the opening
     * tag the state is 86, not 0.
     */
    public boolean isIdle() {
        return state == 0;
    }

    /**
     * Kept after markChild. It is read only by applyExpression, right after it is set.
     */
    private ExpressionXmlHandler expressionHandler;
    private PropertyListHandler propertyListHandler;
    /**
     * Each text field keeps the raw text of the last value read into it. None are cleared between
     * members, definitions or dimensions.
     */
    private String patternText;
    private String enabledText;
    private String nameText;
    private String reservedText;
    private String lookupKey;
    private String memberIdsText;
    private String userDataKey;
    private String childIdsText;
    private String pvListValue;
    /**
     * captureMember parses this text before calling addMember, so text that fails Integer.parseInt
     * adds no member.
     */
    private String idText;
    private String totalMemberIdText;
    private String borrowedDimensionName;
    private String typeText;

    /**
     * One parser for the handler's whole life. It is also passed to each PropertyListHandler this
     * handler creates.
     */
    private TupleParser tupleParser = new TupleParser();
    /**
     * Package-private. It is replaced by a new Dimension2 on every dimension opening tag, so a
     * reader must take it before the next dimension starts.
     */
    Dimension2 context;
    /**
     * Null until resetContext runs at the dimension opening tag. recordIds and registerListener
     * both need it set.
     */
    private IntKeyedHashMap listenerRegistry;
    /**
     * Set by captureMember. After the member list ends it still points to the last member added.
     */
    private DimensionMember currentMember;
    /**
     * The member-list definition being filled, replaced at each member-list-def start.
     */
    private MemberListDefinition propertySetter;
    /**
     * Starts at 86 from the constructor and reaches 0 after the dimension closing tag.
     */
    private int state;

    /**
     * Null until the dimension opening tag has been read.
     */
    Dimension2 getContext() {
        return context;
    }

    /**
     * Keyed by the member id that was current when child-ids was read.
     */
    private void recordIds(int sourceId, int[] targetIds) {
        // Called once per child-ids element with the current member's id and the parsed child ids.
        listenerRegistry.put(sourceId, targetIds);
    }

    /**
     * Visits every id list recorded for this dimension.
     */
    private void registerListener() {
         // accept hands the recorded entries to an ArrayVisitor built on this handler; the work
         // done for each entry is in ArrayVisitor.
         listenerRegistry.accept(new ArrayVisitor(this));
    }
}
