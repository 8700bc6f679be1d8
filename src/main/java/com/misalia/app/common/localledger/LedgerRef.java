/*
 * Pairs a ledger path with an optional localized text source: label always comes from the path,
 * while getText uses the source when one was given and otherwise the path's own display text.
 */
package com.misalia.app.common.localledger;

import java.util.Locale;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.core.Localizable;

/**
 * 帳簿の表示用情報です.
 * 表示文字列が指定されていない場合は{@link LedgerPath}をもとに
 * {@link #getText(java.util.Locale) }を実装します.
 *
 * @see LedgerPath
 **/
public final class LedgerRef implements Localizable, Labeled {
   private final LedgerPath ledger;
   private final Localizable labelSource;
   
   public LedgerRef(final LedgerPath ledger) {
      this(ledger, null);
   }
   
   public LedgerRef(final LedgerPath ledger, final Localizable labelSource) {
      this.ledger = ledger;
      this.labelSource = labelSource;
   }
   
   @Override
   public Label label() {
      // The constructors accept a null path, but this call then throws NullPointerException.
      return ledger.label();
   }
   
   public LedgerPath getLedger() {
      return ledger;
   }

   @Override
   public String getText(final Locale locale) {
      if (labelSource == null) {
         return ledger.getText(locale);
      } else {
         return labelSource.getText(locale);
      }
   }
}
