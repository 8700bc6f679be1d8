package com.misalia.app.common.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.dimension.definition.DimensionKey;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.meta.MetricQuery;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.model.MemberTable;
import com.misalia.app.common.pattern.PatternList;
import com.misalia.base.locale.settings.LanguageSetting;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.error.Issue;
import com.misalia.basis.items.ItemCollection;
import com.misalia.basis.text.format.FormatSetting;
import com.misalia.basis.text.format.LabelSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreeModel;

/**
 * The loaded data of a dimension as the member editor changes it: its member tree, the members'
 * list, the locks that keep the editor from changing its structure, its items or its content, and
 * the label and format settings that its members are edited in. It is the dimension editor's data
 * ({@link com.misalia.app.common.model.DimensionData}) as the member editor reads it, with the
 * key that the dimension was loaded under.
 */
public final class DimensionData implements DimensionSet, LabelSetting.Source {

	private final com.misalia.app.common.model.DimensionData data;

	private final DimensionKey key;

	/** The dimensions of the dimension list: the dimension's properties, made when first asked for. */
	private List<DimensionEntry> entries;

	/**
	 * @param data the dimension editor's data of the loaded dimension
	 * @param key the key that the dimension was loaded under
	 */
	public DimensionData(com.misalia.app.common.model.DimensionData data, DimensionKey key) {
		this.data = data;
		this.key = key;
	}

	/** The dimension editor's data of the dimension. */
	public com.misalia.app.common.model.DimensionData getData() {
		return data;
	}

	/** The editable dimension. */
	public Dimension2 getDimension() {
		return data.getDimension();
	}

	@Override
	public DimensionKey getKey() {
		return key;
	}

	/**
	 * The properties of the dimension as the dimension list shows them: each with its label, its name
	 * and its expression; a system property is predefined.
	 */
	@Override
	public List<DimensionEntry> getEntries() {
		if (entries == null) {
			entries = new ArrayList<DimensionEntry>();
			if (getDimension().getPropertyList() != null) {
				for (com.misalia.basis.property.Property property : getDimension().getPropertyList().getProperties()) {
					entries.add(new DimensionEntry(property.label(), property.getName(), new MemberListExpression(),
							property.isSystem()));
				}
			}
		}
		return entries;
	}

	/** The label that the dimension is shown under. */
	public Object getDisplayLabel() {
		return getDimension().label();
	}

	/** Whether the dimension is locked as a whole. */
	public boolean isLocked() {
		return data.isLocked();
	}

	/** Whether the dimension's structure is protected from changes: while it is locked. */
	public boolean isWriteProtected() {
		return data.isLocked();
	}

	/** Whether the dimension's items (its properties) are locked: while its members may not be edited. */
	public boolean isStateLocked() {
		return !data.isEditable();
	}

	/** Whether the dimension's content is locked: while its members may not be moved. */
	public boolean isContentLocked() {
		return !data.isMovable();
	}

	/** Whether the label setting may be changed. */
	public boolean isLabelEditable() {
		return data.isLanguageEnabled();
	}

	/** Whether the dimension's member files are written in the default format. */
	public boolean isDefaultFormat() {
		return data.isDefaultFormat();
	}

	@Override
	public LabelSetting getLabelSetting() {
		return data.getLanguageSetting();
	}

	@Override
	public FormatSetting getFormatSetting() {
		return data.getFormatSetting();
	}

	public void setLabel(LabelSetting setting) {
		data.setLanguageSetting(languageOf(setting));
	}

	public void setFormat(FormatSetting setting) {
		data.setFormatSetting(setting == null || setting instanceof com.misalia.base.locale.settings.FormatSetting
				? (com.misalia.base.locale.settings.FormatSetting) setting
				: new com.misalia.base.locale.settings.FormatSetting(setting.getEncoding()));
	}

	private static LanguageSetting languageOf(LabelSetting setting) {
		return setting == null || setting instanceof LanguageSetting ? (LanguageSetting) setting
				: new LanguageSetting(setting.getLocale());
	}

	/**
	 * Whether the member may be changed in the language: a locked member only where case-sensitive
	 * (root) access is given.
	 */
	public boolean hasLabel(Member member, LabelSetting setting, boolean caseSensitive) {
		return data.isAllowed((CatalogNode) member, languageOf(setting), caseSensitive);
	}

	/** Whether the member may be taken from its place (cut, copied): a locked member only where case-sensitive access is given. */
	public boolean canTransfer(Member member, boolean caseSensitive) {
		return data.canAcceptNode((CatalogNode) member, caseSensitive);
	}

	/** The label constraint of the dimension, as the pattern editor edits it. */
	public PatternList getPattern() {
		return data.getPattern();
	}

	/** The members of the dimension, in the order they were made. */
	public List<Member> getMembers() {
		return Collections.<Member>unmodifiableList(data.getMembers());
	}

	/** The members at the top of the tree. */
	public List<Member> getRootMembers() {
		return Collections.<Member>unmodifiableList(data.getRootNodes());
	}

	/** The tree of the members, whose root holds the top members. */
	public TreeModel getTreeModel() {
		return data.getTreeModel();
	}

	/** A new tree model over the members, for one view. */
	public ObservableTreeModel createTreeModel() {
		return data.createTreeModel();
	}

	/**
	 * Creates a member and inserts it at the index among the parent's children, or among the top
	 * members where the parent is null.
	 */
	public Member createMember(Member parent, int index) {
		return (Member) data.createNode((CatalogNode) parent, index);
	}

	/** Adds the member at the end of the top members. */
	public void addRootMember(Member member) {
		((com.misalia.app.common.dimension.struct.Dimension2) getDimension().getStructDefinitions().getRoot())
				.appendMember((DimensionMember) member);
	}

	/** The issues that the dimension's checks find in it, which keep it from being saved. */
	public List<Issue> findIssues(MetricQuery query) {
		return new ArrayList<Issue>(data.getMessages());
	}

	/** The dimension's properties as the item catalog lists them: the label keys each, the name is its value. */
	public ItemCollection getItems() {
		final Entries items = new Entries();
		if (getDimension().getPropertyList() != null) {
			for (com.misalia.basis.property.Property property : getDimension().getPropertyList().getProperties()) {
				items.add(new LabelEntry(property, property.label(), property.getName()));
			}
		}
		return () -> items;
	}

	/** The members of the dimension as the table that a member file holds. */
	public DimensionSnapshot createSnapshot() {
		return new DimensionSnapshot(getTable());
	}

	/** The members of the dimension as the table that a member file holds. */
	public MemberTable getTable() {
		return data.getTable();
	}

	/** The entries of an item catalog, in their order. */
	private static final class Entries extends ArrayList<LabelEntry>
			implements com.misalia.basis.util.collect.ObservableList<LabelEntry> {
		private static final long serialVersionUID = 1L;
	}
}
