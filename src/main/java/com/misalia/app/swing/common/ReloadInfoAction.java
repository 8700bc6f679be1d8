/*
 * Command that refreshes the owner dialog's info source, takes a new snapshot and redisplays the
 * fields from it.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.actions.Command;

final class ReloadInfoAction extends Command {

    final SystemInfoDialog owner;

    ReloadInfoAction(SystemInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {

        owner.infoSource.refresh();
        owner.info = owner.infoSource.getInfo();

        owner.fillFields();
    }

}
