package com.misalia.server.rest;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.SimpleCommand;

/**
 * A command that does nothing: the health check executes it to see that commands run.
 */
class PingCommand extends SimpleCommand {

    private static final long serialVersionUID = 1L;

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {{"en", "Ping"}, {"ja", "疎通確認"}});
    }

    @Override
    public void execute(CommandContext context) {
    }
}
