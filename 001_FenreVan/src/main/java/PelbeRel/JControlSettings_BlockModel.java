/*
 * Swing panel for editing the block descriptions of one dimension of a control object. The list on
 * the left shows the entries of the block model's selected block list, and the fields and buttons
 * on the right edit the start, default and end values, text, color, image and visibility of the
 * selected entry. State flows down a chain of setters: setControlSetting_Dimension feeds
 * setControlObject and setSelectedControlDimension, which feeds setControlBlockModel, which feeds
 * setSelectedControlBlockList. Each level unhooks this panel as listener from the old object
 * before hooking onto the new one, and propertyChange is the single entry for events from all of
 * them. Copies of each dimension's block lists are taken when an object is set or saved, and
 * cancel writes them back.
 */
package PelbeRel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import PriraVo.ControlObject;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * UI to visualize and fill ControlBlockModel associated with a control- dimension of a control-object 
 * 
 */
public class JControlSettings_BlockModel extends JPanel implements PropertyChangeListener
{
    // property name for control-object - fired e.g. by JControlSettings_Dimension and by this panel
    public final static String PROP_CONTROLOBJECT           = "jcontrolsettings_dimension_Object";
    // property name for control-dimension - fired e.g. by JControlSettings_Dimension
    public final static String PROP_CONTROLDIMENSION        = "jcontrolsettings_dimension_Dimension";

    /**
     * Kept non-final so it can be reassigned while the program runs; whatever value it holds when
     * the image button is clicked is handed to ImagesTools.loadImageFileDialog.
     */
    @LiveLanguageString    // this is just for language tools (static declaration of string, which is a component or within a static function)
    public static String LOADIMAGE     = "Load image";
    
    /**
     * The three defaults are static, so a call to one of the static setters changes them for every
     * instance at once. They all start at 0.0 and are read only when the add button creates a new
     * block description, so blocks that already exist keep their values.
     */
    public static double s_DefaultEndValue   = 0.0d;
    public static double s_DefaultValue      = 0.0d;
    public static double s_DefaultStartValue = 0.0d;

    /**
     * Dimension panel whose property events drive this panel; setControlSetting_Dimension swaps it
     * and moves this panel's listener registration from the old panel to the new one.
     */
    protected JControlSettings_Dimension              m_ControlSettings_Dimension;
    /**
     * Object whose dimensions are edited; null means nothing is shown and cancel does nothing. It
     * is changed through setControlObject, which compares by identity.
     */
    protected ControlObject                           m_ControlObject;
    /**
     * Dimension whose block model is on screen. Its minimum and maximum become the value range of
     * the three byte fields and the text of the range label.
     */
    protected ControlObject.ControlDimension          m_SelectedControlDimension;        

    /**
     * Block model of the selected dimension. While it is held here this panel is registered as its
     * listener; setControlBlockModel removes that registration before replacing it.
     */
    protected ControlBlockModel                       m_ControlBlockModel;
    /**
     * Block list that serves directly as the model of jList_Blocks, so the list shows its entries
     * without copying; this panel also listens to it for value, property and resort events.
     */
    protected ControlBlockModel.ControlBlockList      m_SelectedControlLabelList;
    /**
     * Entry being edited. The value fields and the style handlers write into this object directly,
     * so edits reach the block model at once. When null, the value fields, text field and style
     * buttons are zeroed and disabled.
     */
    protected ControlBlockModel.ControlBlockDescription m_SelectedBlockDescription;
    
    /**
     * Local copies of the selected entry's color and image, read by refreshBlockIcon for the
     * preview. The color handler nulls the image and the image handler nulls the color.
     */
    protected Color                                   m_BlockColor;
    protected Image                                   m_BlockImage;
    
    /**
     * Starts false, matching the argument passed by initComponentsFurther, so that first call
     * returns at its equality check without touching the byte fields.
     */
    protected boolean                                 m_OnlyInteger;
    
    /**
     * Snapshot for cancel: the outer index equals the dimension index of m_ControlObject, and each
     * inner list holds copies of that dimension's block lists. It is retaken by setControlObject,
     * save and cancel.
     */
    protected ArrayList<ArrayList<ControlBlockModel.ControlBlockList>>        m_OldBlockLists;

    
    /**
     * Creates new JControlSettings_BlockModel
     */
    public JControlSettings_BlockModel()
    {
        // Order matters: initComponents creates the widgets that initComponentsFurther and clear
        // use, and initMembers sets m_OnlyInteger before initComponentsFurther compares against
        // it. Swapping the calls would dereference widgets that do not exist yet.
        initMembers();
        initComponents();
        initComponentsFurther(); // maybe some more initializations necessary

        // With no object yet, clear disables the add button and, through
        // setSelectedBlockDescription(null), all value fields and style buttons, until a dimension
        // panel or object supplies data.
        clear(); // no settings by now
        
        // close is the counterpart that removes this LiveLanguage registration again.
        LiveLanguage.addLanguageListener(this, null);
    }
    
    
    /**
     * Initialize members
     */
    private void initMembers()
    {
        m_ControlBlockModel     = null;
        m_ControlObject         = null;
        m_BlockColor             = null;
        m_BlockImage             = null;
        m_ControlSettings_Dimension = null;
        // This list must exist before setControlObject runs, because setOldBlockLists clears it
        // without a null check.
        m_OldBlockLists         = new ArrayList<>();
        m_OnlyInteger           = false;
    }
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Designer-maintained block between the GEN markers; hand edits inside it can be lost when
        // the form is regenerated. Extra setup lives in initComponentsFurther.
        jScrollPane_Labels = new javax.swing.JScrollPane();
        jList_Blocks = new javax.swing.JList();
        jLabel_LabelIconDescription = new javax.swing.JLabel();
        jLabel_BlockIcon = new ToolsGraphics.JLabelBackground();
        jLabel_LabelText = new javax.swing.JLabel();
        jTextField_BlockText = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_SelectBlockImage = new javax.swing.JButton();
        jButton_SelectBlockColor = new javax.swing.JButton();
        jButton_SelectBlockText = new javax.swing.JButton();
        jButton_SelectBlockInvisible = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jButton_AddBlock = new javax.swing.JButton();
        jButton_RemoveBlock = new javax.swing.JButton();
        jTextFieldByte_ValueEnd = new PelbeRel.JTextFieldBytePanel();
        jTextFieldByte_ValueDefault = new PelbeRel.JTextFieldBytePanel();
        jTextFieldByte_ValueStart = new PelbeRel.JTextFieldBytePanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel_Percent = new javax.swing.JLabel();
        jLabel_ValueRange = new javax.swing.JLabel();
        jLabel_HighByte = new javax.swing.JLabel();
        jLabel_Header = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane_Labels.setMinimumSize(new java.awt.Dimension(40, 23));
        jScrollPane_Labels.setPreferredSize(new java.awt.Dimension(100, 100));

