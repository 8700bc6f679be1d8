/*
 * Supplies the text of the default-finalizer label in ProcessAdminPanel by resolving the model's
 * current permission.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.AbstractValueSource;

class FinalizerValueSource extends AbstractValueSource {

    final ProcessAdminPanel owner;

    FinalizerValueSource(ProcessAdminPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object computeValue() {
        // Reads the owner's model and resolver only when a value is computed, not when
        // constructed.
        Object result = owner.resolver.resolve(owner.model.getCurrentPermission());
        // blank placeholder when there is nothing to show
        if (result == null) {
            return "                    ";
        }
        return result;
    }
}
