package com.misalia.app.common.mlgadgets;

import java.awt.Component;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.label.Labeled;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The dimension trees' search: asks for a member's label (or the start of it) and selects the
 * first member of the tree, in tree order after the selected one, whose label matches; beeps when
 * none does.
 */
public class MemberSearchAction extends ButtonAction {

	private final Component frame;

	private final SelectableTreeModel tree;

	private final boolean caseSensitive;

	private final CaptionBundle captions;

	private final String titleKey;

	/** The members that the screen lists beside the tree (the orphans), as it handed them in. */
	private Object members;

	/** The last text searched for. */
	private String lastText;

	/**
	 * @param frame the window that the dialog stands over
	 * @param tree the tree's model and selection
	 * @param caseSensitive whether labels are compared with their case
	 * @param members the members listed beside the tree
	 * @param resources the screen's caption source (its captions are given next)
	 * @param captions the screen's captions
	 * @param titleKey the caption key of the dialog's title
	 */
	public MemberSearchAction(final Component frame, final SelectableTreeModel tree, final boolean caseSensitive,
			final Object members, final Object resources, final CaptionBundle captions, final String titleKey) {
		super(frame, captions, null);
		this.frame = frame;
		this.tree = tree;
		this.caseSensitive = caseSensitive;
		this.members = members;
		this.captions = captions;
		this.titleKey = titleKey;
	}

	/** Forgets the last search (the screen's tree changed). */
	public void refresh() {
		lastText = null;
	}

	/** Forgets the last search and takes the screen's new members. */
	public void refresh(final Object members) {
		this.members = members;
		refresh();
	}

	/** Opens the search dialog. */
	public void open() {
		execute();
	}

	public Object getMembers() {
		return members;
	}

	@Override
	public boolean isActionEnabled() {
		return tree.getTreeModel() != null && tree.getTreeModel().getRoot() != null;
	}

	@Override
	protected void run() {
		final String title = captions == null ? titleKey : captions.getCaption(titleKey);
		final Object answer = JOptionPane.showInputDialog(frame, null, title, JOptionPane.QUESTION_MESSAGE, null,
				null, lastText);
		if (answer == null || answer.toString().trim().isEmpty()) {
			return;
		}
		lastText = answer.toString().trim();
		final TreePath found = search(lastText);
		if (found == null) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			tree.setSelectionPath(found);
		}
	}

	/** The path of the first matching member after the selected one (wrapping round), or null. */
	TreePath search(final String text) {
		final TreeModel model = tree.getTreeModel();
		final Object root = model.getRoot();
		final TreePath selected = tree.getSelectionPath();
		final TreePath[] first = new TreePath[1];
		final TreePath[] afterSelected = new TreePath[1];
		final boolean[] passed = { selected == null };
		visit(model, new TreePath(root), text, selected, first, afterSelected, passed);
		return afterSelected[0] != null ? afterSelected[0] : first[0];
	}

	private void visit(final TreeModel model, final TreePath path, final String text, final TreePath selected,
			final TreePath[] first, final TreePath[] afterSelected, final boolean[] passed) {
		if (afterSelected[0] != null) {
			return;
		}
		final Object node = path.getLastPathComponent();
		if (matches(node, text)) {
			if (first[0] == null) {
				first[0] = path;
			}
			if (passed[0] && !path.equals(selected)) {
				afterSelected[0] = path;
				return;
			}
		}
		if (path.equals(selected)) {
			passed[0] = true;
		}
		final int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			visit(model, path.pathByAddingChild(model.getChild(node, i)), text, selected, first, afterSelected,
					passed);
		}
	}

	private boolean matches(final Object node, final String text) {
		Object value = node;
		if (node instanceof Labeled && ((Labeled) node).label() != null) {
			value = ((Labeled) node).label();
		}
		if (value == null) {
			return false;
		}
		final String label = value.toString();
		if (caseSensitive) {
			return label.startsWith(text);
		}
		return label.toLowerCase(Locale.ROOT).startsWith(text.toLowerCase(Locale.ROOT));
	}
}