        // Sample entries from the form designer. setSelectedControlBlockList replaces this model
        // with a real block list, and the model stays as it is until then.
        jList_Blocks.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            @Override
            public int getSize() { return strings.length; }
            @Override
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Selection changes made by code, such as setSelectedValue or clearSelection in this
        // class, arrive here as well as user clicks, so the handler compares against the current
        // description before acting.
        jList_Blocks.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_BlocksValueChanged(evt);
            }
        });
        jScrollPane_Labels.setViewportView(jList_Blocks);

        // Grid layout: row 0 holds the header over columns 0-1 and the range header at column 4.
        // Rows 1-4 hold the list (columns 0-1), the preview (column 2), the icon labels (column
        // 3), the end, default and start fields and the text field (column 4, top to bottom) and
        // the style toolbar (column 5). Row 5 holds the add/remove toolbar under the list.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jScrollPane_Labels, gridBagConstraints);

        jLabel_LabelIconDescription.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // getResource returns null for a file that is not on the classpath, and an ImageIcon
        // cannot be built from a null URL, so each icon path here must exist or construction of
        // the panel fails.
        jLabel_LabelIconDescription.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ControlImages/LabelSetting_white.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel_LabelIconDescription, gridBagConstraints);

        // Preview of the selected block; refreshBlockIcon replaces the text X and sets the label's
        // background color, image and opacity.
        jLabel_BlockIcon.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jLabel_BlockIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_BlockIcon.setText("X");
        jLabel_BlockIcon.setMaximumSize(new java.awt.Dimension(100, 100));
        jLabel_BlockIcon.setMinimumSize(new java.awt.Dimension(32, 32));
        jLabel_BlockIcon.setPreferredSize(new java.awt.Dimension(32, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_BlockIcon, gridBagConstraints);

        jLabel_LabelText.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_LabelText.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ControlImages/Text_white.png")));
        jLabel_LabelText.setMaximumSize(new java.awt.Dimension(32, 32));
        jLabel_LabelText.setMinimumSize(new java.awt.Dimension(32, 32));
        jLabel_LabelText.setPreferredSize(new java.awt.Dimension(32, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_LabelText, gridBagConstraints);

        // The typed text is committed to the selected description on focus loss and on Enter; the
        // initial text is replaced by an empty string when the constructor calls clear.
        jTextField_BlockText.setText("label");
        jTextField_BlockText.setToolTipText("text");
        jTextField_BlockText.setPreferredSize(new java.awt.Dimension(25, 20));
        jTextField_BlockText.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_BlockTextFocusLost(evt);
            }
        });
        jTextField_BlockText.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_BlockTextKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jTextField_BlockText, gridBagConstraints);

        // Vertical toolbar for the style of the selected block: image, color, text and visibility.
        // Each button is enabled only while a description is selected.
        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jToolBar1.setRollover(true);
        jToolBar1.setMaximumSize(new java.awt.Dimension(36, 110));
        jToolBar1.setMinimumSize(new java.awt.Dimension(36, 110));
        jToolBar1.setOpaque(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(36, 110));

        jButton_SelectBlockImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Image.png"))); // NOI18N
        jButton_SelectBlockImage.setToolTipText("select label's image");
        jButton_SelectBlockImage.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectBlockImage.setContentAreaFilled(false);
        // Non-focusable buttons leave keyboard focus where it is, so clicking one does not fire
        // the text field's focusLost; the handlers that need the typed text read the field
        // themselves.
        jButton_SelectBlockImage.setFocusable(false);
        jButton_SelectBlockImage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectBlockImage.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectBlockImage.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockImage.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockImage.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockImage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectBlockImage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectBlockImage.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectBlockImageActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectBlockImage);

        jButton_SelectBlockColor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Colors.png"))); // NOI18N
        jButton_SelectBlockColor.setToolTipText("select label's color");
        jButton_SelectBlockColor.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectBlockColor.setContentAreaFilled(false);
        jButton_SelectBlockColor.setFocusable(false);
        jButton_SelectBlockColor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectBlockColor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectBlockColor.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockColor.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockColor.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockColor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectBlockColor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectBlockColor.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectBlockColorActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectBlockColor);

        jButton_SelectBlockText.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Text.png"))); // NOI18N
        jButton_SelectBlockText.setToolTipText("select text");
        jButton_SelectBlockText.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectBlockText.setContentAreaFilled(false);
        jButton_SelectBlockText.setFocusable(false);
        jButton_SelectBlockText.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectBlockText.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectBlockText.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockText.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockText.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectBlockText.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectBlockText.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectBlockText.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectBlockTextActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectBlockText);

        jButton_SelectBlockInvisible.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Invisible.png"))); // NOI18N
        jButton_SelectBlockInvisible.setToolTipText("select text");
        jButton_SelectBlockInvisible.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectBlockInvisible.setContentAreaFilled(false);
        jButton_SelectBlockInvisible.setFocusable(false);
        jButton_SelectBlockInvisible.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectBlockInvisible.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_SelectBlockInvisible.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_SelectBlockInvisible.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_SelectBlockInvisible.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectBlockInvisible.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectBlockInvisible.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectBlockInvisibleActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectBlockInvisible);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jToolBar1, gridBagConstraints);

        // Horizontal toolbar under the list holding the add and remove buttons.
        jToolBar2.setBorder(null);
        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setOpaque(false);

        jButton_AddBlock.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddBlock.setToolTipText("add label");
        jButton_AddBlock.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_AddBlock.setContentAreaFilled(false);
        jButton_AddBlock.setFocusable(false);
        jButton_AddBlock.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AddBlock.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_AddBlock.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_AddBlock.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_AddBlock.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddBlock.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_AddBlock.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddBlockActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_AddBlock);

        jButton_RemoveBlock.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveBlock.setToolTipText("remove label");
        jButton_RemoveBlock.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_RemoveBlock.setContentAreaFilled(false);
        jButton_RemoveBlock.setFocusable(false);
        jButton_RemoveBlock.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveBlock.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_RemoveBlock.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_RemoveBlock.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_RemoveBlock.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveBlock.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveBlock.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveBlockActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_RemoveBlock);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jToolBar2, gridBagConstraints);

        // The three byte fields stack top to bottom as end, default and start value;
        // propertyChange tells them apart by the identity of the event source.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jTextFieldByte_ValueEnd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jTextFieldByte_ValueDefault, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jTextFieldByte_ValueStart, gridBagConstraints);

        // Header row above the value fields: a percent sign, the dimension's value range and a
        // fixed byte range text. The range label's text is replaced by refresh and
        // setOnlyIntegerValues once a dimension is set.
        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel_Percent.setText("%");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_Percent, gridBagConstraints);

        jLabel_ValueRange.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel_ValueRange.setText("jLabel1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_ValueRange, gridBagConstraints);

        jLabel_HighByte.setText("High-Low 0-255");
        jLabel_HighByte.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_HighByte, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jPanel1, gridBagConstraints);

        // Header over the list; it also carries the shared popup tooltip set in
        // initComponentsFurther.
        jLabel_Header.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_Header.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Header.setText("Blockade");
        jLabel_Header.setToolTipText("Blockade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Header, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    
    /**
     * Initialize components a little more
     */
     private void initComponentsFurther()
    {
        // Single selection, because the panel edits one description at a time and the selection
        // handler reads getSelectedValue.
        jList_Blocks.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        
        // receive value-changes of the value fields
        jTextFieldByte_ValueEnd.addPropertyChangeListener(this);
        // These registrations last until close removes them; until then every property event of
        // the three fields reaches propertyChange.
        jTextFieldByte_ValueDefault.addPropertyChangeListener(this);
        jTextFieldByte_ValueStart.addPropertyChangeListener(this);
        
        // With the default false from initMembers this call returns at once; it only has an effect
        // if m_OnlyInteger is changed before it runs.
        setOnlyIntegerValues(m_OnlyInteger);
        
        // set PopUpToolTip
        jLabel_Header.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // The header and six buttons share the one instance returned by getSelfReference; close
        // detaches it from the six buttons.
        jButton_AddBlock.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveBlock.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectBlockColor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectBlockImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectBlockInvisible.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectBlockText.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
     
    
    /**
     * Close JControlSettings_BlockModel --> cancel all further work and cleanup
     */
    public void close()
    {
        // remove PopUpToolTip 
        jButton_AddBlock.setComponentPopupMenu(null);
        jButton_RemoveBlock.setComponentPopupMenu(null);
        jButton_SelectBlockColor.setComponentPopupMenu(null);
        jButton_SelectBlockImage.setComponentPopupMenu(null);
        jButton_SelectBlockInvisible.setComponentPopupMenu(null);
        jButton_SelectBlockText.setComponentPopupMenu(null);
        
        
        // Removing this panel as listener of its own byte fields stops any further value writes
        // into a description after close.
        jTextFieldByte_ValueEnd.removePropertyChangeListener(this);
        jTextFieldByte_ValueDefault.removePropertyChangeListener(this);
        jTextFieldByte_ValueStart.removePropertyChangeListener(this);
        LiveLanguage.removeLanguageListener(this);
        
        // Clearing the dimension panel first also nulls the selected dimension and the object,
        // which detaches the listeners on the block model and block list; the two calls after it
        // find their fields already null and return early.
        setControlSetting_Dimension(null);
        setSelectedControlDimension(null);
        setControlObject(null);
        // Drops the snapshot copies; with m_ControlObject now null, a later cancel returns before
        // it would read them.
        if (m_OldBlockLists != null)
            m_OldBlockLists.clear();
        
        LiveLanguage.removeLanguageListener(this);
    }

    
    /**
     * Set the control-setting-dimension, which is the control of the ControlSettings
     * @param p_ControlSettings_Dimension the control of the ControlSettings
     */
    public void setControlSetting_Dimension(JControlSettings_Dimension p_ControlSettings_Dimension)
    {
        // Detach from the old dimension panel first, so its events no longer reach this panel once
        // it is replaced.
        if (m_ControlSettings_Dimension != null)
            m_ControlSettings_Dimension.removePropertyChangeListener(this);

        m_ControlSettings_Dimension = p_ControlSettings_Dimension;
        
        if (m_ControlSettings_Dimension != null)
        {
            m_ControlSettings_Dimension.addPropertyChangeListener(this);
            // Object before dimension: setControlObject ends by resetting the selected dimension
            // to null, so setting the dimension first would lose it. Switching to a panel that
            // shows object B with its third dimension first sets B, which leaves the dimension
            // null, and then sets that dimension of B.
            setControlObject    (p_ControlSettings_Dimension.getControlObject());
            setSelectedControlDimension (p_ControlSettings_Dimension.getSelectedControlDimension());
        }
        else
        {
            // On the null path the dimension is cleared first, which detaches the block model and
            // block list listeners while the dimension is still reachable; setControlObject(null)
            // then clears the edit controls.
            setSelectedControlDimension (null);
            setControlObject    (null);
            
        }
    }
    
    
    /**
     * Set the currently edited control-object which contains the different control-dimensions with the values
     * @param p_ControlObject controlobject
     */
    public void setControlObject(ControlObject p_ControlObject)
    {
        // Identity check: passing the object already shown does nothing, so the snapshot for
        // cancel is not retaken and pending edits stay cancelable.
        if (m_ControlObject == p_ControlObject)
            return;

        ControlObject oldValue = m_ControlObject; 
        
        // Leaving an object clears the edit controls before the field changes.
        if (oldValue != null)
            clear();
        
        m_ControlObject = p_ControlObject;
        
        // On null the method returns without firing PROP_CONTROLOBJECT and without resetting the
        // selected dimension; setControlSetting_Dimension and close reset the dimension
        // themselves.
        if (m_ControlObject == null)
        {
            clear();
            return; // finish
        }

        // tell about new control-object
        firePropertyChange(JControlSettings_BlockModel.PROP_CONTROLOBJECT, oldValue, m_ControlObject);

        // The dimension belongs to the previous object, so it is dropped here together with the
        // listeners on its block model. A new dimension has to be set afterwards, as
        // setControlSetting_Dimension does.
        setSelectedControlDimension(null);
        
        // The snapshot of every dimension of the new object is taken before any edit, and cancel
        // restores exactly this state.
        setOldBlockLists();
        // The dimension was just reset to null, so refresh takes its else branch and clears the
        // controls until a dimension arrives.
        refresh();
    }
        
    
    /**
     * Set if only integer values can be entered 
     * @param p_OnlyIntegerValues indicates if only integer values may be entered, true = only integer values allowed, false = float values allowed
     */
    public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
    {
        // An unchanged mode returns at once, skipping the field updates, the reload of the
        // selected description and the range label.
        if (m_OnlyInteger == p_OnlyIntegerValues)
            return; // nothing todo
        
        m_OnlyInteger = p_OnlyIntegerValues; 
        
        // The byte fields receive the new mode before the selected description is reloaded into
        // them by the next call.
        jTextFieldByte_ValueEnd.setOnlyIntegerValues(p_OnlyIntegerValues);
        jTextFieldByte_ValueDefault.setOnlyIntegerValues(p_OnlyIntegerValues);
        jTextFieldByte_ValueStart.setOnlyIntegerValues(p_OnlyIntegerValues);

        // refresh settings
        setSelectedBlockDescription(m_SelectedBlockDescription);
        // The range label is rebuilt in the new format. Integer mode casts both ends, which
        // truncates toward zero: minimum -1.5 and maximum 2.7 show as "-1 - 2", while float mode
        // shows "-1.5 - 2.7".
        if (m_SelectedControlDimension != null)
        {
            if (m_OnlyInteger)
                jLabel_ValueRange.setText(((int) (m_SelectedControlDimension.getValueMinimum())) + " - " + ((int) (m_SelectedControlDimension.getValueMaximum())));
            else
                jLabel_ValueRange.setText(m_SelectedControlDimension.getValueMinimum() + " - " + m_SelectedControlDimension.getValueMaximum());            
        }
    }
    
    
    /**
     * Return if this component allows just integer values, or also float-values
     * @return true = only needs integer values, false = can use float values
     */
    public boolean getOnlyIntegerValues()
    {
        return m_OnlyInteger;
    }
    
        
    /**
     * Store copies of the control-blocklists from ControlObject for each dimension
     */
    private void setOldBlockLists()
    {
        // Cleared first, so each call replaces the snapshot rather than appending to it.
        m_OldBlockLists.clear();
        if (m_ControlObject == null)
            return;
        
        // One inner list is added per dimension even when that dimension has no block model, so
        // the outer index stays equal to the dimension index that cancel passes to get. Dimensions
        // 0 and 2 with models and dimension 1 without give three inner lists, the middle one
        // empty.
        for (int intDimension = 0; intDimension < m_ControlObject.getControlDimensionCount(); intDimension++)
        {
            // create a list of blocklists for each dimension
            ArrayList<ControlBlockModel.ControlBlockList> o_OldDimensionBlockList = new ArrayList<>();
            m_OldBlockLists.add(o_OldDimensionBlockList);
            
            ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
            ControlBlockModel o_ControlBlockModel = o_ControlDimension.getControlBlockModel();
            
            if (o_ControlBlockModel == null)
                continue;
            
            for (int intList = 0; intList < o_ControlBlockModel.getControlBlockListSize(); intList++)
            {
                // getCopy receives the owning model, and the objects it returns, not the live
                // lists, go into the snapshot.
                ControlBlockModel.ControlBlockList o_ControlBlockList = o_ControlBlockModel.getControlBlockList(intList).getCopy(o_ControlBlockModel);
                o_OldDimensionBlockList.add(o_ControlBlockList);
            }
        }
    }
    
    
    /**
     * Set selected control-dimension of the currently edited control-object
     * @param p_ControlDimension the selected control-dimension of the control-object
     */
    private void setSelectedControlDimension(ControlObject.ControlDimension p_ControlDimension)
    {
        // Same dimension: nothing to do, and refresh does not run again.
        if (m_SelectedControlDimension == p_ControlDimension)
            return;

        // Detaches from the old dimension's block model and block list before switching.
        if (m_SelectedControlDimension != null)
            setControlBlockModel(null);

        m_SelectedControlDimension = p_ControlDimension;
        
        if (m_SelectedControlDimension != null)
        {
            // set block-model
            jTextFieldByte_ValueEnd.setValueRange       (m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            // All three fields get the same range, from the dimension's minimum to its maximum.
            jTextFieldByte_ValueDefault.setValueRange   (m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            jTextFieldByte_ValueStart.setValueRange     (m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            // The model may still be null; refresh below then creates one and attaches it to the
            // dimension.
            ControlBlockModel o_ControlBlockModel = m_SelectedControlDimension.getControlBlockModel();
            setControlBlockModel(o_ControlBlockModel);
        }
        // Also runs for a null dimension, in which case it clears the controls.
        refresh();
    }
                
    
    /**
     * Return the currently selected control-object
     * @return selected control-object
     */
    public ControlObject getControlObject()
    {
        return m_ControlObject;
    }

    
    /**
     * Set currently visualized control-setting-block-model
     * @param p_ControlBlockModel a list of all control-settings
     */
    private void setControlBlockModel(ControlBlockModel p_ControlBlockModel)
    {
        // For the old model, remove the listener and drop its block list, which also unhooks the
        // listener on that list.
        if (m_ControlBlockModel != null)
        {
            m_ControlBlockModel.removePropertyChangeListener(this);
            setSelectedControlBlockList(null);
        }
        
        m_ControlBlockModel = p_ControlBlockModel;
        
        if (m_ControlBlockModel != null)
        {
            // The model decides integer mode before its selected list is shown, so the byte fields
            // and range label already use the model's format.
            setOnlyIntegerValues(m_ControlBlockModel.getOnlyIntegerValues());
                    
            m_ControlBlockModel.addPropertyChangeListener(this);
            // The model's currently selected block list becomes the content of jList_Blocks.
            ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlBlockModel.getSelectedControlBlockList();
            setSelectedControlBlockList(o_ControlBlockList);
        }
    }

 
    /**
     * Visualize currently selected label-list
     * @param p_ControlLabelList selected label-list
     */
    public void setSelectedControlBlockList(ControlBlockModel.ControlBlockList p_ControlLabelList)
    {
        // A null list only removes the listener; jList_Blocks keeps its previous model and
        // renderer.
        if (m_SelectedControlLabelList != null)
            m_SelectedControlLabelList.removePropertyChangeListener(this);
        
        m_SelectedControlLabelList = p_ControlLabelList;
        if (m_SelectedControlLabelList != null)
        {
            m_SelectedControlLabelList.addPropertyChangeListener(this);
            // The block list is installed as the JList model directly, which requires it to be a
            // ListModel; the list then shows the block list's own entries.
            jList_Blocks.setModel(m_SelectedControlLabelList);
            // The renderer comes from m_ControlBlockModel, so a non-null list may only be passed
            // while a model is set; setControlBlockModel calls this after assigning the model
            // field.
            jList_Blocks.setCellRenderer(m_ControlBlockModel.getControlBlockDescriptionCellRenderer());
        }
    }
    
    
    /**
     * Cancel ControlBlockModel, so reset them in ControlObject to previous state
     */
    public void cancel()
    {
        // With nothing loaded there is nothing to restore.
        if (m_ControlObject == null)
            return;
        
        // Restores dimension by dimension by index, relying on m_OldBlockLists having been built
        // for this same object by setControlObject, save or an earlier cancel.
        for (int intDimension = 0; intDimension < m_ControlObject.getControlDimensionCount(); intDimension++)
        {
            ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
            ControlBlockModel o_ControlBlockModel = o_ControlDimension.getControlBlockModel();

            // Dimensions without a block model are skipped, matching their empty inner lists in
            // the snapshot.
            if (o_ControlBlockModel == null)
                continue;

            // cleanup all ControlBlockLists
            o_ControlBlockModel.clearControlBlockLists();
            
            // copy old block-lists into ControlBlockModel
            ArrayList<ControlBlockModel.ControlBlockList> o_ControlBlockLists = m_OldBlockLists.get(intDimension);
            // The stored copy objects themselves are added to the model. After this loop the
            // snapshot entries are the model's live lists, and the setOldBlockLists call at the
            // end replaces them with new copies.
            for (int intList = 0; intList < o_ControlBlockLists.size(); intList++)
            {
                ControlBlockModel.ControlBlockList o_ControlBlockList = o_ControlBlockLists.get(intList);
                o_ControlBlockModel.addControlBlockList(o_ControlBlockList);
            }
        }
        
        // store the restored state only after all dimensions were restored
        setOldBlockLists();
    }
    
    
    /**
     * Save ControlBlockModels
     */
    public void save()
    {
        // Edits are written into the block descriptions as they happen, so saving only makes the
        // current state the new point that cancel returns to.
        setOldBlockLists();
    }
    
    
    /**
     * Clear visualization of all settings = deactivate all elements
     */
    private void clear()
    {
        // Removes the renderer that setSelectedControlBlockList took from the block model.
        jList_Blocks.setCellRenderer(null);
        
        // Zeroes and disables the value fields, text field and style buttons.
        setSelectedBlockDescription(null);
        // Add stays disabled until refresh finds both an object and a dimension.
        jButton_AddBlock.setEnabled(false);
    }
    
    
    /**
     * refresh the visualization of all settings
     */
    private void refresh()
    {
        // Both an object and a dimension must be set; otherwise everything is cleared.
        if ((m_ControlObject != null) && (m_SelectedControlDimension != null))
        {
            ControlBlockModel o_ControlBlockModel = m_SelectedControlDimension.getControlBlockModel();
            if (o_ControlBlockModel == null)
            {
                // A dimension without a block model gets a new one spanning its minimum and
                // maximum. The new model is attached to the dimension and then shown, so the add
                // button has a model to add to.
                o_ControlBlockModel = new ControlBlockModel(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum()); 
                m_SelectedControlDimension.setControlBlockModel(o_ControlBlockModel);
                setControlBlockModel(o_ControlBlockModel);
            }

            // Add is enabled here; remove and the style buttons wait until a description is
            // selected.
            jButton_AddBlock.setEnabled(true);
            if (m_OnlyInteger)
                jLabel_ValueRange.setText(((int) (m_SelectedControlDimension.getValueMinimum())) + " - " + ((int) (m_SelectedControlDimension.getValueMaximum())));
            else
                jLabel_ValueRange.setText(m_SelectedControlDimension.getValueMinimum() + " - " + m_SelectedControlDimension.getValueMaximum());            
        }
        else
            clear();
    }
    
        
    /**
     * Currently edited blockdescription for one control-block 
     * @param p_BlockDescription currently edited block-description
     */
    private void setSelectedBlockDescription(ControlBlockModel.ControlBlockDescription p_BlockDescription)
    {
        // Central reload: besides user selection, propertyChange calls this with the current
        // description after block list events, which pulls the changed values back into the fields
        // and preview.
        m_SelectedBlockDescription = p_BlockDescription;
        if (m_SelectedBlockDescription == null)
        {
            // Null case: the fields show 0.0, every edit control except add is disabled, and the
            // preview's color and image are dropped.
            jTextFieldByte_ValueEnd.setValue(0.0d);
            jTextFieldByte_ValueEnd.setEnabled(false);
            jTextFieldByte_ValueDefault.setValue(0.0d);
            jTextFieldByte_ValueDefault.setEnabled(false);
            jTextFieldByte_ValueStart.setValue(0.0d);
            jTextFieldByte_ValueStart.setEnabled(false);
            jTextField_BlockText.setText("");
            jTextField_BlockText.setEnabled(false);
            m_BlockColor = null;
            m_BlockImage = null;
            jButton_RemoveBlock.setEnabled(false);
            jButton_SelectBlockImage.setEnabled(false);
            jButton_SelectBlockColor.setEnabled(false);
            jButton_SelectBlockText.setEnabled(false);
            jButton_SelectBlockInvisible.setEnabled(false);
        }
        else
        {
            // Each field gets its value before it is enabled, so whenever propertyChange reads a
            // field back it finds the description's value already there.
            jTextFieldByte_ValueEnd.setValue(p_BlockDescription.getValueEnd());
            jTextFieldByte_ValueEnd.setEnabled(true);
            jTextFieldByte_ValueDefault.setValue(p_BlockDescription.getValueDefault());
            jTextFieldByte_ValueDefault.setEnabled(true);
            jTextFieldByte_ValueStart.setValue(p_BlockDescription.getValueStart());
            jTextFieldByte_ValueStart.setEnabled(true);
            jTextField_BlockText.setText(p_BlockDescription.getBlockText());
            jTextField_BlockText.setEnabled(true);
            // Color and image are copied from the description; if both are set, refreshBlockIcon
            // applies both, the image after the color.
            m_BlockColor = m_SelectedBlockDescription.getBlockColor();
            m_BlockImage = m_SelectedBlockDescription.getBlockImage();
            jButton_RemoveBlock.setEnabled(true);
            jButton_SelectBlockImage.setEnabled(true);
            jButton_SelectBlockColor.setEnabled(true);
            jButton_SelectBlockText.setEnabled(true);
            jButton_SelectBlockInvisible.setEnabled(true);
        }
        
        refreshBlockIcon();
        
        // Selecting the value fires jList_BlocksValueChanged, which sees the same description and
        // does nothing, so there is no recursion; a null description clears the list selection.
        jList_Blocks.setSelectedValue(m_SelectedBlockDescription, true);
        // Keeps the block list's own selected item in step with the JList selection.
        if (m_ControlBlockModel != null)
        {
            ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlBlockModel.getSelectedControlBlockList();
            if (o_ControlBlockList != null)
                o_ControlBlockList.setSelectedItem(m_SelectedBlockDescription);
        }
    }
    
    
    /**
     * Refresh block icon
     */
    private void refreshBlockIcon()
    {
        // Preview rules run in order: text, then color, then image, then visibility, and each
        // later step can clear the text. A visible block with a color and no image shows an opaque
        // colored box without text; the same block made invisible shows neither text nor an opaque
        // background.
        boolean boolVisible;
        
        // set text
        if (m_SelectedBlockDescription == null)
        {
            jLabel_BlockIcon.setText("");
            jLabel_BlockIcon.setToolTipText(null);
            boolVisible = false;
        }
        else
        {
            jLabel_BlockIcon.setText(m_SelectedBlockDescription.getBlockText());
            jLabel_BlockIcon.setToolTipText(m_SelectedBlockDescription.getBlockText());
            boolVisible = m_SelectedBlockDescription.getVisible();
        }

        // clear style
        jLabel_BlockIcon.setBackgroundStyle(0);
        // Style and opacity are reset first, so a block previously shown with an image or color
        // does not keep that look.
        jLabel_BlockIcon.setBackgroundOpaque(false);
        
        // set color
        jLabel_BlockIcon.setBackground(m_BlockColor);
        // A color hides the text and makes the background opaque.
        if (m_BlockColor != null)
        {
            jLabel_BlockIcon.setBackgroundOpaque(true);
            jLabel_BlockIcon.setText("");
        }
        
        // set image
        jLabel_BlockIcon.setBackgroundImage(m_BlockImage);
        // An image sets background style 3, turns the background opaque and hides the text.
        if (m_BlockImage != null)
        {
            jLabel_BlockIcon.setBackgroundStyle(3);
            jLabel_BlockIcon.setBackgroundOpaque(true);        
            jLabel_BlockIcon.setText("");
        }
        
        // Invisible wins over color and image: no text and no opaque background, even though the
        // color and image stay assigned to the label.
        if (boolVisible == false)
        {
            jLabel_BlockIcon.setText("");
            jLabel_BlockIcon.setBackgroundOpaque(false);        
        }
    }
    
    /**
     * Default start-value for new blocks
     * @param p_Value default value for start-value
     */
    public static void setDefaultStartValue(double p_Value)
    {
        // Applies to blocks created afterwards by any instance; existing blocks are unchanged.
        s_DefaultStartValue = p_Value;
    }
    
    
    /**
     * Default end-value for new blocks
     * @param p_Value default value for end-value
     */
    public static void setDefaultEndValue(double p_Value)
    {
        // Read by the add button as the end value of each new block.
        s_DefaultEndValue = p_Value;
    }
    
    /**
     * Default standard-value for new blocks
     * @param p_Value default value for standard-value
     */
    public static void setDefaultValue(double p_Value)
    {
        // Read by the add button as the default value of each new block, passed after start and
        // end.
        s_DefaultValue = p_Value;
    }
    

    /**
     * Runs for user and programmatic selection changes alike.
     */
    private void jList_BlocksValueChanged(javax.swing.event.ListSelectionEvent evt)//GEN-FIRST:event_jList_BlocksValueChanged
    {//GEN-HEADEREND:event_jList_BlocksValueChanged
        // getSelectedValue is null when the selection was cleared, which leads to the null case of
        // setSelectedBlockDescription.
        ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = (ControlBlockModel.ControlBlockDescription) jList_Blocks.getSelectedValue();
        // The identity check ends the loop when setSelectedBlockDescription itself selects the
        // value in the list.
        if (m_SelectedBlockDescription != o_ControlBlockDescription)
        {
            // Before switching, the typed text is saved into the previous description; an
            // exception while doing so is ignored, so the switch still happens.
            try
            {
                // save old value if possible
                if (m_SelectedBlockDescription != null)
                    m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());
            }
            catch (Exception e)
            {
            }
            // Loads the newly selected entry, or clears the controls if nothing is selected.
            setSelectedBlockDescription(o_ControlBlockDescription);
        }
    }//GEN-LAST:event_jList_BlocksValueChanged

    
    /**
     * Select block-image
     */
    private void jButton_SelectBlockImageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SelectBlockImageActionPerformed
    {//GEN-HEADEREND:event_jButton_SelectBlockImageActionPerformed
        // Style buttons act only on a selected description.
        if (m_SelectedBlockDescription == null)
            return;
        
        // A null result, such as from a cancelled dialog, leaves the block unchanged.
        BufferedImage o_BufferedImage = ImagesTools.loadImageFileDialog(LOADIMAGE, this);
        if (o_BufferedImage == null)
            return;
        
        // forget color if image
        m_BlockColor = null;
        // The previous local image is flushed before it is replaced, releasing its cached
        // resources.
        if (m_BlockImage != null)
            m_BlockImage.flush();
        // The loaded image is converted with ControlBlockModel.DIMENSION_BIG, and the converted
        // image is what the description receives.
        m_BlockImage = ImagesTools.convertToBufferedImage(o_BufferedImage, ControlBlockModel.DIMENSION_BIG);
        // copy image to block
        m_SelectedBlockDescription.setBlockImage(m_BlockImage);
        // Choosing an image also makes the block visible again.
        m_SelectedBlockDescription.setVisible(true);

        // cleanup
        o_BufferedImage.flush();
        // Only the loaded original is flushed; the converted image now held by the description is
        // kept.
        o_BufferedImage = null;
        
        refreshBlockIcon();
    }//GEN-LAST:event_jButton_SelectBlockImageActionPerformed

    
    /**
     * Select block-color
     */
    private void jButton_SelectBlockColorActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SelectBlockColorActionPerformed
    {//GEN-HEADEREND:event_jButton_SelectBlockColorActionPerformed
        // Without a selected description the color dialog is not shown.
        if (m_SelectedBlockDescription == null)
            return;
        
        // forget image if color
        Color o_Color = JColorChooser.showDialog(this, "LabelColor", m_BlockColor);
        // showDialog returns null on cancel, so the block keeps its style.
        if (o_Color == null)
            return;
            
        // The local image reference is dropped for the preview, and the new color is written to
        // the description and made visible.
        m_BlockImage = null;
        m_BlockColor = o_Color;
        m_SelectedBlockDescription.setBlockColor(m_BlockColor);
        m_SelectedBlockDescription.setVisible(true);
        refreshBlockIcon();
    }//GEN-LAST:event_jButton_SelectBlockColorActionPerformed


    /** 
     * Set block-text
     */
    private void jButton_SelectBlockTextActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SelectBlockTextActionPerformed
    {//GEN-HEADEREND:event_jButton_SelectBlockTextActionPerformed
        // Without a selected description there is nothing to switch to text.
        if (m_SelectedBlockDescription == null)
            return;
        
        // Text mode clears image and color both locally and in the description, stores the field's
        // current text and makes the block visible.
        m_BlockImage = null;
        m_BlockColor = null;
        // forget color and image if text
        m_SelectedBlockDescription.setBlockColor(null);
        m_SelectedBlockDescription.setBlockImage(null);
        m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());
        m_SelectedBlockDescription.setVisible(true);
        // Redraws the preview, which now shows the text because color and image are null.
        refreshBlockIcon();
    }//GEN-LAST:event_jButton_SelectBlockTextActionPerformed

    
    /**
     * Button for adding a block-description clicked 
     */
    private void jButton_AddBlockActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_AddBlockActionPerformed
    {//GEN-HEADEREND:event_jButton_AddBlockActionPerformed
        // Needs a dimension whose model exists; refresh creates one whenever a dimension is set.
        if (m_SelectedControlDimension == null)
            return;
        
        ControlBlockModel o_ControlBlockModel = m_SelectedControlDimension.getControlBlockModel();
        if (o_ControlBlockModel == null)
            return;
        
        // save old value if possible
        if (m_SelectedBlockDescription != null)
            m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());

        // The new block uses the static defaults and the text xyz; the arguments are passed in the
        // order start, end, default value.
        ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = o_ControlBlockModel.createControlBlockDescription(s_DefaultStartValue, s_DefaultEndValue, s_DefaultValue, "xyz");
        // Selecting it in the list fires the selection handler, which switches to the new block;
        // the next call then reloads the same description.
        jList_Blocks.setSelectedValue(o_ControlBlockDescription, true);
        setSelectedBlockDescription(o_ControlBlockDescription);
        
    }//GEN-LAST:event_jButton_AddBlockActionPerformed

    
    /**
     * Button for remove a label-description clicked
     */
    private void jButton_RemoveBlockActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_RemoveBlockActionPerformed
    {//GEN-HEADEREND:event_jButton_RemoveBlockActionPerformed
        // Nothing selected means nothing to remove.
        if (m_SelectedBlockDescription == null)
            return;
        
        if (m_SelectedControlDimension == null)
            return;
        
        // Kept in a local because clearSelection fires the selection handler, which sets
        // m_SelectedBlockDescription to null before the removal below.
        ControlBlockModel.ControlBlockDescription o_ControlBlockDescription = m_SelectedBlockDescription;
        jList_Blocks.clearSelection();
        
        // remove last selected label
        int intIndex = m_SelectedControlDimension.getControlBlockModel().getIndexOf(o_ControlBlockDescription) ;
        // The index was taken before the removal, so the next selection can land at the same
        // position.
        m_SelectedControlDimension.getControlBlockModel().removeControlBlockDescription(o_ControlBlockDescription);
        
        // Clamp the index: removing the last of three entries (index 2) leaves two, so index 1 is
        // selected; removing the only entry leaves size 0 and index -1, so nothing is selected. An
        // index of -1 from getIndexOf falls back to 0.
        if (intIndex < 0)
            intIndex = 0;
        if (intIndex >= m_SelectedControlDimension.getControlBlockModel().getControlBlockDescriptionSize())
            intIndex = m_SelectedControlDimension.getControlBlockModel().getControlBlockDescriptionSize() - 1;
        
        if (intIndex >= 0)
        {
            // Selects the entry that now sits at that position, which is the former neighbour of
            // the removed one.
            o_ControlBlockDescription = m_SelectedControlDimension.getControlBlockModel().getControlBlockDescription(intIndex);
            jList_Blocks.setSelectedValue(o_ControlBlockDescription, true);
            setSelectedBlockDescription(o_ControlBlockDescription);
        }
    }//GEN-LAST:event_jButton_RemoveBlockActionPerformed

    
    /**
     * Text for block-description changed
     */
    private void jTextField_BlockTextFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextField_BlockTextFocusLost
    {//GEN-HEADEREND:event_jTextField_BlockTextFocusLost
        // Losing focus with no selected description discards nothing, because the field is
        // disabled then.
        if (m_SelectedBlockDescription == null)
            return;
        
        try
        {
            // Commits the typed text; any exception is ignored and editing goes on.
            m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());
        }
        catch (Exception e)
        {
            // no text to set or any other error occoured
        }
    }//GEN-LAST:event_jTextField_BlockTextFocusLost

    
    /**
     * Toggle visibility of current block
     */
    private void jButton_SelectBlockInvisibleActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SelectBlockInvisibleActionPerformed
    {//GEN-HEADEREND:event_jButton_SelectBlockInvisibleActionPerformed
        // The typed text is stored before the visibility changes.
        m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());
        
        if (m_SelectedBlockDescription == null)
            return;
        
        // Toggles visibility; the preview then hides the text and opaque background of an
        // invisible block.
        if (m_SelectedBlockDescription.getVisible())
            m_SelectedBlockDescription.setVisible(false);
        else
            m_SelectedBlockDescription.setVisible(true);
        refreshBlockIcon();
    }//GEN-LAST:event_jButton_SelectBlockInvisibleActionPerformed

    
    /**
     * Set text if enter is pressed
     */
    private void jTextField_BlockTextKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextField_BlockTextKeyPressed
    {//GEN-HEADEREND:event_jTextField_BlockTextKeyPressed
        // Only Enter commits; other keys just edit the field.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            if (m_SelectedBlockDescription == null)
                return;

            try
            {
                // Same commit as on focus loss, with any exception ignored.
                m_SelectedBlockDescription.setBlockText(jTextField_BlockText.getText());
            }
            catch (Exception e)
            {
                // no text to set or any other error occoured
            }
        }
    }//GEN-LAST:event_jTextField_BlockTextKeyPressed


    /**
     * Listener interface for the PropertyChangeEvent
     * It listens to the input-changes in the different areas of the dialog
     *
     * @param evt PropertyChangeEvent fired by one of the listened objects
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Source identity decides the branch. For the byte fields the property name is not
        // checked, so any property event from a field writes that field's current value into the
        // selected description.
        if (evt.getSource() == jTextFieldByte_ValueEnd)
        {
            if (m_SelectedBlockDescription == null)
                    return; // nothing to be done
            m_SelectedBlockDescription.setValueEnd(jTextFieldByte_ValueEnd.getValue());
        }
        else if (evt.getSource() == jTextFieldByte_ValueDefault)
        {
            if (m_SelectedBlockDescription == null)
                return; // nothing to be done
            m_SelectedBlockDescription.setValueDefault(jTextFieldByte_ValueDefault.getValue());
        }
        else if (evt.getSource() == jTextFieldByte_ValueStart)
        {
            if (m_SelectedBlockDescription == null)
                return; // nothing to be done
            m_SelectedBlockDescription.setValueStart(jTextFieldByte_ValueStart.getValue());
        }
        else if (evt.getSource() instanceof JControlSettings_Dimension)
        {
            // Events from the dimension panel carry the new object or dimension as their new
            // value.
            if (JControlSettings_BlockModel.PROP_CONTROLOBJECT.equals(evt.getPropertyName()))
            {
                // set new control-object
                setControlObject((ControlObject) evt.getNewValue());
            }
            else if (JControlSettings_BlockModel.PROP_CONTROLDIMENSION.equals(evt.getPropertyName()))
            {
                // set new control-dimension
                setSelectedControlDimension((ControlObject.ControlDimension) evt.getNewValue());
            }
        }
        else if (evt.getSource() instanceof ControlBlockModel)
        {
            // When the model's selected list changes, the same model is set again, which detaches
            // the old list and shows the newly selected one.
            if ("listSelected".equals(evt.getPropertyName()))
            {
                if (m_SelectedControlDimension == null)
                    return;
                ControlBlockModel o_ControlBlockModel = m_SelectedControlDimension.getControlBlockModel();                
                setControlBlockModel(o_ControlBlockModel);
            }
        }
        else if (evt.getSource() instanceof ControlBlockModel.ControlBlockList)
        {
            // All five block list events reload the current description, so the fields and preview
            // show values that changed elsewhere, for example after the list was resorted.
            if ("blockValueStart".equals(evt.getPropertyName()))
            {
                // refresh
                setSelectedBlockDescription(m_SelectedBlockDescription);
            }
            else if ("blockValueDefault".equals(evt.getPropertyName()))
            {
                // refresh
                setSelectedBlockDescription(m_SelectedBlockDescription);
            }
            else if ("blockValueEnd".equals(evt.getPropertyName()))
            {
                // refresh
                setSelectedBlockDescription(m_SelectedBlockDescription);
            }
            else if ("blockProperties".equals(evt.getPropertyName()))
            {
                // refresh
                setSelectedBlockDescription(m_SelectedBlockDescription);
            }
            else if ("blockDescriptionResorted".equals(evt.getPropertyName()))
            {
                // refresh
                setSelectedBlockDescription(m_SelectedBlockDescription);
            }
        }
        
    }

   
// <editor-fold defaultstate="collapsed" desc="Variables">//GEN-BEGIN:variables
    private javax.swing.JButton jButton_AddBlock;
    private javax.swing.JButton jButton_RemoveBlock;
    private javax.swing.JButton jButton_SelectBlockColor;
    private javax.swing.JButton jButton_SelectBlockImage;
    private javax.swing.JButton jButton_SelectBlockInvisible;
    private javax.swing.JButton jButton_SelectBlockText;
    /**
     * Preview label supporting the background color, image, style and opacity that
     * refreshBlockIcon sets.
     */
    private ToolsGraphics.JLabelBackground jLabel_BlockIcon;
    private javax.swing.JLabel jLabel_Header;
    private javax.swing.JLabel jLabel_HighByte;
    private javax.swing.JLabel jLabel_LabelIconDescription;
    private javax.swing.JLabel jLabel_LabelText;
    private javax.swing.JLabel jLabel_Percent;
    private javax.swing.JLabel jLabel_ValueRange;
    private javax.swing.JList jList_Blocks;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane_Labels;
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueDefault;
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueEnd;
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueStart;
    private javax.swing.JTextField jTextField_BlockText;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
