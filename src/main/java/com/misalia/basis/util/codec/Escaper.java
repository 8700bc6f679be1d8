package com.misalia.basis.util.codec;

import java.io.IOException;

/**
 * Implementations supply only the per-character escape, and AbstractEscaper derives the sequence
 * and quiet variants. A null sequence there appends nothing.
 */
public interface Escaper {

   /**
    * If necessary escapes the input character and appends it to the given {@link Appendable}.
    */
   public void escape(Appendable out, char c) throws IOException;

   /**
    * If necessary escapes the input String and appends it to the given {@link Appendable}.
    */
   public void escape(Appendable out, CharSequence text) throws IOException;

   /**
    * If necessary escapes the input character and appends it to the given {@link Appendable},
    * wrapping any {@link IOException} in a {@link RuntimeException}.
    */
   public void escapeQuietly(Appendable out, char c);

   /**
    * If necessary escapes the input String and appends it to the given {@link Appendable},
    * wrapping any {@link IOException} in a {@link RuntimeException}.
    */
   public void escapeQuietly(Appendable out, CharSequence text);

}
