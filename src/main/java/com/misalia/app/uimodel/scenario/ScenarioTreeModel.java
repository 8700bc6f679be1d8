package com.misalia.app.uimodel.scenario;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.list.TreePathModel;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.csvexport.CompressLedgerEditionCommand;
import com.misalia.app.csvexport.CreateDerivedEditionCommand;
import com.misalia.app.csvexport.RetrieveLedgerEditionTree;
import com.misalia.app.csvexport.TableRefreshCommand;
import com.misalia.app.csvexport.UpdateLedgerEditionKey;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.client.command.CommandBus;
import com.misalia.core.toolkit.lang.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The model of an application's ledger edition tree (the basic administration's editions page):
 * the tree with its selected edition, an edition derived from the selected one under a new key,
 * the selected edition's key changed, the edition table compressed and the selected edition
 * published for chosen scenarios ({@link ReportModel}). Each command gives the tree back as it
 * stands after it.
 */
public class ScenarioTreeModel extends FormGadgetBase {

	private final CommandBus bus;


	private final RecordRepository application;

	private TreeModelProvider tree = buildTree(Collections.<Edition, EditionKey>emptyMap());

	private TreePath selection;

	private final TreePathModel treeHandler = new TreePathModel() {
		public TreeModelProvider getTreeModel() {
			return tree;
		}

		public TreePath getSelectionPath() {
			return selection;
		}

		public void applySelection(TreePath newSelection) {
			selection = newSelection;
			fireChanged();
		}
	};

	/** The store that the tree's reading shows busy in; null for none. */
	private com.misalia.app.common.framework.Configuration store;

	public ScenarioTreeModel(CommandBus bus, RecordRepository application, ModelContext context) {
		super(context);
		this.bus = bus;
		this.application = application;
	}

	/** A model whose reading of the tree shows busy in the store (the file manager's licence store). */
	public ScenarioTreeModel(CommandBus bus, com.misalia.app.common.framework.Configuration store,
			RecordRepository application, ModelContext context) {
		this(bus, application, context);
		this.store = store;
	}

	/** Reads the application's edition tree again; the selection is cleared. */
	public void reload() {
		RetrieveLedgerEditionTree request = new RetrieveLedgerEditionTree(application);
		show(store == null ? bus.execute(request) : bus.send(request, store));
	}

	/** Shows the tree that a command gave back. */
	private void show(TableRefreshCommand command) {
		tree = buildTree(command.getDerivedLedgers());
		selection = null;
		fireChanged();
	}

	/** The tree and its selection, which the tree view binds. */
	public TreePathModel getTreeHandler() {
		return treeHandler;
	}

	/** The selected edition with its key, or null (nothing or the root selected). */
	public ValueItem getSelectedItem() {
		Object node = null == selection ? null : selection.getLastPathComponent();
		return node instanceof ValueItem ? (ValueItem) node : null;
	}

	/** The publish dialog's model for the selected edition, available while an edition is selected. */
	public ValueSource<ReportModel> createReportProvider() {
		return new ValueSource<ReportModel>() {
			public Object getValue() {
				ValueItem item = getSelectedItem();
				return null == item ? null
						: new ReportModel(bus, application, (Edition) item.getKey(), null, ScenarioTreeModel.this::reload);
			}

			public boolean isAvailable() {
				return null != getSelectedItem();
			}
		};
	}

	/** Compresses the application's ledger edition table (forced when applied with true). */
	public FormCommand getRowSource() {
		return new FormCommand() {
			public void commit(boolean force) {
				bus.execute(new CompressLedgerEditionCommand(application, force));
				reload();
			}
		};
	}

	/**
	 * Derives an edition from the selected one under the key that the prompt gives for the
	 * selected edition's key; a prompt that gives no key derives nothing.
	 */
	public ButtonAction newAddAction(Transformer<EditionKey, EditionKey> prompt) {
		return new EditionAction(prompt, true);
	}

