package com.misalia.app.remote.api.model;

import com.misalia.basis.core.keys.KeyedRow;

/**
 * A type that an application may take, as its basic information page offers it (an
 * {@code Edition} is one).
 */
public interface ApplicationProfile extends KeyedRow, java.io.Serializable {
}
