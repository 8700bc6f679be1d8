/*
 * Runnable that ContributorPanel posts with invokeLater, so the acceptance table loads its data
 * after the panel has been built.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.ConfigurableTable;

class TableLoader implements Runnable {
  final ConfigurableTable table;
  final ContributorPanel owner;
  
  TableLoader(ContributorPanel owner, ConfigurableTable table) {
    this.owner = owner;
    this.table = table;
  }
  
  @Override
  public void run() {
    table.loadData();
  }
}
