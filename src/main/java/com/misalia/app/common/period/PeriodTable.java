/*
 * Model of a period table: a localized name, a pool of period units, a pool of views and an
 * optional tree of RelativePeriod nodes, plus tree-model listeners for editors. It writes itself
 * out as a period-structure XML document, and PeriodStructure rebuilds it from one. Tree queries
 * run a visitor from the root and return an empty list or null when there is no root. validate
 * puts messages from annotations, units, views and the tree into one list and returns it.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.list.TreeModelEventMulticaster;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TreeModelListener;

@Description(value = "ja;\u671f\u9593\u8868;en;Period Table")
public final class PeriodTable implements Named,
		com.misalia.app.common.model.CandidateSet, com.misalia.app.common.item.ItemSet {

	/**
	 * A null document yields null without reaching the parser.
	 */
	public static PeriodTable parse(String xmlDoc) {
		if (xmlDoc == null)
			return null;
		return PeriodStructure.parseXml(xmlDoc);
	}

	private static final Class<PeriodTable> PERIOD_CLASS = PeriodTable.class;
	private static final LocalizedName LOG_LOCATOR = new LocalizedName(PERIOD_CLASS);

	private static final Annotation STRUCTURE_ID = AnnotationFactory.forClass(PeriodTable.class);

	/**
	 * These class-level annotation checks run first in validate.
	 */
	private static final AnnotationSet DEFAULT_VALIDATORS = new AnnotationSet(
		new Annotation[]{STRUCTURE_ID}
	);

	@Description(value = "ja;\u540d\u79f0;en;Name")
	@Property
	public LocalizedString getName() {
		return name;
	}

	public void setName(LocalizedString nme) {
		name = nme;
	}

	private LocalizedString name = LocalizedString.EMPTY;
	/**
	 * Each pool builds its new elements through a factory bound to this table.
	 */
	private OwnerRef<PeriodUnit> units = new OwnerRef<PeriodUnit>(new PeriodUnitFactory(this));
	private OwnerRef<View> views = new OwnerRef<View>(new ViewFactory(this));
	private RelativePeriod rootNode;
	private final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();

	public Pool<PeriodUnit> getUnits() {
		return units;
	}

	public PeriodUnit findUnitByLabel(Label lb) {
		// The pool is passed raw as a Collection so Label.find can search it, and the result is
		// cast back to PeriodUnit.
		return (PeriodUnit) Label.find((Collection) getUnits(), lb);
	}

	public Pool<View> getViews() {
		return views;
	}

	// ビューを検索する。
	View findViewByLabel(Label lb) {
		// A view matches when its getAccumulateBy label equals lb; the first match in pool order
		// wins, and null means no view matched.
		for (View v : views) {
			if (ArrayUtil.isEqual(v.getAccumulateBy(), lb)) {
				return v;
			}
		}
		return null;
	}

	// 全ての期間単位を項目とする索引リストを渡す。
	List<LabelEntry> unitDescriptors() {
		// Sized to the pool, then wrapped read-only around a new list, so later pool changes do
		// not show in it.
		List<LabelEntry> entries = new ArrayList<LabelEntry>(getUnits().size());
		for (PeriodUnit unit : getUnits()) {
			entries.add(unit.toDescriptor());
		}
		return Collections.unmodifiableList(entries);
	}

	// 全てのビューを項目とする索引リストを渡す。
	List<LabelEntry> viewDescriptors() {
		List<LabelEntry> entries = new ArrayList<LabelEntry>(getViews().size());
		for (View v : getViews()) {
			entries.add(v.toDescriptor());
		}
		return Collections.unmodifiableList(entries);
	}

	// プリム期間のビューを検索する。
	// 見つからなければ-1を渡す。
	int indexOfPeriodicalView() {
		// The index counts views in iteration order; for example, views [plain, periodical,
		// periodical] give 1.
		int idx = 0;
		for (View v : getViews()) {
			if (v.isPeriodical())
				return idx;
			++idx;
		}
		return -1;
	}

	public RelativePeriod getRootNode() {
		return rootNode;
	}

	/** The root of the tree of relative periods ({@link #getRootNode()}), as the editors ask. */
	@Override
	public RelativePeriod getRoot() {
		return getRootNode();
	}

	/** The units ({@link #getUnits()}), as the period table editor lists them. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.model.CandidateEntry> getCandidateEntries() {
		// The cast returns the pool object itself, not a copy, so the list and the unit pool are
		// one object.
		return (List) getUnits();
	}

	/** The views ({@link #getViews()}), as the period table editor lists them. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.model.ValueGroupEntry> getValueGroupEntries() {
		return (List) getViews();
	}

	/** The units ({@link #getUnits()}), as the selection editor lists them. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.item.ItemListHolder> getSubjects() {
		return (List) getUnits();
	}

	/** The views ({@link #getViews()}), as the selection editor lists them. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.item.ItemGroup> getGroups() {
		return (List) getViews();
	}

	/** The table's name, as the period table editor shows it. */
	@Override
	public com.misalia.basis.kernel.domain.LocalizedText getLabel() {
		return com.misalia.basis.kernel.domain.LocalizedText.of(getName());
	}

	/** The table's name, as the selection editor shows it. */
	@Override
	public com.misalia.basis.locale.text.DialogFactory getDialogFactory() {
		return getName();
	}

	/** The editor's listeners that this table's tree changes reach; replaced by the next editor's. */
	private transient TreeModelListener editorListeners;

	@Override
	public void setListenerSupport(com.misalia.app.common.ui.TreeListenerSupport support) {
		// At most one editor listener is registered through here: the previous one is removed
		// first, and null only detaches it.
		if (null != editorListeners) {
			removeTreeModelListener(editorListeners);
		}
		editorListeners = support;
		if (null != support) {
			addTreeModelListener(support);
		}
	}

	@Override
	public void setTreeListeners(com.misalia.app.common.binding.TreeListenerList listeners) {
		// Goes through setListenerSupport, so the same replace-the-previous rule applies.
		setListenerSupport(listeners);
	}

	void setRootNode(RelativePeriod nd) {
		rootNode = nd;
	}

	RelativePeriod createRootNode() {
		return new RelativePeriod(this);
	}

	// 全ての期間を項目とする索引リストを渡す。
	public List<RelativePeriod> collectAllNodes() {
		if (getRootNode() == null) {
			// With no root, a shared empty list is returned.
			return Collections.emptyList();
		}
		NodeCollector v = new NodeCollector(this);
		getRootNode().accept(v);
		return Collections.unmodifiableList(v.nodes);
	}

	// 指定のラベルを持つ期間を渡す。
	// ラベルが存在しないときはnullを渡す。
	public RelativePeriod findNodeByLabel(Label lb) {
		if (getRootNode() == null) {
			return null;
		}
		LabelFinder v = new LabelFinder(this, lb);
		// The walk stops at the first match, so when labels repeat, the first node reached is
		// returned.
		getRootNode().accept(v);
		return v.found;
	}

	// 子の存在しない期間を項目とする索引リストを渡す。
	List<RelativePeriod> collectEmptyNodes() {
		if (getRootNode() == null) {
			return Collections.emptyList();
		}
		EmptyNodeCollector v = new EmptyNodeCollector(this);
		getRootNode().accept(v);
		return Collections.unmodifiableList(v.emptyNodes);
	}

	public PeriodStructure toParser() {
		// This round-trips through the XML text, so the result holds only what appendXml writes.
		return PeriodStructure.create(toXml());
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.addTreeModelListener(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.removeTreeModelListener(l);
	}

	public TreeModelListener[] getListeners() {
		return listeners.getTreeModelListeners();
	}

	public void appendXml(StringBuilder buffer) {
		ArrayUtil.checkNotNull(buffer, PERIOD_CLASS, "appendXml", "buffer");
		// Output order is name, period-units, views, then the root node, which is left out when
		// null.
		buffer.append("<period-structure>");
		LocalizedString.appendXml(buffer, "name", this.name);
		buffer.append("<period-units>");
		for (PeriodUnit unit : getUnits())
			unit.appendXml(buffer);
		buffer.append("</period-units>");
		buffer.append("<views>");
		for (View view : getViews())
			view.appendXml(buffer);
		buffer.append("</views>");
		if (getRootNode() != null)
			getRootNode().appendXml(buffer);
		buffer.append("</period-structure>");
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder();
		appendXml(sb);
		return sb.toString();
	}

	TreeModelEventMulticaster getMulticaster() {
		// This returns the multicaster itself, so listeners added through it are the ones
		// getListeners reports.
		return listeners;
	}

	private List<Message> labelErrors(Object parent, List v, String msgId) {
		// Reports duplicate labels among v under parent, using the message definition msgId.
		return Label.duplicateErrors(
			parent,
			v,
			Messages.logger.definition(
				msgId
			)
		);
	}

	public List<Message> validate() {
		List<Message> vs = new ArrayList<Message>();
		// Annotation checks come first, then each unit's own messages, then duplicate unit labels.
		vs.addAll(DEFAULT_VALIDATORS.validate(this, null));
		for (PeriodUnit unit : units) {
			vs.addAll(unit.validate());
		}
		vs.addAll(
			labelErrors(
				getName(),
				units,
				"013"
			)
		);
		for (View view : views) {
			vs.addAll(view.validate());
		}
		vs.addAll(
			labelErrors(
				getName(),
				views,
				"014"
			)
		);
		// 全ての期間単位にビューが対応していることを確認。
		if (vs.isEmpty()) {
			// The unit-to-view check runs only when nothing has been reported so far; each checked
			// unit with no view of the same label adds error 010.
			for (int idx = 0; idx < units.size() - 1; ++idx) {
				if (findViewByLabel(units.get(idx).label()) == null) {
					vs.add(
						Messages.logger.error(
							"010",
							new Object[]{units.get(idx)}
						)
					);
				}
			}
		}
		// 期間単位とビューの個数が一致していることを確認。
		if (units.size() != views.size()) {
			vs.add(
				Messages.logger.simpleError(
					"011"
				)
			);
		}
		// 期間ルートノードが存在することを確認。
		if (rootNode == null) {
			// Without a root, no tree checks run.
			vs.add(
				Messages.logger.error(
					"016",
					new Object[]{getName()}
				)
			);
		} else {
			// Every node's own messages are added first, then duplicate node labels (015), then
			// the leaf depth check.
			rootNode.accept(new ChildCollector(this, vs));
			vs.addAll(
				labelErrors(
					getName(),
					collectAllNodes(),
					"015"
				)
			);
			rootNode.accept(new UnitIndexValidator(this, vs));
		}
		// An empty list means no check reported anything.
		return vs;
	}

}
