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
}
