/*
 * Settings model for a document's dimension layout. Four choice lists (horizontal, vertical,
 * alignment, rotation) each offer every LayoutPreference value, start at the value derived from
 * the DimensionSettings, and are wrapped as row sources for the view. The package-private setters
 * are the write path: each compares the new value with the current one, writes the boolean from
 * LayoutPreference.isColumns to the document, and fires a change only when the value differs. A
 * table model lists the registry's dimension definitions, sorted by ValueSupport.ORDER.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.DefaultSelectionList;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.document.DimensionSettings;
import com.misalia.basis.types.value.ValueSupport;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

public final class DimensionsPanelModel extends SettingsModel {
   /**
    * Backing settings; every getter reads it fresh, so the current value always comes from the
    * document rather than from a cached field.
    */
   private final DimensionSettings document;
   private final LedgerRegistry options;
   private final SelectionList<LayoutPreference> horizontalModel;
   private final SelectionList<LayoutPreference> verticalModel;
   private final SelectionList<LayoutPreference> alignmentModel;
   private final SelectionList<LayoutPreference> rotationModel;
   private final RowSource<LayoutPreference> horizontalSelection;
   private final RowSource<LayoutPreference> verticalSelection;
   private final RowSource<LayoutPreference> alignmentSelection;
   private final RowSource<LayoutPreference> rotationSelection;
   /**
    * Assigned only in the constructor and wrapped read-only, so it holds whatever the registry's
    * dimension map contained at construction.
    */
   private List<DimensionDefinition> dimensionList;
   private DimensionTable dimensionTable;

   public DimensionsPanelModel(DimensionSettings document, LedgerRegistry options, Condition condition) {
      super(condition);
      this.document = document;
      this.options = options;
      // Each list gets the full enum through Arrays.asList(values()), and values() returns a new
      // array on every call, so the four lists share no backing array. The initial selection is
      // read from the document through getHorizontalValue.
      this.horizontalModel = new DefaultSelectionList<>(this, Arrays.asList(LayoutPreference.values()), this.getHorizontalValue(), new HorizontalSelectHandler(this));
      this.verticalModel = new DefaultSelectionList<>(this, Arrays.asList(LayoutPreference.values()), this.getVerticalValue(), new VerticalSelectHandler(this));
      this.alignmentModel = new DefaultSelectionList<>(this, Arrays.asList(LayoutPreference.values()), this.getAlignmentValue(), new AlignmentSelectHandler(this));
      this.rotationModel = new DefaultSelectionList<>(this, Arrays.asList(LayoutPreference.values()), this.getRotationValue(), new ItemSelectionHandler(this));
      // The row sources wrap the lists created above, so they must be built after them.
      this.horizontalSelection = new SelectionRowSource<>(this, this.horizontalModel);
      this.verticalSelection = new SelectionRowSource<>(this, this.verticalModel);
      this.alignmentSelection = new SelectionRowSource<>(this, this.alignmentModel);
      this.rotationSelection = new SelectionRowSource<>(this, this.rotationModel);
      // The table is built last because it needs the sorted list; isEditingEnabled() is passed as
      // a plain boolean, so the table gets the value as it stood at construction.
      this.dimensionList = buildDimensionList(options);
      this.dimensionTable = new DimensionTable(this, this.isEditingEnabled(), this.dimensionList, document);
   }

   public RowSource<LayoutPreference> getHorizontalSelection() {
      return this.horizontalSelection;
   }

   public RowSource<LayoutPreference> getVerticalSelection() {
      return this.verticalSelection;
   }

   public RowSource<LayoutPreference> getAlignmentSelection() {
      return this.alignmentSelection;
   }

   public RowSource<LayoutPreference> getRotationSelection() {
      return this.rotationSelection;
   }

   private LayoutPreference getHorizontalValue() {
      return LayoutPreference.of(this.document.getHorizontal());
   }

   void setHorizontalValue(LayoutPreference value) {
      // An equal value returns early, so re-selecting the current preference neither writes the
      // document nor fires a change.
      if (ObjectUtil.equal(value, this.getHorizontalValue())) {
         return;
      }

      // The document stores only a boolean: isColumns maps the chosen preference to true or false,
      // and the getter maps it back through LayoutPreference.of.
      this.document.setHorizontal(LayoutPreference.isColumns(value));
      this.fireChanged();
   }

   private LayoutPreference getVerticalValue() {
      return LayoutPreference.of(this.document.getVertical());
   }

   void setVerticalValue(LayoutPreference value) {
      if (ObjectUtil.equal(value, this.getVerticalValue())) {
         return;
      }

      this.document.setVertical(LayoutPreference.isColumns(value));
      this.fireChanged();
   }

   private LayoutPreference getAlignmentValue() {
      return LayoutPreference.of(this.document.getAlignment());
   }

   void setAlignmentValue(LayoutPreference value) {
      if (ObjectUtil.equal(value, this.getAlignmentValue())) {
         return;
      }

      this.document.setAlignment(LayoutPreference.isColumns(value));
      this.fireChanged();
   }

   private LayoutPreference getRotationValue() {
      return LayoutPreference.of(this.document.getRotation());
   }

   final void setRotationValue(LayoutPreference value) {
      if (ObjectUtil.equal(value, this.getRotationValue())) {
         return;
      }

      this.document.setRotation(LayoutPreference.isColumns(value));
      this.fireChanged();
   }

   private static List<DimensionDefinition> buildDimensionList(LedgerRegistry options) {
      // The map's values are copied so that sorting leaves the registry's map untouched; the
      // sorted copy is then wrapped so that no caller can reorder or edit it.
      ArrayList<DimensionDefinition> dimensions = new ArrayList<>(options.getDimensionMap().values());
      Collections.sort(dimensions, ValueSupport.ORDER);
      return Collections.unmodifiableList(dimensions);
   }

   /**
    * Returns the dimension table as a Swing TableModel; every call returns the same instance built
    * in the constructor.
    */
   public TableModel getTableModel() {
      return this.dimensionTable;
   }
}
