/*
 * Imports participant rows under add-or-update and delete commands, keyed by a label column.
 * Add-or-update finds the participant by label or adds a new one, and column handlers then fill
 * names, access permission type and dimension values. Delete removes the participant and handles
 * no other columns. A dimension column is accepted only when its dimension is listed among the
 * participants' dimension keys and is also found in the dimension registry.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.registry.DimensionRegistry;
import com.misalia.app.core.model.domain.Participant;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.error.InvalidInputException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import java.util.List;
import java.util.Locale;

/**
 * The {@link ParticipantImporter} imports participant file in CSV format.
 *
 */
public class ParticipantImporter
    extends CsvCommandImporter<Participant> {

  /** The command adding or updating a participant. */
  static final String ADD_OR_UPDATE_COMMAND = "ADD_OR_UPDATE_PARTICIPANT";

  /** The command deleting a participant. */
  static final String DELETE_COMMAND = "DELETE_PARTICIPANT";


  private static final String[] columnNames = new String[]{
      "LABEL"
  };

  /**
   * Package-private so column handlers such as ParticipantAccessPermissionColumn can read the
   * permission types from it.
   */
  final ParticipantRegistry participants;
  private final DimensionRegistry dimensions;

  /**
   * Creates {@link ParticipantImporter} object.
   * @param participants The participants.
   * @param dimensions The resource dimensions.
   * @param locales The supported locales.
   * @param messenger The {@link MessageSink} to show progress.
   * @param onAborted The runnable ran when importing aborts.
   */
  public ParticipantImporter(
      ParticipantRegistry participants, DimensionRegistry dimensions,
      List<Locale> locales, MessageSink messenger,
      Runnable onAborted) {

    super(ADD_OR_UPDATE_COMMAND, DELETE_COMMAND, locales, messenger, onAborted);

    this.participants = participants;
    this.dimensions = dimensions;
  }

  @Override
  protected Message getHeaderDescription() {
    return MessageKeys.log.get(MessageKeys.participantHeaderKey);
  }

  @Override
  protected Message getFooterDescription() {
    return MessageKeys.log.get(MessageKeys.participantFooterKey);
  }

  @Override
  public String[] getColumnNames() {
    return columnNames;
  }

  @Override
  protected boolean isKnownKey(String key) {
    // Only NAME and R count as known keys; createChildHandler receives R with the dimension label
    // as its value.
    if (key.equals("NAME")) {
      return true;
    }

    if (key.equals("R")) {
      return true;
    }

    return false;
  }

  private boolean hasDimension(Label key) {
    if (!this.participants.dimensionKeys().contains(key)) {
      return false;
    }

    // Both checks are needed, so a key used by participants but absent from the registry is
    // rejected, and so is the reverse.
    return this.dimensions.find(key, false) != null;
  }

  boolean hasDimensionValue(
      Label key, Label value) {

    if (!this.hasDimension(key)) {
      return false;
    }
    // Only reached when hasDimension succeeded, so find does not return null here.
    return (this.dimensions.find(key, false)
        .findValue(value) != null);
  }

  @Override
  protected ColumnHandler createChildHandler(
      String key, String value) {

    // Delete rows get no handler for any column and are also not marked ignored.
    if (DELETE_COMMAND.equals(this.command)) {
      return null;
    }

    if ("NAME".equals(key)) {
      return this.createNameHandler(key, value);
    }

    if ("ACCESS_PERMISSION_TYPE".equals(key)) {
      return new ParticipantAccessPermissionColumn(this);
    }

    if ("R".equals(key)) {
      Label dim = Label.of(value);
      if (!this.hasDimension(dim)) {
        // An unusable dimension column is warned about and gets no handler.
        this.warn(MessageKeys.log.format(
                MessageKeys.unknownDimensionKey, new Object[]{value}));
        return null;
      }
      // The handler's column name is rebuilt in the writer's R:label form; for example, the value
      // Region gives R:Region.
      return new ParticipantDimensionColumn(
          this, key + ":" + value, dim);
    }

    this.ignoreColumn(key);
    return null;
  }

  @Override
  protected Participant importRow(String[] values) {
    try {
      Label id = Label.of(values[0]);
      Participant p = this.participants.find(id);

      if (ADD_OR_UPDATE_COMMAND.equals(this.command)) {
        if (p == null) {
          // A new participant is added through addNew and then given the row's label, while an
          // existing one is returned unchanged here.
          p = (Participant) this.participants.participants().addNew();
          p.setLabel(id);
        }
        return p;

      } else if (DELETE_COMMAND.equals(this.command)) {
        // Deleting an unknown label only produces a warning.
        if (p == null) {
          this.warn(MessageKeys.log.format(
                    MessageKeys.participantNotFoundKey, new Object[]{id}));
          return null;
        }
        this.participants.participants().remove(p);
        return null;

      } else {
        throw new java.lang.IllegalArgumentException(
            "Invalid command [" + this.command + "].");
      }

    } catch (InvalidInputException keyError) {
      // Errors from label parsing or lookup become warnings and skip the row instead of aborting
      // the import.
      this.warn(keyError.getErrorMessage());
      return null;

    } catch (InvalidValueException formatError) {
      this.warn(formatError.getPrimaryMessage());
      return null;

    }
  }

  @Override
  protected Object convertRow(String[] values) {
    return this.importRow(values);
  }
}
