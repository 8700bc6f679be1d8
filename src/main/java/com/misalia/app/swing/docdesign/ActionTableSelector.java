package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BindingSource;
import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.common.mlgadgets.ComboCellEditor;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.base.i18n.text.LocalizationContext;

import javax.swing.JFrame;

/**
 * Combo box cell editor that passes the selected row index on to the owning panel's model.
 */
class ActionTableSelector extends ComboCellEditor {


  /**
   * Panel that owns this editor.
   */
  final FormDesignPanel owner;


  /**
   * Construct an instance of this class.
   *
   * @param parent           Owning panel whose model receives the selected index.
   * @param frame            Main frame.
   * @param invoker          Bound data source.
   * @param sink             List property with the selectable values.
   * @param runner           Property holding the selection.
   * @param localizer        Localizes the widget.
   * @param renderingContext Provides the captions.
   * @param captionKey       Resource key of the caption.
   */
  ActionTableSelector( FormDesignPanel parent, JFrame frame, BindingSource invoker, ListProperty sink, SelectionProperty runner, LocalizationContext localizer, CaptionBundle renderingContext, String captionKey) {
    // The superclass constructor runs before owner is assigned, so a selectIndex call made during
    // that constructor would find owner null.
    super( frame, invoker, sink, runner, localizer, renderingContext, captionKey);
    this.owner = parent;
  }


  /**
   * The row index is passed to the owner's model selection unchanged, with no range check here.
   */
  public void selectIndex(int rowIndex) {
    this.owner.report.getSelection().select( rowIndex);
  }


}
