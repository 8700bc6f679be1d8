package com.misalia.app.service.command.contribution;

import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.message.MessageContent;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.server.SimpleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets to print, as the contributor prints them: the server reads them with the command, and
 * the messages that it showed meanwhile come back with them.
 */
public abstract class PrintSheetsCommand<C extends SimpleCommand> extends DelegatingJob<C> {
  private static final long serialVersionUID = 1L;

  /** The messages that the server showed while it read the sheets; null for none. */
  private MessageContent result;

  protected PrintSheetsCommand(final C command) {
    super(command);
  }

  @Override
  public void execute(final CommandContext context) {
    super.execute(context);
    result = MessageContent.of(context.getMessages());
  }

  /** The messages of the read, for the user to read; null for none. */
  public MessageContent getResult() {
    return result;
  }

  /** The sheets, in the order of their names. */
  public List<DocumentContent> getContents() {
    return new ArrayList<DocumentContent>(getSheets());
  }

  /** The names of the sheets. */
  public abstract List<String> getPageNames();

  /** The sheets as the command read them. */
  protected abstract List<? extends DocumentContent> getSheets();
}
