package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * When a line item (a dimension) is deleted, the packages of its application no longer keep an
 * additional key for it.
 */
final class LineItemDeleteHandler extends ChangeRule<LineItem>
{
	@Override
	public void onDelete(LineItem entity)
	{
		for (final PackageDefinition pkgDef : PackageDefinition.findByApplication(entity.getApplication())) {

			final String keys = ResponsibilityCodec.format(
					ResponsibilityCodec.parse(pkgDef.getAdditionalKeysValue()).without(entity.label()));

			// Writes only when a key goes, so untouched packages are not flagged as modified.
			if (!ObjectUtil.equal(keys, pkgDef.getAdditionalKeysValue())) {
				pkgDef.setAdditionalKeys(keys);
			}
		}
	}
}
