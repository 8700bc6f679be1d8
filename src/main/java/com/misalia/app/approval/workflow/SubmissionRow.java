/*
 * Models one row of the submission list. It holds nine column values in an Object array addressed
 * by the index constants, plus the SubmissionContext, a details Member and boolean flags fixed at
 * construction. Static parallel arrays give each column a label, type and comparator, and sortBy
 * turns a list of column indexes into a row ordering. getRecord and getParticipant unwrap the
 * value items in columns 1 and 0.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.basis.kernel.data.ValueItem;
import com.misalia.basis.util.collections.CompositeComparator;
import com.misalia.basis.util.lang.NullSafe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 承認ワークフロー提出行モデル。 */
public final class SubmissionRow implements Serializable {
    // インデックス
    public static final int PACKAGE_TYPE = 0;
    /**
     * Each index addresses values and the same position in COMPARATORS, TYPES and NAMES, so a new
     * column needs all four updated together.
     */
    public static final int SUBMITTER_PARTICIPANT = 1;
    public static final int SUBMISSION_STATUS = 2;
    public static final int SUBMITTER = 3;
    public static final int SUBMISSION_DATE_TIME = 4;
    public static final int COMPILER_STATUS = 5;
    public static final int WHEREABOUTS = 6;
    public static final int STATUS_AT_WHEREABOUTS = 7;
    public static final int IN_CHARGE = 8;

    private static final Comparator<?>[] COMPARATORS;
    private static final Class<?>[] TYPES;
    private static final String[] NAMES;
    /**
     * Set from TYPES.length, which is 9, and used to size each row's values array.
     */
    private static final int COUNT;

    private final boolean visible;
    private final boolean editable;
    private final boolean required;
    private final boolean locked;
    private final boolean archived;
    private final Object[] values;
    private final SubmissionContext context;
    private final Member details;

    /**
     * The argument order differs from the column order: inCharge comes before submitter in the
     * parameter list yet is stored last, at IN_CHARGE (8), while submitter goes to SUBMITTER (3).
     * Both are LicenseKey, so swapping the two arguments would swap the columns without any error.
     */
    @SuppressWarnings("unchecked")
    public SubmissionRow(ValueItem<PackageType> packagePart, ValueItem<CellId> submitterPart,
                         CompletionStatus submission, LicenseKey inCharge, LicenseKey submitter, DateTimeValue posted,
                         CompletionStatus compiler, ValueItem whereabouts, CompletionStatus atWhereabouts,
                         SubmissionContext context, Member details,
                         boolean editable, boolean required, boolean visible, boolean locked, boolean archived) {
        this.values = new Object[COUNT];
        this.values[PACKAGE_TYPE] = packagePart;
        this.values[SUBMITTER_PARTICIPANT] = submitterPart;
        this.values[SUBMISSION_STATUS] = submission;
        this.values[SUBMITTER] = submitter;
        this.values[SUBMISSION_DATE_TIME] = posted;
        this.values[COMPILER_STATUS] = compiler;
        this.values[WHEREABOUTS] = whereabouts;
        this.values[STATUS_AT_WHEREABOUTS] = atWhereabouts;
        this.values[IN_CHARGE] = inCharge;
        this.context = context;
        this.details = details;
        this.editable = editable;
        this.required = required;
        this.visible = visible;
        this.locked = locked;
        this.archived = archived;
    }

    /**
     * Unwraps column 1; a null submitterPart throws NullPointerException, and a value of another
     * type fails with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public CellId getRecord() {
        return ((ValueItem<CellId>) values[SUBMITTER_PARTICIPANT]).getValue();
    }

    /**
     * Unwraps column 0 through get and fails in the same ways on null or on a wrong type.
     */
    @SuppressWarnings("unchecked")
    public PackageType getParticipant() {
        return ((ValueItem<PackageType>) get(PACKAGE_TYPE)).getValue();
    }

    public SubmissionContext getContext() {
        return context;
    }

    public Member getDetails() {
        return details;
    }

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
     * Creates one SubmissionRowComparator per index, in the order given, and passes them to
     * CompositeComparator; for example, {SUBMISSION_DATE_TIME, IN_CHARGE} compares indexes 4 and
     * 8, both with NullSafe.COMPARATOR. Indexes outside 0 to 8 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static Comparator<SubmissionRow> sortBy(int[] sortValues) {
        List<Comparator<SubmissionRow>> comparators = new ArrayList<Comparator<SubmissionRow>>(sortValues.length);
        for (int i = 0; i < sortValues.length; i++) {
            comparators.add(new SubmissionRowComparator(sortValues[i],
                    (Comparator<Object>) COMPARATORS[sortValues[i]]));
        }
        return new CompositeComparator(comparators);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) values[index];
    }

    /**
     * Prints every column as name=value in index order; StringBuilder.append prints a null value
     * as "null".
     */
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

    public boolean getRequired() {
        return required;
    }

    public boolean getEditable() {
        return editable;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getArchived() {
        return archived;
    }

    static {
        // The value-item columns 0, 1 and 6 use ValueItem.DEFAULT_ORDER, and every other column
        // uses NullSafe.COMPARATOR.
        COMPARATORS = new Comparator<?>[] {
            ValueItem.DEFAULT_ORDER,
            ValueItem.DEFAULT_ORDER,
            NullSafe.COMPARATOR,
            NullSafe.COMPARATOR,
            NullSafe.COMPARATOR,
            NullSafe.COMPARATOR,
            ValueItem.DEFAULT_ORDER,
            NullSafe.COMPARATOR,
            NullSafe.COMPARATOR
        };
        TYPES = new Class<?>[] {
            ValueItem.class,
            ValueItem.class,
            CompletionStatus.class,
            LicenseKey.class,
            DateTimeValue.class,
            CompletionStatus.class,
            ValueItem.class,
            CompletionStatus.class,
            LicenseKey.class
        };
        NAMES = new String[] {
            "Package Type",
            "Submitter Participant",
            "Submission Status",
            "Submitter",
            "Submission Date Time",
            "Compiler Status",
            "Whereabouts",
            "Status at Whereabouts",
            "In Charge"
        };
        COUNT = TYPES.length;
    }
}
