package com.misalia.app.service.api.command;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * A request that does nothing on the server: a client's long local task (a DataTask, which
 * reads or writes a file) sends it over its session, so that the session is found again and its idle
 * time starts anew while the task runs.
 */
public class SessionCommand extends SimpleCommand {

    private static final long serialVersionUID = 1L;

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {{"en", "Session"}, {"ja", "セッション"}});
    }

    @Override
    public void execute(final CommandContext context) {
    }
}
