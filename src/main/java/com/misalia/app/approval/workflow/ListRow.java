/*
 * Models one row of the approval list as five column values in an Object array addressed by the
 * index constants. Static parallel arrays give each column its label, type and value comparator,
 * and sortBy builds a row ordering from a chosen list of columns. Each row also keeps the
 * ListContext it was built with.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.basis.kernel.data.ValueItem;
import com.misalia.basis.util.collections.CompositeComparator;
import com.misalia.basis.util.lang.NullSafe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 承認ワークフロー一覧行モデル。 */
public final class ListRow implements Serializable {
    /**
     * Column indexes into values and into each static array; adding a column needs a new constant
     * and a matching entry at the same position in COMPARATORS, TYPES and NAMES.
     */
    public static final int PACKAGE_TYPE = 0;
    public static final int SUBMISSION_STATUS = 1;
    public static final int SUBMITTER = 2;
    public static final int WHEREABOUTS = 3;
    public static final int STATUS_AT_WHEREABOUTS = 4;

    private static final Comparator<?>[] COMPARATORS;
    private static final Class<?>[] TYPES;
    private static final String[] NAMES;

    public static final int COUNT;

    public static String getLabel(int index) {
        return NAMES[index];
    }

    public static Class<?> getType(int index) {
        return TYPES[index];
    }

    public static Comparator<?> getComparator(int index) {
        return COMPARATORS[index];
    }

    /**
     * Creates one ListRowComparator per requested index, in the order given, and hands them to
     * CompositeComparator; for example, {SUBMITTER, WHEREABOUTS} pairs index 2 with
     * NullSafe.COMPARATOR and index 3 with ValueItem.DEFAULT_ORDER. An index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Comparator<ListRow> sortBy(int[] sortValues) {
        List<Comparator<ListRow>> comparators = new ArrayList<Comparator<ListRow>>(sortValues.length);
        for (int i = 0; i < sortValues.length; i++) {
            comparators.add(new ListRowComparator(sortValues[i], (Comparator<Object>) COMPARATORS[sortValues[i]]));
        }
        return new CompositeComparator(comparators);
    }

    @SuppressWarnings("unchecked")
    public ListRow(ListContext context, ValueItem<PackageType> packagePart,
                   CompletionStatus submissionStatus, LicenseKey submitter, ValueItem whereabouts,
                   CompletionStatus atWhereabouts) {
        this.context = context;
        this.values[PACKAGE_TYPE] = packagePart;
        this.values[SUBMISSION_STATUS] = submissionStatus;
        this.values[SUBMITTER] = submitter;
        this.values[WHEREABOUTS] = whereabouts;
        this.values[STATUS_AT_WHEREABOUTS] = atWhereabouts;
    }

    public ListContext getContext() {
        return this.context;
    }

    /**
     * Unwraps column 0; it throws NullPointerException if the row was built with a null
     * packagePart.
     */
    @SuppressWarnings("unchecked")
    public PackageType getParticipant() {
        @SuppressWarnings("unchecked")
        ValueItem<PackageType> p = (ValueItem<PackageType>) this.get(PACKAGE_TYPE);
        return p.getValue();
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is used, not here.
     */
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

    static {
        COMPARATORS = new Comparator<?>[] {
            ValueItem.DEFAULT_ORDER,
            NullSafe.COMPARATOR,
            NullSafe.COMPARATOR,
            ValueItem.DEFAULT_ORDER,
            NullSafe.COMPARATOR
        };
        TYPES = new Class<?>[] {
            ValueItem.class,
            CompletionStatus.class,
            LicenseKey.class,
            ValueItem.class,
            CompletionStatus.class
        };
        NAMES = new String[] {
            "Package Type",
            "Submission Status",
            "Submitter",
            "Whereabouts",
            "Status at Whereabouts"
        };
        // COUNT follows from TYPES and sizes the values array of each row, which is created only
        // after class initialization.
        COUNT = TYPES.length;
    }

    private final ListContext context;
    private final Object[] values = new Object[COUNT];
}
