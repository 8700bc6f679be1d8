/*
 * Models one approval process row. It holds five column values in an Object array addressed by the
 * index constants, a LayerMark kept outside that array, and the set of ProcessAction tags it was
 * given. Static parallel arrays give each column a name, type and comparator, and DEFAULT_ORDER
 * combines the comparators of all five columns in index order.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.approval.workflow.entity.FiscalYear;
import com.misalia.basis.kernel.data.ValueItem;
import com.misalia.basis.util.collections.CompositeComparator;
import com.misalia.basis.util.lang.NullSafe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** 承認ワークフロー行モデル。 */
public final class ProcessRow implements Serializable {
    public static final int PROCESS = 0;

    public static final int FISCAL_YEAR = 1;

    public static final int PERIOD = 2;

    public static final int PACKAGE_TYPE = 3;

    public static final int STATUS = 4;

    /**
     * True when the tag is in the set given to the constructor; a null set throws
     * NullPointerException.
     */
    public boolean hasMember(ProcessAction tag) {
        return validTags.contains(tag);
    }

    public static String getName(int index) {
        return NAMES[index];
    }

    public static Class<?> getType(int index) {
        return TYPES[index];
    }

    public static Comparator<?> getComparator(int index) {
        return COMPARATORS[index];
    }

    /**
     * Wraps the column's value comparator so that it reads that column from each row; an index
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static Comparator<ProcessRow> comparatorFor(int columnIndex) {
        Comparator<Object> valueComparator = (Comparator<Object>) getComparator(columnIndex);
        return new ProcessRowComparator(columnIndex, valueComparator);
    }

    /**
     * The mark is kept apart from values, so toString does not print it and no row comparator uses
     * it; the PeriodStatus argument goes to column 3.
     */
    public ProcessRow(LayerMark mark, ValueItem<WorkflowProcess> process, ValueItem<FiscalYear> year,
                      ValueItem period, PeriodStatus pt, ValueItem<CellId> status, Set<ProcessAction> tags) {
        this.process = mark;
        this.values[PROCESS] = process;
        this.values[FISCAL_YEAR] = year;
        this.values[PERIOD] = period;
        this.values[PACKAGE_TYPE] = pt;
        this.values[STATUS] = status;
        this.validTags = tags;
    }

    public LayerMark getProcess() {
        return process;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) values[index];
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(NAMES[i]);
            buf.append("=");
            buf.append(values[i]);
        }
        return buf.toString();
    }

    /**
     * Declared before the static block, and static initializers run in textual order; if this were
     * moved below the block, comparatorFor would read a null array.
     */
    private static final Comparator<?>[] COMPARATORS = {
        ValueItem.DEFAULT_ORDER,
        ValueItem.ALTERNATE_ORDER,
        ValueItem.ALTERNATE_ORDER,
        NullSafe.COMPARATOR,
        ValueItem.DEFAULT_ORDER
    };

    public static final Comparator<ProcessRow> DEFAULT_ORDER;

    private static final Class<?>[] TYPES;
    private static final String[] NAMES;
    public static final int COUNT;

    private final LayerMark process;
    private final Object values[] = new Object[COUNT];
    private final Set<ProcessAction> validTags;

    static {
        // Builds one row comparator per column and hands them to CompositeComparator in column
        // order, from PROCESS to STATUS.
        List<Comparator<ProcessRow>> rowComparators = new ArrayList<Comparator<ProcessRow>>(COMPARATORS.length);
        for (int i = 0; i < COMPARATORS.length; i++) {
            final int k = i;
            Comparator<ProcessRow> c = comparatorFor(k);
            rowComparators.add(c);
        }
        DEFAULT_ORDER = new CompositeComparator(rowComparators);
        TYPES = new Class[] {
            ValueItem.class,
            ValueItem.class,
            ValueItem.class,
            PeriodStatus.class,
            ValueItem.class
        };
        NAMES = new String[] {
            "Process",
            "Fiscal Year",
            "Period",
            "Package Type",
            "Status"
        };
        // COUNT is set last, but it sizes values only when a row is built, after class
        // initialization is complete.
        COUNT = TYPES.length;
    }
}
