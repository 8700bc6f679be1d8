/*
 * Represents a ledger path as an immutable array of Label segments, parsed from a dot-separated
 * string and printed back with any segment that contains a dot wrapped in single quotes. Parsing
 * runs the string through CsvStringPrinter into StringCollector, while equality, hashing and
 * ordering work on the segments directly. Static and instance predicates recognise the PUBLIC and
 * WORKSPACE paths and paths whose first segment is the #P or #S label, and getText picks a display
 * string from these tests. Validation messages are computed once and cached, and sorting puts
 * PUBLIC first, then WORKSPACE, then all other paths by segment.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.message.Message;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.csv.CsvStringPrinter;
import com.misalia.basis.validation.Validatable;

/**
 * ローカル帳簿パスを表すクラスです.
 **/
public final class LedgerPath implements Localizable, Labeled, Validatable, Serializable, Comparable {
   /**
    * 空の帳簿パスです.
    */
   static final LedgerPath EMPTY = LedgerPath.of("");

   /**
    * 公開帳簿を示すパスです.
    */
   public static final LedgerPath PUBLIC_LEDGER = LedgerPath.of("PUBLIC");

   /**
    * 共有作業帳簿を表すパスです.
    */
   public static final LedgerPath WORKSPACE_LEDGER = LedgerPath.of("WORKSPACE");

   /**
    * ローカル帳簿公開時のプレフィックス文字列です.
    */
   public static final Label PUBLIC_PREFIX = Label.of(String.valueOf(LedgerPath.PREFIX_CHAR) + "P");
   
   /**
    * 共有帳簿のプレフィックス文字列です.
    */
   public static final Label SHARED_PREFIX = Label.of(String.valueOf(LedgerPath.PREFIX_CHAR) + "S");

   /**
    * シリアライズ済みローカル帳簿パスを解析するための分割文字で表しますの文字列です.
    */
   private static final String SEPARATOR = String.valueOf(LedgerPath.SEPARATOR_CHAR);

   /**
    * シリアライズ済みローカル帳簿パスを解析するための分割文字です.
    */
   private static final char SEPARATOR_CHAR = '.';

   /**
    * シリアライズ済みローカル帳簿パスを解析するための引用符文字です.
    */
   private static final char QUOTE_CHAR = '\'';

   public static final int KIND_1 = 1;
   
   public static final int KIND_2 = 2;
   
   public static final int KIND_3 = 3;
   
   public static final int KIND_4 = 4;
   
   public static final int KIND_5 = 5;
   
   public static final int KIND_6 = 6;
   
   /**
    * 帳簿パス属性のプレフィックス文字です.
    */
   private static final char PREFIX_CHAR = '#';
   /**
    * 許容される最大文字数です.
    * */
   static final int MAX_LENGTH = 200;
   /**
    * ローカル帳簿パスに利用できない文字のリストです.
    */
   private static final char[] RESERVED_CHARS;
   static {
      // Builds the character set handed to findTrimmedBounds in computeErrors: every character
      // from Label.getAllowedChars, with the quote character appended as the last element.
      final char[] labelChars = Label.getAllowedChars();
      RESERVED_CHARS = Arrays.copyOf(labelChars, labelChars.length + 1);
      RESERVED_CHARS[RESERVED_CHARS.length - 1] = LedgerPath.QUOTE_CHAR;
   }
   
   /**
    * 帳簿パスの内部パス構成要素となります.
    */
   private final Label[] segments;

   /**
    * A null argument gives null; any other string is split by parseSegments once, here.
    */
   public static LedgerPath of(final String labels) {
      return (null == labels) ? null : new LedgerPath(labels);
   }

   /**
    * Copies the array, so later changes by the caller do not reach the path; the Label objects
    * themselves are shared.
    */
   public static LedgerPath fromSegments(final Label... labels) {
      if (labels == null) {
         return null;
      }
      return new LedgerPath(labels.clone());
   }

   /**
    * Returns a new path one segment longer, e.g. A.B with C gives A.B.C; a null label returns this
    * path unchanged.
    */
   public LedgerPath append(final Label labels) {
      if (labels == null) {
         return this;
      }
      final Label[] renewSegments = new Label[this.segments.length + 1];
      System.arraycopy(this.segments, 0, renewSegments, 0, this.segments.length);
      renewSegments[renewSegments.length - 1] = labels;
      return new LedgerPath(renewSegments);
   }

