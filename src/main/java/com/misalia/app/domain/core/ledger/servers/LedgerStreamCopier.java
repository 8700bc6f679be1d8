/*
 * Copies the contents of a list of ledger line blobs into one LedgerStreamDecoder, in list order,
 * through one reusable buffer. run asks the BlobStore for each blob's content source and keeps at
 * most maxOpen sources queued ahead of the copy. It then drains the pending queue and closes the
 * sink in a finally block.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.util.lang.StreamSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

final class LedgerStreamCopier implements Runnable {

   private final BlobStore source;
   private final List<BlobId> lines;
   private final LedgerStreamDecoder sink;
   private final byte[] buffer;
   /**
    * Sources polled by drainPending, each read to its end and discarded before the sink closes.
    */
   private final Queue<StreamSource<InputStream>> pending = new LinkedList<>();

   LedgerStreamCopier(BlobStore source, List<BlobId> lines, LedgerStreamDecoder sink, int bufferSize) {
      this.source = source;
      this.lines = lines;
      this.sink = sink;
      this.buffer = new byte[bufferSize];
   }

   @Override
   public void run() {
      var maxOpen = 4;
      var open = new LinkedList<StreamSource<InputStream>>();


      try {
         // Keeps up to maxOpen line streams opened ahead and copies them in order.
         for (int next = 0; ; ) {
            if ((open.size() < maxOpen) && (next < lines.size())) {
               open.add(source.blobFor(lines.get(next++)).content());
               continue;
            }

            if (open.isEmpty()) {
               break;
            }

            copyStream(open.poll());
         }
      } catch (IOException exc) {
         exc.printStackTrace();
         throw new RuntimeException("Error loading ledger lines.", exc);
      } finally {
         // Runs on both the normal and the exception path, and pending sources are drained before
         // the sink closes.
         drainPending();
         sink.close();
      }
   }

   private void copyStream(StreamSource<InputStream> stream) {
      try (var in = stream.open()) {
         // Loops until read returns -1 at end of stream; each pass writes only the bytes just
         // read.
         for (int read; (read = in.read(buffer)) >= 0; ) {
            sink.write(buffer, 0, read);
         }
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private void drainPending() {
      try {
         for (StreamSource<InputStream> stream; (stream = pending.poll()) != null; ) {
            try (var in = stream.open()) {
               while (in.read(buffer) > 0) {
               }
            }
         }
      } catch (IOException exc) {
         throw new RuntimeException(exc);
      }
   }

   // Rethrows any exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
