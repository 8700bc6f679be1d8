package com.misalia.app.workbook.storage.options;

import com.misalia.app.persistence.store.access.AccessMode;

/**
 * Whether the session treats the members of a dimension case sensitively: under root access ({@link
 * #SENSITIVE}) locked and read-only members may be changed too. It is the session's access mode as
 * the member editor reads it.
 */
public final class CaseMode {

	public static final AccessMode SENSITIVE = AccessMode.ROOT;

	public static final AccessMode INSENSITIVE = AccessMode.USER;

	private CaseMode() {
	}
}
