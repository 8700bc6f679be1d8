/*
 * Translates between tree paths and the browser's selection, where a path is shaped as root, then
 * form list, then form. Reading builds the path from the browser's fields; writing maps each path
 * length to the matching selection calls.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.TreeContent;
import com.misalia.app.common.ui.TreeSelectionBase;
import com.misalia.core.model.tree.Node;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

class FormTreeSelection extends TreeSelectionBase {
   final FormBrowserModel browser;
   private final TreeContent treeModel;

   FormTreeSelection(FormBrowserModel browser, TreeContent treeModel) {
      this.browser = browser;
      this.treeModel = treeModel;
   }

   public TreeContent getTree() {
      return this.treeModel;
   }

   public boolean isSelectable() {
      return true;
   }

   /**
    * Example: a list L with no form gives [root, L], and with form F it gives [root, L, F]; when
    * no list is selected the result is null.
    */
   public TreePath getSelectionPath() {
      if(this.browser.selectedFormList == null) {
         return null;
      } else {
         ArrayList pathParts = new ArrayList();
         pathParts.add(this.browser.rootNode);
         pathParts.add(this.browser.selectedFormList);
         if(this.browser.selectedForm != null) {
            pathParts.add(this.browser.selectedForm);
         }

         return new TreePath(pathParts.toArray());
      }
   }

   public void setSelectionPath(TreePath treePath) {
      if(treePath == null) {
         FormBrowserModel.selectFormList(this.browser, (Node)null);
      } else {
         Object[] pathParts = treePath.getPath();
         // A path holding only the root selects no form list.
         if(pathParts.length < 2) {
            FormBrowserModel.selectFormList(this.browser, (Node)null);
         } else {
            // The list is set before the form because changing the list clears the form. The form
            // call then searches all lists and may reselect the form's own list. A path of exactly
            // two elements clears the form.
            FormBrowserModel.selectFormList(this.browser, (Node)pathParts[1]);
            if(pathParts.length > 2) {
               FormBrowserModel.selectForm(this.browser, (Node)pathParts[2]);
            } else {
               FormBrowserModel.selectForm(this.browser, (Node)null);
            }

         }
      }
   }
}
