/*
 * Shows application messages in modal information boxes over the given frame, skipping silent ones
 * and adding a do-not-notify check box to license notices. attach must be called before
 * showMessage, because the message resolver, the check box caption and the reminder flag all come
 * from the model and bundle it sets.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.main.MainModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHandler;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * ダイアログによるメッセージ表示機能を提供します。<br />
 *
 */
public final class DialogMessenger
		implements MessageHandler {
	
	// --- インスタンス変数 ---
	
	/**
	 * ダイアログの親にセットされるフレーム
	 */
	private final JFrame frame;
	
	/**
	 * キャプションバンドル
	 */
	private CaptionBundle captions;
	
	/**
	 * アプリケーションモデル
	 */
	private MainModel model;
	
	
	
	/**
	 * {@code DialogMessenger} インスタンスを構築します。<br />
	 * 
	 * @param frame ダイアログの親にセットされるフレーム
	 */
	public DialogMessenger(JFrame frame) {
		
		super();
		
		this.frame = frame;
	}
	

	
	/**
	 * アプリケーションモデルに紐付けます。<br />
	 * 
	 * @param model アプリケーションモデル
	 */
	public void attach(MainModel model) {
		
		this.model = model;
		// The bundle is this package's Captions, so the check box caption is looked up by its
		// titleNoNotify key.
		this.captions = model.getLocalizer().getBundle(Captions.class);
	}
	
	/**
	 * {@inheritDoc}<br />
	 */
	@Override
	public void showMessage(Message message) {
		
		boolean isCheckBoxOn;
		
		// Only LICENSE_NOTICE gets the check box, and such notices are dropped entirely once the
		// model reports the reminder as disabled; INFORMATION and every other type show plain
		// text.
		switch (message.getType()) {
		
		case SILENT:
			// 処理なし
			return;
			
		case LICENSE_NOTICE:
			if (this.model.isLicenseReminderDisabled()) {
				
				return;
			}
			isCheckBoxOn = true;
			break;
			
		case INFORMATION:
			isCheckBoxOn = false;
			break;
			
		default:
			isCheckBoxOn = false;
			break;
		}
		
		String messageString = message.format(this.model.getLocalizer().getResolver());
		JComponent view = this.createMessageView(messageString, isCheckBoxOn);
		String title = this.frame.getTitle();
		JOptionPane.showMessageDialog(
				this.frame, view, title, JOptionPane.INFORMATION_MESSAGE);
	}
	
	private JComponent createMessageView(
			String message, boolean isCheckBoxOn) {
		
		JComponent messagePane = CellEditApplier.createMessagePane(message);
		
		if (!isCheckBoxOn) {
			
			return messagePane;
			
		} else {
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(messagePane, BorderLayout.CENTER);
			panel.add(this.createNoNotifyPanel(), BorderLayout.SOUTH);
			
			return panel;
		}
	}
	
	private JPanel createNoNotifyPanel() {
		
		JPanel panel = new JPanel(
				new AlignedFlowLayout(2));
		
		JCheckBox checkBox = new JCheckBox();
		LabelUtil.setCaption(
				this.captions, checkBox, Captions.titleNoNotify);
		// The check box is bound to the model's license-reminder-disabled value, the same setting
		// showMessage consults before showing a license notice.
		Bindings.bind(
				this.model, checkBox, this.model.getLicenseReminderDisabled());
		
		panel.add(checkBox);
		
		return panel;
	}
	
	
}
