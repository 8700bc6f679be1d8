/*
 * Command that runs garbage collection through the owner dialog's info source, takes a fresh
 * snapshot and redisplays the fields from it.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.actions.Command;

final class GarbageCollectAction extends Command {

    final SystemInfoDialog owner;

    GarbageCollectAction(SystemInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {

        owner.infoSource.collectGarbage();
        owner.info = owner.infoSource.getInfo();

        owner.fillFields();
    }

}
