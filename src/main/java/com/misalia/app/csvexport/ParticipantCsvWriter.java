/*
 * Writes all participants as add-or-update command rows for ParticipantImporter: a header row,
 * then one detail row per participant. Each detail row holds the label, a name per output locale,
 * the access permission type and one value per dimension. Only dimensions that are in the
 * dimension registry and also listed among the participants' dimension keys become columns. The
 * header has no leading newline, while each detail row starts with one.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.registry.DimensionRegistry;
import com.misalia.app.core.model.domain.Participant;
import com.misalia.app.core.model.domain.ParticipantRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocaleListWriter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.text.Strings;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The {@link ParticipantCsvWriter} writes participant to a CSV file.
 *
 */
public final class ParticipantCsvWriter {

  private static final String ADD_OR_UPDATE_PARTICIPANT_COMMAND =
      ParticipantImporter.ADD_OR_UPDATE_COMMAND;

  private final ParticipantRegistry participants;
  private final DimensionRegistry dimensions;
  private final LocaleListWriter formatter;
  private final Appendable output;
  private final char separator;
  private final MessageSink messenger;

  /**
   * Constructor.
   *
   * @param participants The context, which is written out.
   * @param dimensions The context, which defines dimensions.
   * @param locales Output locales.
   * @param output Output stream.
   * @param separator CSV separator.
   * @param messenger The {@link MessageSink}.
   */
  public ParticipantCsvWriter(

      ParticipantRegistry participants, DimensionRegistry dimensions,
      List<Locale> locales,
      Appendable output, char separator, MessageSink messenger) {

    this.participants = participants;
    this.dimensions = dimensions;

    this.formatter = new LocaleListWriter(
        locales);

    this.output = output;
    this.separator = separator;
    this.messenger = messenger;
  }

  /** Executes writing. */
  public void write() {
    this.messenger.show(MessageKeys.log.get(MessageKeys.participantStartKey));
    try {
      this.writeHeader();

      for (Participant p : this.participants.participants()) {
        this.writeRow(p);
      }

    } finally {
      // The reported count is the header plus one line per participant, so 10 participants give
      // 11.
      this.messenger.show(MessageKeys.log.format(MessageKeys.participantEndKey,
          new Object[]{participants.participants().size() + 1}));
    }
  }

  private void writeHeader() {
    try {
      this.output.append(ADD_OR_UPDATE_PARTICIPANT_COMMAND).append(this.separator);
      this.output.append("HDR").append(this.separator);
      this.output.append("LABEL");
      // Locale name columns follow LABEL in the header, and the name texts follow the label in
      // each row. Both go through the same formatter, so they line up.
      this.formatter.writeNames(this.output, this.separator);
      this.output.append(this.separator).append("ACCESS_PERMISSION_TYPE");

      // Dimensions
      for (Dimension2 d : this.dimensions.dimensions()) {
        // This filter must match the one in writeRow so each row has exactly one value per header
        // column. For example, registry dimensions A, B and C with participants using A and C give
        // the columns R:A and R:C.
        if (!this.participants.dimensionKeys().contains(d.label())) {
          continue;
        }

        // The R: prefix before the dimension label marks a dimension column, which
        // ParticipantImporter handles under the key R.
        this.output.append(this.separator).append("R:").
            append(d.label().toString());
      }

    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }

  private void writeRow(Participant participant) {
    try {
      this.output.append('\n');

      this.output.append(ADD_OR_UPDATE_PARTICIPANT_COMMAND).append(this.separator);
      this.output.append("DTL").append(this.separator);
      this.output.append('"')
          .append(Strings.escape(participant.label())).append('"');
      this.formatter.writeTexts(this.output, this.separator,
          participant.names());

      // A participant without a permission type gets an empty, unquoted field.
      this.output.append(this.separator).append(TextUtils.toStringOr(
              Label.labelOf(participant.permissionType()), ""));

      // Dimensions
      for (Dimension2 d : this.dimensions.dimensions()) {
        if (!this.participants.dimensionKeys().contains(d.label())) {
          continue;
        }

        // A missing dimension value is written as an empty quoted field.
        Label value = participant.dimensionValue(d.label());
        this.output.append(this.separator)
            .append('"').append(TextUtils.toStringOr(value, ""))
            .append('"');
      }

    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }
}
