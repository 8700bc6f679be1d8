package com.misalia.app.common.localledger;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.util.tokenize.TokenHandler;

/**
 * 部分文字列で構成されたリストを生成します.
 *
 * @see LedgerPath
 **/

class StringCollector implements TokenHandler {
   final List<String> values = new ArrayList<>();

   @Override
   public void onStart() {
   }

   @Override
   public void onRecordEnd() {
   }

   @Override
   public void onEnd() {}

   @Override
   public void onToken(final String value) {
      // Tokens collect in order; record boundaries are ignored, so all records end up in one list.
      values.add(value);
   }
}
