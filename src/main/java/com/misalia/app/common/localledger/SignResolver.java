/*
 * Derives a value's sign from the account and change labels in a label list. It looks up their
 * members in two dimensions that are resolved once from the registry.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.value.Sign;
import com.misalia.basis.label.Label;

final class SignResolver {
	private final Dimension2 plusDimension;
	private final Dimension2 minusDimension;

	SignResolver(LedgerRegistry registry) {
		plusDimension = registry.resolve(
				DimensionUtil.account);
		minusDimension = registry.resolve(DimensionUtil.change);
	}

	Sign signOf(LabelList labels) {
		final Label accountLabel = labels.resolveAlias(
				DimensionUtil.account);
		final Label changeLabel = labels.resolveAlias(DimensionUtil.change);
		// If either label is absent, the sign defaults to PLUS with no member lookup.
		if (accountLabel == null || changeLabel == null)
			return Sign.PLUS; // Missing label

		// Calculated flag...........................
		final Member accountMember =
				plusDimension
						.findMember(accountLabel);
		final Member changeMember =
				minusDimension
						.findMember(changeLabel);
		// The sign depends on whether the account member is calculated and whether the change
		// member is collapsed.
		return Sign.of(accountMember.isCalculated(), changeMember.isCollapsed());
	}
}
