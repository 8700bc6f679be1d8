package com.misalia.app.service.record.io;

import com.misalia.app.domain.model.record.Item;
import com.misalia.app.domain.model.record.LabelSet;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.domain.model.record.Tag;
import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.resource.bundle.BundleLoader;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Writes the labels that a record may be given as text, a line per label: its label, its name in
 * the user's language and whether the record has it ("true" or "false"), split by the separator.
 * A {@link ClipboardExportJob} reads such text back.
 */
public class CsvWriter {

  private final Record record;
  private final LabelSet labels;
  private final BundleLoader settings;
  private final Writer writer;
  private final char separator;
  private final BusyIndicator configuration;

  /**
   * @param record the record
   * @param labels the labels that it may be given
   * @param settings the language that the names are written in
   * @param writer where the text goes
   * @param separator the separator of the columns
   * @param configuration told when the writing starts and ends; may be null
   */
  public CsvWriter(final Record record, final LabelSet labels, final BundleLoader settings, final Writer writer,
      final char separator, final BusyIndicator configuration) {
    this.record = record;
    this.labels = labels;
    this.settings = settings;
    this.writer = writer;
    this.separator = separator;
    this.configuration = configuration;
  }

  public void write() {
    if (this.configuration != null) {
      this.configuration.start();
    }
    try {
      final Locale locale = this.settings == null ? Locale.getDefault() : this.settings.getLocale();
      final Set<Object> given = new HashSet<>();
      for (final Tag tag : this.record.getTags()) {
        given.add(tag.getLabelId());
      }
      final PrintWriter out = new PrintWriter(this.writer);
      for (final Item item : this.labels.getItems()) {
        out.print(item.getLabel());
        out.print(this.separator);
        final String name = LocalizedString.textOf(item.getName(), locale);
        out.print(name == null ? "" : name);
        out.print(this.separator);
        out.print(given.contains(item.getId()));
        out.print('\n');
      }
      out.flush();
      if (out.checkError()) {
        throw new UncheckedIOException(new IOException("The labels could not be written"));
      }
    } finally {
      if (this.configuration != null) {
        this.configuration.stop();
      }
    }
  }
}
