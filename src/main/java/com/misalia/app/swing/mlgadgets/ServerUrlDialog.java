/*
 * Builds a dialog that edits the connection server URL and shows the proxy setting. The dialog
 * wires both fields to a ServerUrlModel and adds a reset action and a save action to its button
 * bar. The saved URL is kept in a preference store under prefKey, with the constructor URL as the
 * reference default. Each time the dialog is shown, a saved URL replaces the model URL if the
 * model is editable. SaveUrlAction writes the URL back and hides the dialog, and getSelectedUrl
 * reads either the preference or the fixed model URL, depending on whether the model is editable.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.model.ReadyCheck;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.swing.CellEditApplier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.net.InetSocketAddress;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 接続先サーバURLを入力するダイアログです。
 */
public final class ServerUrlDialog extends ModelDialog implements ReadyCheck, com.misalia.app.common.mvc.Openable, com.misalia.client.connect.ServerUrlProvider {
	/** ログを記録します。 */
	static final com.misalia.basis.util.logging.Log LOG = new com.misalia.basis.util.logging.Log(ServerUrlDialog.class);
	/** 設定を保存します。 */
	final com.misalia.basis.util.prefs.PreferenceStore preferences = com.misalia.basis.util.prefs.PreferenceStore.forPath("com/misalia/basis");
	/** ダイアログが内包するデータへ抽象的にアクセスするメソッドを実装します。 */
	final ServerUrlModel model;
	/** URLの既定値 */
	final String defaultUrl;
	/** 設定の読み書きをこのクラスが持つ既定値に関連付けるキー */
	final String prefKey;
	/** ラベルなどの文字列リソース */
	private final com.misalia.framework.ui.caption.CaptionBundle captions;
	private final Class contextClass;
	private final String defaultValue;
	public ServerUrlDialog(final JFrame p, final com.misalia.basis.locale.caption.Localizer localizer,
			final String url, final boolean editable, final boolean socks,
			final InetSocketAddress proxy, final Class c,
			final String k, final String value) {
		// The model is created here, so a null url makes it editable even when editable is false.
		super(p, true, new ServerUrlModel(url, editable, socks, proxy), localizer);
		defaultUrl = url;
		contextClass = c;
		prefKey = k;
		defaultValue = value;
		captions = localizer.forBundle(Captions.class);
		// The cast holds as long as ModelDialog returns the model passed to its constructor.
		model = (ServerUrlModel) super.getModel();
		// buildUi reads both captions and model, so it must stay after both are assigned.
		buildUi();
	}
	private void buildUi() {
		LabelUtil.setTitle(captions, this, Captions.DIALOG_TITLE_SELECT_URL);
		final JTextField urlField = new JTextField();
		urlField.setColumns(40);
		Bindings.bind( model, urlField, model.urlProperty);
		final JLabel urlTitle = LabelUtil.createLabel( urlField, captions, Captions.TITLE_URL);
		final JTextField proxyFiled = new JTextField();
		proxyFiled.setColumns(40);
		Bindings.bind( model, proxyFiled, model.proxyProperty);
		final JLabel proxyTitle = LabelUtil.createLabel( proxyFiled, captions, Captions.TITLE_PROXY_SERVER);
		final JPanel list = CellEditApplier.layoutRows(new double[] {0.1d, 0.9d},
				new Component[][] {
					{ urlTitle, urlField},
					{ proxyTitle, proxyFiled }
				}
			);
		list.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));
		getContentPane().add(list, BorderLayout.NORTH);
		buttonBar().addButton(captions, Captions.BUTTON_RESET_SERVER_URL,
				new ResetUrlAction(this), ButtonPlacement.EXTRA);
		// SaveUrlAction is the default action, so its isExecutable check (editable model, non-null
		// URL) governs saving.
		buttonBar().setDefaultAction( new SaveUrlAction(this));
		buttonBar().attach( (Window) this);
		pack();
		CellEditApplier.locate(this);
	}
	@Override
	public void setVisible( final boolean b) {
		// The null default tells "never saved, or reset to default" apart from a stored URL.
		final String savedUrl = preferences.get( prefKey,
				null);
		// The saved URL is applied only when showing the dialog. Hiding it, as SaveUrlAction does,
		// never reloads the model.
		if( b & model.isEditable() & savedUrl != null) {
			model.setUrl(savedUrl);
		}
		super.setVisible(b);
	}
	@Override
	public void open() {
		setVisible(true);
		// dispose runs after setVisible(true) returns, releasing the window for good, so the
		// dialog is not meant to be opened twice.
		dispose();
	}
    /**
     * {@inheritDoc}
     * <p>
     * このクラスは常にtrueを返します。
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * プレファレンスに保存した選択済みURLの文字列を取得します。
     */
    private String loadSavedUrl() {
        // Falls back to defaultValue, the constructor's last argument, which is separate from
        // defaultUrl. A user who saved the default URL therefore gets defaultValue here, because
        // the stored entry was cleared to null.
        return preferences.get(prefKey, defaultValue);
    }

	/**
	 * 利用者の選択状況に応じたサーバURLを提供します。
	 */
	public String getSelectedUrl() {
		// A non-editable model always keeps its constructor URL, so no preference is consulted in
		// that case.
		if (model.isEditable()) {
			return loadSavedUrl();
		}
		return model.getUrl();
	}
}
