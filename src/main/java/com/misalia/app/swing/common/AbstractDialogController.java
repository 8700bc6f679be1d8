package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.framework.ui.action.Action2;
import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.app.domain.model.system.SystemInfoSource;
import com.misalia.app.requests.system.info.InfoRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.i18n.locale.LocaleContext;

/**
 * Kommuniziert Befehle von einem Dialog an das Datenmodel.
 */
public abstract class AbstractDialogController extends Action2 implements SystemInfoSource {

  /** Objekt das diesen Dialog aufruft */
  protected final JFrame frame;

  /** Datenmodel */
  protected final ApplicationModel model;

  /** Zugriff auf Ressourcen */
  protected final AppContext captions;

  /** Wird an die Anfrage weitergereicht */
  private final boolean modal;

  /** Ergebnis */
  private SystemEnvironment result = SystemEnvironment.NONE;



  /**
   * Erzeugt eine Verbindung zwischen View und Modell.
   * @param frame Objekt das diesen Dialog aufruft
   * @param model Datenmodel
   * @param captions Zugriff auf Ressourcen
   * @param modal wird an die Anfrage weitergereicht
   */
  AbstractDialogController(
      JFrame frame,
      ApplicationModel model,
      AppContext captions,
      boolean modal) {
    super();
    this.frame = frame;
    this.model = model;
    this.captions = captions;
    this.modal = modal;
  }


  /**
   * Erzeugt eine Verbindung zwischen View und Modell, mit den Ressourcen eines Laders.
   * @param frame Objekt das diesen Dialog aufruft
   * @param model Datenmodel
   * @param captions Lader der Ressourcen
   * @param modal wird an die Anfrage weitergereicht
   */
  AbstractDialogController(
      JFrame frame,
      ApplicationModel model,
      BundleLoader captions,
      boolean modal) {
    this(frame, model, (AppContext) captions.getLocaleContext(), modal);
  }


  /**
   * Erzeugt eine Verbindung zwischen View und Modell, mit dem Kontext der Sprache.
   * @param frame Objekt das diesen Dialog aufruft
   * @param model Datenmodel
   * @param context Kontext der Sprache und ihrer Ressourcen
   * @param modal wird an die Anfrage weitergereicht
   */
  AbstractDialogController(
      JFrame frame,
      ApplicationModel model,
      LocaleContext context,
      boolean modal) {
    this(frame, model, (AppContext) context, modal);
  }



  /**
   * Berechnet das Ergebnis und zeigt den Dialog an.
   */
  public final void perform() {
    // The result is computed before the dialog opens, so the dialog starts with a current
    // evaluation.
    applyChanges();
    SystemInfoDialog dialog = new SystemInfoDialog(this.frame, this.captions, this);
    dialog.setVisible(true);
    // Native resources are released as soon as setVisible returns.
    dialog.dispose();
  }



  @Override
  public boolean isEnabled() {
    // The action is disabled while the application model is busy.
    return !this.model.isBusy();
  }



  @Override
  public final void applyChanges() {
    // This is the same as applyChangesPreview except that the second request flag is false. The
    // modal flag is passed through in both.
    InfoRequest operation = createOperation(new InfoRequest(modal, false));
    result = operation.evaluate();
  }


  /**
   * Ergänzt eine Anfrage.
   * @param operation vorbereitete Anfrage
   * @return auszuwertende Anfrage
   */
  public abstract InfoRequest createOperation(InfoRequest operation);



  @Override
  public final void applyChangesPreview() {
    InfoRequest operation = createOperation(new InfoRequest(modal, true));
    // Each evaluation replaces the earlier result; only the latest one is kept.
    result = operation.evaluate();
  }


  /**
   * Liefert das Ergebnis der letzten Berechnung.
   * @return Ergebnis der letzten Auswertung
   */
  @Override
  public final SystemEnvironment getResult() {
    // Returns SystemEnvironment.NONE until the first evaluation.
    return result;
  }
}
