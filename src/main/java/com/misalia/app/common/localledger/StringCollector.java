/*
 * Collects each CSV field value, in arrival order, into a list that LedgerPath.parseSegments reads
 * after parsing; record and field boundary callbacks do nothing.
 */
package com.misalia.app.common.localledger;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.util.csv.CsvHandler;

/**
 * 部分文字列で構成されたリストを生成します.
 *
 * @see LedgerPath
 **/

class StringCollector implements CsvHandler {
   final List<String> values = new ArrayList<>();

   @Override
   public void startRecord() {
   }

   @Override
   public void endRecord() {
   }

   @Override
   public void endField() {}

   @Override
   public void addField(final String value) {
      values.add(value);
   }
}
