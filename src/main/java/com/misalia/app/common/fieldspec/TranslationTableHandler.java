/*
 * Turns the event stream for one translation-table element into a TranslationTableBuilder, driven
 * by stateId: each event method switches on the current state and either consumes the event or
 * moves to a later state and asks the ElementRecorder to replay the event there. The accepted
 * order is the table element, its required label attribute, an optional case-sensitive attribute,
 * then any number of translation-rule elements, each with optional pre (source code) and post
 * (target code) attributes. A rule is committed to the builder's pool on the first event after its
 * attributes. After the table's closing tag the state is STATE_DONE and events go on through the
 * pass methods.
 */
package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.label.Label;

/**
 * Parses a <code>translation-table</code> element and produces a {@link TranslationTableBuilder}.
 * When parsing XML text, this class is generally accessed through the {@link TranslationTableReader}.
 *
 */
class TranslationTableHandler
extends ElementHandler {

	private static final String TRANSLATION_TABLE = "translation-table";
	private static final String TRANSLATION_RULE = "translation-rule";
	private static final String LABEL = "label";
	private static final String CASE_SENSITIVE = "case-sensitive";
	private static final String PRE = "pre";
	private static final String POST = "post";

	// parse states; each event method switches on the current one
	private static final int STATE_DONE = 0;
	private static final int STATE_TT_AFTER_RULE = 1;
	/**
	 * Reached after the table's attributes; a translation-rule start opens a rule, while any other
	 * event drops to STATE_TT_AFTER_RULE and is replayed.
	 */
	private static final int STATE_TT_RULE = 2;
	/**
	 * Inside a committed rule only its closing tag is accepted, so a rule cannot contain child
	 * elements.
	 */
	private static final int STATE_TR_END = 3;
	/**
	 * A rule whose attributes are done but which is not yet in the pool; the next event of any
	 * kind commits it.
	 */
	private static final int STATE_TR_COMMIT = 4;
	private static final int STATE_TR_POST = 5;
	private static final int STATE_POST_END = 6;
	/**
	 * Each TEXT state takes the attribute's value from the next handleText call, and the matching
	 * END state then waits for leaveAttribute with that same name.
	 */
	private static final int STATE_POST_TEXT = 7;
	private static final int STATE_TR_PRE = 9;
	private static final int STATE_PRE_END = 10;
	private static final int STATE_PRE_TEXT = 11;
	private static final int STATE_TT_CASE_SENS = 14;
	private static final int STATE_CASE_SENS_END = 15;
	private static final int STATE_CASE_SENS_TEXT = 16;
	private static final int STATE_LABEL_END = 18;
	private static final int STATE_LABEL_TEXT = 19;
	private static final int STATE_TT_LABEL = 20;
	/**
	 * Initial state: only the translation-table start tag is accepted.
	 */
	private static final int STATE_TRANSLATION_TABLE = 21;
	
	/**
	 * Supplies the replay, attribute lookup and consume calls that move the state machine forward.
	 */
	protected final ElementRecorder recorder;
	private int stateId;

	/**
	 * Reset to null when each translation-rule starts, so a rule without a pre or post attribute
	 * is committed with a null code for it.
	 */
	private String sourceText;
	private String targetText;

	private String labelText;
	private String caseSensitiveText;
	
	
	/**
	 * Null until the translation-table start tag is seen.
	 */
	TranslationTableBuilder builder;
	
	protected String uri;
	protected String localName;
	protected String qName;

	@Override
	public final ElementRecorder getRecorder (){
		return recorder;
	}

	public TranslationTableHandler (ElementHandler parent,
			HandlerRoot root, ElementRecorder recorder, int nestingLimit)
	{
		super (root, parent, nestingLimit);
		this.recorder = recorder;
		stateId = STATE_TRANSLATION_TABLE;
		
	}
	
	public TranslationTableHandler (ElementRecorder recorder){
		// Uses the recorder both as the HandlerRoot and as the event recorder, with no parent
		// handler.
		this (null, recorder, recorder, -1);
	}

	/**
	 * Adds a new rule builder to the pool and fills it with the collected pre and post text.
	 */
	private void commitRule (){
		TranslationRuleBuilder trb = builder.getRulePool().addNew();
		trb.setSourceCode(sourceText);
		trb.setTargetCode(targetText);
	}
	
	private void clearRuleFields (){
		sourceText = targetText = null;
	}
	
	private void applyCaseSensitive (){
		// Boolean.valueOf is true only for "true" in any letter case, so text such as "yes" or "1"
		// leaves the table case-insensitive.
		builder.setCaseSensitive(Boolean.valueOf(caseSensitiveText).booleanValue());
	}
	
	private void applyLabel (){
		builder.setLabel(Label.of(labelText));
	}
	
	private void startTable (){
		builder = new TranslationTableBuilder();
	}

	// names are compared by reference (interned strings)
	@Override
	public void enterElement (String uri, String localName,
			String qName, Attributes atts)
					throws SAXParseException
	{
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (stateId){
		case STATE_DONE:
			passEnterElement (this, level, uri, localName, qName, atts);
			break;
		case STATE_TT_AFTER_RULE:
			// A new rule pushes its element on the recorder and starts with empty source and
			// target fields.
			if (uri == "" && localName == TRANSLATION_RULE){
				recorder.pushElement(uri, localName, qName, atts);
				clearRuleFields();
				stateId = STATE_TR_PRE;
				break;
			}
			unexpectedEnterElement (qName);
			break;
		case STATE_TT_RULE:
			if (uri == "" && localName == TRANSLATION_RULE){
				recorder.pushElement(uri, localName, qName, atts);
				clearRuleFields();
				stateId = STATE_TR_PRE;
				break;
			}
			// Not a rule: the event is replayed into STATE_TT_AFTER_RULE, which rejects anything
			// but another rule or the table's closing tag.
			stateId = STATE_TT_AFTER_RULE;
			recorder.replayEnterElement(level, uri, localName, qName, atts);
			break;
		// The rule is committed first, and the replay then reaches STATE_TR_END, which rejects
		// this element as a child of the rule.
		case STATE_TR_COMMIT:
			commitRule();
			stateId = STATE_TR_END;
			recorder.replayEnterElement(level, uri, localName, qName, atts);
			break;
		case STATE_TR_POST:
			{
				int i;
				// While the recorder still holds a post attribute it is consumed and the event
				// replayed in this same state; the state advances only once none is pending.
				if ((i = recorder.indexOfAttribute("", POST)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayEnterElement(level, uri, localName, qName, atts);
					break;
				}
				stateId = STATE_TR_COMMIT;
				recorder.replayEnterElement(level, uri, localName, qName, atts);
				break;
			}
		case STATE_TR_PRE:
			{
				int i;
				// Same pattern as for post: a pending pre attribute is consumed before the state
				// moves on to STATE_TR_POST.
				if ((i = recorder.indexOfAttribute("", PRE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayEnterElement(level, uri, localName, qName, atts);
					break;
				}
				stateId = STATE_TR_POST;
				recorder.replayEnterElement(level, uri, localName, qName, atts);
				break;
			}
		case STATE_TT_CASE_SENS:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", CASE_SENSITIVE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayEnterElement(level, uri, localName, qName, atts);
					break;
				}
				stateId = STATE_TT_RULE;
				recorder.replayEnterElement(level, uri, localName, qName, atts);
				break;
			}
		case STATE_TT_LABEL:
			{
				int i;
				// The label is required: with no label attribute pending, the element is rejected
				// instead of the state advancing.
				if ((i = recorder.indexOfAttribute("", LABEL)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayEnterElement(level, uri, localName, qName, atts);
					break;
				}
				unexpectedEnterElement (qName);
				break;
			}
		case STATE_TRANSLATION_TABLE:
			// A fresh builder is created at the table's start tag, so each parse yields its own
			// builder.
			if (uri == "" && localName == TRANSLATION_TABLE){
				recorder.pushElement(uri, localName, qName, atts);
				startTable();
				stateId = STATE_TT_LABEL;
				break;
			}
			unexpectedEnterElement (qName);
			break;
		default:
			unexpectedEnterElement (qName);
			break;
		}
	}

	@Override
	public void leaveElement (String uri, String localName, String qName)
			throws SAXParseException
	{
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		
		switch (stateId){
		case STATE_DONE:
			passLeaveElement (this, level, uri, localName, qName);
			break;
		case STATE_TT_AFTER_RULE:
			// The table's closing tag ends parsing; later events go through the pass methods.
			if (uri == "" && localName == TRANSLATION_TABLE){
				recorder.popElement(uri, localName, qName);
				stateId = STATE_DONE;
				break;
			}
			unexpectedLeaveElement (qName);
			break;
		// An empty table's closing tag passes through here by replay on its way to
		// STATE_TT_AFTER_RULE.
		case STATE_TT_RULE:
			stateId = STATE_TT_AFTER_RULE;
			recorder.replayLeaveElement(level, uri, localName, qName);
			break;
		case STATE_TR_END:
			// The rule's closing tag pops it and returns to the between-rules state for the next
			// rule or the table's end.
			if (uri == "" && localName == TRANSLATION_RULE){
				recorder.popElement(uri, localName, qName);
				stateId = STATE_TT_AFTER_RULE;
				break;
			}
			unexpectedLeaveElement (qName);
			break;
		// For an empty <translation-rule/>, the closing tag falls from STATE_TR_PRE through
		// STATE_TR_POST to here by replay, commits a rule whose codes are both null, and is then
		// accepted by STATE_TR_END.
		case STATE_TR_COMMIT:
			commitRule();
			stateId = STATE_TR_END;
			recorder.replayLeaveElement(level, uri, localName, qName);
			break;
		case STATE_TR_POST:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", POST)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayLeaveElement(level, uri, localName, qName);
					break;
				}
				stateId = STATE_TR_COMMIT;
				recorder.replayLeaveElement(level, uri, localName, qName);
				break;
			}
		case STATE_TR_PRE:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", PRE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayLeaveElement(level, uri, localName, qName);
					break;
				}
				stateId = STATE_TR_POST;
				recorder.replayLeaveElement(level, uri, localName, qName);
				break;
			}
		case STATE_TT_CASE_SENS:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", CASE_SENSITIVE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayLeaveElement(level, uri, localName, qName);
					break;
				}
				stateId = STATE_TT_RULE;
				recorder.replayLeaveElement(level, uri, localName, qName);
				break;
			}
		case STATE_TT_LABEL:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", LABEL)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayLeaveElement(level, uri, localName, qName);
					break;
				}
				unexpectedLeaveElement (qName);
				break;
			}
		default:
			unexpectedLeaveElement (qName);
			break;
		}
	}
	
	@Override
	public void enterAttribute (String uri, String localName, String qName)
			throws SAXParseException {
		
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		
		switch (stateId){
		case STATE_DONE:
			passEnterAttribute (this, level, uri, localName, qName);
			break;
		case STATE_TT_RULE:
			stateId = STATE_TT_AFTER_RULE;
			recorder.replayEnterAttribute(level, uri, localName, qName);
			break;
		case STATE_TR_COMMIT:
			commitRule();
			stateId = STATE_TR_END;
			recorder.replayEnterAttribute(level, uri, localName, qName);
			break;
		case STATE_TR_POST:
			// Only a post attribute opens its text state; any other attribute ends the rule's
			// attributes, so after replay the rule is committed and STATE_TR_END rejects the
			// attribute.
			if (uri == "" && localName == POST){
				stateId = STATE_POST_TEXT;
				break;
			}
			stateId = STATE_TR_COMMIT;
			recorder.replayEnterAttribute(level, uri, localName, qName);
			break;
		case STATE_TR_PRE:
			if (uri == "" && localName == PRE){
				stateId = STATE_PRE_TEXT;
				break;
			}
			stateId = STATE_TR_POST;
			recorder.replayEnterAttribute(level, uri, localName, qName);
			break;
		case STATE_TT_CASE_SENS:
			if (uri == "" && localName == CASE_SENSITIVE){
				stateId = STATE_CASE_SENS_TEXT;
				break;
			}
			stateId = STATE_TT_RULE;
			recorder.replayEnterAttribute(level, uri, localName, qName);
			break;
		case STATE_TT_LABEL:
			// Here any attribute other than label is rejected.
			if (uri == "" && localName == LABEL){
				stateId = STATE_LABEL_TEXT;
				break;
			}
			unexpectedEnterAttribute (qName);
			break;
		default:
			unexpectedEnterAttribute (qName);
			break;
		}
	}
	
	@Override
	public void leaveAttribute (String uri, String localName,
			String qName)
					throws SAXParseException
	{
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		
		switch (stateId){
		case STATE_DONE:
			passLeaveAttribute (this, level, uri, localName, qName);
			break;
		case STATE_TT_RULE:
			stateId = STATE_TT_AFTER_RULE;
			recorder.replayLeaveAttribute(level, uri, localName, qName);
			break;
		case STATE_TR_COMMIT:
			commitRule();
			stateId = STATE_TR_END;
			recorder.replayLeaveAttribute(level, uri, localName, qName);
			break;
		case STATE_TR_POST:
			stateId = STATE_TR_COMMIT;
			recorder.replayLeaveAttribute(level, uri, localName, qName);
			break;
		case STATE_POST_END:
			// Closing the post attribute finishes the rule's attributes; the commit waits for the
			// next event.
			if (uri == "" && localName == POST){
				stateId = STATE_TR_COMMIT;
				break;
			}
			unexpectedLeaveAttribute (qName);
			break;
		case STATE_TR_PRE:
			stateId = STATE_TR_POST;
			recorder.replayLeaveAttribute(level, uri, localName, qName);
			break;
		case STATE_PRE_END:
			if (uri == "" && localName == PRE){
				stateId = STATE_TR_POST;
				break;
			}
			unexpectedLeaveAttribute (qName);
			break;
		case STATE_TT_CASE_SENS:
			stateId = STATE_TT_RULE;
			recorder.replayLeaveAttribute(level, uri, localName, qName);
			break;
		case STATE_CASE_SENS_END:
			if (uri == "" && localName == CASE_SENSITIVE){
				stateId = STATE_TT_RULE;
				break;
			}
			unexpectedLeaveAttribute (qName);
			break;
		case STATE_LABEL_END:
			if (uri == "" && localName == LABEL){
				stateId = STATE_TT_CASE_SENS;
				break;
			}
			unexpectedLeaveAttribute (qName);
			break;
		default:
			unexpectedLeaveAttribute (qName);
			break;
		}
	}

	@Override
	public void handleText (String str)
			throws SAXParseException
	{
		switch (stateId){
		case STATE_DONE:
			passText (this, level, str);
			break;
		case STATE_TT_RULE:
			stateId = STATE_TT_AFTER_RULE;
			recorder.replayText(level, str);
			break;
		case STATE_TR_COMMIT:
			commitRule();
			stateId = STATE_TR_END;
			recorder.replayText(level, str);
			break;
		case STATE_TR_POST:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", POST)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayText(level, str);
					break;
				}
				stateId = STATE_TR_COMMIT;
				recorder.replayText(level, str);
				break;
			}
		case STATE_POST_TEXT:
			targetText = str;
			stateId = STATE_POST_END;
			break;
		case STATE_TR_PRE:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", PRE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayText(level, str);
					break;
				}
				stateId = STATE_TR_POST;
				recorder.replayText(level, str);
				break;
			}
		case STATE_PRE_TEXT:
			sourceText = str;
			stateId = STATE_PRE_END;
			break;
		case STATE_TT_CASE_SENS:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", CASE_SENSITIVE)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayText(level, str);
					break;
				}
				stateId = STATE_TT_RULE;
				recorder.replayText(level, str);
				break;
			}
		case STATE_CASE_SENS_TEXT:
			// The flag, like the label below, is applied to the builder as soon as its text
			// arrives, not when the table closes.
			caseSensitiveText = str;
			stateId = STATE_CASE_SENS_END;
			applyCaseSensitive();
			break;
		case STATE_LABEL_TEXT:
			labelText = str;
			stateId = STATE_LABEL_END;
			applyLabel();
			break;
		// Text arriving before the label is read is replayed after consuming a pending label
		// attribute, or dropped if none is pending; unlike the other events it raises no error and
		// never advances the state.
		case STATE_TT_LABEL:
			{
				int i;
				if ((i = recorder.indexOfAttribute("", LABEL)) >= 0){
					recorder.consumeAttribute(i);
					recorder.replayText(level, str);
				}
				break;
			}
		// Text in any other state, such as between rules or inside a committed rule, is ignored.
		default:
			break;
		}
	}

	@Override
	public void childFinished (Object child, int index, boolean flag) {}

	/**
	 * True once the table's closing tag has been accepted.
	 */
	public boolean isDone() {
		return stateId == TranslationTableHandler.STATE_DONE;
	}
	
	TranslationTableBuilder getBuilder (){
		return builder;
	}

}
