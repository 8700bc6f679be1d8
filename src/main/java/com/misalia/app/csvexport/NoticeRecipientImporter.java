/*
 * Reads notice recipient rows and applies each one directly to a recipient selection instead of
 * building result objects. Only the one add-or-update command is accepted, no locales are passed,
 * and LABEL and SELECTED are the fixed row values. Every other column key is unknown and gets no
 * handler. Each row finds a participant by label and selects or deselects it.
 */
package com.misalia.app.csvexport;

import com.misalia.app.domain.core.ledger.NoticeRecipient;
import com.misalia.app.core.model.domain.NoticeRecipientSelection;
import com.misalia.app.core.model.domain.Participant;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import com.misalia.basis.util.text.Strings;
import java.util.Collections;
import java.util.Locale;

/**
 * The {@link NoticeRecipientImporter} imports notice recipient list file in CSV format.
 *
 */
public class NoticeRecipientImporter
    extends CsvCommandImporter<NoticeRecipient> {

  /** The command name. */
  public static final String COMMAND_NAME =
      "ADD_OR_UPDATE_NOTICE_RECIPIENT";

  private static final String[] commandNames = new String[]{
      COMMAND_NAME
  };

  private static final String[] columnNames = new String[]{
      "LABEL",
      "SELECTED"
  };

  private final NoticeRecipientSelection recipientAuthority;
  private final ParticipantRegistry recipientList;

  /**
   * Creates {@link NoticeRecipientImporter} object.
   * @param recipientAuthority The {@link NoticeRecipientSelection} to add the recipient. 
   * @param recipientList The {@link ParticipantRegistry}.
   * @param messenger The {@link MessageSink} to show progress.
   * @param onAborted The runnable ran when importing aborts.
   */
  public NoticeRecipientImporter(
      NoticeRecipientSelection recipientAuthority,
      ParticipantRegistry recipientList,
      MessageSink messenger,
      Runnable onAborted) {
      
    super(commandNames, Collections.<Locale>emptyList(), messenger, onAborted);

    this.recipientAuthority = recipientAuthority;
    this.recipientList = recipientList;

  }

  @Override
  protected Message getHeaderDescription() {
    return MessageKeys.log.get(MessageKeys.noticeHeaderKey);
  }

  @Override
  protected Message getFooterDescription() {
    return MessageKeys.log.get(MessageKeys.noticeFooterKey);
  }

  @Override
  protected boolean isKnownKey(String key) {
    return false;
  }

  @Override
  protected ColumnHandler createChildHandler(String key, String value) {
    return null;
  }

  @Override
  protected NoticeRecipient importRow(String[] values) {
    Label label = Label.of(Strings.unescape(values[0]));
    // The label is unescaped before lookup, matching the escaped field that
    // NoticeRecipientCsvWriter writes.
    Participant rcp = this.recipientList.find(label);    
    // A label with no matching participant is skipped without any warning.
    if (rcp == null) {
      return null;
    }
    
    // Boolean.parseBoolean yields true only for the text true in any letter case; any other text,
    // including an empty or null value, deselects the participant.
    if(Boolean.parseBoolean(values[1])) {
      this.recipientAuthority.select(rcp.id());
    } else {
      this.recipientAuthority.deselect(rcp.id());
    } 
    
    // Null is returned even after a change, because the selection has already been updated here.
    return null;
  }

  @Override
  public String[] getColumnNames() {
    return columnNames;
  }

  @Override
  protected Object convertRow(String[] values) {
    // Rows converted through the base class take the same path as importRow.
    return importRow(values);
  }

}
