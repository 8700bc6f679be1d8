package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.components.IconProvider;
import com.misalia.app.common.annotation.TypedAnnotation;

import javax.swing.Icon;
import javax.swing.JList;

/**
 * Supplies the icons of the trigger actions shown in the action drop-down.
 *
 */
class ActionIconProvider implements IconProvider {


  /**
   * Main UI component encapsulating this provider.
   */
  final TriggerPanel panel;


  /**
   * Construct an instance of this class.
   *
   * @see  #panel
   */
  ActionIconProvider( TriggerPanel panel) {
    this.panel = panel;
  }


  /**
   * Using the given {@code node}, find the {@link javax.swing.Icon} to display in the drop-down.
   *
   * @param list             The list being rendered.
   * @param node             Base on this object, identify the {@link javax.swing.Icon}.
   * @param index            Index of the node in the list.
   * @param isSelected       Whether this node is selected in the list.
   * @param cellHasFocus     Whether this cell has the focus.
   */
  public Icon getIcon( JList list, Object node, int index, boolean isSelected, boolean cellHasFocus) {
    // Values that are not trigger actions, null included, get no icon.
    if( !(node instanceof TypedAnnotation)) return null;
    // A null type makes this switch throw NullPointerException.
    switch( ((TypedAnnotation) node).getType()) {
      case FORM:
        return DocDesignIcons.formActionIcon;
      case SCRIPT:
        return DocDesignIcons.scriptActionIcon;
      // Types other than FORM and SCRIPT get no icon.
      default: return null;
    }
  }  // end getIcon method


}
