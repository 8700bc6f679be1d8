/*
 * Checks three views that follow a source found by key. A table the model's registry makes from a
 * factory is reused on later calls, rereads its rows after notifyChanged and reports a picked row
 * back to the model. A tree binding builds a new model when its source's key changes and
 * synchronize is called. A delegating table model whose source has no table shows no rows, has no
 * sort column and accepts setCurrent and sortWith without failing.
 */
package com.misalia.app.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.binding.TreeModelSource;
import com.misalia.app.common.list.DelegatingTableModel;
import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObjectTableModel;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The rule the table and tree screens rest on: a table that a model's holder keeps, or a tree
 * that a model binds, follows its source's key, so a change of the model's rows reaches the view,
 * and a row picked in the table reaches the model.
 */
class SourceBindingTest {

    /**
     * Test model whose names list is the table's data and whose picked field records the row the
     * table reports as selected.
     */
    static final class NamesModel extends PropertyOwner {
        List<String> names = new ArrayList<>(Arrays.asList("a", "b"));
        String picked;
        /**
         * Registered with the model in the constructor, so the model's notifyChanged reaches the
         * tables the registry holds.
         */
        final TableRegistry tables = new TableRegistry();
        /**
         * Used as the lookup key on every getNames call, which is why both calls receive the same
         * table; create ignores its key and wraps a lazy source around the names list.
         */
        final TableSourceFactory factory = new TableSourceFactory() {
            @Override
            public Object create(Object key) {
                return new LazyTableSource<String>(new TableContent<String>() {
                    @Override
                    public Object getData() {
                        // Returns whatever list names holds at the time of the call, so the test
                        // can swap in a new list and have the table show it.
                        return names;
                    }

                    @Override
                    public SelectableTable<String> createTable() {
                        // The last argument is the pick callback: it receives the index and the
                        // row, and stores the row in picked.
                        return new ListSelectableTable<String>(NamesModel.this, names, new ObjectTableModel<String>(
                                new String[] {"name"}) {
                            @Override
                            public Object valueAt(String row, int column) {
                                // The single column shows the row string itself, so row 1 of ["a",
                                // "b"] shows "b".
                                return row;
                            }
                        }, (index, row) -> picked = row);
                    }
                });
            }
        };

        NamesModel() {
            super(ModelContext.DEFAULT);
            register(tables);
        }

        SelectableTable<String> getNames() {
            // The registry returns a general type, so the table is cast back to the selectable
            // table the factory creates.
            return (SelectableTable<String>) tables.getTable(factory);
        }
    }

    @Test
    void theTableFollowsTheRowsAndTellsThePick() {
        NamesModel model = new NamesModel();
        SelectableTable<String> table = model.getNames();
        // A second lookup with the same factory returns the same table object.
        assertSame(table, model.getNames());
        assertEquals(2, table.getRowCount());
        assertEquals("b", table.getValueAt(1, 0));

        // The list is replaced, not edited; notifyChanged is what makes the table read it again,
        // taking the count from 2 rows to 3.
        model.names = Arrays.asList("x", "y", "z");
        model.notifyChanged();
        assertEquals(3, table.getRowCount());
        assertEquals("z", table.getValueAt(2, 0));

        // Selecting index 1 calls the pick callback with row "y", and the table also reports "y"
        // as its selected row.
        table.setSelectedIndex(1);
        assertEquals("y", model.picked);
        assertEquals("y", table.getSelectedRow());
    }

    @Test
    void aTreeFollowsItsSourceKey() {
        // A one-element array lets the anonymous source read a name that the test changes later.
        String[] rootName = {"first"};
        // The key is the current root name, and each tree model built has that root with a single
        // child.
        TreeBinding tree = new TreeBinding(new TreeModelSource() {
            @Override
            public Object getKey() {
                return rootName[0];
            }

            @Override
            public TreeModel createTreeModel() {
                DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootName[0]);
                root.add(new DefaultMutableTreeNode("child"));
                return new DefaultTreeModel(root);
            }
        });
        JTree view = new JTree(tree);
        assertEquals("first", view.getPathForRow(0).getLastPathComponent().toString());
        assertEquals(1, tree.getChildCount(tree.getRoot()));

        rootName[0] = "second";
        // After the key changes from "first" to "second", synchronize gives the binding a new
        // model, and the view's row 0 shows the new root.
        tree.synchronize();
        assertEquals("second", view.getPathForRow(0).getLastPathComponent().toString());
    }

    @Test
    void aSourceWithNoTableForItsKeyShowsNoRows() {
        // The source names a key but returns no table for it.
        DelegatingTableModel<String> table = new DelegatingTableModel<String>(new TableSource<String>() {
            @Override
            public Object currentKey() {
                return "none";
            }

            @Override
            public RowTableModel<String> currentTable() {
                return null;
            }
        });
        // With no table the model reports 0 rows, sort column -1 and no current row, and
        // setCurrent and sortWith(null) complete without throwing.
        assertEquals(0, table.getRowCount());
        assertEquals(-1, table.getSortColumn());
        assertNull(table.getCurrent());
        table.setCurrent("a");
        table.sortWith(null);
    }
}
