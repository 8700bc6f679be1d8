package com.misalia.app.uimodel.scenario;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.csvexport.RetrieveLedgerEditionTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The model of an application's ledger edition tree.
 */
public class ScenarioTreeModel {

    /**
     * The edition tree that a retrieved {@link RetrieveLedgerEditionTree} holds: under a root, one
     * {@link ValueItem} leaf for each edition with its key.
     */
    public static TreeModelProvider buildTree(RetrieveLedgerEditionTree tree) {
        List<ValueItem> items = new ArrayList<ValueItem>();
        for (Map.Entry<Edition, EditionKey> entry : tree.getDerivedLedgers().entrySet()) {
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
