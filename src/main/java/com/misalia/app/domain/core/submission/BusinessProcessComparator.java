package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.LabeledValue;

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
		final int h1 = LabeledValue.BY_INDEX.compare(bp1.getDefinition(),
				bp2.getDefinition());
		if (h1 != 0) {
			return h1;
		}
		final int h2 = LabeledValue.BY_LABEL.compare(
				bp1.getFiscalYearRef(),
				bp2.getFiscalYearRef());
		if (h2 != 0) {
			return h2;
		}

		return LabeledValue.BY_LABEL.compare(bp1.getPeriodRef(),
				bp2.getPeriodRef());
	}
}