   /**
    * Joins with dots, quoting any segment that contains a dot; a null element leaves an empty
    * slot, so [A, null, B] prints as A..B and [A, x.y] as A.'x.y'.
    */
   public static String join(final Label... labels) {
      final StringBuilder ret = new StringBuilder();
      for (int i = 0; i < labels.length; i++) {
         if (i > 0) {
            ret.append(LedgerPath.SEPARATOR);
         }
         final Label label = labels[i];
         if (label != null) {
            ret.append(quote(label.toString()));
         }
      }
      return ret.toString();
   }

   /**
    * Only a dot triggers quoting; otherwise the text is returned as is.
    */
   private static String quote(final String arg) {
      if (arg.indexOf(LedgerPath.SEPARATOR_CHAR) < 0) {
         return arg;
      }
      return LedgerPath.QUOTE_CHAR + arg + LedgerPath.QUOTE_CHAR;
   }

   /**
    * 公開帳簿あるいは共有帳簿のパスかどうか
    * 
    * @param ledgerPath 判定する帳簿パス
    * @return boolean どちらかであればtrue それ以外ならfalse
    */
   public static boolean isPublicOrWorkspace(final LedgerPath ledgerPath) {
      if (ledgerPath == null)
         return false;
      // Compares whole paths with equals, so a longer path such as PUBLIC.x matches neither.
      return (LedgerPath.PUBLIC_LEDGER.equals(ledgerPath)
             || LedgerPath.WORKSPACE_LEDGER.equals(ledgerPath));
   }
   
   /**
    * 公開/共有帳簿のパス、あるいは先頭要素がプレフィックス文字で始まるパスかどうか
    * 
    * @param ledgerPath 判定する帳簿パス
    * @return boolean どちらかであればtrue それ以外ならfalse
    */
   public static boolean isPublicOrPrefixed(final LedgerPath ledgerPath) {
      if (ledgerPath == null)
         return false;
      if (isPublicOrWorkspace(ledgerPath)) {
         return true;
      }
      if (ledgerPath.segments.length == 0) {
         return false;
      }
      // Looks only at the first character of the first segment, so any segment starting with #
      // qualifies here, not just the #P and #S labels.
      final Label lastSegment = ledgerPath.segments[0];
      if (lastSegment.toString().length() == 0) {
         return false;
      }
      if (lastSegment.toString().charAt(0) == LedgerPath.PREFIX_CHAR) {
         return true;
      }
      return false;
   }

   /**
    * 公開プレフィックスで始まる帳簿パスかどうか
    * 
    * @param ledgerPath 判定する帳簿パス
    * @return boolean 該当すればtrue それ以外ならfalse
    */
   public static boolean hasPublicPrefix(final LedgerPath ledgerPath) {
      if (ledgerPath == null)
         return false;
      return ledgerPath.isPublicPrefixed();
   }
   
   /**
    * True when the first segment matches the #P label through Label.sameAs; later segments are not
    * examined.
    */
   public boolean isPublicPrefixed() {
      return startsWith(PUBLIC_PREFIX);
   }

   /**
    * 公開プレフィックスで始まり、7要素からなる帳簿パスかどうか
    * 
    * @param ledgerPath 判定する帳簿パス
    * @return boolean 該当すればtrue それ以外ならfalse
    */
   public static boolean hasFullSegments(final LedgerPath ledgerPath) {
      if (ledgerPath == null)
         return false;
      return ledgerPath.isFullPublicPath();
   }

   /**
    * A #P path with exactly seven segments; getText prints such paths without the prefix message.
    */
   public boolean isFullPublicPath() {
      if (!isPublicPrefixed()) {
         return false;
      }
      return segments.length == 7;
   }

   /**
    * Same test as isPublicPrefixed, with the #S label.
    */
   public boolean isSharedPrefixed() {
      return startsWith(SHARED_PREFIX);
   }
   
   /**
    * Compares the whole first segment with the given label through sameAs rather than testing a
    * character prefix; an empty path never matches.
    */
   private boolean startsWith(Label startingSegment) {
      if (segments.length == 0) {
         return false;
      }
      final Label lastSegment = segments[0];
      return startingSegment.sameAs(lastSegment); 
   }
   
   @Override
   public Label label() {
      return Label.of(toString());
   }
   
