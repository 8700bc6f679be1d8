package com.misalia.app.domain.core.submission;

import com.misalia.basis.model.ref.Lazy;

import java.util.Comparator;

/**
 * Orders business processes by process definition, fiscal year and
 * relative period.
 */
@SuppressWarnings( { "ComparatorNotSerializable" })
class BusinessProcessComparator implements Comparator<BusinessProcess> {

	/**
	 * Compares the process definition, then the fiscal year, then the period.
	 *
	 * @param bp1
	 * @param bp2
	 */
	@Override
	public int compare(final BusinessProcess bp1,
	                           final BusinessProcess bp2) {
		// Definitions compare by id, fiscal years and periods by key; the first non-zero result
		// decides, so periods only order processes sharing a definition and year.
		final int h1 = Lazy.BY_ID.compare(bp1.getDefinition(),
				bp2.getDefinition());
		if (h1 != 0) {
			return h1;
		}
		final int h2 = Lazy.BY_KEY.compare(
				bp1.getFiscalYearRef(),
				bp2.getFiscalYearRef());
		if (h2 != 0) {
			return h2;
		}

		return Lazy.BY_KEY.compare(bp1.getPeriodRef(),
				bp2.getPeriodRef());
	}
}
