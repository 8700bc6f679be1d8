package com.misalia.app.domain.model.contrib;

import com.misalia.app.domain.model.form.StatusResolver;
import com.misalia.basis.model.data.KeyedValue;

import java.io.Serializable;
import java.util.List;

/**
 * The contributor's workspace as the server describes it: its packages, the forms of each and what
 * the user may do with them.
 */
public interface WorkspaceInfo extends StatusResolver {

    /** The packages, each as a keyed value of its record. */
    List<KeyedValue<PackageRecord>> getPackages();

    int indexOf(PackageRecord record);

    /** The forms of the package. */
    List<PackageItem> getItems(PackageRecord record);

    List<?> getContributors();

    boolean hasHistory(PackageRecord record);

    boolean isAllowed(KeyedValue<PackageRecord> record);

    boolean isAvailable(FormType type);

    boolean isFormSelectable(PackageRecord record);

    /** The name of the package's Excel book, which the spreadsheet link opens; null where it has none. */
    default String getExcelFileName(Object record) {
        return null;
    }

    /** The package's spreadsheet link: the name of its Excel book; null where it has none. */
    default Object findExcelLink(Object record) {
        return getExcelFileName(record);
    }

    /** Whether the submission may still be edited: nothing submitted yet, or withdrawn or returned. */
    default boolean isEditable(FormType type) {
        final com.misalia.app.approval.workflow.SubmissionStatus status = resolve(type);
        return status == com.misalia.app.approval.workflow.SubmissionStatus.NOT_SUBMITTED
                || status == com.misalia.app.approval.workflow.SubmissionStatus.WITHDRAWN
                || status == com.misalia.app.approval.workflow.SubmissionStatus.RETURNED;
    }

    /** The key of the ledger (its instance) that the workspace's process keeps its data in; null where unknown. */
    default Object getInstanceCode() {
        return null;
    }
}
