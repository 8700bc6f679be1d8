package com.misalia.base.event;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * A request that does nothing on the server: the contributor posts it before a submission action
 * asks for its comment, so it reaches the server (and renews the session's idle time) even when
 * the action is then refused.
 */
public class BusyEvent extends SimpleCommand {

    private static final long serialVersionUID = 1L;

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {{"en", "Busy"}, {"ja", "処理中"}});
    }

    @Override
    public void execute(final CommandContext context) {
    }
}
