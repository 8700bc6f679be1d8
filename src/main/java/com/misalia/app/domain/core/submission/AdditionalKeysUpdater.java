/*
 * On each update of a line item, rewrites the additional-keys text of every package definition of
 * the item's application, using ResponsibilityCodec.relabel and the item's label.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.Deque;

final class AdditionalKeysUpdater extends ChangeRule<LineItem>
{
	@Override
	public void onUpdate(LineItem entity, Object request, Deque<Task> followUp)
	{
            for (final PackageDefinition pkgDef : PackageDefinition.findByApplication(entity.getApplication())) {

                String keys = ResponsibilityCodec.relabel(pkgDef.getAdditionalKeysValue(), entity.label());

                // Only changed text is written back, so packages whose text stays the same are not
                // set again.
                if (!ObjectUtil.equal(keys, pkgDef.getAdditionalKeysValue())) {
                    pkgDef.setAdditionalKeys(keys);
                }
            }
	}
    
}
