/*
 * Appends a character sequence by escaping each character in turn through the single-character
 * escape method that subclasses supply. The quiet variants turn any IOException into an unchecked
 * RuntimeException.
 */
package com.misalia.basis.util.codec;

import java.io.IOException;

/** Base implementation of {@link Escaper}. */
public abstract class AbstractEscaper implements Escaper {

   @Override
   public final void escape(Appendable out, CharSequence text) throws IOException {
      // A null text appends nothing and raises no error.
      if (text==null)
         return;

      int l = text.length();
      for (int i = 0; i < l; i++) {
         escape(out, text.charAt(i));
      }
   }

   @Override
   public final void escapeQuietly(Appendable out, char c) {
      try {
         escape(out, c);
      } catch (IOException ex) {
         throw new RuntimeException(ex);
      }
   }

   @Override
   public final void escapeQuietly(Appendable out, CharSequence text) {
      if (text==null)
         return;

      int l = text.length();
      // The try block is around the whole loop, so the first failing character ends the loop.
      // Characters before it stay appended to out.
      try {
         for (int i = 0; i < l; i++) {
            escape(out, text.charAt(i));
         }
      } catch (IOException ex) {
         throw new RuntimeException(ex);
      }
   }
}
