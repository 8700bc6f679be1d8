package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.domain.core.ledger.LineItem;
import com.misalia.app.common.codec.AdditionalKeysCodec;
import com.misalia.basis.event.EventHandler;

/**
 * For a line item, rewrites the stored keys text of every package in the item's application, using
 * the item's current label.
 */
final class AdditionalKeysUpdater extends EventHandler<LineItem>
{
	@Override
	public void handle(LineItem entity)
	{
            for (final PackageDefinition pkgDef : PackageDefinition.findByApplication(entity.getApplicationId())) {

                String keys = AdditionalKeysCodec.relabel(pkgDef.getAdditionalKeysValue(), entity.label());

                // Writes only when the text changes, so untouched packages are not flagged as
                // modified.
                if (!ObjectUtil.equal(keys, pkgDef.getAdditionalKeysValue())) {
                    pkgDef.setAdditionalKeys(keys);
                }
            }
	}
    
}
