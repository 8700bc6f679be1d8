package com.misalia.basis.util.codec;

import com.misalia.basis.util.intset.IntSetBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pattern based matcher engine that supports wildcards (* and ?). */
final class WildcardMatcher extends Matcher2 {
   static final char SINGLE_WILDCARD = '?';
   static final char MULTI_WILDCARD = '*';
   static final char ESCAPE_CHAR = '~';

   private final Pattern pattern2;

   private final int[] singleIndices, multiIndices;

   static boolean containsWildcard(String src) {
      return (src.indexOf(SINGLE_WILDCARD) >= 0) || (src.indexOf(MULTI_WILDCARD) >= 0);
   }

   WildcardMatcher(String pattern, boolean allowEscape) {
      super(pattern);

      char[] charArray = pattern.toCharArray();
      StringBuilder sb = new StringBuilder();
      IntSetBuffer buffer1 = new IntSetBuffer();
      IntSetBuffer buffer2 = new IntSetBuffer();
      // Regex groups are numbered from 1. The counter is shared by both wildcard kinds, so "a*b?"
      // gives multiIndices [1] and singleIndices [2].
      int currentIndex = 1;
      boolean pushToNext = false;
      for (char currentChar : charArray) {
         // When escaping is allowed, the character after '~' is always taken literally, even when
         // it is a wildcard or another '~'.
         if(pushToNext) {
            pushToNext = false;
            appendEscaped(currentChar, sb);
            continue;
         } else if(allowEscape && (currentChar == WildcardMatcher.ESCAPE_CHAR)) {
            pushToNext = true;
            continue;
         }

         if (currentChar == SINGLE_WILDCARD) {
            sb.append("(.)");
            buffer1.add(currentIndex++);
         } else if (currentChar == MULTI_WILDCARD) {
            sb.append("(.*)");
            buffer2.add(currentIndex++);
         } else {
            appendEscaped(currentChar, sb);
         }
      }

      // DOTALL lets the wildcard groups match line terminators as well.
      int flags = Pattern.DOTALL;
      pattern2 = Pattern.compile(sb.toString(), flags);

      singleIndices = buffer1.toArray();
      multiIndices = buffer2.toArray();
   }

   private void appendEscaped(char c, StringBuilder sb) {
      String code = Integer.toString(c, 16);
      int missingCount = 4 - code.length();

      sb.append("\\u");
      for (int i = 0; i < missingCount; i++)
         sb.append('0');

      sb.append(code);
   }

   @Override
   public boolean matches(String src) {
      return matchesWhole(TextUtils.toStringOrBlank((Object) src));
   }

   private boolean matchesWhole(String src) {
      Matcher match = pattern2.matcher(src);
      if(!match.find())
         return false;

      // We do not support partial-prefix matches!
      int beginIndex = match.start();
      int endIndex = match.end();
      // Matches found by find that do not start at 0 and end at the input's end are rejected.
      if ((beginIndex != 0) || (endIndex!=src.length()))
         return false;

      return true;
   }

   @Override
   public String replace(String src, String replacement) {
      return replaceIfMatches(TextUtils.toStringOrBlank((Object) src), TextUtils.toStringOrBlank((Object) replacement));
   }

   private String replaceIfMatches(String src, String replacement) {
      Matcher match = pattern2.matcher(src);
      if(!match.find())
         return null;

      // We do not support partial-prefix matches!
      int beginIndex = match.start();
      int endIndex = match.end();
      if ((beginIndex != 0) || (endIndex!=src.length()))
         return null;
      
      // Don't go through the hassle if there is nothing to replace ^^
      if (!containsWildcard(replacement))
         return replacement;

      // Append replacement with respect to existing captured values for our wildcards
      StringBuilder sb = new StringBuilder();
      int singleCount = 0;
      int multiCount = 0;
      // Example: the pattern "a*b?" matched against "azzbq" captures "zz" for '*' and "q" for '?'.
      // The replacement "x?-*" then gives "xq-zz". Wildcards in the replacement beyond those in
      // the pattern are copied literally.
      for (char c : replacement.toCharArray()) {
         switch (c) {
            case SINGLE_WILDCARD: {
               if (singleCount < singleIndices.length) {
                  sb.append(match.group(singleIndices[singleCount++]));
               } else {
                  sb.append(SINGLE_WILDCARD);
               }
               break;
            }

            case MULTI_WILDCARD: {
               if (multiCount < multiIndices.length) {
                  sb.append(match.group(multiIndices[multiCount++]));
               } else {
                  sb.append(MULTI_WILDCARD);
               }
               break;
            }

            default:
               sb.append(c);
         }
      }
      return sb.toString();
   }
}
