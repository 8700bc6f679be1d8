/*
 * Model context that holds whenever the creation model's method is not SCRATCH, including while no
 * method has been chosen yet.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.ModelContext;

class NotScratchRule extends ModelContext {

    final CreationModel owner;
    NotScratchRule(CreationModel owner) { this.owner = owner; }

    @Override
    public boolean isSatisfied() { return (owner.creationMethod != CreationMethod.SCRATCH); }
}
