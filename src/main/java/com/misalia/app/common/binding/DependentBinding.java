package com.misalia.app.common.binding;

import java.util.Objects;

import javax.swing.ListModel;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.model.RowTableModel;

/**
 * The selection in the rows of a holder that is made again whenever what it depends on changes:
 * the selected row is the current row of the holder's table, and a table shows the rows of the
 * holder of the moment (as its {@link TableSource}).
 *
 * @param <T> the type of the rows
 */
public class DependentBinding<T> extends SelectionHolder<T> implements TableSource<T> {

    private final Holders<T> holders;

    public DependentBinding(DependentBindingSource<T> source) {
        this(new Holders<T>(source));
    }

    private DependentBinding(Holders<T> holders) {
        super(holders);
        this.holders = holders;
    }

    /** The current row of the holder's table, or null. */
    @Override
    public T getSelectedItem() {
        final RowTableModel<T> table = currentTable();
        return table == null ? null : table.getCurrent();
    }

    @Override
    public Object currentKey() {
        return holders.getValue();
    }

    @Override
    public RowTableModel<T> currentTable() {
        return ((ListSelectionHolder<T>) holders.getModel()).getTable();
    }

    /**
     * The holder made for the current dependency, kept while the dependency stays equal. The holder
     * is the key: a holder's table tells its listener of its first selection as it is made, and what
     * that asks for meanwhile gets the holder before, as a key with its own table.
     */
    private static final class Holders<T> implements ListSource {

        private final DependentBindingSource<T> source;

        private Object dependency;

        private SelectionHolder<T> holder;

        Holders(DependentBindingSource<T> source) {
            this.source = source;
        }

        @Override
        public Object getValue() {
            return getModel();
        }

        @Override
        public ListModel getModel() {
            final Object current = source.getDependency();
            if (holder == null || !Objects.equals(current, dependency)) {
                dependency = current;
                holder = source.createHolder();
            }
            return holder;
        }
    }
}
