/*
 * Models a repeated position in a document layout: a composite node tied to the dimension of its
 * MemberListSpec, with an optional title, member criteria, case blocks and item-selector flags. It
 * writes itself and its children as a loop-spec element and adds its dimension to the styles and
 * keys inherited from its parent. It adds one depth level unless it wraps a single column-row
 * child, and it collects validation messages in appendItems. The setters keep the flags
 * consistent: item addition can be prohibited only while suppressIfNoData is true, and prohibiting
 * it clears both selector display flags.
 */
package com.misalia.app.common.document;

import static com.misalia.basis.util.common.Checks.requireNotNull;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.TextMapExpression;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node representing a repeated position.
 */
public final class LoopSpec extends CompositeNode implements com.misalia.app.common.model.LedgerFieldSpec,
		com.misalia.app.common.spec.AxisElement {
	
	private static final Class ownClass = LoopSpec.class;
	
	private final MemberListSpec itemDefinition;
	private boolean suppressIfNoData = true;  // whether the loop should be removed if no items are selected
	private TextMapExpression title;
	private boolean itemAdditionProhibited;
    private boolean usesSingleActionItemSelector;
    private boolean showsItemSelectorAtTop; // implies !"item addition prohibited"
    private boolean showsAllOnItemSelector; // implies !"item addition prohibited"
    /**
     * Never negative through setRowTitleIndent; fillWidths uses it as the minimum width of this
     * loop's level.
     */
    private int rowTitleIndent;
    
    private final BlockList blocks;

    private final MemberCriteriaSpec memberCriteria;

    /**
     * The id goes to setId and a null title stays null. A null memberCriteria is replaced by an
     * empty MemberCriteriaSpec, so later calls never see a null criteria spec.
     */
    LoopSpec(final int id, final List children, final MemberListSpec itemDefinition, final BaseLocalizedText title, final BlockList blocks, final MemberCriteriaSpec memberCriteria) {
    	super(children);
    	this.itemDefinition = itemDefinition;
    	this.title = title == null ? null : new TextMapExpression(title);
    	this.blocks = blocks;
    	this.memberCriteria = memberCriteria == null ? new MemberCriteriaSpec() : memberCriteria;
    	setId(id);
    }
    
	public LoopSpec() {
		this.itemDefinition = new MemberListSpec();
		this.blocks = new BlockList();
		this.memberCriteria = new MemberCriteriaSpec();
	}

	@Override
	public ScopeType getType() {
		return ScopeType.LOOP;
	}

	/** A loop on the row axis. */
	@Override
	public boolean isEnabled() {
		// A loop whose root axis is not yet known counts as disabled, as does one on a vertical
		// axis.
		final Axis axis = getRootAxis();
		return axis != null && axis.isHorizontal();
	}

	public boolean isSuppressIfNoData() {
		return suppressIfNoData;
	}

	public void setSuppressIfNoData(final boolean suppressIfNoData) {
		this.suppressIfNoData = suppressIfNoData;
		// Allowing empty loops forces itemAdditionProhibited off, because a prohibition is kept
		// only while suppressIfNoData is true.
		if (!this.suppressIfNoData) {
			itemAdditionProhibited = false;
		}
	}
	
	public boolean isItemAdditionProhibited() {
		return itemAdditionProhibited;
	}

	public void setItemAdditionProhibited(final boolean itemAdditionProhibited) {
		// Ignored while suppressIfNoData is false, so the prohibition stays off in that state.
		if (!suppressIfNoData) {
			return;
		}
		this.itemAdditionProhibited = itemAdditionProhibited;
		// Prohibiting addition clears both selector flags, and their setters then ignore changes
		// until the prohibition is lifted.
		if (this.itemAdditionProhibited) {
			this.showsItemSelectorAtTop = false;
			this.showsAllOnItemSelector = false;
		}
	}
	
	public boolean isUsesSingleActionItemSelector() {
		return usesSingleActionItemSelector;
	}

	public void setUsesSingleActionItemSelector(final boolean flag) {
		this.usesSingleActionItemSelector = flag;
	}

	public boolean isShowsItemSelectorAtTop() {
		return showsItemSelectorAtTop;
	}

	public void setShowsItemSelectorAtTop(final boolean showsItemSelectorAtTop) {
		// Ignored while item addition is prohibited, which keeps the flag false then.
		if (itemAdditionProhibited) {
			return;
		}
		this.showsItemSelectorAtTop = showsItemSelectorAtTop;
	}
	
	public boolean isShowsAllOnItemSelector() {
		return showsAllOnItemSelector;
	}

	public void setShowsAllOnItemSelector(final boolean showsAllOnItemSelector) {
		// Same guard as setShowsItemSelectorAtTop: no change while item addition is prohibited.
		if (itemAdditionProhibited) {
			return;
		}
		this.showsAllOnItemSelector = showsAllOnItemSelector;
	}
	
	public Addability getSelectionMode() {
		// Prohibition takes precedence. With both it and the single-action flag set the mode is
		// NOT_ADDABLE; otherwise the single-action flag gives SINGLE_ACTION, and SELECTION is the
		// fallback.
		if (isItemAdditionProhibited()) {
			return Addability.NOT_ADDABLE;
		}
		if (isUsesSingleActionItemSelector()) {
			return Addability.SINGLE_ACTION;
		}
		return Addability.SELECTION;
	}
	
	public int getRowTitleIndent() {
		return rowTitleIndent;
	}

	public void setRowTitleIndent(final int indent) {
		// Negative indents are stored as 0, for example -2 becomes 0.
		this.rowTitleIndent = Math.max(indent, 0);
	}
	
	Label getTargetDimension() {
		// Null only when the loop was built without an item definition; setLabels writes this
		// value at the loop's level.
		return itemDefinition == null? null : itemDefinition.getDimensionLabel();
	}

	public MemberListSpec getItemDefinition() {
		return itemDefinition;
	}
	
	/** A parameter spec without a title over this loop's member list: edits reach the loop. */
	@Override
	public ParameterSpec getParameterSpec() {
		return new ParameterSpec(null, itemDefinition);
	}

	@Override
	public CaseEntryHolder getCaseSelection() {
		// The case blocks also serve as the case selection, so edits through either accessor reach
		// the same BlockList.
		return blocks;
	}

	public BlockList getBlocks() {
		return blocks;
	}
	
	public MemberCriteriaSpec getMemberCriteria() {
		return memberCriteria;
	}
	
	/**
	 * Returns the title source or <TT>null</TT>.
	 */
	public BaseLocalizedText getTitle() {
		return title == null ? null : title.getSource();
	}

	/**
	 * Sets the title from the given <TT>source</TT>. <TT>null</TT> or an empty source removes the title.
	 */
	public void setTitle(final BaseLocalizedText source) {
		this.title = source == null || source.hasNoValues() ? null : new TextMapExpression(source);
	}

	/**
	 * Returns the expression of the title or <TT>null</TT>.
	 */
	public ExpressionCompiler getTitleFormula() {
		return title;
	}

	@Override
	public void appendTo(final StringBuilder buffer) {
		requireNotNull(buffer, ownClass, "appendXml", "buffer");

		buffer.append("<loop-spec");
		XmlWriter.appendAttribute((Appendable) buffer, "id", getLevel());
		// suppress-if-no-data is always written. The other flags appear only when true and the
		// indent only when positive, so a missing attribute stands for false or 0.
		XmlWriter.appendAttribute((Appendable) buffer, "suppress-if-no-data", suppressIfNoData);

		if (itemAdditionProhibited) {
			XmlWriter.appendAttribute((Appendable) buffer, "item-addition-prohibited", itemAdditionProhibited);
		}
		if (usesSingleActionItemSelector) {
			XmlWriter.appendAttribute((Appendable) buffer, "uses-single-action-item-selector", usesSingleActionItemSelector);
		}
		if (showsItemSelectorAtTop) {
			XmlWriter.appendAttribute((Appendable) buffer, "shows-item-selector-at-top", showsItemSelectorAtTop);
		}
		if (showsAllOnItemSelector) {
			XmlWriter.appendAttribute((Appendable) buffer, "shows-all-on-item-selector", showsAllOnItemSelector);
		}
		if (rowTitleIndent > 0) {
			XmlWriter.appendAttribute((Appendable) buffer, "row-title-indent", rowTitleIndent);
		}
		buffer.append(">");
		if (title != null) {
			buffer.append("<title>");
			title.getSource().appendXml(buffer);
			buffer.append("</title>");
		}
		// Child elements follow a fixed order: title, item definition, member criteria, case
		// blocks, then the child nodes in their own order.
		itemDefinition.appendXml(buffer);
		memberCriteria.appendXml(buffer);
		blocks.appendBlocks(buffer);
		for (final DocumentNode2 n:getNodeChildren()) {
			n.appendTo(buffer);
		}
		buffer.append("</loop-spec>");
	}

	@Override
	Map<Label, MemberSetFactory> getStyles() {
		// Requires a parent. The parent's styles are copied, and this loop's dimension maps to its
		// row member rule, replacing any entry an outer loop made for the same dimension. The copy
		// is returned unmodifiable, and the parent's map is left unchanged.
		final Map<Label, MemberSetFactory> map = new HashMap<Label, MemberSetFactory>(getParent().getStyles());
		map.put(itemDefinition.getDimensionLabel(), itemDefinition.toRow());
		return Collections.unmodifiableMap(map);
	}

	@Override
	Set<Label> getKeys() {
		// The keys are the parent's keys plus this loop's dimension, returned in a new modifiable
		// set.
		final Set<Label> set = new HashSet<Label>(getParent().getKeys());
		set.add(itemDefinition.getDimensionLabel());
		return set;
	}

	@Override
	VisitDecision computeLayout(final AbstractTypeVisitor visitor) {
		return visitor.visitLoop(this);
	}

	@Override
	void applyLayout(final AbstractTypeVisitor visitor) {
		visitor.leaveLoop(this);
	}

	boolean isColumnRowLoop() {
		// True only when there is exactly one child and it is of type COLUMN_ROW; no children or
		// several children give false.
		if (getChildren().size() == 1) {
			return getChildren().get(0).getType() == ScopeType.COLUMN_ROW;
		}
		return false;
	}

	@Override
	int computeDepth() {
		// A column-row loop reports depth 1 however deeply it is nested.
		if (isColumnRowLoop()) {
			return 1; // does not add to depth
		}
		return getDepth() + 1;
	}

	@Override
	void fillWidths(final int[] widths) {
		// A column-row loop contributes no widths, and its children are not visited either,
		// because the super call is skipped.
		if (isColumnRowLoop()) {
			return;
		}
		// Levels are indexed from the end of the array: with 4 widths and a depth of 2 this loop
		// writes index 2. The indent can only raise the width stored there, never lower it.
		final int levelIndex = widths.length - computeDepth();
		
		widths[levelIndex] = Math.max(widths[levelIndex], rowTitleIndent);

		super.fillWidths(widths);
	}

	@Override
	void setLabels(final Label[] labels) {
		// Indexed like fillWidths: 4 labels and a depth of 1 give index 3. Unlike fillWidths, a
		// column-row loop still writes its label here.
		final int levelIndex = labels.length - computeDepth();
		labels[levelIndex] = getTargetDimension();
		
		super.setLabels(labels);
	}
	/* Model-fill methods */
	
	void appendItems(final ExpressionContext expressionContext, final EvalEnvironment cl, final LedgerRegistry ledgers, Set<Label> ledgerDimensions, final List<Message> list) {
		// The size is recorded so the code can tell afterwards whether the item definition or the
		// criteria added any message.
		final int prevSize = list.size();
		
		itemDefinition.addMembers(ledgers, list);
		
		// The criteria are checked against this loop's dimension, which evaluateRules stores in
		// the criteria spec before running the rules.
		memberCriteria.evaluateRules(ledgers, list, itemDefinition.getDimensionLabel());

		if (list.size() == prevSize) {
			// only when the item definition and the criteria added no errors
			addMissingDimensionErrors(ledgers, ledgerDimensions, list);
		}
		
		// The title, case block and empty-children checks run whatever the earlier steps reported.
		if (title != null) {
			list.addAll(title.collectElements(expressionContext, cl));
		}
				
		blocks.evaluateBlocks(expressionContext, cl, list);
		
    	// A loop with no child nodes gets message "031".
    	if (getChildren().size() == 0) {
    		list.add(DocumentConstants.logger.message("031", DocumentConstants.emptyItems));
    	}
	}

	/**
	 * Reports with code "035" each dimension the row member rule depends on that the ledger lacks.
	 * It returns quietly when the loop has no dimension label, the registry does not know that
	 * dimension, or the rule does not match it.
	 */
	private void addMissingDimensionErrors(final LedgerRegistry ledgers, Set<Label> ledgerDimensions, final List<Message> list) {
		final Label key = itemDefinition.getDimensionLabel();
		if (key == null) {
			return;
		}
		final Dimension2 dimension = ledgers.getDimension(key, false);
		if (dimension == null) {
			return;
		}
		final MemberRule style = itemDefinition.toRow();
		if (!style.matches(dimension)) {
			return;
		}
		final LedgerExpressionContext context = new LedgerExpressionContext(ledgers, dimension);
		final Set<Label> required = style.collectDependencies(context, dimension).getLabels();

		if (ledgerDimensions.containsAll(required)) {
			return;
		}
		// For example, required {A, B, C} and ledger dimensions {A} leave {B, C}. Each one the
		// registry knows is reported, in HashSet order, which is unspecified. Unknown labels are
		// skipped.
		final Set<Label> missing = new HashSet<Label>(required);
		
		missing.removeAll(ledgerDimensions);
		
		for (final Label label:missing) {
			final Dimension2 d = ledgers.getDimension(label, false);
			if (d == null) {
				continue;
			}
			list.add(DocumentConstants.logger.message("035", new Object[]{ d }));
		}
	}


	/* As the spec editor edits a loop of an axis (an axis element). */

	@Override
	public com.misalia.app.common.spec.AxisElementKind getKind() {
		return com.misalia.app.common.spec.AxisElementKind.LOOP;
	}

	/** Rows and columns may be added to a loop while it is open. */
	@Override
	public boolean canAddChild() {
		// Children can be added only while the loop is open.
		return isOpen();
	}

	/** Adds the element to the loop's rows and columns, where it is a node of the document. */
	@Override
	public void addChild(final com.misalia.app.common.spec.AxisElement child) {
		// An element that is not an ElementNode is ignored without any message.
		if (child instanceof ElementNode) {
			addChild((ElementNode) child);
		}
	}

	/** A loop may be taken out of its axis while it is open. */
	@Override
	public boolean isRemovable() {
		// The loop can be removed only while it is open.
		return isOpen();
	}

	/** Takes the loop out of its axis: it is closed. */
	@Override
	public void remove() {
		// Removal is done by close(); this method detaches nothing itself.
		close();
	}
}
