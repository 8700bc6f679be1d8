/*
 * Settings model for a loop's options. It gives the view five toggles, a step stepper, a localized
 * text selector and three nested models, all working over one LoopOptions document. The shown
 * toggles and the stepper read the document field on each call instead of copying values, so they
 * see later edits to the document. The nested parameter-spec and case-selection models are
 * registered with this panel through registerModel. getTranslation and setTranslation wrap the
 * document's localized text, and a change fires only when the value differs.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.BoundedIntModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ToggleSource;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.document.LoopOptions;
import com.misalia.app.common.localization.LocalizedValueAccessor;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.List;
import java.util.function.Function;

public final class OptionsPanel extends SettingsModel {
   private final ToggleSource firstToggle;
   private final ToggleSource secondToggle;
   private final ToggleSource thirdToggle;
   private final ToggleSource fourthToggle;
   private final ToggleSource fifthToggle;
   private final BoundedIntModel stepper;
   private final LocalizedValueAccessor<LocalizedText> colorSelector;
   /**
    * Package-private so that the toggle and stepper helpers can read it; the field is not final,
    * yet the shown code assigns it only in the constructor.
    */
   LoopOptions document;
   private ParameterSpecModel colorPanel;
   private final CaseSelectionModel slider;
   private final TextValueHolder textPanel;

   public OptionsPanel(LoopOptions document, LedgerRegistry configuration, List<LabeledItem> choices, LabeledItem selectedChoice,
         Function<LabeledItem, List<LabeledItem>> childChoices, Condition condition) {
      super(condition);
      // The helpers are created before document is assigned; the shown ones only store the panel
      // and read panel.document on later calls, so this order works.
      this.firstToggle = new FirstToggleModel(this, this);
      this.secondToggle = new SecondToggleModel(this, this);
      this.thirdToggle = new ParameterOptionProperty(this, this);
      this.fourthToggle = new FourthToggleModel(this, this);
      this.fifthToggle = new FifthToggleModel(this, this);
      this.stepper = new ColorStepperModel(this);
      this.colorSelector = new ColorSelectorModel(this);
      this.document = document;
      // This line must follow the document assignment because it reads the parameter spec from the
      // document. It receives this panel's condition through getCondition, while the slider and
      // the text holder receive the constructor's condition directly.
      this.colorPanel = new ParameterSpecModel(this, document.getParameterSpec(), configuration, this.getCondition());
      this.slider = new CaseSelectionModel(document.getCaseSelection(), choices, selectedChoice, childChoices, condition);
      this.registerModel(this.slider);
      this.textPanel = new TextValueHolder(document.getTextProperty(), condition);
      this.registerModel(this.colorPanel);
   }

   /**
    * The loop spec keeps no changes of its own: the panel's modified state decides.
    */
   public boolean hasChanges() {
      return super.hasChanges();
   }

   public ToggleSource getFirstToggle() {
      return this.firstToggle;
   }

   public ToggleSource getSecondToggle() {
      return this.secondToggle;
   }

   public ToggleSource getThirdToggle() {
      return this.thirdToggle;
   }

   public ToggleSource getFourthToggle() {
      return this.fourthToggle;
   }

   public ToggleSource getFifthToggle() {
      return this.fifthToggle;
   }

   public BoundedIntModel getStepper() {
      return this.stepper;
   }

   public ParameterSpecModel getColorPanel() {
      return this.colorPanel;
   }

   public CaseSelectionModel getSlider() {
      return this.slider;
   }

   public LocalizedValueAccessor<LocalizedText> getColorSelector() {
      return this.colorSelector;
   }

   public TextValueHolder getTextPanel() {
      return this.textPanel;
   }

   /** The loop's title expression, as the design view's loop page edits it. */
   public LocalizedText getTranslation() {
      return this.getCurrentColor();
   }

   public void setTranslation(LocalizedText value) {
      this.applyColor(value);
   }

   final LocalizedText getCurrentColor() {
      return this.document.getLocalizedText();
   }

   void applyColor(LocalizedText value) {
      // Equal text returns early, so setting the same value fires no change.
      if (ObjectUtil.equal(this.getCurrentColor(), value)) {
         return;
      }

      this.document.setLocalizedText(value);
      this.fireChanged();
   }
}