	/** Changes the selected edition's key to the one that the prompt gives for it. */
	public ButtonAction newChangeAction(Transformer<EditionKey, EditionKey> prompt) {
		return new EditionAction(prompt, false);
	}

	/** The tree of editions, which the editions panel binds. */
	public TreePathModel getEditionTree() {
		return getTreeHandler();
	}

	/** The publish dialog's model that the editions panel opens. */
	public ValueSource<ReportModel> getPublishProvider() {
		return createReportProvider();
	}

	/** Compresses the edition table, from the editions panel. */
	public FormCommand getCompressCommand() {
		return getRowSource();
	}

	/** Derives an edition from the selected one, from the editions panel. */
	public ButtonAction createDerivedEditionAction(Transformer<EditionKey, EditionKey> prompt) {
		return newAddAction(prompt);
	}

	/** Changes the selected edition's key, from the editions panel. */
	public ButtonAction createEditKeyAction(Transformer<EditionKey, EditionKey> prompt) {
		return newChangeAction(prompt);
	}

	/** The derive and change-key buttons' action, enabled while an edition is selected. */
	private final class EditionAction extends ButtonAction {

		private final Transformer<EditionKey, EditionKey> prompt;

		private final boolean derive;

		EditionAction(Transformer<EditionKey, EditionKey> prompt, boolean derive) {
			this.prompt = prompt;
			this.derive = derive;
		}

		@Override
		public boolean isActionEnabled() {
			return null != getSelectedItem() && isEditable();
		}

		@Override
		protected void run() {
			ValueItem item = getSelectedItem();
			EditionKey key = (EditionKey) item.getValue();
			EditionKey newKey = (EditionKey) prompt.apply(key);
			if (null == newKey) {
				return;
			}
			Edition edition = (Edition) item.getKey();
			show(bus.execute(derive ? new CreateDerivedEditionCommand(application, edition, key, newKey)
					: new UpdateLedgerEditionKey(application, edition, key, newKey)));
		}
	}

	/**
	 * The edition tree that a retrieved {@link RetrieveLedgerEditionTree} holds: under a root, one
	 * {@link ValueItem} leaf for each edition with its key (the edition information's summary).
	 */
	public static TreeModelProvider buildTree(RetrieveLedgerEditionTree tree) {
		return buildTree(tree.getDerivedLedgers());
	}

	private static TreeModelProvider buildTree(Map<Edition, EditionKey> editions) {
		List<ValueItem> items = new ArrayList<ValueItem>();
		for (Map.Entry<Edition, EditionKey> entry : editions.entrySet()) {
			items.add(new ValueItem(entry.getKey(), entry.getValue()));
		}
		return new EditionTree(items);
	}

	/** A root with the editions as its leaves. */
	private static final class EditionTree implements TreeModelProvider {

		private final List<ValueItem> items;

		private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<TreeModelListener>();

		private Object root = "";

		EditionTree(List<ValueItem> items) {
			this.items = items;
		}

		public Object getRoot() {
			return root;
		}

		public void setRoot(Object root) {
			this.root = root;
			TreeModelEvent event = new TreeModelEvent(this, new Object[] { root });
			for (TreeModelListener l : listeners) {
				l.treeStructureChanged(event);
			}
		}

		public Object getChild(Object parent, int index) {
			return parent == root ? items.get(index) : null;
		}

		public int getChildCount(Object parent) {
			return parent == root ? items.size() : 0;
		}

		public boolean isLeaf(Object node) {
			return node != root;
		}

		public void valueForPathChanged(TreePath path, Object newValue) {
		}

		public int getIndexOfChild(Object parent, Object child) {
			return parent == root ? items.indexOf(child) : -1;
		}

		public void addTreeModelListener(TreeModelListener l) {
			listeners.add(l);
		}

		public void removeTreeModelListener(TreeModelListener l) {
			listeners.remove(l);
		}

		public TreeModelListener[] getTreeModelListeners() {
			return listeners.toArray(new TreeModelListener[0]);
		}
	}
}
