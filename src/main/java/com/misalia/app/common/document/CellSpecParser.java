/*
 * An event-driven state machine that reads one cell-spec element and keeps its values. It collects
 * the column-id and row-id attributes, a value-spec and an optional drill-down-spec read by child
 * handlers, and an arbitration-rule of use-column flags and member dimension labels. It also
 * gathers any number of validation-spec rules. Each event is routed by the integer state: a
 * matching event stores text or moves the state on, while a skipped optional part advances the
 * state and re-sends the same event through the delegate with this parser's index. Child results
 * return through setParentState under ids 493 and 549. The parser starts at 55 and reaches 0 once
 * cell-spec closes, after which the getters read the collected values.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * The states enforce this element order: cell-spec with column-id then row-id, then value-spec,
 * then arbitration-rule. The arbitration-rule holds use-column-ledger, use-column-formula,
 * use-column-format, an optional use-column-sign-type and zero or more use-column-member. After it
 * come zero or more validation-spec, an optional drill-down-spec and the closing cell-spec.
 */
class CellSpecParser extends XmlWriterNode {

    /**
     * Returns the handler that every event is forwarded to, the same one given to the constructor.
     */
    @Override
    public final ContextHandler getOutput() {
        return delegate;
    }

    protected final ContextHandler delegate;
    /**
     * Current position in the element grammar: 55 waits for cell-spec, and 0 means the cell-spec
     * is complete, so further events are handed on through the addXWithState calls.
     */
    private int state;
    /**
     * Names of the event being handled; each element and attribute event overwrites them, but
     * characters does not.
     */
    protected String namespaceUri;
    protected String localName;
    protected String qualifiedName;

    public CellSpecParser(XmlWriterNode parent, XmlChildSink container, ContextHandler delegate, int index) {
        super(container, parent, index);
        this.delegate = delegate;
        // Parsing begins by waiting for the opening cell-spec element.
        state = 55;
    }

    // Top-level parser without a parent node.
    public CellSpecParser(ContextHandler dataHandler) {
        // Passes the data handler as both container and delegate, with index -1.
        this(null, dataHandler, dataHandler, -1);
    }

    /**
     * Builds a ValidationSpec from the fields read for the current validation-spec and appends it
     * to validationRules. A rule whose level parses to NONE is not stored. It runs once per rule,
     * from state 5, on whichever event follows the optional message.
     */
    private void addValidationRule() {
        ValidationLevel level = ValidationLevel.fromString(this.level);
        if (!ValidationLevel.NONE.equals(level)) {
            ValidationSpec spec = new ValidationSpec();
            spec.setLevel(ValidationLevel.fromString(this.level));
            // appliedOnSave is "false" after resetRuleFields, so an absent attribute yields false.
            spec.setAppliedOnSave(Boolean.parseBoolean(appliedOnSave));
            spec.setRuleName(LocalizedString.parse(name));
            spec.setRule(validationRule);
            // The message text goes through the value converter into a BaseLocalizedText; if no
            // message element appeared, it is still null from resetRuleFields.
            spec.setMessage((BaseLocalizedText) columnRowLookup.convert(BaseLocalizedText.TYPE, message));
            validationRules.add(spec);
        }
    }

    /**
     * Runs at the start of each validation-spec, so a rule that omits optional parts does not
     * inherit values from the previous rule.
     */
    private void resetRuleFields() {
        level = null;
        appliedOnSave = Boolean.FALSE.toString();
        name = null;
        validationRule = null;
        message = null;
    }

    private void addDimensionLabel() {
        // dimensionLabels is a HashSet, so a label equal to one already added is kept only once.
        dimensionLabels.add(Label.of(dimensionLabel));
    }

    /**
     * Called at each cell-spec start. It resets only the labels, the sign type and the drill-down
     * result; ids, flags, the value spec and the validation rules keep their earlier values until
     * overwritten.
     */
    private void clearCellState() {
        dimensionLabels.clear();
        signType = null;
        drillDownSpec = null;
    }

