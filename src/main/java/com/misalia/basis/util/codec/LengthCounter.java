/*
 * Counts how many characters would have been appended without storing any of them, following
 * Appendable's rules for null and for ranges.
 */
package com.misalia.basis.util.codec;

/** An {@link Appendable} used to compute the number of characters in a {@link CharSequence}. **/
public final class LengthCounter implements Appendable {

   /**
    * Concatenating null gives "null", so a null sequence counts as 4 characters, just as
    * Appendable appends "null".
    */
   private static long NULL_LENGTH = ("" + ((Object) null)).length();
   public long length;

   @Override
   public Appendable append(CharSequence content) {
      if (content == null) {
         length += NULL_LENGTH;
      } else {
         length += content.length();
      }
      return this;
   }

   @Override
   public Appendable append(CharSequence content, int minIndex, int maxIndex) {
      if (content == null) {
         length += NULL_LENGTH;
      } else {
         // Only the range length is added. For example, append(s, 2, 5) adds 3.
         length += (maxIndex - minIndex);
      }
      return this;
   }

   @Override
   public Appendable append(char content) {
      length++;
      return this;
   }
}