   /**
    * Order matters: the two fixed paths get localized names first, a seven-segment #P path prints
    * plainly, any other #P path gets the prefix message followed by the path in brackets, e.g.
    * message [#P.a], and every other path prints as toString.
    */
   @Override
   public String getText(final Locale locale) {
      if (this.equals(LedgerPath.PUBLIC_LEDGER)) {
         return LedgerPath.PUBLIC_LABEL.getText(locale);
      }
      if (this.equals(LedgerPath.WORKSPACE_LEDGER)) {
         return LedgerPath.WORKSPACE_LABEL.getText(locale);
      }
      if (isFullPublicPath()) {
         return toString();
      }
      if (isPublicPrefixed()) {
         return LedgerPath.PREFIX_LABEL.getText(locale) +
                     " [" + toString() + "]";
      }
      return toString();
   }

   /**
    * 公開帳簿の表示名です.
    */
   private static final BaseLocalizedText PUBLIC_LABEL = new BaseLocalizedText("ja;\u516c\u958b\u7248;en;Public edition");
   
   /**
    * 共有作業帳簿の表示名です.
    */
   private static final BaseLocalizedText WORKSPACE_LABEL = new BaseLocalizedText(
                                                                        "ja;\u5171\u6709\u4f5c\u696d\u7248;en;Shared workspace edition");

   /**
    * ローカル帳簿公開時のプレフィックスメッセージです.
    */
   private static final Message PREFIX_LABEL =  LocalLedgerSet.LOGGER
                                                        .message("005");
   
   static {
      // 想定される最長のパスが最大文字数に収まることを確認します
      final int segmentCount = 4;
      // With the 2-character #P prefix, four 40-character segments, the 10 digits of
      // Integer.MAX_VALUE and segmentCount + 1 = 5, the bound is 2 + 160 + 10 + 5 = 177, within
      // MAX_LENGTH 200; a bound above MAX_LENGTH makes class initialization fail.
      int maxLedgerNamespaceLength = PUBLIC_PREFIX.toString().length()
            + 40
            * segmentCount
            + Integer.toString(Integer.MAX_VALUE).length()
            + (segmentCount + 1);
      if (MAX_LENGTH < maxLedgerNamespaceLength) {
         throw new IllegalStateException(
                                         "Max Length Too Short!! Max Length="
                                               + MAX_LENGTH
                                               + ", required length="
                                               + maxLedgerNamespaceLength);
      }
   }
   
   /**
    * シリアライズ済みローカル帳簿パスからローカル帳簿パスを生成します.
    * @param labels シリアライズ済みローカル帳簿パス
    */
   private LedgerPath(final String labels) {
      this(toSegments(labels));
   }
   
   /**
    * ローカル帳簿パス項目からローカル帳簿パスを生成します.
    * @param segments ローカル帳簿パス項目
    */
   private LedgerPath(final Label[] segments) {
      // Stores the array without copying; every caller passes a fresh or cloned array, which keeps
      // the segments private to this instance.
      this.segments = segments;
   }
   
   /**
    * Rank compared first in compareTo: 0 for PUBLIC, 1 for WORKSPACE, 2 for every other path.
    */
   private int levelRank() {
      if (this.equals(LedgerPath.PUBLIC_LEDGER)) {
         return 0;
      }
      if (this.equals(LedgerPath.WORKSPACE_LEDGER)) {
         return 1;
      }
      return 2;
   }

   /**
    * 内部パス要素の複製を返します.
    * @return 内部パス要素
    */
   public Label[] getSegments() {
      return segments.clone();
   }
   
   /**
    * シリアライズ済みローカル帳簿パスを内部パス要素に変換します.
    * @param labels シリアライズ済みローカル帳簿パス 
    * @return 内部パス要素
    */
   private static Label[] toSegments(final String labels) {
      // Each collected field becomes one Label, in order.
      final List<String> rawSegments = parseSegments(labels);
      final Label[] result = new Label[rawSegments.size()];
      int i = 0;
      for (final String rawSegment : rawSegments) {
         result[i++] = Label.of(rawSegment);
      }
      return result;
   }
   
   /**
    * シリアライズ済みローカル帳簿パスを分割し、部分文字列で構成されたリストに変換します.
    * @param labels シリアライズ済みローカル帳簿パス
    * @return 部分文字列で構成されたリスト
    */
   private static List<String> parseSegments(final String labels) {
      // The printer reports each field to the collector through addField, with the dot as
      // separator and the single quote as quote character.
      final StringCollector collector = new StringCollector();
      final CsvStringPrinter parser = new CsvStringPrinter(collector, 
            LedgerPath.SEPARATOR_CHAR, LedgerPath.QUOTE_CHAR);
      parser.print(labels);
      return collector.values;
   }

