package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.FormAccess;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.SessionLifecycle;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * The form list permissions of one edition: for each access permission type, the form lists that
 * its participants may use.
 */
public final class FormPermissions {

	@Inject
	static SessionLifecycle provider;

	private final ExecutionRulesId edition;

	private FormPermissions(final ExecutionRulesId edition) {
		this.edition = edition;
	}

	static FormPermissions getInstance(final ExecutionRulesId edition) {
		return new FormPermissions(edition);
	}

	/**
	 * The permissions as they are stored now. An edition without a permission table, or with an
	 * empty one, is not restricted.
	 */
	Object buildOutput() {
		provider.requireSession();
		final EditionFinder table = EditionFinder.findByEdition(edition);
		final Map<AccessPermissionTypeId, Set<Document>> byType = new HashMap<>();
		if (table != null) {
			final List<FormListPermission> permissions = FormListPermission.findByPermissionTable(table.getId());
			for (final FormListPermission permission : permissions) {
				byType.computeIfAbsent(permission.getAccessPermissionTypeId(), t -> new HashSet<>())
						.add(permission.getFormListId());
			}
		}
		return new Access(byType);
	}

	private static final class Access implements FormAccess, Serializable {

		private final Map<AccessPermissionTypeId, Set<Document>> byType;

		Access(final Map<AccessPermissionTypeId, Set<Document>> byType) {
			this.byType = byType;
		}

		@Override
		public boolean isRestricted() {
			return !byType.isEmpty();
		}

		@Override
		public Set<Document> getAccessibleIds(final AccessPermissionTypeId type) {
			final Set<Document> ids = byType.get(type);
			return ids == null ? Collections.emptySet() : Collections.unmodifiableSet(ids);
		}
	}
}
