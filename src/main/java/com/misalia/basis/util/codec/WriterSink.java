package com.misalia.basis.util.codec;

import java.io.IOException;
import java.io.Writer;

/** A {@link LogSink} that writes a fixed text to a {@link Writer} for each message. */
public final class WriterSink implements LogSink {

   private final Writer writer;
   private final String text;

   public WriterSink(Writer writer, String text) {
      this.writer = writer;
      this.text = text;
   }

   @Override
   public void log(String content) {
      try {
         // The message content is ignored and only the fixed text is written. It is flushed each
         // time so it appears at once.
         writer.write(text);
         writer.flush();
      } catch (IOException ex) {
         // Wrapped because LogSink.log declares no checked exception.
         throw new RuntimeException(ex);
      }
   }

}