   /**
    * Computes the errors on the first call under the instance lock, then returns the cached
    * result; a non-empty array is cloned so callers cannot change the cache, while the shared
    * empty array needs no copy.
    */
   @SuppressWarnings("CloneArray")
   public synchronized Message[] getErrors() {
      if (cachedErrors == null) {
         cachedErrors = computeErrors();
      }
      if (cachedErrors.length == 0) {
         return cachedErrors;
      }
      return cachedErrors.clone();
   }

   /**
    * Transient, so a deserialized path recomputes its errors on the first request.
    */
   private transient Message[] cachedErrors = null;

   @SuppressWarnings("CloneArray")
   private Message[] computeErrors() {
      final List<Message> errors = new ArrayList<>();
      final String labels = toString();
      final int length = labels.length();
      // The printed form, quotes included, must hold 1 to MAX_LENGTH characters; an empty path or
      // one longer than 200 adds message 003.
      if (length == 0 || MAX_LENGTH < length) {
         errors.add(LocalLedgerSet.LOGGER
                              .format("003"
                                    , new Object[] {labels, MAX_LENGTH}));
      }
      // Checks the printed path against RESERVED_CHARS: a non-negative first value adds message
      // 004, and a non-negative second value adds message 006 describing the character at that
      // index, so one path can collect several messages.
      final Pair conflicting = com.misalia.basis.util.codec.TextUtils
            .findTrimmedBounds(labels, RESERVED_CHARS);
      if (conflicting != null) {
         if (((Integer) conflicting.first).intValue() >= 0) {
            errors.add(LocalLedgerSet.LOGGER
                                 .format("004"
                                       , new String[] {labels}));
         }
         final int invalidIndex = (Integer) conflicting.second;
         if (invalidIndex >= 0) {
            errors.add(LocalLedgerSet.LOGGER
                                 .format("006"
                                       , new String[] {labels
                                       , Charsets
                                             .describeCharAt(labels
                                                  , invalidIndex)}));
         }
      }
      // Returns the shared empty array when nothing was found.
      if (errors.isEmpty()) {
         return NO_ERRORS;
      }
      return errors.toArray(new Message[errors.size()]);
   }

   private static final Message[] NO_ERRORS = new Message[0];

   @Override
   public String toString() {
      return join(segments);
   }

   /**
    * Compares segment by segment with Label.equals, in line with hashCode below.
    */
   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      final LedgerPath that = (LedgerPath) obj;
      return Arrays.equals(segments, that.segments);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(segments);
   }

   /**
    * Orders by levelRank, then by the first differing segment, then shorter first, e.g. PUBLIC
    * before WORKSPACE before A, and A.B before A.B.C. An argument that is not a LedgerPath fails
    * the cast with ClassCastException.
    */
   @Override
   public int compareTo(final Object obj) {
      final LedgerPath that = (LedgerPath) obj;
      final int levelCompare = ArrayUtil.compare(levelRank(), that.levelRank());
      if (levelCompare != 0) {
         return levelCompare;
      }
      final int length = Math.min(segments.length, that.segments.length);
      for (int i = 0; i < length; i++) {
         final int compare = segments[i].compareTo(that.segments[i]);
         if (compare != 0) {
            return compare;
         }
      }
      if (segments.length < that.segments.length) {
         return -1;
      } 
      if (segments.length > that.segments.length) {
         return 1;
      }
      return 0;
   }

   /**
    * 公開プレフィックスで始まり5要素からなるパスの場合、末尾の要素を返します.
    * @return 末尾の要素、該当しない場合はnull
    */
   public Label getOwnerSegment() {
      // For example, #P.a.b.c.d has five segments and returns d.
      if (!isPublicPrefixed()) {
         return null;
      }
      if (segments.length != 5) {
         return null;
      }
      return segments[4];
   }

   /**
    * Appends all given labels in order, e.g. A with B and C gives A.B.C; a null array returns this
    * path, while null elements are kept and print as empty slots.
    */
   public LedgerPath child(Label... labels) {
      if (labels == null) {
         return this;
      }
      final Label[] renewSegments = new Label[segments.length + labels.length];
      System.arraycopy(segments, 0, renewSegments, 0, segments.length);
      System.arraycopy(labels, 0, renewSegments, segments.length, labels.length);
      return new LedgerPath(renewSegments);
   }
}
