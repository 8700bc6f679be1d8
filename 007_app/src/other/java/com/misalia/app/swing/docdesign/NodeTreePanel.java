/*
 * Draws one axis of the document as a nested tree of toggle buttons, using the secondary axis when
 * isRow is true and the primary axis otherwise. buildNode walks the tree recursively and gives
 * each node a button. It binds that button to a NodeSelection on the shared SpecEditorModel and
 * records it in buttonsByNode, so other panels can look buttons up with getButton or
 * getSelectedButton. As a Scrollable, the panel keeps its preferred size inside a scroll pane.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.document.AxisElement;
import com.misalia.app.common.document.AxisGroup;
import com.misalia.app.common.document.AxisNode;
import com.misalia.app.common.document.AxisNodeType;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.util.translation.Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Scrollable;

/** ツリーノードの横並び/縦並びレイアウトで構成されるパネルです。*/
public class NodeTreePanel extends JPanel implements Scrollable {
	private static final Icon arrowRightIcon;
	private static final Icon tableColumnRowIcon;
	private static final Icon loopIcon;
	private static final Icon arrowDownIcon;

	static {
		arrowRightIcon =
			new FlatSVGIcon(
				NodeTreePanel.class.getClassLoader().getResource("icons/arrow-right.svg")).derive(16, 16);
		tableColumnRowIcon =
			new FlatSVGIcon(
				NodeTreePanel.class.getClassLoader().getResource("icons/table-column-row.svg"))
					.derive(16, 16);
		loopIcon =
			new FlatSVGIcon(NodeTreePanel.class.getClassLoader().getResource("icons/loop.svg"))
				.derive(16, 16);
		arrowDownIcon =
			new FlatSVGIcon(NodeTreePanel.class.getClassLoader().getResource("icons/arrow-down.svg"))
				.derive(16, 16);
	}

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;

	private final SpecEditorModel model;
	private final AxisGroup node;
	private final Translator translator;
	/**
	 * Holds one entry for each node built, inner nodes included. Lookups by node rely on
	 * AxisNode's equals and hashCode.
	 */
	private final Map<AxisNode, AbstractButton> buttonsByNode;
	/**
	 * Keeps every binding adapter created for this panel referenced for as long as the panel
	 * lives.
	 */
	private final List<Object> selectionAdapters;
	private final ButtonResizeListener resizeListener;

	/**
	 * Constructor.
	 * @param parentFrame 親フレームです。
	 * @param model 文書モデルです。
	 * @param translator ノードの文字列化に使用します。
	 * @param isRow 行ノードのツリーを構築する場合はtrue、列ノードのツリーを構築する場合はfalseです。
	 */
	public NodeTreePanel(
		final JFrame parentFrame,
		final SpecEditorModel model,
		final Translator translator,
		final boolean isRow) {
		super(new BorderLayout());
		this.resizeListener = new ButtonResizeListener(parentFrame);
		this.model = model;
		this.translator = translator;
		this.node = isRow ? model.getDocument().getSecondaryAxis() : model.getDocument().getPrimaryAxis();
		this.buttonsByNode = new HashMap<AxisNode, AbstractButton>();
		this.selectionAdapters = new ArrayList<Object>();

		// The layout direction comes from the chosen axis's own isRowAxis, not from the
		// constructor argument, and it passes unchanged down the whole recursion.
		add(buildNode(this.node.isRowAxis(), this.node));
	}

	private <T> T track(T component) {
		selectionAdapters.add(component);
		return component;
	}

	JComponent getButton(AxisNode node) {
		return buttonsByNode.get(node);
	}

	private JPanel buildNode(boolean isRow, AxisNode node) {
		final int childCount = node.getChildren().size();
		// On a row axis, the node's button sits WEST of its children and the children stack top to
		// bottom. On a column axis, the button sits NORTH and the children line up left to right.
		final String customAxis = isRow ? BorderLayout.WEST : BorderLayout.NORTH;
		final int boxAxis = isRow ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS;

		// createButton throws for any type other than GROUP, LOOP or ELEMENT, so every node that
		// reaches the branches below is one of those three.
		AbstractButton button = createButton(node);
		ActionBinder.bind(model, button, track(new NodeSelection(model, node)));
		button.addComponentListener(resizeListener);

		buttonsByNode.put(node, button);
		JPanel panel = new JPanel(new BorderLayout());

		// For a leaf, GROUP and ELEMENT buttons fill the whole cell. The else branch can only see
		// a LOOP, whose button keeps its size while glue takes the rest.
		if (childCount == 0) {
			// 子ノードなし
			if ((node.getType() == AxisNodeType.ELEMENT)
				|| (node.getType() == AxisNodeType.GROUP)) {

				// 要素ノードまたはグループノードはボタンで領域を埋める。
				panel.add(button, BorderLayout.CENTER);
			} else {
				// その他のノードはボタンの後ろを余白で埋める。
				panel.add(button, customAxis);
				panel.add(Box.createGlue(), BorderLayout.CENTER);
			}
		} else {
			// 子ノードあり
			panel.add(button, customAxis);

			JPanel children = new JPanel();
			children.setLayout(new BoxLayout(children, boxAxis));
			// The raw-type cast lets the children be read as AxisNode without a check up front. An
			// element of another class fails with a ClassCastException in this loop.
			for (AxisNode child : (List<AxisNode>) (List) node.getChildren()) {
				children.add(buildNode(isRow, child));
			}
			panel.add(children, BorderLayout.CENTER);
		}

		return panel;
	}

	private AbstractButton createButton(AxisNode node) {
		if (node.getType() == AxisNodeType.GROUP) {
			Icon icon = ((AxisGroup) node).isRowAxis() ? arrowDownIcon : arrowRightIcon;
			return createIconButton(icon);

		} else if (node.getType() == AxisNodeType.LOOP) {
			return createIconButton(loopIcon);

		} else if (node.getType() == AxisNodeType.ELEMENT) {
			AxisElement labelNode = (AxisElement) node;
			JToggleButton button = new JToggleButton();
			// Element buttons get two bindings: this one supplies the label text, and buildNode
			// adds the selection binding.
			ActionBinder.bind(model, button, track(new NodeLabel(translator, labelNode)));
			button.setIcon(tableColumnRowIcon);
			return button;

		} else {
			throw new IllegalArgumentException("Unexpected node type [" + node.getType() + "]");
		}
	}

	private JToggleButton createIconButton(Icon icon) {
		JToggleButton button = new JToggleButton(icon);
		Dimension preferredSize = button.getPreferredSize();
		// Icon buttons keep their natural height but get a fixed width of 24 pixels.
		button.setPreferredSize(new Dimension(24, preferredSize.height));
		return button;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Returning false for both width and height keeps the panel at its preferred size inside a
		// viewport.
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	/** 行または列レイアウトパネル内で選択されているボタンを返します。*/
	JComponent getSelectedButton() {
		// HashMap order is unspecified, so when several buttons are selected the one returned is
		// arbitrary. The result is null when none is selected.
		for (AbstractButton button : buttonsByNode.values()) {
			if (button.isSelected()) {
				return button;
			}
		}
		return null;
	}
}
