/*
 * Supplies, as a CleanerProvider, a list holding one OrphanContentCleaner; each call builds a new
 * list and a new cleaner instance.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.persistence.AdditionalMigration;
import com.misalia.basis.persistence.CleanerProvider;

import java.util.ArrayList;
import java.util.List;

public class OrphanContentCleanerProvider implements CleanerProvider {

	@Override
	public List<AdditionalMigration> getCleaners() {
		List<AdditionalMigration> result = new ArrayList<>();
		result.add(new OrphanContentCleaner());
		return result;
	}
}
