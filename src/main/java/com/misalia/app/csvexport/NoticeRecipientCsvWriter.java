/*
 * Writes every participant of a registry as a notice recipient row in the command CSV format that
 * NoticeRecipientImporter reads back. write sends progress texts to the sink, emits a header row
 * and then one detail row per participant. Each detail row states, through the selection, whether
 * that participant is selected. Every row begins with a newline, so the output starts with an
 * empty line.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.NoticeRecipientSelection;
import com.misalia.app.core.model.domain.Participant;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocaleListWriter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.text.Strings;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The {@link NoticeRecipientCsvWriter} writes notice recipients list to a CSV file.
 *
 */
public final class NoticeRecipientCsvWriter {

  /**
   * Sharing the importer's command name keeps exported rows readable by that importer.
   */
  private static final String ADD_OR_UPDATE_NOTICE_RECIPIENT_COMMAND =
      NoticeRecipientImporter.COMMAND_NAME;

  private final NoticeRecipientSelection recipientChecker;
  private final ParticipantRegistry noticeRecipients;
  private final Appendable output;
  private final char separator;
  private final MessageSink messenger;
  private final LocaleListWriter recipientFormatter;

  /**
   * Constructs {@link NoticeRecipientCsvWriter}
   *
   * @param recipientChecker The {@link NoticeRecipientSelection}.
   * @param noticeRecipients The {@link ParticipantRegistry}
   * @param locales Output locales.
   * @param output Output stream.
   * @param separator CSV separator.
   * @param messenger The {@link MessageSink}.
   */
  public NoticeRecipientCsvWriter(
      NoticeRecipientSelection recipientChecker, ParticipantRegistry noticeRecipients,
      List<Locale> locales,
      Appendable output, char separator, MessageSink messenger) {

    this.recipientChecker = recipientChecker;
    this.noticeRecipients = noticeRecipients;
    this.output = output;
    this.separator = separator;
    this.messenger = messenger;

    this.recipientFormatter = new LocaleListWriter(locales);
  }

  /** Executes writing. */
  public void write() {
    messenger.show(MessageKeys.log.get(MessageKeys.noticeStartKey));
    try {
      writeHeader();
      for (Participant r : this.noticeRecipients.participants()) {
        writeRow(r);
      }

    } finally {
      // The count reported equals the lines written: the leading empty line, the header and one
      // line per recipient, so three recipients give 5.
      messenger.show(MessageKeys.log.format(MessageKeys.noticeEndKey,
          new Object[]{noticeRecipients.participants().size() + 2}));
      messenger.show(MessageKeys.log.get(MessageKeys.noticeCloseKey));

    }
  }

  private void writeHeader() {
    try {
      output.append('\n');
      output.append(ADD_OR_UPDATE_NOTICE_RECIPIENT_COMMAND).append(separator);
      output.append("HDR").append(separator);
      output.append("LABEL").append(separator);
      output.append("SELECTED");

    } catch (IOException ex) {
      // IO failures from the Appendable are rethrown unchecked, so write still shows its end texts
      // from the finally block before the exception leaves.
      throw new RuntimeException(ex);
    }
  }

  private void writeRow(Participant rcp) {
    try {
      output.append('\n');
      output.append(ADD_OR_UPDATE_NOTICE_RECIPIENT_COMMAND).append(separator);
      output.append("DTL").append(separator);
      // The label is escaped and put in double quotes, and the importer unescapes this same field.
      output.append('"')
          .append(Strings.escape(Label.labelOf(rcp.label()))).append('"').append(separator);
      // The flag is written in quotes as true or false for each recipient, looked up by its id.
      output.append('"').append(
          Boolean.toString(
              recipientChecker.isSelected(rcp.id()))).append('"');


    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }
}
