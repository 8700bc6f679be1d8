/*
 * Writes all participant authorities as command rows that ParticipantAuthImporter reads back. The
 * output opens with the clear command, then a header naming the participant, user account and two
 * flag columns, then one detail row per authority. Rows start with a newline, so the clear command
 * stands alone on the first line.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.ParticipantAuth;
import com.misalia.app.core.model.domain.ParticipantAuthorities;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocaleListWriter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.text.Strings;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The {@link ParticipantAuthCsvWriter} writes participant authority to a CSV file.
 *
 */
public final class ParticipantAuthCsvWriter {

  /**
   * Uses the importer's constant so the written command matches what the importer accepts.
   */
  private static final String ADD_OR_UPDATE_PARTICIPANT_AUTH_COMMAND =
      ParticipantAuthImporter.ADD_OR_UPDATE_COMMAND;

  private final ParticipantAuthorities participantAuths;
  private final Appendable output;
  private final char separator;
  private final MessageSink messenger;
  private final LocaleListWriter authFormatter;

  /**
   * Constructor.
   *
   * @param participantAuths  The context.
   * @param locales Output locales.
   * @param output Output stream.
   * @param separator CSV separator.
   * @param messenger The {@link MessageSink}.
   */
  public ParticipantAuthCsvWriter(

      ParticipantAuthorities participantAuths,
      List<Locale> locales,
      Appendable output, char separator, MessageSink messenger) {

    this.participantAuths = participantAuths;
    this.output = output;
    this.separator = separator;
    this.messenger = messenger;
    this.authFormatter = new LocaleListWriter(
        locales);
  }

  /** Executes writing. */
  public void write() {
    messenger.show(MessageKeys.log.get(MessageKeys.authStartKey));
    try {
      writeClearCommand();
      writeHeader();

      for (ParticipantAuth auth : this.participantAuths.auths()) {
        this.writeRow(auth);
      }

    } finally {
      // The count equals the lines written: the clear line, the header and one line per authority,
      // so four authorities give 6.
      messenger.show(MessageKeys.log.format(MessageKeys.authEndKey,
          new Object[]{participantAuths.auths().size() + 2}));
    }
  }

  private void writeHeader() {
    try {
      this.output.append('\n');

      this.output.append(ADD_OR_UPDATE_PARTICIPANT_AUTH_COMMAND).append(separator);
      this.output.append("HDR").append(separator);
      this.output.append("PARTICIPANT").append(separator);
      this.output.append("USER_ACCOUNT").append(separator);
      this.output.append("IN_CHARGE").append(separator);
      this.output.append("TO_BE_NOTIFIED");

    } catch (IOException ex) {
      // Append failures are rethrown unchecked; the finally block in write still shows the end
      // text.
      throw new RuntimeException(ex);
    }
  }

  private void writeClearCommand() {
    try {
      // No newline precedes the clear command, so it forms the first line, and the header's
      // leading newline ends it.
      this.output.append(ParticipantAuthImporter.CLEAR_COMMAND);
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }

  }

  private void writeRow(ParticipantAuth auth) {
    try {
      // An authority without a user account gives a null id, which is then passed to
      // Strings.escape for the account field.
      UserAccountId account = (auth.userAccount() == null) ? null : auth.userAccount().getId();
      this.output.append('\n');

      this.output.append(ADD_OR_UPDATE_PARTICIPANT_AUTH_COMMAND).append(separator);
      this.output.append("DTL").append(separator);
      // The participant label and account id are escaped and quoted, while the two flags below are
      // written bare as true or false.
      this.output.append('"')
          .append(Strings.escape(Label.labelOf(auth.participant()))).append('"').append(separator);

      this.output.append('"')
          .append(Strings.escape(account)).append('"').append(separator);
      this.output.append(Boolean.toString(auth.isInCharge())).append(separator);
      this.output.append(Boolean.toString(auth.isToBeNotified()));

    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }
}
