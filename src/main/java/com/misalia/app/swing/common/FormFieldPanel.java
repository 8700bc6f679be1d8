package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * Die Basisklasse für abgeleitete Eingabepanel.
 */
public abstract class FormFieldPanel extends BaseGadget {

  /**
   * The same model backs the footer action bar and the bound title suffix.
   */
  public final FormGadgetBase model;
  
  public final AppContext captions;

  /** Beschriftungen für den Titel, kann {@code null} sein */
  private final CaptionBundle title;
  
  /** Schlüssel für den Titel */
  private final String titleKey;

  /** Zusatz zum Titel, kann {@code null} sein */
  private final ActionOptions suffix;



  /**
   * Erzeugt ein neues Eingabepanel.
   * @param model Eingabemöglichkeiten
   * @param captions Zugriff auf die Beschriftungen
   * @param clz Klasse, die den Schlüssel enthält
   * @param titleKey Schlüssel für den festen Titel des Panels
   */
  protected FormFieldPanel(
  		FormGadgetBase model, 
  		AppContext captions, 
  		Class clz,
  		String titleKey) {
    // No suffix is passed, so the title is the caption alone.
    this(model, captions, clz, titleKey, null);
  }


  /**
   * Erzeugt ein neues Eingabepanel.
   * @param model Eingabemöglichkeiten
   * @param captions Zugriff auf die Beschriftungen
   * @param clz Klasse, die den Schlüssel enthält
   * @param titleKey Schlüssel für den festen Titel des Panels
   * @param away Zusatz zum Titel des Panels, kann {@code null} sein
   */
  protected FormFieldPanel(
  		FormGadgetBase model, 
  		AppContext captions, 
  		Class clz,
  		String titleKey,
  		ActionOptions away) {
    super();
    this.model = model;
    this.captions = captions;
    // Without a class there is no caption bundle, and title stays null.
    this.title = clz == null ? null : captions.getBundle(clz);
    this.titleKey = titleKey;
    this.suffix = away;
  }


  /**
   * Prüft, ob das Panel bearbeitet werden darf.
   * @return {@code true} wenn das Model zur Verfügung steht
   */
  public boolean isActive() {
    return model.isAvailable();
  }


  /**
   * Ordnet Titel, Inhalt und Fußzeile des Panels an.
   */
  protected final void initComponents() {
    layoutComponents();
  }

  /**
   * Ordnet Titel, Inhalt und Fußzeile des Panels an.
   */
  protected final void initLayout() {
    layoutComponents();
  }

  /**
   * Ordnet Titel, Inhalt und Fußzeile des Panels an.
   */
  protected final void layoutComponents() {

  	// BorderLayout must be set before the components are added with its region constraints.
  	setLayout(new BorderLayout());

    // Subclasses call this method, not the constructor, so createContent below can already use
    // their own fields.
    JComponent compo = createTitleComponent();
    // Titel transparent darstellen
    compo.setOpaque(false);
    JPanel panel = new JPanel(new WrapLayout(0));
    panel.add(compo);
    panel.setBorder(BorderFactory.createEmptyBorder());
    add(panel, BorderLayout.NORTH);

    compo = createContent();
    compo.setBorder(BorderFactory.createEmptyBorder());
    add(compo, BorderLayout.CENTER);

    // createFooter can be overridden; the default bar acts on this panel's model.
    add(createFooter(), BorderLayout.SOUTH);
  }


  /**
   * Erzeugt eine Symbolleistenzeile.
   * @return nie {@code null}
   */
  protected JComponent createFooter() {
    return new ActionBar(model, captions);
  }


  /**
   * Bestimmt den Titel einer Karteikarte.
   * @return Titel mit eventuellem Zusatz
   */
  public final String getTitle() {
    // The suffix value is appended directly, without a separator, e.g. "Orders" and " (3)" give
    // "Orders (3)".
    String caption = title == null ? "" : title.getCaption(titleKey);
    return suffix == null ?
        caption :
          caption + suffix.getValue();
  }
  
  
  /**
   * Erzeugt eine Titelzeile, mit Zusatz falls einer vorhanden ist.
   * @return nie {@code null}
   */
  private JComponent createTitleComponent() {
    // With a suffix, the title becomes two labels side by side; without one, a single label.
    return suffix == null ? 
    		createTitle(title, titleKey) : 
    			createTitleWithSuffix(title, titleKey, suffix);
  }


  /**
   * Erzeugt den Inhalt des Panels.
   * @return Inhalt
   */
  protected abstract JComponent createContent();


  /**
   * Erzeugt einen Titel aus einer festen Beschriftung und einem gebundenen Zusatz.
   * @param source Quelle für die Bezeichnung
   * @param key Schlüssel für die Bezeichnung
   * @param localKey Zusatz, der an das Modell gebunden wird
   * @return nie {@code null}
   */
  private JComponent createTitleWithSuffix(
  		CaptionBundle source, 
  		String key, 
  		ActionOptions localKey) {
    JLabel label = new JLabel();
    // Both labels use the same UI-defaults font, so the title and the suffix look alike.
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    CaptionBinder.bind(source, label, key);

    JLabel short2 = new JLabel();
    short2.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    // The suffix label is bound to the model through the suffix field. The cast requires the
    // suffix to be a CaptionedField.
    CaptionBinder.attach(captions, 
    		ComponentBinder.bind(model, short2, (CaptionedField) localKey));

    JPanel panel = new JPanel();
    // X_AXIS keeps the suffix directly to the right of the fixed title.
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(label);
    panel.add(short2);

    return panel;
  }



  /**
   * Erzeugt einen Titel aus einer festen Beschriftung.
   * @param source Quelle für die Bezeichnung
   * @param key Schlüssel für die Bezeichnung
   * @return nie {@code null}
   */
  private JComponent createTitle(
  		CaptionBundle source, 
  		String key) {
    JLabel label = new JLabel();
    label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
    CaptionBinder.bind(source, label, key);
    return label;
  }
}