    /**
     * Raw text of attributes and flag elements, stored as read and parsed only by the getters
     * below.
     */
    private String columnId;
    private String dimensionLabel;
    private String rowId;
    /**
     * Results of the child handlers, set in setParentState.
     */
    private com.misalia.app.common.document.DocumentSpecDetailHandler valueSpec;
    private com.misalia.app.common.document.DrillDownSpecHandler drillDownSpec;
    private String level;
    private String appliedOnSave;
    private String useColumnLedger;
    private String columnFormula;
    private String useColumnFormat;
    private String name;
    private String message;
    private String validationRule;
    private String signType;

    @Override
    public void startElement(String uri, String localname, String qname, Attributes attrs) throws SAXParseException {
        // The names are recorded before dispatch. The state then decides whether this start event
        // is consumed here, re-sent under a new state, or passed to writeOpenTag.
        namespaceUri = uri;
        this.localName = localname;
        qualifiedName = qname;
        switch (state) {
            case 0:
                // Idle: the cell-spec is finished, so the event is handed on with this parser as
                // context.
                addStartElementWithState(this, index, uri, localname, qname, attrs);
                break;
            // Reached after arbitration-rule and after each rule. Another validation-spec restarts
            // the rule states at 22, and drill-down-spec starts a child handler whose result comes
            // back under id 493.
            case 2:
                if (uri == "" && localname == "validation-spec") {
                    delegate.startElement(uri, localname, qname, attrs);
                    resetRuleFields();
                    state = 22;
                } else if (uri == "" && localname == "drill-down-spec") {
                    addStartElement(new DrillDownSpecHandler(this, container, delegate, 493), uri, localname, qname, attrs);
                } else {
                    writeOpenTag(qname);
                }
                break;
            // Right after arbitration-rule closes, a validation-spec starts a rule. Any other
            // event means there are no rules, so the state drops to 2 and the same event is
            // re-sent to be handled there.
            case 3:
                if (uri == "" && localname == "validation-spec") {
                    delegate.startElement(uri, localname, qname, attrs);
                    resetRuleFields();
                    state = 22;
                } else {
                    state = 2;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // State 5 follows the message step, whether or not a message was present. Any event
            // here first stores the finished rule, then moves to 4 and re-sends the event.
            case 5:
                addValidationRule();
                state = 4;
                delegate.startElement(index, uri, localname, qname, attrs);
                break;
            // The message child is optional; without it the rule moves on to 5 with the same
            // event.
            case 6:
                if (uri == "" && localname == "message") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 8;
                } else {
                    state = 5;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // The validation-rule child is optional; without it the state skips to 6 and re-sends.
            case 10:
                if (uri == "" && localname == "validation-rule") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 12;
                } else {
                    state = 6;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // The name child is optional; without it the state skips to 10 and re-sends.
            case 14:
                if (uri == "" && localname == "name") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 16;
                } else {
                    state = 10;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // Attribute step. If the delegate reports a pending applied-on-save attribute, it is
            // selected and the event re-sent while the state stays 18, and the attribute's own
            // events then pass through 20 and 19. Otherwise the state goes on to 14.
            case 18:
                int attr;
                if ((attr = delegate.findAttributeIndex("", "applied-on-save")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.startElement(index, uri, localname, qname, attrs);
                } else {
                    state = 14;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // The same attribute step for level, whose events pass through 24 and 23 before
            // reaching 18.
            case 22:
                if ((attr = delegate.findAttributeIndex("", "level")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.startElement(index, uri, localname, qname, attrs);
                } else {
                    state = 18;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // Inside arbitration-rule after the sign-type step. Each further use-column-member
            // starts again at 32, so any number of members may follow.
            case 27:
                if (uri == "" && localname == "use-column-member") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 32;
                } else {
                    writeOpenTag(qname);
                }
                break;
            // First chance for a use-column-member; otherwise there are no members, so the state
            // drops to 27 and re-sends.
            case 28:
                if (uri == "" && localname == "use-column-member") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 32;
                } else {
                    state = 27;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // Inside use-column-member, waiting for its dimension-label attribute. Unlike the
            // optional attributes, a missing one leaves the state at 32.
            case 32:
                if ((attr = delegate.findAttributeIndex("", "dimension-label")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.startElement(index, uri, localname, qname, attrs);
                } else {
                    writeOpenTag(qname);
                }
                break;
            // use-column-sign-type is optional; without it signType stays null from clearCellState
            // and isUseColumnSignType returns false.
            case 34:
                if (uri == "" && localname == "use-column-sign-type") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 36;
                } else {
                    state = 28;
                    delegate.startElement(index, uri, localname, qname, attrs);
                }
                break;
            // The ledger, formula and format elements are required in the order 46, then 43, then
            // 40; an unexpected element goes to writeOpenTag and does not change the state.
            case 40:
                if (uri == "" && localname == "use-column-format") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 39;
                } else {
                    writeOpenTag(qname);
                }
                break;
            case 43:
                if (uri == "" && localname == "use-column-formula") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 42;
                } else {
                    writeOpenTag(qname);
                }
                break;
            case 46:
                if (uri == "" && localname == "use-column-ledger") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 45;
                } else {
                    writeOpenTag(qname);
                }
                break;
            // arbitration-rule must follow value-spec; state 47 is entered only from
            // setParentState.
            case 47:
                if (uri == "" && localname == "arbitration-rule") {
                    delegate.startElement(uri, localname, qname, attrs);
                    state = 46;
                } else {
                    writeOpenTag(qname);
                }
                break;
            // value-spec is read by a child handler; setParentState receives its result under id
            // 549 and moves to 47.
            case 48:
                if (uri == "" && localname == "value-spec") {
                    addStartElement(new DocumentSpecDetailHandler(this, container, delegate, 549), uri, localname, qname, attrs);
                } else {
                    writeOpenTag(qname);
                }
                break;
            // The row-id attribute is required: without it the state stays at 51.
            case 51:
                if ((attr = delegate.findAttributeIndex("", "row-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.startElement(index, uri, localname, qname, attrs);
                } else {
                    writeOpenTag(qname);
                }
                break;
            case 54:
                if ((attr = delegate.findAttributeIndex("", "column-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.startElement(index, uri, localname, qname, attrs);
                } else {
                    writeOpenTag(qname);
                }
                break;
            // Opening cell-spec: the per-cell values are cleared before reading begins with the
            // column-id attribute.
            case 55:
                if (uri == "" && localname == "cell-spec") {
                    delegate.startElement(uri, localname, qname, attrs);
                    clearCellState();
                    state = 54;
                } else {
                    writeOpenTag(qname);
                }
                break;
            default:
                writeOpenTag(qname);
                break;
        }
    }

    @Override
    public void endElement(String uri, String localname, String qname) throws SAXParseException {
        namespaceUri = uri;
        this.localName = localname;
        qualifiedName = qname;
        switch (state) {
            case 0:
                addEmptyElementWithState(this, index, uri, localname, qname);
                break;
            // Set by setParentState once the drill-down child finishes; the closing cell-spec then
            // ends parsing at 0.
            case 1:
                if (uri == "" && localname == "cell-spec") {
                    delegate.endElement(uri, localname, qname);
                    state = 0;
                } else {
                    writeCloseTag(qname);
                }
                break;
            // When cell-spec closes with no drill-down-spec, the end event goes to a new
            // DrillDownSpecHandler under id 493, the same id an explicit drill-down-spec uses in
            // setParentState.
            case 2:
                if (uri == "" && localname == "cell-spec") {
                    addEmptyElement(new DrillDownSpecHandler(this, container, delegate, 493), uri, localname, qname);
                } else {
                    writeCloseTag(qname);
                }
                break;
            // An end event right after arbitration-rule means there are no rules; drop to 2 and
            // re-send.
            case 3:
                state = 2;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 4:
                if (uri == "" && localname == "validation-spec") {
                    delegate.endElement(uri, localname, qname);
                    state = 2;
                } else {
                    writeCloseTag(qname);
                }
                break;
            // For example, when validation-spec closes after its message, this case stores the
            // rule, moves to 4 and re-sends, and state 4 then matches the close and moves to 2.
            case 5:
                addValidationRule();
                state = 4;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 6:
                state = 5;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 7:
                if (uri == "" && localname == "message") {
                    delegate.endElement(uri, localname, qname);
                    state = 5;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 10:
                state = 6;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 11:
                if (uri == "" && localname == "validation-rule") {
                    delegate.endElement(uri, localname, qname);
                    state = 6;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 14:
                state = 10;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 15:
                if (uri == "" && localname == "name") {
                    delegate.endElement(uri, localname, qname);
                    state = 10;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 18:
                int attr;
                if ((attr = delegate.findAttributeIndex("", "applied-on-save")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.endElement(index, uri, localname, qname);
                } else {
                    state = 14;
                    delegate.endElement(index, uri, localname, qname);
                }
                break;
            case 22:
                if ((attr = delegate.findAttributeIndex("", "level")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.endElement(index, uri, localname, qname);
                } else {
                    state = 18;
                    delegate.endElement(index, uri, localname, qname);
                }
                break;
            // Closing arbitration-rule ends the column settings; validation rules are expected
            // next, at 3.
            case 27:
                if (uri == "" && localname == "arbitration-rule") {
                    delegate.endElement(uri, localname, qname);
                    state = 3;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 28:
                state = 27;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 29:
                if (uri == "" && localname == "use-column-member") {
                    delegate.endElement(uri, localname, qname);
                    state = 27;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 32:
                if ((attr = delegate.findAttributeIndex("", "dimension-label")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.endElement(index, uri, localname, qname);
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 34:
                state = 28;
                delegate.endElement(index, uri, localname, qname);
                break;
            case 35:
                if (uri == "" && localname == "use-column-sign-type") {
                    delegate.endElement(uri, localname, qname);
                    state = 28;
                } else {
                    writeCloseTag(qname);
                }
                break;
            // Closing use-column-format leads to 34, where the sign type is optional.
            case 38:
                if (uri == "" && localname == "use-column-format") {
                    delegate.endElement(uri, localname, qname);
                    state = 34;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 41:
                if (uri == "" && localname == "use-column-formula") {
                    delegate.endElement(uri, localname, qname);
                    state = 40;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 44:
                if (uri == "" && localname == "use-column-ledger") {
                    delegate.endElement(uri, localname, qname);
                    state = 43;
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 51:
                if ((attr = delegate.findAttributeIndex("", "row-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.endElement(index, uri, localname, qname);
                } else {
                    writeCloseTag(qname);
                }
                break;
            case 54:
                if ((attr = delegate.findAttributeIndex("", "column-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.endElement(index, uri, localname, qname);
                } else {
                    writeCloseTag(qname);
                }
                break;
            default:
                writeCloseTag(qname);
                break;
        }
    }

    @Override
    public void startEmptyElement(String uri, String localname, String qname) throws SAXParseException {
        namespaceUri = uri;
        this.localName = localname;
        qualifiedName = qname;
        // Calls whose default branch is writeAttributeStart here mark the start of an attribute.
        // In states where an optional part is skipped, they advance the state and re-send like the
        // element events do.
        switch (state) {
            case 0:
                addEndElementWithState(this, index, uri, localname, qname);
                break;
            case 3:
                state = 2;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 5:
                addValidationRule();
                state = 4;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 6:
                state = 5;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 10:
                state = 6;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 14:
                state = 10;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 18:
                // Start of applied-on-save; its text is read in state 20.
                if (uri == "" && localname == "applied-on-save") {
                    state = 20;
                } else {
                    state = 14;
                    delegate.startEmptyElement(index, uri, localname, qname);
                }
                break;
            case 22:
                if (uri == "" && localname == "level") {
                    state = 24;
                } else {
                    state = 18;
                    delegate.startEmptyElement(index, uri, localname, qname);
                }
                break;
            case 28:
                state = 27;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 32:
                // Start of dimension-label; its text is read in state 31.
                if (uri == "" && localname == "dimension-label") {
                    state = 31;
                } else {
                    writeAttributeStart(qname);
                }
                break;
            case 34:
                state = 28;
                delegate.startEmptyElement(index, uri, localname, qname);
                break;
            case 51:
                if (uri == "" && localname == "row-id") {
                    state = 50;
                } else {
                    writeAttributeStart(qname);
                }
                break;
            case 54:
                if (uri == "" && localname == "column-id") {
                    state = 53;
                } else {
                    writeAttributeStart(qname);
                }
                break;
            default:
                writeAttributeStart(qname);
                break;
        }
    }

    @Override
    public void endEmptyElement(String uri, String localname, String qname) throws SAXParseException {
        namespaceUri = uri;
        this.localName = localname;
        qualifiedName = qname;
        // The matching attribute-end events. For example, column-id moves 52 to 51, row-id moves
        // 49 to 48, level moves 23 to 18 and applied-on-save moves 19 to 14.
        switch (state) {
            case 0:
                addEndEmptyElementWithState(this, index, uri, localname, qname);
                break;
            case 3:
                state = 2;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 5:
                addValidationRule();
                state = 4;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 6:
                state = 5;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 10:
                state = 6;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 14:
                state = 10;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 18:
                state = 14;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 19:
                if (uri == "" && localname == "applied-on-save") {
                    state = 14;
                } else {
                    writeAttributeEnd(qname);
                }
                break;
            case 22:
                state = 18;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 23:
                if (uri == "" && localname == "level") {
                    state = 18;
                } else {
                    writeAttributeEnd(qname);
                }
                break;
            case 28:
                state = 27;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            // End of dimension-label: state 29 then waits for the closing use-column-member.
            case 30:
                if (uri == "" && localname == "dimension-label") {
                    state = 29;
                } else {
                    writeAttributeEnd(qname);
                }
                break;
            case 34:
                state = 28;
                delegate.endEmptyElement(index, uri, localname, qname);
                break;
            case 49:
                if (uri == "" && localname == "row-id") {
                    state = 48;
                } else {
                    writeAttributeEnd(qname);
                }
                break;
            case 52:
                if (uri == "" && localname == "column-id") {
                    state = 51;
                } else {
                    writeAttributeEnd(qname);
                }
                break;
            default:
                writeAttributeEnd(qname);
                break;
        }
    }

    @Override
    public void characters(String text) throws SAXParseException {
        // Text in a state that expects a value is stored and moves the state one step on. Text in
        // any state not listed, such as whitespace in 2 or 27, is ignored.
        switch (state) {
            case 0:
                addTextWithState(this, index, text);
                break;
            case 3:
                state = 2;
                delegate.characters(index, text);
                break;
            case 5:
                addValidationRule();
                state = 4;
                delegate.characters(index, text);
                break;
            case 6:
                state = 5;
                delegate.characters(index, text);
                break;
            // Only the first characters event of the message is kept; a later one in state 7 falls
            // to the default and is dropped.
            case 8:
                message = text;
                state = 7;
                break;
            case 10:
                state = 6;
                delegate.characters(index, text);
                break;
            case 12:
                validationRule = text;
                state = 11;
                break;
            case 14:
                state = 10;
                delegate.characters(index, text);
                break;
            case 16:
                name = text;
                state = 15;
                break;
            case 18:
                int attr;
                if ((attr = delegate.findAttributeIndex("", "applied-on-save")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.characters(index, text);
                } else {
                    state = 14;
                    delegate.characters(index, text);
                }
                break;
            case 20:
                appliedOnSave = text;
                state = 19;
                break;
            case 22:
                if ((attr = delegate.findAttributeIndex("", "level")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.characters(index, text);
                } else {
                    state = 18;
                    delegate.characters(index, text);
                }
                break;
            case 24:
                level = text;
                state = 23;
                break;
            case 28:
                state = 27;
                delegate.characters(index, text);
                break;
            // Each dimension-label value is added to the set at once, so repeated members
            // accumulate.
            case 31:
                dimensionLabel = text;
                state = 30;
                addDimensionLabel();
                break;
            // With no pending dimension-label attribute, the text is ignored and the state stays
            // 32.
            case 32:
                if ((attr = delegate.findAttributeIndex("", "dimension-label")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.characters(index, text);
                }
                break;
            case 34:
                state = 28;
                delegate.characters(index, text);
                break;
            case 36:
                signType = text;
                state = 35;
                break;
            case 39:
                useColumnFormat = text;
                state = 38;
                break;
            case 42:
                columnFormula = text;
                state = 41;
                break;
            case 45:
                useColumnLedger = text;
                state = 44;
                break;
            case 50:
                rowId = text;
                state = 49;
                break;
            case 51:
                if ((attr = delegate.findAttributeIndex("", "row-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.characters(index, text);
                }
                break;
            case 53:
                columnId = text;
                state = 52;
                break;
            case 54:
                if ((attr = delegate.findAttributeIndex("", "column-id")) >= 0) {
                    delegate.selectAttribute(attr);
                    delegate.characters(index, text);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives child handler results. 493 marks the drill-down done and moves to 1; 549 stores the
     * value spec and moves to 47 for arbitration-rule. Other ids are ignored.
     */
    @Override
    public void setParentState(Object subOpresult, int opId, boolean topOp) {
        switch (opId) {
            case 493:
                drillDownSpec = (DrillDownSpecHandler) subOpresult;
                state = 1;
                break;
            case 549:
                valueSpec = (DocumentSpecDetailHandler) subOpresult;
                state = 47;
                break;
            default:
                break;
        }
    }

    /**
     * True once the closing cell-spec has been handled.
     */
    public boolean isIdle() {
        return state == 0;
    }

    /**
     * Converts the message text to BaseLocalizedText in addValidationRule.
     */
    private ValueConverter columnRowLookup = new ValueConverter();
    private Set dimensionLabels = new HashSet();
    private List validationRules = new ArrayList();

    /**
     * Requires column-id to have been read. A null value throws NullPointerException and
     * non-numeric text throws NumberFormatException; " 12 " gives 12.
     */
    int getColumnId() {
        return Integer.parseInt(columnId.trim());
    }

    int getRowId() {
        return Integer.parseInt(rowId.trim());
    }

    /**
     * Builds the value spec from the child handler on each call, so value-spec must have been
     * read.
     */
    ValueSpec getValueSpec() {
        return valueSpec.buildResult();
    }

    BlockList getDrillDownSpec() {
        return drillDownSpec.getContext();
    }

    /**
     * parseBoolean gives true only for "true" ignoring case: " TRUE " trimmed gives true, while
     * "yes" gives false. Null before the element is read throws NullPointerException.
     */
    boolean isUseColumnLedger() {
        return Boolean.parseBoolean(useColumnLedger.trim());
    }

    boolean isUseColumnFormula() {
        return Boolean.parseBoolean(columnFormula.trim());
    }

    boolean isUseColumnFormat() {
        return Boolean.parseBoolean(useColumnFormat.trim());
    }

    /**
     * The sign type is optional, so null means false instead of throwing.
     */
    boolean isUseColumnSignType() {
        if (signType == null) {
            return false;
        }
        return Boolean.parseBoolean(signType.trim());
    }

    /**
     * Returns the field itself; the next cell-spec start clears it.
     */
    Set getDimensionLabels() {
        return dimensionLabels;
    }

    /**
     * Returns the field itself; clearCellState does not clear it, so rules from every cell-spec
     * read by this parser collect here.
     */
    List getValidationRules() {
        return validationRules;
    }
}
