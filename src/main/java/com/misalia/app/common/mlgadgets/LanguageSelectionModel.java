package com.misalia.app.common.mlgadgets;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UnsortableTableModel;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.util.codec.Matcher2;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.action.ActionSource;

/**
 * Model of the tree dialogs: a tree, a search text and a table of the nodes whose label or name
 * matches the search text as Matcher2.compileSubstring matches it: a text without wildcards is
 * found anywhere, one with * or ? must match the whole label or name. A row chosen in the table
 * selects its node in the tree, and a node chosen in the tree is selected in the table. The OK
 * action (getCurrent) marks the choice as made, which isActive then reports.
 */
final class LanguageSelectionModel extends UiModel {

	/** Column names, as SearchPanel configures them. */
	static final String[] COLUMN_NAMES = { "Label", "Name" };

	private static final Class[] COLUMN_TYPES = { String.class, String.class };

	private final SelectableTreeModel tree;

	private final boolean showRoot;

	private final Translator labelTranslator;

	private final Translator nameTranslator;

	/** Nodes found by the last search, the rows of the table. */
	private final List<Object> hits = new ArrayList<>();

	final UnsortableTableModel<Object> list;

	private String searchText = "";

	/** Set by the OK action. */
	boolean active;

	/** True while this model selects in the tree itself, so the tree does not select back. */
	boolean updating;

	LanguageSelectionModel(final SelectableTreeModel tree, final boolean showRoot,
			final Translator labelTranslator, final Translator nameTranslator) {
		this.tree = tree;
		this.showRoot = showRoot;
		this.labelTranslator = labelTranslator;
		this.nameTranslator = nameTranslator;
		this.list = new UnsortableTableModel<>(this, this.hits, new Columns(this),
				(index, item) -> selectInTree(item));
		tree.addSelectionListener(new TreeSelectionHandler(this));
	}

	/**
	 * The rows of a table source hang under a root that is no choice itself.
	 */
	LanguageSelectionModel(final SelectableTreeModel tableSource, final boolean editable,
			final ItemBinding rowActions, final Translator translator, final Translator headerTranslator) {
		this(tableSource, false, translator, headerTranslator);
	}

	SelectableTreeModel getSortMode() {
		return this.tree;
	}

	/** The path selected in the tree, null when there is none. */
	TreePath getRootPath() {
		return this.tree.getSelectionPath();
	}

	boolean isActive() {
		return this.active;
	}

	/** The OK action: enabled while a node is selected. */
	ActionSource getCurrent() {
		return new MarkDirtyAction(this);
	}

	/** The search action, run by the search button and by Enter in the search field. */
	private final ActionSource searchAction = new Executable() {
		@Override
		protected void doExecute() {
			search();
		}
	};

	ActionSource getAlternateModel() {
		return this.searchAction;
	}

	/** The same as getAlternateModel. */
	ActionSource getTask() {
		return this.searchAction;
	}

	/** The search text; one holder, which the search field's binding holds only weakly. */
	ValueHolder<String> resetSort() {
		return this.searchTextHolder;
	}

	private final ValueHolder<String> searchTextHolder = new ValueHolder<String>() {
		@Override
		public String getValue() {
			return LanguageSelectionModel.this.searchText;
		}

		@Override
		public void setValue(final String value) {
			LanguageSelectionModel.this.searchText = value == null ? "" : value;
		}

		@Override
		public boolean isEditable() {
			return true;
		}
	};

	RowTableModel getTableModel() {
		return this.list;
	}

	/** Called by the tree model when its selection changed. */
	void selectionChanged() {
		fireChanged();
	}

	/**
	 * Collects, in tree order, the nodes whose label or name matches the search text, ignoring
	 * case as ColumnAdapter does: both are upper-cased. An empty text finds no node, * every node.
	 */
	void search() {
		this.hits.clear();
		final TreeModel model = this.tree.getTreeModel();
		final Object root = model.getRoot();
		if (root != null) {
			collect(model, root, Matcher2.compileSubstring(this.searchText.trim().toUpperCase(Locale.ROOT)), this.showRoot);
		}
		// Re-reads the rows; this model sets no filters.
		this.list.setOverrides(null);
		fireChanged();
	}

	private void collect(final TreeModel model, final Object node, final Matcher2 matcher, final boolean candidate) {
		if (candidate && (matches(this.labelTranslator, node, matcher) || matches(this.nameTranslator, node, matcher))) {
			this.hits.add(node);
		}
		final int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			collect(model, model.getChild(node, i), matcher, true);
		}
	}

	private static boolean matches(final Translator translator, final Object node, final Matcher2 matcher) {
		final String value = textOf(translator, node);
		return value != null && matcher.matches(value.toUpperCase(Locale.ROOT));
	}

	/** A node's text; a value (a route's participant) shows as the object that it holds, as in the tree. */
	static String textOf(final Translator translator, final Object node) {
		final Object object = node instanceof Value ? ((Value) node).getObject() : node;
		final Object value = translator == null ? object : translator.translate(object);
		return value == null ? null : value.toString();
	}

	private void selectInTree(final Object node) {
		if (node == null || this.tree == null) {
			return;
		}
		this.updating = true;
		try {
			this.tree.setSelectionPath(ComponentUtils.findTreePath(this.tree.getTreeModel(), node));
		} finally {
			this.updating = false;
		}
		fireChanged();
	}

	/** Label and name of a found node. */
	private static final class Columns extends ArrayTableColumns<Object> {

		private final LanguageSelectionModel owner;

		Columns(final LanguageSelectionModel owner) {
			super(COLUMN_NAMES, COLUMN_TYPES);
			this.owner = owner;
		}

		@Override
		public Object getValueAt(final Object row, final int column) {
			return textOf(column == 0 ? this.owner.labelTranslator : this.owner.nameTranslator, row);
		}
	}
}
