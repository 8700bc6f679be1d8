/*
 * Turns the event stream of one metadata-diff document into a MetadataDiff. A single int state
 * drives startElement, endElement, startAttribute, endAttribute and text. In each case the handler
 * either accepts the tag or attribute it expects, stores a text value in a field, or moves to the
 * next state and re-sends the same event through the TableContext delegate so that state can take
 * it. The version table is parsed by a child VersionTableHandler, which reports back through
 * enterChild, and each 'dimension' text is looked up on the shared TaskExecutor. The section maps
 * and sets, the ledger set and the queued futures fill up across events, and build() later
 * assembles them after waiting for the lookups.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.util.collections.IntKeyedHashMap;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.textexp.TextExpression2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

// State machine that reads a 'metadata-diff' document and collects its parts for build().
class LedgerMetadataHandler extends DelegatingHandler {

	/**
	 * These fields hold the most recently read attribute or element text. Each occurrence
	 * overwrites them, and only some are cleared per entry: by resetLedger, resetCache,
	 * clearFyLabel, resetMetadata, submitTask and the scenario-label end in state 149.
	 */
	private String prevFyLabel;
	/**
	 * Written once per item from the version-on-modification element. The next item overwrites it,
	 * as it does permissionId, owner, description, itemId and itemEntryLabel.
	 */
	private String versionOnModification;
	private String ledgerLabel;
	private String permissionId;
	/**
	 * fromVersion and toVersion are the two required text elements that follow an
	 * item-table-diff's label attribute, read in that order.
	 */
	private String fromVersion;
	private String prevScenarioLabel;
	/**
	 * Shared by the four scenario-keyed sections. Each entry's scenario-label attribute overwrites
	 * it before the entry is put into its map or set.
	 */
	private String scenarioLabel;
	private String itemId;
	private String toVersion;
	private String baseLedgerLabel;
	private String itemLabel;
	/**
	 * Text of a used-dimension's 'label' attribute; addNameMapping uses it as the nameMap key.
	 */
	private String ledgerName;
	/**
	 * Raw mask text. build() reads only compiledMask, which compileMask derives from this right
	 * after it is set.
	 */
	private String maskExpression;
	private String dimensionName;
	/**
	 * Raw period-structure text, passed to PeriodStructure.create as soon as it arrives.
	 */
	private String periodStructure;
	private String owner;
	private String leafPeriodUnitLabel;
	private String description;
	private String assuredViewLabel;
	/**
	 * Null until enterChild receives index 198; build() calls createResult on it.
	 */
	private VersionTableHandler versionTable;
	/**
	 * Package-private. It holds the text of the current 'dimension' element until submitTask
	 * clears it.
	 */
	String dimension;
	/**
	 * Text of an item-table-diff's optional owner-dimension-label element; a later table
	 * overwrites it.
	 */
	private String ownerDimensionLabel;
	/**
	 * Raw is-note-ledger attribute text; addUsedDimension turns it into a boolean.
	 */
	private String isNoteLedger;
	private String itemEntryLabel;
	/**
	 * Text of a used-dimension's optional 'base' attribute; addNameMapping uses it as the nameMap
	 * value.
	 */
	private String baseLedger;
	/**
	 * Text of a fy-relationship's required fy-label attribute, the key used by putFyRelationship.
	 */
	private String fyLabel;
	/**
	 * Receives enterElement and leaveElement for accepted tags, answers the attribute queries,
	 * takes re-sent events through its forward methods, and is what getOutput returns.
	 */
	final protected TableContext delegate;
	/**
	 * The current parse position. Every event handler switches on this value and updates it.
	 */
	private int state;
	/**
	 * Set from the arguments at the top of the four tag and attribute handlers; text() leaves them
	 * unchanged.
	 */
	protected String uri;
	protected String localName;
	protected String qName;

	@Override
	public final TableContext getOutput() {
		// Handed out unchanged. It is the same TableContext that receives the enterElement and
		// leaveElement calls made by the handlers below.
		return delegate;
	}

	/**
	 * Starts in state 159, which accepts only a metadata-diff start tag.
	 */
	public LedgerMetadataHandler(DelegatingHandler parent, ChildDispatcher parseState, TableContext delegate, int depth) {
		// The superclass constructor receives parseState first and parent second, the reverse of
		// this constructor's parameter order.
		super(parseState, parent, depth);
		this.delegate = delegate;
		state = 159;
	}

	public LedgerMetadataHandler(TableContext globalParseState) {
		// Builds a root handler with no parent and depth -1. The same context serves as both
		// dispatcher and output.
		this(null, globalParseState, globalParseState, -1);
	}

	/**
	 * Compiled as soon as the mask text arrives, so build() receives the compiled form only.
	 * compiledMask stays null when no mask-expression is present.
	 */
	private void compileMask() {
		// Reads maskExpression, so it must run after the assignment in state 4, which is where the
		// text handler calls it.
		compiledMask = TextExpression2.of(maskExpression);
	}

	/**
	 * Builds the LedgerMetadata for the current ledger-metadata element. It uses the label, the
	 * loaded primary reference, the collected name mappings, the note flag and the base ledger
	 * label. It is called once per ledger, from state 8, on the first event after the last
	 * used-dimension. Boolean.parseBoolean gives true only for "true" in any case; any other text
	 * gives false.
	 */
	private void addUsedDimension() {
		// ledgerLabel comes from the required label attribute. baseLedgerLabel is null here when
		// base-ledger-label was absent, because resetLedger cleared it at the ledger's start.
		LedgerMetadata newLedger = new LedgerMetadata(com.misalia.basis.label.Label.of(ledgerLabel), primaryRef,
				nameMap.keySet(), Boolean.parseBoolean(isNoteLedger),
				com.misalia.basis.label.Label.of(baseLedgerLabel), nameMap);
		ledgers.add(newLedger);
	}

	/**
	 * Maps a used-dimension label to its 'base' value. A later used-dimension with the same label
	 * replaces the earlier mapping.
	 */
	private void addNameMapping() {
		// Runs from state 10 in any handler, once per used-dimension, after its optional 'base'
		// attribute has been looked for. Example: label "A" with base "B" maps A to B.
		nameMap.put(com.misalia.basis.label.Label.of(ledgerName), com.misalia.basis.label.Label.of(baseLedger));
	}

	/**
	 * Loads the primary reference synchronously, as soon as the ledger's name text arrives. The
	 * 'dimension' lookups, by contrast, run on the executor.
	 */
	private void loadPrimaryRef() {
		// The cast throws ClassCastException if the loader returns anything other than a
		// LocalizedString.
		primaryRef = (LocalizedString) loader.load(LocalizedString.TYPE, dimensionName);
	}

	/**
	 * Runs at each ledger-metadata start. baseLedgerLabel must be cleared because
	 * base-ledger-label is optional; otherwise the previous ledger's value would carry over.
	 * ledgerLabel and primaryRef are set again by the required label attribute and name element.
	 * nameMap is cleared in place, so the same map instance serves every ledger.
	 */
	private void resetLedger() {
		nameMap.clear();
		ledgerLabel = null;
		primaryRef = null;
		baseLedgerLabel = null;
	}

	/**
	 * Called when state 36 is left for 35, that is, when no further item follows. The body is
	 * empty, so that transition has no side effect here.
	 */
	private void finishDimension() {}

	/**
	 * Called after the item end tag has moved the state back to 36. The body is empty.
	 */
	private void finishItem() {}

	/**
	 * The item-table-diff's optional name element loads here. It shares the dimensionName field
	 * with the ledger name element.
	 */
	private void loadSecondaryRef() {
		// Runs only when the item-table-diff's optional name element has text; otherwise
		// secondaryRef keeps the null set by resetCache.
		secondaryRef = (LocalizedString) loader.load(LocalizedString.TYPE, dimensionName);
	}

	/**
	 * Runs at each item-table-diff start with a fresh IntKeyedHashMap. itemLabel and secondaryRef are
	 * cleared because the name element is optional and must not inherit the previous table's
	 * reference.
	 */
	private void resetCache() {
		cache = new com.misalia.basis.util.collections.IntKeyedHashMap();
		itemLabel = null;
		secondaryRef = null;
	}

	private void submitTask() {
		// Each 'dimension' element queues one lookup on the shared TaskExecutor, and build() later
		// waits on it. dimension is set back to null once the task is queued. It therefore holds
		// text only between the element's text and its end tag.
		FutureTask task = new FutureTask<>(new DeferredDimensionLookup(this));
		// The lookup is handed to the TaskExecutor here, and build() waits on it through
		// pendingTasks.
		com.misalia.basis.util.concurrent.TaskExecutor.getInstance().execute(task);
		// Recorded in submission order, which is the order build() waits in.
		pendingTasks.add(task);
		dimension = null;
	}

	/**
	 * Keyed by fy-label. The value is null when prev-fy-label was absent. A repeated fy-label
	 * replaces the earlier entry.
	 */
	private void putFyRelationship() {
		// Example: fy-label "B" with prev-fy-label "A" stores B mapped to A.
		fyRelationships.put(com.misalia.basis.label.Label.of(fyLabel), com.misalia.basis.label.Label.of(prevFyLabel));
	}

	private void clearFyLabel() {
		// Called only from state 89, once per fy-relationship, as its fy-label attribute ends.
		prevFyLabel = null;
	}

	private void initFyRelationships() {
		// A fresh map for the fy-relationships wrapper. Until the wrapper opens, the field keeps
		// the null set by resetMetadata.
		fyRelationships = new HashMap<>();
	}

	/**
	 * A set, so a scenario-label listed twice is kept once. The same holds for
	 * allowedEditScenarios.
	 */
	private void addPreservingScenario() {
		// Runs as the scenario-label attribute ends in state 98, so each preserving def adds its
		// label as soon as that attribute closes.
		preservingScenarios.add(com.misalia.basis.label.Label.of(scenarioLabel));
	}

	private void initPreservingScenarios() {
		preservingScenarios = new HashSet<>();
	}

	private void addAllowedEditScenario() {
		// Runs as the scenario-label attribute ends in state 107, once per allowing-edit def.
		allowedEditScenarios.add(com.misalia.basis.label.Label.of(scenarioLabel));
	}

	private void initAllowedEditScenarios() {
		allowedEditScenarios = new HashSet<>();
	}

	/**
	 * Keyed by scenario-label. A repeated scenario-label replaces the earlier entry. The same
	 * holds for the leaf period and previous scenario maps.
	 */
	private void putAssuredViewLabel() {
		// Runs from state 116, after the optional assured-view-label has been looked for.
		assuredViewLabels.put(com.misalia.basis.label.Label.of(scenarioLabel), com.misalia.basis.label.Label.of(assuredViewLabel));
	}

	private void initAssuredViewLabels() {
		assuredViewLabels = new HashMap<>();
	}

	private void putLeafPeriodLabel() {
		// Runs from state 130, after the optional leaf-period-unit-label has been looked for.
		leafPeriodLabels.put(com.misalia.basis.label.Label.of(scenarioLabel),
				com.misalia.basis.label.Label.of(leafPeriodUnitLabel));
	}

	private void initLeafPeriodLabels() {
		leafPeriodLabels = new HashMap<>();
	}

	private void putPrevScenarioLabel() {
		// Runs from state 144. prevScenarioLabel is null here when prev-scenario-label was absent,
		// since state 149 cleared it.
		prevScenarioLabels.put(com.misalia.basis.label.Label.of(scenarioLabel), com.misalia.basis.label.Label.of(prevScenarioLabel));
	}

	private void initPrevScenarioLabels() {
		prevScenarioLabels = new HashMap<>();
	}

	/**
	 * Parsed when the period-structure text arrives, before the rest of the document is read.
	 */
	private void loadPeriodConfig() {
		// When period-structure is absent, periodConfig keeps the null set by resetMetadata and
		// build() passes null.
		periodConfig = com.misalia.app.common.period.PeriodStructure.create(periodStructure);
	}

	/**
	 * Runs when metadata-diff opens. The section maps and sets are set to null and only created
	 * when their wrapper element is met. That is what lets build() pass null for an absent
	 * section. pendingTasks and ledgers are cleared in place instead.
	 */
	private void resetMetadata() {
		prevScenarioLabels = null;
		leafPeriodLabels = null;
		assuredViewLabels = null;
		allowedEditScenarios = null;
		preservingScenarios = null;
		fyRelationships = null;
		// The futures of an earlier document are dropped from the list. clear() does not cancel
		// them.
		pendingTasks.clear();
		ledgers.clear();
		// Reset so that a document without period-structure does not reuse the previous document's
		// structure.
		periodConfig = null;
		scenarioLabel = null;
		prevScenarioLabel = null;
		// Reset because compileMask runs only when mask text arrives; without this, a document
		// with no mask-expression would keep the last compiled mask.
		compiledMask = null;
	}

	@Override
	public void startElement(String inUri, String inLocalName, String inQName, Attributes inAttributes) throws SAXParseException {
		// Stored before the switch so that every branch, including the default one, sees the names
		// of the event being handled.
		this.uri = inUri;
		this.localName = inLocalName;
		this.qName = inQName;

		// Holds the getAttributeIndex result in the attribute-check cases. Only a non-negative
		// value is treated as a pending attribute of that name.
		int selectedTagIndex;

		// Two patterns repeat in every handler below. Some cases set a new state and then call a
		// forward method with the same arguments. Those handle an optional or repeated part: when
		// the event is not the one this state wants, the state moves on and the event goes back
		// through the delegate so the new state can take it. Cases that end in openTag, closeTag,
		// openAttribute or closeAttribute mark a required position, where only the named element
		// or attribute is accepted.
		switch (state) {
		// State 0 is reached only after metadata-diff has closed. From then on, each event is
		// returned to the parent handler.
		case 0 :
			// startElementInto comes from the base class and receives this handler and its depth,
			// so the parent can take over.
			startElementInto(this, depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 2 :
			// Names are compared by reference with ==, so the caller must pass the same String
			// instances as these literals, as interned names are. An equal but separate String
			// does not match and takes the fallback path. The same holds for every name test in
			// this class.
			if (inUri == ""
					&& inLocalName == "ledger-metadata") {
				// The delegate is told of the element before resetLedger clears the previous
				// ledger's values. State 32 then expects the label attribute.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				resetLedger();
				this.state = 32;
				break;
			}
			// Reaching mask-expression ends the ledger list: after it, only the closing
			// metadata-diff is accepted.
			if (inUri == ""
					&& inLocalName == "mask-expression") {
				// State 4 waits for the mask text. The end tag is accepted only in state 3, after
				// that text.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 4;
				break;
			}
			// Anything else is re-sent in state 1, which accepts only the metadata-diff end tag,
			// so any other element start ends at openTag through the default case.
			this.state = 1;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		// A new item-table-diff or a ledger-metadata is accepted here; anything else moves on to
		// the ledger and mask position.
		case 6 :
			if (inUri == ""
					&& inLocalName == "item-table-diff") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				// resetCache gives the new table a fresh map and clears its optional name
				// reference before state 74 reads the required label.
				resetCache();
				this.state = 74;
				break;
			}
			if (inUri == ""
					&& inLocalName == "ledger-metadata") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				resetLedger();
				this.state = 32;
				break;
			}
			// State 2 reads the ledger list and the mask. item-table-diff is not accepted there,
			// so every table must come before the first ledger.
			this.state = 2;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 8 :
			if (inUri == ""
					&& inLocalName == "used-dimension") {
				// The first used-dimension after the ledger's name; more may follow from state 8.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 18;
				break;
			}
			// The ledger is committed before the state changes. Because state 8 is left at once,
			// the commit happens exactly once, whichever event comes next.
			addUsedDimension();
			// State 7 accepts only the ledger-metadata end tag. Text there is dropped.
			this.state = 7;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 9 :
			if (inUri == ""
					&& inLocalName == "used-dimension") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 18;
				break;
			}
			// With no used-dimension, state 8 still commits the ledger with an empty nameMap.
			// Example: label, is-note-ledger and name followed by the end tag pass through 9, 8
			// and 7.
			this.state = 8;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 10 :
			// Commits the used-dimension read before this event; state 8 then looks for another
			// one.
			addNameMapping();
			this.state = 8;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 11 :
			// A pending 'base' attribute is consumed and the event re-sent, so the attribute is
			// read first. Without it, the mapping is committed in state 10.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 10;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 18 :
			// 'label' is required on used-dimension; without it the element goes to openTag.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 22 :
			// The name element is required after the ledger attributes, and its text loads
			// primaryRef.
			if (inUri == ""
					&& inLocalName == "name") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 21;
				break;
			}
			openTag(inQName);
			break;
		case 23 :
			// base-ledger-label is optional. Without it the state moves to 22 and the event is
			// re-sent.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base-ledger-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 22;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 29 :
			// is-note-ledger is required; without it the start tag goes to openTag.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "is-note-ledger")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 32 :
			// While the start tag still has an unread 'label' attribute, the attribute is consumed
			// and this event is passed on again. The attribute events are therefore handled before
			// any child element. Without the attribute the element goes to openTag, so 'label' is
			// required on ledger-metadata.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		// Dimensions may continue until the first item-table-diff. From state 6 on, only
		// item-table-diff and ledger-metadata are accepted.
		case 34 :
			// Another dimension element restarts the lookup sequence at state 78.
			if (inUri == ""
					&& inLocalName == "dimension") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 78;
				break;
			}
			if (inUri == ""
					&& inLocalName == "item-table-diff") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				resetCache();
				this.state = 74;
				break;
			}
			this.state = 6;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 36 :
			if (inUri == ""
					&& inLocalName == "item") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 56;
				break;
			}
			// No item follows, so the table's item list ends. State 35 expects the item-table-diff
			// end tag.
			finishDimension();
			this.state = 35;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 37 :
			if (inUri == ""
					&& inLocalName == "item") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 56;
				break;
			}
			this.state = 36;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 41 :
			if (inUri == ""
					&& inLocalName == "version-on-modification") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 40;
				break;
			}
			openTag(inQName);
			break;
		case 44 :
			if (inUri == ""
					&& inLocalName == "permission-id") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 43;
				break;
			}
			openTag(inQName);
			break;
		case 47 :
			if (inUri == ""
					&& inLocalName == "owner") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 46;
				break;
			}
			openTag(inQName);
			break;
		// Inside an item the children are required in a fixed order: description, owner,
		// permission-id, version-on-modification. Each is accepted only after the previous one's
		// end tag, and any other start goes to openTag.
		case 50 :
			if (inUri == ""
					&& inLocalName == "description") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 49;
				break;
			}
			openTag(inQName);
			break;
		case 53 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 56 :
			// The item's id attribute is required and is read before its label attribute, which
			// state 53 requires in turn.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "id")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 58 :
			// owner-dimension-label is optional. Without it, items are looked for in state 37.
			if (inUri == ""
					&& inLocalName == "owner-dimension-label") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 60;
				break;
			}
			this.state = 37;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 62 :
			// The table's name element is optional. Without it, secondaryRef keeps the null set by
			// resetCache.
			if (inUri == ""
					&& inLocalName == "name") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 64;
				break;
			}
			this.state = 58;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 68 :
			// to-version is required right after from-version has closed.
			if (inUri == ""
					&& inLocalName == "to-version") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 67;
				break;
			}
			openTag(inQName);
			break;
		case 71 :
			// from-version is required right after the table's label attribute has been read.
			if (inUri == ""
					&& inLocalName == "from-version") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 70;
				break;
			}
			openTag(inQName);
			break;
		case 74 :
			// 'label' is required on item-table-diff, as it is on ledger-metadata.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 76 :
			// State 76 follows all the optional sections. With no dimension element the handler
			// moves to state 34, where item-table-diff is also accepted.
			if (inUri == ""
					&& inLocalName == "dimension") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 78;
				break;
			}
			this.state = 34;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 80 :
			// initFyRelationships runs only here, so fyRelationships stays null when the wrapper
			// is absent.
			if (inUri == ""
					&& inLocalName == "fy-relationships") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				initFyRelationships();
				this.state = 82;
				break;
			}
			this.state = 76;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 81 :
			// State 81 requires another fy-relationship start. The wrapper's end tag in this state
			// is accepted by endElement.
			if (inUri == ""
					&& inLocalName == "fy-relationship") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 91;
				break;
			}
			openTag(inQName);
			break;
		case 82 :
			// The first child of fy-relationships. If it is not a relationship, the event goes to
			// state 81.
			if (inUri == ""
					&& inLocalName == "fy-relationship") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 91;
				break;
			}
			this.state = 81;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 84 :
			// Commits the current relationship before passing the event on. State 83 then takes
			// the fy-relationship end tag.
			putFyRelationship();
			this.state = 83;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 85 :
			// A pending prev-fy-label is consumed and the event re-sent. Without it, the
			// relationship is committed in state 84.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 84;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 91 :
			// fy-label is required on every fy-relationship.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 94 :
			if (inUri == ""
					&& inLocalName == "scenario-preserving-editable-aggregated-numeric-values-defs") {
				// initPreservingScenarios runs only when this wrapper is present; otherwise
				// preservingScenarios stays null for build().
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				initPreservingScenarios();
				this.state = 96;
				break;
			}
			this.state = 80;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 95 :
			if (inUri == ""
					&& inLocalName == "scenario-preserving-editable-aggregated-numeric-values-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				// Each def carries only the required scenario-label attribute, which is added to
				// the set as that attribute ends.
				this.state = 100;
				break;
			}
			openTag(inQName);
			break;
		case 96 :
			if (inUri == ""
					&& inLocalName == "scenario-preserving-editable-aggregated-numeric-values-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 100;
				break;
			}
			this.state = 95;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 100 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 103 :
			if (inUri == ""
					&& inLocalName == "scenario-allowing-edit-of-aggregated-numeric-values-defs") {
				// Same layout as the preserving defs: a wrapper, repeated defs, and a required
				// scenario-label on each.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				initAllowedEditScenarios();
				this.state = 105;
				break;
			}
			this.state = 94;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 104 :
			if (inUri == ""
					&& inLocalName == "scenario-allowing-edit-of-aggregated-numeric-values-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 109;
				break;
			}
			openTag(inQName);
			break;
		case 105 :
			if (inUri == ""
					&& inLocalName == "scenario-allowing-edit-of-aggregated-numeric-values-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 109;
				break;
			}
			this.state = 104;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 109 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 112 :
			if (inUri == ""
					&& inLocalName == "assured-view-defs") {
				// This is the only place assuredViewLabels is created.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				initAssuredViewLabels();
				this.state = 114;
				break;
			}
			this.state = 103;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 113 :
			if (inUri == ""
					&& inLocalName == "assured-view-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 123;
				break;
			}
			openTag(inQName);
			break;
		case 114 :
			if (inUri == ""
					&& inLocalName == "assured-view-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 123;
				break;
			}
			this.state = 113;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 116 :
			// Commits the assured view entry for the current scenario-label. State 115 then takes
			// the def's end tag.
			putAssuredViewLabel();
			this.state = 115;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 117 :
			// assured-view-label is optional. Without it, the entry is still committed in state
			// 116.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "assured-view-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 116;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 123 :
			// scenario-label is required on assured-view-def and is read before the optional
			// assured-view-label.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 126 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-defs") {
				// leaf-period-unit-defs follow the same pattern: a wrapper, repeated defs, a
				// required scenario-label and an optional leaf-period-unit-label.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				initLeafPeriodLabels();
				this.state = 128;
				break;
			}
			this.state = 112;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 127 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 137;
				break;
			}
			openTag(inQName);
			break;
		case 128 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-def") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 137;
				break;
			}
			this.state = 127;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 130 :
			putLeafPeriodLabel();
			this.state = 129;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 131 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "leaf-period-unit-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 130;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 137 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 140 :
			if (inUri == ""
					&& inLocalName == "scenario-relationships") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				// scenario-relationships is the first optional section after period-structure.
				initPrevScenarioLabels();
				this.state = 142;
				break;
			}
			this.state = 126;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 141 :
			if (inUri == ""
					&& inLocalName == "scenario-relationship") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				// Each relationship reads scenario-label in state 151, then the optional
				// prev-scenario-label in state 145.
				this.state = 151;
				break;
			}
			openTag(inQName);
			break;
		case 142 :
			if (inUri == ""
					&& inLocalName == "scenario-relationship") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				this.state = 151;
				break;
			}
			this.state = 141;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 144 :
			// Commits the relationship read so far. State 143 then takes its end tag.
			putPrevScenarioLabel();
			this.state = 143;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 145 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			this.state = 144;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 151 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		// After the version table, sections are read in a fixed order. First come the optional
		// period-structure, scenario-relationships, leaf-period-unit-defs, assured-view-defs,
		// scenario-allowing-edit defs, scenario-preserving defs and fy-relationships. Then any
		// number of dimension elements, item-table-diff elements and ledger-metadata elements, and
		// last an optional mask-expression. Once a section's state has been passed it is not
		// looked for again.
		case 154 :
			if (inUri == ""
					&& inLocalName == "period-structure") {
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				// State 156 waits for the period text, which loadPeriodConfig parses at once.
				this.state = 156;
				break;
			}
			this.state = 140;
			this.delegate.forwardStartElement(depth, inUri, inLocalName, inQName, inAttributes);
			break;
		case 158 :
			// the version table is read by its own handler, which reports back through enterChild
			if (inUri == ""
					&& inLocalName == "version-table") {
				// The version table is required: any other element here goes to openTag. The child
				// is built with index 198, which must match the case in enterChild.
				startElementFrom(new VersionTableHandler(this, this.dispatcher, this.delegate, 198), inUri, inLocalName,
						inQName, inAttributes);
				break;
			}
			openTag(inQName);
			break;
		case 159 :
			if (inUri == ""
					&& inLocalName == "metadata-diff") {
				// The delegate sees the element before resetMetadata clears the previous
				// document's sections. State 158 then requires version-table.
				this.delegate.enterElement(inUri, inLocalName, inQName, inAttributes);
				resetMetadata();
				this.state = 158;
				break;
			}
			openTag(inQName);
			break;
		default :
			// Every state not listed here, such as one waiting for text, an attribute end or an
			// end tag, rejects an element start through openTag.
			openTag(inQName);
			break;
		}
	}

	@Override
	public void endElement(String inUri, String inLocalName, String inQName) throws SAXParseException {
		this.uri = inUri;
		this.localName = inLocalName;
		this.qName = inQName;

		int selectedTagIndex;

		switch (state) {
		case 0 :
			// The same hand-off as in startElement, here through endElementInto.
			endElementInto(this, depth, inUri, inLocalName, inQName);
			break;
		// metadata-diff may only close from this position. After leaveElement the handler reaches
		// state 0 and hands every later event to its parent.
		case 1 :
			if (inUri == ""
					&& inLocalName == "metadata-diff") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 0;
				break;
			}
			closeTag(inQName);
			break;
		case 2 :
			// With no mask-expression, the metadata-diff end tag reaches state 2, which moves to 1
			// and re-sends the tag so state 1 can accept it.
			this.state = 1;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 3 :
			if (inUri == ""
					&& inLocalName == "mask-expression") {
				// Closes the mask after its text. Only the metadata-diff end tag may follow.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 1;
				break;
			}
			closeTag(inQName);
			break;
		case 6 :
			// Example: a metadata-diff that closes right after its last item-table-diff passes
			// through 6, 2 and 1 and is accepted in state 1.
			this.state = 2;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 7 :
			if (inUri == ""
					&& inLocalName == "ledger-metadata") {
				// The ledger is complete. State 2 accepts another ledger-metadata or the mask.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 2;
				break;
			}
			closeTag(inQName);
			break;
		case 8 :
			// The ledger-metadata end tag first commits the ledger here, and then state 7 accepts
			// that same end tag.
			addUsedDimension();
			this.state = 7;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 9 :
			// A ledger with no used-dimension reaches its end tag here and is passed on to state 8
			// to be committed.
			this.state = 8;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 10 :
			addNameMapping();
			this.state = 8;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 11 :
			// The 'base' check also runs for end tags, so a pending 'base' is read before the
			// mapping is committed.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 10;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 15 :
			if (inUri == ""
					&& inLocalName == "used-dimension") {
				// The used-dimension end tag leads to state 11, where the optional 'base'
				// attribute is checked before the mapping is committed.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 11;
				break;
			}
			closeTag(inQName);
			break;
		case 18 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 20 :
			if (inUri == ""
					&& inLocalName == "name") {
				// After the name element, state 9 looks for the first used-dimension.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 9;
				break;
			}
			closeTag(inQName);
			break;
		case 23 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base-ledger-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 22;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 29 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "is-note-ledger")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 32 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 34 :
			// Ends the dimension run. State 6 passes this end tag on to 2, and from there to 1 for
			// a metadata-diff end tag.
			this.state = 6;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 35 :
			if (inUri == ""
					&& inLocalName == "item-table-diff") {
				// The table is closed. State 6 accepts another table or a ledger.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 6;
				break;
			}
			closeTag(inQName);
			break;
		case 36 :
			// An end tag in state 36 means no more items. The item list ends and state 35 takes
			// the table's end tag.
			finishDimension();
			this.state = 35;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 37 :
			// A table with no items reaches its end tag here and passes it on to state 36.
			this.state = 36;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 38 :
			if (inUri == ""
					&& inLocalName == "item") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 36;
				// Runs after the state is back at 36, where another item or the end of the list
				// may follow.
				finishItem();
				break;
			}
			closeTag(inQName);
			break;
		case 39 :
			if (inUri == ""
					&& inLocalName == "version-on-modification") {
				// version-on-modification is an item's last child. State 38 then requires the item
				// end tag.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 38;
				break;
			}
			closeTag(inQName);
			break;
		case 42 :
			if (inUri == ""
					&& inLocalName == "permission-id") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 41;
				break;
			}
			closeTag(inQName);
			break;
		case 45 :
			if (inUri == ""
					&& inLocalName == "owner") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 44;
				break;
			}
			closeTag(inQName);
			break;
		case 48 :
			if (inUri == ""
					&& inLocalName == "description") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 47;
				break;
			}
			closeTag(inQName);
			break;
		case 53 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 56 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "id")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 58 :
			this.state = 37;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 59 :
			if (inUri == ""
					&& inLocalName == "owner-dimension-label") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				// After owner-dimension-label, items are looked for in state 37.
				this.state = 37;
				break;
			}
			closeTag(inQName);
			break;
		case 62 :
			// Example: an item-table-diff holding only from-version and to-version closes through
			// 62, 58, 37, 36 and then 35, where its end tag is accepted.
			this.state = 58;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 63 :
			if (inUri == ""
					&& inLocalName == "name") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				// After the optional name, state 58 looks for owner-dimension-label.
				this.state = 58;
				break;
			}
			closeTag(inQName);
			break;
		case 66 :
			if (inUri == ""
					&& inLocalName == "to-version") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 62;
				break;
			}
			closeTag(inQName);
			break;
		case 69 :
			if (inUri == ""
					&& inLocalName == "from-version") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 68;
				break;
			}
			closeTag(inQName);
			break;
		case 74 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 76 :
			// With no dimension element, the end tag passes on through 34 and 6.
			this.state = 34;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 77 :
			if (inUri == ""
					&& inLocalName == "dimension") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 34;
				// The state is moved back to 34 first, so more dimension elements or an
				// item-table-diff may follow.
				submitTask();
				break;
			}
			closeTag(inQName);
			break;
		case 80 :
			this.state = 76;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 81 :
			if (inUri == ""
					&& inLocalName == "fy-relationships") {
				// fy-relationships closes only from state 81, after zero or more relationships.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 76;
				break;
			}
			closeTag(inQName);
			break;
		case 82 :
			// An empty fy-relationships wrapper closes through 82 and 81, leaving fyRelationships
			// an empty map rather than null.
			this.state = 81;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 83 :
			if (inUri == ""
					&& inLocalName == "fy-relationship") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 81;
				break;
			}
			closeTag(inQName);
			break;
		case 84 :
			// The same commit as in startElement: the relationship end tag commits first, and then
			// state 83 accepts it.
			putFyRelationship();
			this.state = 83;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 85 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 84;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 91 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 94 :
			this.state = 80;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 95 :
			if (inUri == ""
					&& inLocalName == "scenario-preserving-editable-aggregated-numeric-values-defs") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 80;
				break;
			}
			closeTag(inQName);
			break;
		case 96 :
			// An empty wrapper closes through 96 and 95, leaving preservingScenarios an empty set.
			this.state = 95;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 97 :
			if (inUri == ""
					&& inLocalName == "scenario-preserving-editable-aggregated-numeric-values-def") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 95;
				break;
			}
			closeTag(inQName);
			break;
		case 100 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 103 :
			this.state = 94;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 104 :
			if (inUri == ""
					&& inLocalName == "scenario-allowing-edit-of-aggregated-numeric-values-defs") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 94;
				break;
			}
			closeTag(inQName);
			break;
		case 105 :
			this.state = 104;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 106 :
			if (inUri == ""
					&& inLocalName == "scenario-allowing-edit-of-aggregated-numeric-values-def") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 104;
				break;
			}
			closeTag(inQName);
			break;
		case 109 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 112 :
			this.state = 103;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 113 :
			if (inUri == ""
					&& inLocalName == "assured-view-defs") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 103;
				break;
			}
			closeTag(inQName);
			break;
		case 114 :
			this.state = 113;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 115 :
			if (inUri == ""
					&& inLocalName == "assured-view-def") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 113;
				break;
			}
			closeTag(inQName);
			break;
		case 116 :
			// The def end tag commits the entry here, and then state 115 accepts it.
			putAssuredViewLabel();
			this.state = 115;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 117 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "assured-view-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 116;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 123 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 126 :
			this.state = 112;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 127 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-defs") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 112;
				break;
			}
			closeTag(inQName);
			break;
		case 128 :
			this.state = 127;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 129 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-def") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 127;
				break;
			}
			closeTag(inQName);
			break;
		case 130 :
			putLeafPeriodLabel();
			this.state = 129;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 131 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "leaf-period-unit-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 130;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 137 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 140 :
			this.state = 126;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 141 :
			if (inUri == ""
					&& inLocalName == "scenario-relationships") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 126;
				break;
			}
			closeTag(inQName);
			break;
		case 142 :
			this.state = 141;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 143 :
			if (inUri == ""
					&& inLocalName == "scenario-relationship") {
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 141;
				break;
			}
			closeTag(inQName);
			break;
		case 144 :
			putPrevScenarioLabel();
			this.state = 143;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 145 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			this.state = 144;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 151 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
				break;
			}
			closeTag(inQName);
			break;
		case 154 :
			// With no period-structure, events pass on to 140 and then through the optional
			// sections in turn.
			this.state = 140;
			this.delegate.forwardEndElement(depth, inUri, inLocalName, inQName);
			break;
		case 155 :
			if (inUri == ""
					&& inLocalName == "period-structure") {
				// After period-structure, the optional sections start at scenario-relationships.
				this.delegate.leaveElement(inUri, inLocalName, inQName);
				this.state = 140;
				break;
			}
			closeTag(inQName);
			break;
		// Any end tag not expected in the current state goes to closeTag.
		default :
			closeTag(inQName);
			break;
		}
	}

	@Override
	public void startAttribute(String inUri, String inLocalName, String inQName) throws SAXParseException {
		this.uri = inUri;
		this.localName = inLocalName;
		this.qName = inQName;

		switch (state) {
		case 0 :
			startAttributeInto(this, depth, inUri, inLocalName, inQName);
			break;
		case 2 :
			this.state = 1;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 6 :
			this.state = 2;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		// Same transition as in startElement: any event arriving in state 8 commits the pending
		// ledger once and moves on. States 10, 84, 116, 130 and 144 commit their pending entry the
		// same way in every event handler.
		case 8 :
			addUsedDimension();
			this.state = 7;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 9 :
			this.state = 8;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 10 :
			addNameMapping();
			this.state = 8;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 11 :
			if (inUri == ""
					&& inLocalName == "base") {
				// A matched attribute start only changes state, and the event is not re-sent.
				// State 13 then stores the text.
				this.state = 13;
				break;
			}
			this.state = 10;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 18 :
			if (inUri == ""
					&& inLocalName == "label") {
				this.state = 17;
				break;
			}
			openAttribute(inQName);
			break;
		case 23 :
			if (inUri == ""
					&& inLocalName == "base-ledger-label") {
				this.state = 25;
				break;
			}
			this.state = 22;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 29 :
			if (inUri == ""
					&& inLocalName == "is-note-ledger") {
				this.state = 28;
				break;
			}
			openAttribute(inQName);
			break;
		// The ledger-metadata attributes are read in a fixed order: label, then is-note-ledger,
		// then the optional base-ledger-label. Each start moves to a text state, the text stores
		// the value, and endAttribute moves to the next check.
		case 32 :
			if (inUri == ""
					&& inLocalName == "label") {
				this.state = 31;
				break;
			}
			openAttribute(inQName);
			break;
		case 34 :
			this.state = 6;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 36 :
			finishDimension();
			this.state = 35;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 37 :
			this.state = 36;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 53 :
			if (inUri == ""
					&& inLocalName == "label") {
				// On an item, label follows id. The id runs through 55, 54 and 53, then the label
				// through 52, 51 and 50.
				this.state = 52;
				break;
			}
			openAttribute(inQName);
			break;
		case 56 :
			if (inUri == ""
					&& inLocalName == "id") {
				this.state = 55;
				break;
			}
			openAttribute(inQName);
			break;
		case 58 :
			this.state = 37;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 62 :
			this.state = 58;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 74 :
			if (inUri == ""
					&& inLocalName == "label") {
				// The table label runs through 73, 72 and 71, where from-version is required.
				this.state = 73;
				break;
			}
			openAttribute(inQName);
			break;
		case 76 :
			this.state = 34;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 80 :
			this.state = 76;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 82 :
			this.state = 81;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 84 :
			putFyRelationship();
			this.state = 83;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 85 :
			if (inUri == ""
					&& inLocalName == "prev-fy-label") {
				// prev-fy-label runs through 87 and 86 to 84, where the relationship is committed.
				this.state = 87;
				break;
			}
			this.state = 84;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 91 :
			if (inUri == ""
					&& inLocalName == "fy-label") {
				this.state = 90;
				break;
			}
			openAttribute(inQName);
			break;
		case 94 :
			this.state = 80;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 96 :
			this.state = 95;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 100 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 99;
				break;
			}
			openAttribute(inQName);
			break;
		case 103 :
			this.state = 94;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 105 :
			this.state = 104;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 109 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 108;
				break;
			}
			openAttribute(inQName);
			break;
		case 112 :
			this.state = 103;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 114 :
			this.state = 113;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 116 :
			putAssuredViewLabel();
			this.state = 115;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 117 :
			if (inUri == ""
					&& inLocalName == "assured-view-label") {
				// assured-view-label runs through 119 and 118 to 116, where the entry is
				// committed.
				this.state = 119;
				break;
			}
			this.state = 116;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 123 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 122;
				break;
			}
			openAttribute(inQName);
			break;
		case 126 :
			this.state = 112;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 128 :
			this.state = 127;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 130 :
			putLeafPeriodLabel();
			this.state = 129;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 131 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-label") {
				// leaf-period-unit-label runs through 133 and 132 to 130, where the entry is
				// committed.
				this.state = 133;
				break;
			}
			this.state = 130;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 137 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 136;
				break;
			}
			openAttribute(inQName);
			break;
		case 140 :
			this.state = 126;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 142 :
			this.state = 141;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 144 :
			putPrevScenarioLabel();
			this.state = 143;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 145 :
			if (inUri == ""
					&& inLocalName == "prev-scenario-label") {
				// prev-scenario-label runs through 147 and 146 to 144, where the relationship is
				// committed.
				this.state = 147;
				break;
			}
			this.state = 144;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 151 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 150;
				break;
			}
			openAttribute(inQName);
			break;
		case 154 :
			this.state = 140;
			delegate.forwardStartAttribute(depth, inUri, inLocalName, inQName);
			break;
		default :
			// Any attribute start not expected in the current state goes to openAttribute.
			openAttribute(inQName);
			break;
		}
	}

	@Override
	public void endAttribute(String inUri, String inLocalName, String inQName) throws SAXParseException {
		this.uri = inUri;
		this.localName = inLocalName;
		this.qName = inQName;

		switch (state) {
		case 0 :
			endAttributeInto(this, depth, inUri, inLocalName, inQName);
			break;
		case 2 :
			this.state = 1;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 6 :
			this.state = 2;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 8 :
			addUsedDimension();
			this.state = 7;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 9 :
			this.state = 8;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 10 :
			addNameMapping();
			this.state = 8;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 11 :
			this.state = 10;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 12 :
			if (inUri == ""
					&& inLocalName == "base") {
				// The 'base' value is now in baseLedger. State 10 commits the mapping at the next
				// event.
				this.state = 10;
				break;
			}
			closeAttribute(inQName);
			break;
		case 16 :
			if (inUri == ""
					&& inLocalName == "label") {
				// The used-dimension label is stored. State 15 accepts only the used-dimension end
				// tag next.
				this.state = 15;
				break;
			}
			closeAttribute(inQName);
			break;
		case 23 :
			this.state = 22;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 24 :
			if (inUri == ""
					&& inLocalName == "base-ledger-label") {
				// base-ledger-label is done. State 22 requires the name element.
				this.state = 22;
				break;
			}
			closeAttribute(inQName);
			break;
		case 27 :
			if (inUri == ""
					&& inLocalName == "is-note-ledger") {
				// is-note-ledger is done. State 23 checks for the optional base-ledger-label.
				this.state = 23;
				break;
			}
			closeAttribute(inQName);
			break;
		case 30 :
			if (inUri == ""
					&& inLocalName == "label") {
				// The ledger label is done. State 29 requires is-note-ledger.
				this.state = 29;
				break;
			}
			closeAttribute(inQName);
			break;
		case 34 :
			this.state = 6;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 36 :
			finishDimension();
			this.state = 35;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 37 :
			this.state = 36;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 51 :
			if (inUri == ""
					&& inLocalName == "label") {
				// The item label is done. State 50 requires the description element.
				this.state = 50;
				break;
			}
			closeAttribute(inQName);
			break;
		case 54 :
			if (inUri == ""
					&& inLocalName == "id") {
				// The item id is done. State 53 requires the label attribute.
				this.state = 53;
				break;
			}
			closeAttribute(inQName);
			break;
		case 58 :
			this.state = 37;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 62 :
			this.state = 58;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 72 :
			if (inUri == ""
					&& inLocalName == "label") {
				// The table label is done. State 71 requires from-version.
				this.state = 71;
				break;
			}
			closeAttribute(inQName);
			break;
		case 76 :
			this.state = 34;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 80 :
			this.state = 76;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 82 :
			this.state = 81;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 84 :
			putFyRelationship();
			this.state = 83;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 85 :
			this.state = 84;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 86 :
			if (inUri == ""
					&& inLocalName == "prev-fy-label") {
				this.state = 84;
				break;
			}
			closeAttribute(inQName);
			break;
		case 89 :
			if (inUri == ""
					&& inLocalName == "fy-label") {
				this.state = 85;
				// prevFyLabel is cleared after fy-label and before the optional prev-fy-label. A
				// relationship without prev-fy-label then stores null rather than the previous
				// relationship's value.
				clearFyLabel();
				break;
			}
			closeAttribute(inQName);
			break;
		case 94 :
			this.state = 80;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 96 :
			this.state = 95;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 98 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				// The label is added only once its attribute closes, after the text in state 99
				// has stored it.
				this.state = 97;
				addPreservingScenario();
				break;
			}
			closeAttribute(inQName);
			break;
		case 103 :
			this.state = 94;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 105 :
			this.state = 104;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 107 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 106;
				addAllowedEditScenario();
				break;
			}
			closeAttribute(inQName);
			break;
		case 112 :
			this.state = 103;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 114 :
			this.state = 113;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 116 :
			putAssuredViewLabel();
			this.state = 115;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 117 :
			this.state = 116;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 118 :
			if (inUri == ""
					&& inLocalName == "assured-view-label") {
				this.state = 116;
				break;
			}
			closeAttribute(inQName);
			break;
		case 121 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				// The scenario label is stored. State 117 checks for the optional
				// assured-view-label.
				this.state = 117;
				break;
			}
			closeAttribute(inQName);
			break;
		case 126 :
			this.state = 112;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 128 :
			this.state = 127;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 130 :
			putLeafPeriodLabel();
			this.state = 129;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 131 :
			this.state = 130;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 132 :
			if (inUri == ""
					&& inLocalName == "leaf-period-unit-label") {
				this.state = 130;
				break;
			}
			closeAttribute(inQName);
			break;
		case 135 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				// The scenario label is stored. State 131 checks for the optional
				// leaf-period-unit-label.
				this.state = 131;
				break;
			}
			closeAttribute(inQName);
			break;
		case 140 :
			this.state = 126;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 142 :
			this.state = 141;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 144 :
			putPrevScenarioLabel();
			this.state = 143;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 145 :
			this.state = 144;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		case 146 :
			if (inUri == ""
					&& inLocalName == "prev-scenario-label") {
				this.state = 144;
				break;
			}
			closeAttribute(inQName);
			break;
		case 149 :
			if (inUri == ""
					&& inLocalName == "scenario-label") {
				this.state = 145;
				// Cleared after scenario-label and before the optional prev-scenario-label, just
				// as prevFyLabel is in state 89.
				prevScenarioLabel = null;
				break;
			}
			closeAttribute(inQName);
			break;
		case 154 :
			this.state = 140;
			delegate.forwardEndAttribute(depth, inUri, inLocalName, inQName);
			break;
		default :
			// An attribute end in a state waiting for text, such as 13 or 17, is not listed, so an
			// attribute whose end comes without a text event goes to closeAttribute.
			closeAttribute(inQName);
			break;
		}
	}

	@Override
	public void text(String text) throws SAXParseException {
		int selectedTagIndex;

		switch (state) {
		case 0 :
			textInto(this, depth, text);
			break;
		case 2 :
			this.state = 1;
			this.delegate.forwardText(depth, text);
			break;
		// An empty mask-expression sends no text event, so its end tag arrives in state 4 and goes
		// to closeTag.
		case 4 :
			// Stored and compiled at once. State 3 then requires the mask-expression end tag.
			this.maskExpression = text;
			this.state = 3;
			compileMask();
			break;
		case 6 :
			this.state = 2;
			this.delegate.forwardText(depth, text);
			break;
		case 8 :
			addUsedDimension();
			this.state = 7;
			this.delegate.forwardText(depth, text);
			break;
		case 9 :
			this.state = 8;
			this.delegate.forwardText(depth, text);
			break;
		case 10 :
			addNameMapping();
			this.state = 8;
			this.delegate.forwardText(depth, text);
			break;
		case 11 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 10;
			this.delegate.forwardText(depth, text);
			break;
		case 13 :
			// Value states like this one store the text and move to the matching end state without
			// re-sending the event.
			baseLedger = text;
			this.state = 12;
			break;
		case 17 :
			ledgerName = text;
			this.state = 16;
			break;
		case 18 :
			// Unlike startElement, text here with no pending 'label' attribute is dropped, with no
			// state change and no openTag. States 29, 32, 53, 56, 74, 91, 100, 109, 123, 137 and
			// 151 behave the same way.
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		// The ledger's name loads the primary reference at once, before the used-dimension
		// elements are read.
		case 21 :
			dimensionName = text;
			this.state = 20;
			loadPrimaryRef();
			break;
		case 23 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "base-ledger-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 22;
			this.delegate.forwardText(depth, text);
			break;
		case 25 :
			baseLedgerLabel = text;
			this.state = 24;
			break;
		case 28 :
			isNoteLedger = text;
			this.state = 27;
			break;
		case 29 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "is-note-ledger")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 31 :
			ledgerLabel = text;
			this.state = 30;
			break;
		case 32 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 34 :
			this.state = 6;
			this.delegate.forwardText(depth, text);
			break;
		case 36 :
			finishDimension();
			this.state = 35;
			this.delegate.forwardText(depth, text);
			break;
		case 37 :
			this.state = 36;
			this.delegate.forwardText(depth, text);
			break;
		case 40 :
			versionOnModification = text;
			this.state = 39;
			break;
		case 43 :
			permissionId = text;
			this.state = 42;
			break;
		case 46 :
			owner = text;
			this.state = 45;
			break;
		case 49 :
			description = text;
			this.state = 48;
			break;
		case 52 :
			itemEntryLabel = text;
			this.state = 51;
			break;
		case 53 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 55 :
			itemId = text;
			this.state = 54;
			break;
		case 56 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "id")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 58 :
			this.state = 37;
			this.delegate.forwardText(depth, text);
			break;
		case 60 :
			ownerDimensionLabel = text;
			this.state = 59;
			break;
		case 62 :
			this.state = 58;
			this.delegate.forwardText(depth, text);
			break;
		case 64 :
			dimensionName = text;
			this.state = 63;
			// The table's name loads secondaryRef at once and overwrites the dimensionName set by
			// the ledger name element.
			loadSecondaryRef();
			break;
		case 67 :
			toVersion = text;
			this.state = 66;
			break;
		case 70 :
			fromVersion = text;
			this.state = 69;
			break;
		case 73 :
			itemLabel = text;
			this.state = 72;
			break;
		case 74 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 76 :
			this.state = 34;
			this.delegate.forwardText(depth, text);
			break;
		// The dimension text must arrive as a single event. An empty element produces no text, so
		// its end tag arrives in state 78, which endElement does not list, and goes to closeTag.
		case 78 :
			dimension = text;
			this.state = 77;
			break;
		case 80 :
			this.state = 76;
			this.delegate.forwardText(depth, text);
			break;
		case 82 :
			this.state = 81;
			this.delegate.forwardText(depth, text);
			break;
		case 84 :
			putFyRelationship();
			this.state = 83;
			this.delegate.forwardText(depth, text);
			break;
		case 85 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 84;
			this.delegate.forwardText(depth, text);
			break;
		case 87 :
			// Stored only when prev-fy-label is present; otherwise the null set by clearFyLabel
			// remains.
			prevFyLabel = text;
			this.state = 86;
			break;
		case 90 :
			// The key for putFyRelationship. clearFyLabel runs when this attribute ends.
			fyLabel = text;
			this.state = 89;
			break;
		case 91 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "fy-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 94 :
			this.state = 80;
			this.delegate.forwardText(depth, text);
			break;
		case 96 :
			this.state = 95;
			this.delegate.forwardText(depth, text);
			break;
		case 99 :
			// Each scenario-label text state writes to the same scenarioLabel field, whichever
			// section it belongs to.
			scenarioLabel = text;
			this.state = 98;
			break;
		case 100 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 103 :
			this.state = 94;
			this.delegate.forwardText(depth, text);
			break;
		case 105 :
			this.state = 104;
			this.delegate.forwardText(depth, text);
			break;
		case 108 :
			scenarioLabel = text;
			this.state = 107;
			break;
		case 109 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 112 :
			this.state = 103;
			this.delegate.forwardText(depth, text);
			break;
		case 114 :
			this.state = 113;
			this.delegate.forwardText(depth, text);
			break;
		case 116 :
			putAssuredViewLabel();
			this.state = 115;
			this.delegate.forwardText(depth, text);
			break;
		case 117 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "assured-view-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 116;
			this.delegate.forwardText(depth, text);
			break;
		case 119 :
			assuredViewLabel = text;
			this.state = 118;
			break;
		case 122 :
			scenarioLabel = text;
			this.state = 121;
			break;
		case 123 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 126 :
			this.state = 112;
			this.delegate.forwardText(depth, text);
			break;
		case 128 :
			this.state = 127;
			this.delegate.forwardText(depth, text);
			break;
		case 130 :
			putLeafPeriodLabel();
			this.state = 129;
			this.delegate.forwardText(depth, text);
			break;
		case 131 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "leaf-period-unit-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 130;
			this.delegate.forwardText(depth, text);
			break;
		case 133 :
			leafPeriodUnitLabel = text;
			this.state = 132;
			break;
		case 136 :
			scenarioLabel = text;
			this.state = 135;
			break;
		case 137 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 140 :
			this.state = 126;
			this.delegate.forwardText(depth, text);
			break;
		case 142 :
			this.state = 141;
			this.delegate.forwardText(depth, text);
			break;
		case 144 :
			putPrevScenarioLabel();
			this.state = 143;
			this.delegate.forwardText(depth, text);
			break;
		case 145 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "prev-scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
				break;
			}
			this.state = 144;
			this.delegate.forwardText(depth, text);
			break;
		case 147 :
			// Stored only when prev-scenario-label is present; otherwise the null set in state 149
			// remains.
			prevScenarioLabel = text;
			this.state = 146;
			break;
		case 150 :
			scenarioLabel = text;
			this.state = 149;
			break;
		case 151 :
			if ((selectedTagIndex = this.delegate.getAttributeIndex("", "scenario-label")) >= 0) {
				this.delegate.consumeAttribute(selectedTagIndex);
				this.delegate.forwardText(depth, text);
			}
			break;
		case 154 :
			this.state = 140;
			this.delegate.forwardText(depth, text);
			break;
		case 156 :
			// Parsed at once; periodConfig is what build() reads.
			periodStructure = text;
			this.state = 155;
			loadPeriodConfig();
			break;
		default :
			// Text in any unlisted state is dropped. That includes a second text event for a value
			// already stored, because each value state moves on after its first text.
			break;
		}
	}

	@Override
	public void enterChild(Object childValue, int childIndex, boolean arrayComplete) {
		// childIndex tells which child is reporting. The version table, with index 198, is the
		// only child this handler creates.
		switch (childIndex) {
		case 198 :
			// The reported value is cast to VersionTableHandler. build() later calls createResult
			// on it.
			this.versionTable = (VersionTableHandler) childValue;
			// 198 is the index given to the VersionTableHandler created in state 158, and the
			// child reports back with it. Parsing then continues at the optional period-structure.
			// Any other index is ignored and leaves the state unchanged.
			state = 154;
			break;
		default :
			break;
		}
	}

	/**
	 * True only after metadata-diff has closed. Before that, the collected fields may be partly
	 * filled.
	 */
	public boolean isIdle() {
		return this.state == 0;
	}

	/**
	 * Each handler instance creates its own DocumentLoader, used for both primary and secondary
	 * references.
	 */
	com.misalia.basis.data.load.DocumentLoader loader = new com.misalia.basis.data.load.DocumentLoader();
	private com.misalia.app.common.period.PeriodStructure periodConfig;
	/**
	 * The six section containers are raw types and stay null until their wrapper element opens.
	 */
	private Map prevScenarioLabels;
	private Map leafPeriodLabels;
	private Map assuredViewLabels;
	private Set allowedEditScenarios;
	private Set preservingScenarios;
	private Map fyRelationships;
	/**
	 * Kept in submission order; build() relies on this for the order of imported dimensions.
	 */
	private List pendingTasks = new ArrayList<>();
	/**
	 * A HashSet, so equal ledgers are kept once and iteration order does not follow the document.
	 */
	private Set ledgers = new HashSet<>();
	private com.misalia.basis.util.collections.IntKeyedHashMap cache;
	private Map nameMap = new HashMap<>();
	private TextExpression2 compiledMask;
	/**
	 * Set by the ledger's name element and cleared by resetLedger.
	 */
	private LocalizedString primaryRef;
	/**
	 * Set by an item-table-diff's optional name element and cleared by resetCache.
	 */
	private LocalizedString secondaryRef;

	/**
	 * Waits for the dimension lookups in the order they were queued, so importedDimensions follows
	 * the order of the 'dimension' elements. The first task in list order that failed, or an
	 * interruption, aborts the build with a RuntimeException wrapping the cause. Tasks after it
	 * are not waited for.
	 */
	public MetadataDiff build() {
		// Sized to the number of queued lookups; each lookup adds one entry.
		List importedDimensions = new ArrayList<>(pendingTasks.size());

		for (int i = 0; i < pendingTasks.size(); i++) {
			// Example: with three dimension elements queued, the loop blocks on the first until
			// its lookup finishes, then on the second, then on the third, so importedDimensions
			// has three entries in document order.
			FutureTask task = (FutureTask) pendingTasks.get(i);
			try {
				// FutureTask.get blocks until the lookup finishes and returns its result, or
				// throws ExecutionException with the failure as its cause.
				importedDimensions.add(task.get());
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			} catch (ExecutionException e) {
				throw new RuntimeException(e);
			}
		}

		// versionTable is only set by enterChild, so build() needs a version-table to have been
		// read; otherwise createResult() is called on null and throws NullPointerException. A
		// section whose wrapper element was absent is passed as null. A wrapper with no entries is
		// passed as an empty map or set.
		return new MetadataDiff(this.versionTable.createResult(), this.periodConfig, this.prevScenarioLabels,
				this.leafPeriodLabels, this.assuredViewLabels, this.allowedEditScenarios, this.preservingScenarios,
				this.fyRelationships, compiledMask, importedDimensions, ledgers);
	}
}
