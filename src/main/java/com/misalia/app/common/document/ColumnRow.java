/*
 * Models a single column or row in the document tree; it has no children and takes its meaning
 * from the DocumentField spec it wraps. Its display string comes from an expression the axis
 * builds for that spec, rendered against a context that resolves through this node. Its dimension
 * is the parent's dimension joined with the spec's own, computed once and then cached. When the
 * parent is a loop detail whose flag is set, the node leaves itself out of the title chain and the
 * spec scope; otherwise it adds itself to both.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列または行を表す文書要素です。
 * <ul>
 * <li>子要素は持ちません。</li>
 * </ul>
 */
public final class ColumnRow extends DocumentNode implements ElementDefinition, FormRow {
    /** このクラスを表現するカテゴリ。*/
    private static final Class logClass = ColumnRow.class;
    /** デバッグ出力用のロガー。*/
    private static final LocalizedName logger = new LocalizedName(logClass);
    /** この行の次元を保持します。遅延初期化されます。 */
    private LabelList dimension;
    /** 表示用の式を保持します。遅延初期化されます。 */
    private com.misalia.app.common.textexp.ExpressionSource formatter;
    /** この範囲の設計内容を保持します。 */
    private final DocumentField spec;

    @Override
    public ScopeKind getContent() {
        return ScopeKind.COLUMN_ROW;
    }

    @Override
    public boolean getIntCache() {
        return true;
    }

    /**
     * This node keeps no loop ancestry or nesting depth of its own, so this method and the next
     * two always throw.
     */
    @Override
    public List<LoopItem> buildLoopDetailAncestors() {
        throw new UnsupportedOperationException("ColumnRow.candidates");
    }

    @Override
    public List<LoopItem> buildLoopAncestors() {
        throw new UnsupportedOperationException("ColumnRow.items");
    }

    @Override
    public int getIndexCache() {
        throw new UnsupportedOperationException("ColumnRow.nestingDepth");
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    /**
     * No index is valid because getChildCount is 0, and indexOf2 reports -1 for any element.
     */
    @Override
    public DocumentElement getChild(final int index) {
        throw new IndexOutOfBoundsException("ColumnRow has no element. index=" + index);
    }

    @Override
    public int indexOf2(final DocumentElement child) {
        return -1;
    }

    /**
     * 祖先の一覧に、条件によりこのインスタンスを加えたものを提供します。
     * <ul>
     * <li>{@link #getTitles()}と同じ基準でこのインスタンスを含めるかを決めます。</li>
     * </ul>
     */
    @Override
    public List getSpecScope() {
        // getLoopDetailAncestors is called twice, once to size the list and once to copy it;
        // adding this node depends on the same lastLeaf test used by getTitles.
        List result;
        result = new ArrayList<>(getLoopDetailAncestors().size() + 1);
        result.addAll(getLoopDetailAncestors());
        if (lastLeaf() == false) {
            result.add(this);
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<DocumentElement> getLoopAncestors() {
        return super.getLoopAncestors();
    }

    /**
     * Built on first use and reused afterwards. The constructor can trigger this through its debug
     * log, so spec must already be set by then.
     */
    private ExpressionSource getFormatter() {
        if (formatter == null) {
            formatter = getAxis().expressionFor((DocumentItem) spec);
        }
        return formatter;
    }

    /**
     * The node itself is passed as the resolver, so the expression is evaluated against this row's
     * values rather than the axis in general.
     */
    public String getCriteriaContext() {
        LocalizedContext context;
        context = getAxis().getLocalizedContext().withResolver(this);
        return getFormatter().toDisplayString(context);
    }

    /**
     * 親のタイトルに、この行の表示文字列を加えたものを提供します。
     */
    @Override
    public List<String> getTitles() {
        List<String> result;
        // When the parent loop detail's flag is set, the parent's titles are returned unchanged;
        // otherwise this row's display string goes after them.
        if (lastLeaf()) {
            return super.getTitles();
        } else {
            result = new ArrayList<String>();
            result.addAll(super.getTitles());
            result.add(getCriteriaContext());
            return Collections.unmodifiableList(result);
        }
    }

    /**
     * Returns false unless the parent is a loop detail. The kind check comes before the cast, so
     * the cast cannot fail; the result is the parent's own boolean flag.
     */
    public boolean lastLeaf() {
        LoopDetail ld;
        if (getParent().getContent() != ScopeKind.LOOP_DETAIL) {
            return false;
        }
        ld = (LoopDetail) getParent();
        return ld.getCriteriaContext();
    }

    @Override
    public boolean isEditable() {
        return spec.isEditable();
    }

    @Override
    public boolean isRequired() {
        return spec.isRequired();
    }

    void detach() {
        getAxis().notifyColumn(this);
    }

    @Override
    DocumentItem getSpec() {
        return getSpec2();
    }

    DocumentField getSpec2() {
        return spec;
    }

    @Override
    VisitDecision accept(AbstractNodeVisitor visitor) {
        return visitor.visitColumnRow(this);
    }

    @Override
    void visit(final AbstractNodeVisitor visitor) {
        visitor.leaveColumnRow(this);
    }

    /**
     * Does nothing, because there are no child elements to apply the spec to.
     */
    @Override
    void applyToElements(DocumentField spec,
            LabelList dimension,
            CellContext context) {
        // 何もしません。
    }

    @Override
    public LabelList getSize() {
        // The cached value is never cleared, so later changes to the parent's size are not picked
        // up here.
        if (this.dimension != null) {
            return this.dimension;
        }
        this.dimension = getParent().getSize().union(this.getSpec2().getAmount());
        return this.dimension;
    }

    @Override
    public Label getPosition() {
        return this.getSpec2().getFields();
    }

    /**
     * spec is assigned before the debug check because getCriteriaContext reads it through the
     * formatter.
     */
    ColumnRow(AbstractAxisElementList parent,
            DocumentField spec) {
        super(parent);
        this.spec = spec;
        if (logger.isDebugEnabled()) {
            logger.debug("ColumnRow in creation",
                    getCriteriaContext());
        }
    }

    @Override
    DocumentNode resolveElement(List<IndexedLabel> candidates, int index) {
        // Matches itself at any index still inside the list. For example, with two candidates,
        // index 1 returns this and index 2 returns null.
        if (index >= candidates.size()) {
            return null;
        }
        return this;
    }

    @Override
    public int compareByKey(Label key) {
        // Any key in the spec's own dimension counts as a match (0); all other keys are compared
        // by the base class. compareByKeyReverse follows the same rule.
        if (spec.getAmount().containsLabel(key)) {
            return 0;
        }
        return super.compareByKey(key);
    }

    @Override
    public int compareByKeyReverse(Label key) {
        if (spec.getAmount().containsLabel(key)) {
            return 0;
        }
        return super.compareByKeyReverse(key);
    }

    public ColumnRow getNextColumnRow() {
        DocumentElement scan;
        scan = this;
        // Steps through getNext, skipping elements that are not ColumnRow, until it finds one or
        // runs out and returns null. getPreviousColumnRow does the same in the other direction.
        while (scan != null) {
            scan = scan.getNext();
            if (scan instanceof ColumnRow) {
                return (ColumnRow) scan;
            }
        }
        return null;
    }

    public ColumnRow getPreviousColumnRow() {
        DocumentElement scan;
        scan = this;
        while (scan != null) {
            scan = scan.getPrevious();
            if (scan instanceof ColumnRow) {
                return (ColumnRow) scan;
            }
        }
        return null;
    }

}
