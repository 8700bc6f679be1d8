/*
 * Exposes the browser's fetched form lists as the tree's source object, together with the
 * browser's built tree. Both are read live from its fields and stay null until the browser's
 * reload has run.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.TreeContent;
import com.misalia.app.common.ui.TreeModelProvider;

class FormDataSource implements com.misalia.app.common.binding.TreeModelSource {
   final FormBrowserModel browser;

   FormDataSource(FormBrowserModel browser) {
      this.browser = browser;
   }

   public Object getSource() {
      return this.browser.formLists;
   }

   public TreeContent getTreeModel() {
      return this.browser.treeModel;
   }
}
