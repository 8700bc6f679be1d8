/*
 * Builds a read-only notice viewer: a notice table stacked above a form showing title, content,
 * announcement date and sender. The table and all four form fields draw on the same NoticeModel.
 * The constructor stores its collaborators and then calls buildLayout, which places createBody in
 * the center. createBody stacks createTablePanel over createFormPanel in a vertical BoxLayout.
 * Captions come from the Captions bundle resolved through the context, and the supplied
 * PointOfView turns cell values into display text.
 */
package com.misalia.app.swing.notice;

import com.misalia.core.i18n.bundle.AppContext;
import com.misalia.core.i18n.bundle.CaptionBundle;
import com.misalia.core.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.tools.layout.ColumnRenderer;
import com.misalia.app.common.tools.layout.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.notice.NoticeModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * 通知一覧
 *
 */
public class NoticePanel extends BaseGadget {
    /** フレーム */
    private final JFrame frame;
    /** 画面表示モデル */
    private final NoticeModel model;
    /** 表示文字列 */
    private final CaptionBundle captions;
    /** コンテキスト */
    private final AppContext bundleFactory;
    /** 視点 */
    private final PointOfView translator;

    /**
     * 通知一覧
     * @param frame フレーム
     * @param model モデル
     * @param settings タイトル構成設定
     * @param bundleFactory コンテキスト
     * @param translator 視点
     */
    public NoticePanel(JFrame frame, NoticeModel model, DialogTitle settings, AppContext bundleFactory, PointOfView translator) {
        this.frame = frame;
        this.captions = bundleFactory.getCaptions(Captions.class);
        this.model = model;
        this.bundleFactory = bundleFactory;
        this.translator = translator;
        // buildLayout must run last because the table and form builders read frame, model,
        // captions and translator, which would still be null if it were called earlier.
        buildLayout();
    }

    /** 画面構成。 */
    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.add(createBody(), BorderLayout.CENTER);
    }

    protected JComponent createBody() {

        JPanel panel = new JPanel();
        // Y_AXIS stacks the table above the form. A vertical BoxLayout gives spare height to
        // children up to their maximum size, which is why createFormPanel caps its own maximum
        // height.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(createTablePanel());
        panel.add(createFormPanel());

        return panel;
    }

    /**
     * 一覧自体を作成
     * @return JPanel
     */
    private JPanel createTablePanel() {

        TableBuilder table = TableBuilder.create(frame, model, model.getTableModel(), bundleFactory);
        table.getTable().setRowSelectionAllowed(true);

        // One renderer serves all four columns and passes each cell value through the translator
        // given to the constructor.
        ColumnRenderer renderer = new ColumnRenderer(translator, null);

        table.addColumn("Date", captions, "table.header.announcement_date", renderer, null);
        table.addColumn("Title", captions, "table.header.title", renderer, null);
        table.addColumn("CONTENT", captions, "table.header.content", renderer, null);
        table.addColumn("SENDER", captions, "table.header.sender", renderer, null);

        // The keys use the same identifiers as the addColumn calls. Date gets weight 1, against 4,
        // 4 and 3 for Title, CONTENT and SENDER.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Date", 1);
        weights.put("Title", 4);
        weights.put("CONTENT", 4);
        weights.put("SENDER", 3);
        table.setColumnWeights(weights);

        Dimension dim = table.getPreferredSize();
        // Only the height is replaced, making the viewport five rows tall: a 16-pixel row height
        // gives an 80-pixel viewport. The width stays what the builder preferred.
        dim = new Dimension((int)dim.getWidth(), table.getTable().getRowHeight() * 5);
        table.getTable().setPreferredScrollableViewportSize(dim);

        table.setBorder(BorderFactory.createEmptyBorder());

        return table;
    }

    /**
     * 一覧選択後に表示するフォーム。
     * @return JPanel
     */
    private JPanel createFormPanel() {

        JPanel panel = new JPanel();

        // タイトル
        JTextField titleField = new JTextField();
        ComponentBinder.bind(model, titleField, model.getTitleValue());
        JLabel titleLabel = CaptionBinder.createLabel(titleField, captions, "title.notice.title");
        titleField.setColumns(80);

        // 内容
        JTextArea contentArea = new JTextArea();
        contentArea.setLineWrap(true);
        contentArea.setWrapStyleWord(true); //行の途中で途切れない命令
        ComponentBinder.bind(model, contentArea, model.getContentValue());
        JLabel contentLabel = CaptionBinder.createLabel(contentArea, captions, "title.notice.content");
        contentArea.setRows(10);
        contentArea.setColumns(80);
        JScrollPane pane = new JScrollPane(contentArea);
        // The minimum size is the text area's preferred size for 10 rows by 80 columns, so the
        // layout cannot squeeze the content box below that.
        pane.setMinimumSize(new Dimension((int)contentArea.getPreferredSize().getWidth(), (int)contentArea.getPreferredSize().getHeight()));

        // 周知日
        JTextField dateField = new JTextField();
        ComponentBinder.bind(model, dateField, model.getDateValue());
        JLabel dateLabel = CaptionBinder.createLabel(dateField, captions, "title.notice.announcement_date");
        dateField.setColumns(80);

        // 配信者
        JTextField senderField = new JTextField();
        ComponentBinder.bind(model, senderField, model.getSenderValue());
        JLabel senderLabel = CaptionBinder.createLabel(senderField, captions, "title.notice.sender");
        senderField.setColumns(80);

        // The two grid columns split 0.15 to 0.85 between labels and fields. Each row holding a
        // 4-pixel vertical strut with null in the second cell only adds spacing between the four
        // labelled rows.
        ComponentDecorator.layoutGrid(
                panel
                , new double[]{0.15, 0.85}
                , new Component[][]{	{titleLabel		, titleField	}
                , {Box.createVerticalStrut(4)	, null			}
                , {contentLabel		, pane			}
                , {Box.createVerticalStrut(4)	, null			}
                , {dateLabel		, dateField		}
                , {Box.createVerticalStrut(4)	, null			}
                , {senderLabel		, senderField	}
                }
        );

        int top = 30;
        int left = 10;
        int bottom = 30;
        int right = 10;
        panel.setBorder(new EmptyBorder(top, left, bottom, right));
        // The preferred height is read after setBorder, so it already includes the 30-pixel top
        // and 30-pixel bottom insets. Capping the maximum height at that value keeps the vertical
        // BoxLayout from stretching the form, while the maximum width is left unchanged.
        panel.setMaximumSize(new Dimension((int)panel.getMaximumSize().getWidth(), (int)panel.getPreferredSize().getHeight()));

        return panel;
    }

    /**
     * Always returns false, whatever the fields contain.
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * Always returns null; this panel supplies no title text of its own.
     */
    public String getTitle() {
        return null;
    }
}
