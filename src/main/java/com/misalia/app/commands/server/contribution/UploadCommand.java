package com.misalia.app.commands.server.contribution;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.app.model.data.ledger.Contributor;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.SubmitFormsCommand;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;
import com.misalia.client.Session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Uploads the contribution of a workspace's package (a {@link SubmitFormsCommand}).
 */
public class UploadCommand extends SubmitFormsCommand {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param contributor the participant that submits
   * @param session the client's session: its user submits
   * @param workspace the workspace whose package is submitted
   * @param selected the package
   * @param comment the comment of the submission
   * @param locale the locale of the messages
   * @param force whether the package goes without the check first
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public UploadCommand(final Document document, final Contributor contributor, final Session session,
      final WorkspaceId workspace, final Workspace selected, final String comment, final Locale locale,
      final boolean force) {
    super((RecordRepository) document, (SecondaryForm) contributor, session, workspace,
        new LabeledValue((Serializable) selected, Label.of(selected), null), comment, locale, force);
  }

  /** Whether the package was uploaded. */
  public boolean isSuccessful() {
    return isSucceeded();
  }

  /** The messages that stopped the upload; empty when it went through. */
  public List<Message> getErrors() {
    final List<Message> errors = new ArrayList<>();
    if (getMessages() != null) {
      for (final OperationResult message : getMessages()) {
        if (message instanceof Message) {
          errors.add((Message) message);
        }
      }
    }
    return errors;
  }
}
