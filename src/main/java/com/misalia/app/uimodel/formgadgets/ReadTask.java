package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.grid.GadgetAxis;
import com.misalia.app.common.grid.GadgetTable;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.IoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Background task that reads delimited text (as the form's export writes it: a line a row, the
 * cells of a row separated by tabs or commas) into the current document's cells, copying each line
 * to the copy file when one was chosen.
 */
class ReadTask extends BackgroundTask<List<String[]>, Object> {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  private final Ref<ServerUrlWindow> participant;
  private final BufferedReader input;
  private final BufferedWriter copy;

  /**
   * @param severity    the least severity that the form's log shows
   * @param participant the participant whose document is read into
   * @param encoding    the encoding that input and copy were opened with
   * @param name        the copy file's path, or null without one
   */
  ReadTask(FormGadgetModel owner1, PropertyOwner owner, ResultStatus severity,
           Ref<ServerUrlWindow> participant, Encoding encoding, BufferedReader input,
           BufferedWriter copy, String name, Configuration configuration) {
    super(owner, configuration);
    this.owner = owner1;
    this.participant = participant;
    this.input = input;
    this.copy = copy;
  }

  /**
   * Reads all lines off the Swing thread; the cells are set on it.
   */
  @Override
  public List<String[]> writeFile() {
    try {
      if (participant == null) {
        throw new IllegalStateException("Participant is not selected.");
      }
      final List<String[]> rows = new ArrayList<String[]>();
      for (String line = input.readLine(); line != null; line = input.readLine()) {
        if (copy != null) {
          copy.write(line);
          copy.newLine();
        }
        rows.add(line.split(line.indexOf('\t') >= 0 ? "\t" : ",", -1));
      }
      return rows;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } finally {
      IoUtils.closeQuietly(input);
      IoUtils.closeQuietly(copy);
    }
  }

  /**
   * Sets each read value into the cell at its row and column; values past the table's end are
   * left out.
   */
  @Override
  public void onSuccess(List<String[]> rows) {
    final GadgetTable table = owner.getTable();
    final List<GadgetAxis> tableRows = table.getRows();
    final List<GadgetAxis> columns = table.getColumns();
    for (int r = 0; r < rows.size() && r < tableRows.size(); r++) {
      final String[] values = rows.get(r);
      for (int c = 0; c < values.length && c < columns.size(); c++) {
        final DisplayableValue cell = table.getCell(tableRows.get(r), columns.get(c));
        if (cell != null) {
          cell.setText(values[c]);
        }
      }
    }
    owner.refreshState();
  }

  @Override
  public void onError(Throwable thrown) {
    configuration.applyResult(FormGadgetMessages.LOGGER.format("038",
        new Object[] {owner.getCurrentData(), thrown.getMessage()}));
  }
}
