package com.misalia.app.service.record.io;

import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.domain.model.record.Item;
import com.misalia.app.domain.model.record.LabelSet;
import com.misalia.app.domain.model.record.Record;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Gives a record the labels that the clipboard's text names, a line per label with the label in
 * its first column (as {@link CsvWriter} writes them; a last column "false" leaves the label out),
 * and takes the others from it; then runs the follow-up on the Swing thread.
 */
public class ClipboardExportJob extends BackgroundTask<Set<String>, Object> {

  private final Record record;
  private final LabelSet labels;
  private final Clipboard clipboard;
  private final Runnable followUp;

  public ClipboardExportJob(final Record record, final LabelSet labels, final Clipboard clipboard,
      final Runnable followUp) {
    this.record = record;
    this.labels = labels;
    this.clipboard = clipboard;
    this.followUp = followUp;
  }

  /** The labels that the clipboard's text names; null where it holds no text. */
  @Override
  public Set<String> doInBackground() {
    final Set<String> named = new HashSet<>();
    final String text;
    try {
      text = (String) this.clipboard.getData(DataFlavor.stringFlavor);
    } catch (UnsupportedFlavorException e) {
      return null;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    for (final String line : text.split("\r?\n")) {
      final String[] columns = line.split("[\t,]", -1);
      final String label = columns[0].trim();
      if (!label.isEmpty() && !"false".equalsIgnoreCase(columns[columns.length - 1].trim())) {
        named.add(label);
      }
    }
    return named;
  }

  @Override
  public void onSuccess(final Set<String> named) {
    // A clipboard without text leaves the record's labels as they are.
    if (named == null) {
      return;
    }
    for (final Item item : this.labels.getItems()) {
      if (named.contains(String.valueOf(item.getLabel()))) {
        this.record.addLabel(item.getId());
      } else {
        this.record.removeLabel(item.getId());
      }
    }
    this.followUp.run();
  }
}
