/*
 * Provides a Swing panel that edits the labels of one dimension of a ControlObject: a list of
 * label descriptions, each with a start, default and end value, a text, an optional color or
 * image, and a visible flag. The panel follows a JControlSettings_Dimension through property
 * change events, takes the dimension's ControlLabelModel (creating one if the dimension has none),
 * shows that model's selected ControlLabelList in the JList, and writes every edit straight into
 * the selected ControlLabelDescription. Each time a new object is set, and on save, it stores
 * copies of every dimension's label lists, and cancel puts those copies back into the models. A
 * single propertyChange method receives events from the three value fields, the dimension panel,
 * the label model and the shown list, and tells them apart by event source. close undoes the
 * listener and popup registrations made during construction and attachment.
 */
package PelbeRel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import PriraVo.ControlObject;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

/**
 * Registers itself as the PropertyChangeListener on its own value fields, on the dimension panel,
 * on the current label model and on the shown label list, so propertyChange must check the event
 * source before reading the property name.
 */
public class JControlSettings_LabelModel extends javax.swing.JPanel implements PropertyChangeListener
{
    /**
     * Property names compared in propertyChange for events whose source is a
     * JControlSettings_Dimension; the event's new value is cast to ControlObject for this name and
     * to ControlObject.ControlDimension for the next.
     */
    public final static String  PROP_CONTROLOBJECT = "jcontrolsettings_dimension_Object";
    public final static String  PROP_CONTROLDIMENSION = "jcontrolsettings_dimension_Dimension";
    //
    @LiveLanguageString
    public static String        LOADIMAGE = "Load image";
    //
    public static double        s_DefaultEndValue = 0;
    /**
     * Static defaults shared by every instance of the panel; the add handler uses them only when
     * the label model reports no last label description, and the static setters near the end of
     * the class change them.
     */
    public static double        s_DefaultValue = 0;
    public static double        s_DefaultStartValue = 0;
    //
    protected JControlSettings_Dimension        m_ControlSettings_Dimension;
    /**
     * The object whose dimensions are edited; refresh does nothing but clear the editors while
     * this is null.
     */
    protected ControlObject						m_ControlObject;
    /**
     * Dimension whose labels are shown; changing it detaches the previous dimension's label model
     * before the new one is loaded.
     */
    protected ControlObject.ControlDimension	m_SelectedControlDimension;
    /**
     * Label model of the selected dimension; this panel is registered as its listener while it is
     * held here.
     */
    protected ControlLabelModel					m_ControlLabelModel;
    /**
     * The list installed as the JList's model and listened to for label changes;
     * setSelectedControlLabelList keeps the listener registration in step with this field.
     */
    protected ControlLabelModel.ControlLabelList m_SelectedControlLabelList;
    /**
     * Label currently being edited; null means every value field, the text field and the label
     * buttons are disabled.
     */
    protected ControlLabelModel.ControlLabelDescription m_SelectedLabelDescription;
    /**
     * Working copy of the selected label's color, read by refreshLabelIcon; the color handler sets
     * the image copy to null, and the image handler sets this to null.
     */
    protected Color                             m_LabelColor;
    /**
     * Working copy of the selected label's image; the image handler flushes the previous image
     * before replacing it.
     */
    protected Image                             m_LabelImage;
    /**
     * Integer mode, copied from the label model in setControlLabelModel and passed on to the three
     * value fields; it also controls whether the range text shows whole numbers.
     */
    protected boolean                           m_OnlyInteger;
    
    /**
     * Snapshot used by cancel: the outer index is the dimension index of the control object, the
     * inner list holds copies of that dimension's label lists. It is allocated once in initMembers
     * and only cleared and refilled afterwards.
     */
    protected ArrayList<ArrayList<ControlLabelModel.ControlLabelList>> m_OldLabelLists;

    /**
     * Construction order matters: the fields must exist before the components are built, the
     * components before listeners are wired to them, and all of these before clear disables the
     * editors.
     */
    public JControlSettings_LabelModel()
    {
        initMembers();
        initComponents();
        initComponentsFurther();
        // Registers the panel with LiveLanguage; close removes this registration again.
        LiveLanguage.addLanguageListener(this, null);
        
        // No object is attached yet, so clear leaves the value fields, text field, label buttons
        // and add button disabled and the preview empty.
        clear();
    }
        
    /**
     * Resets every reference to null and the integer flag to false; m_OldLabelLists is the only
     * field given a fresh object.
     */
    private void initMembers()
    {
        m_ControlLabelModel             = null;
        m_ControlObject                 = null;
        m_LabelColor                    = null;
        m_LabelImage                    = null;
        m_ControlSettings_Dimension     = null;
        m_OldLabelLists                 = new ArrayList<ArrayList<ControlLabelModel.ControlLabelList>>();
        m_OnlyInteger                   = false;
    }
    
    /**
     * Builds the grid: the label list spans columns 0 to 1 and rows 1 to 4 with the header above
     * and the add/remove toolbar below, the end, default and start fields stack in column 4 rows 1
     * to 3 under a range panel, the text field sits in column 4 row 4, and the vertical toolbar of
     * image, color, text and visibility buttons fills column 5.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane_Labels = new javax.swing.JScrollPane();
        jList_Labels = new javax.swing.JList();
        jLabel_LabelIconDescription = new javax.swing.JLabel();
        jLabel_LabelIcon = new JLabelBackground();
        jLabel_LabelText = new javax.swing.JLabel();
        jTextField_LabelText = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_SelectLabelImage = new javax.swing.JButton();
        jButton_SelectLabelColor = new javax.swing.JButton();
        jButton_SelectLabelText = new javax.swing.JButton();
        jButton_SelectLabelInvisible = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jButton_AddLabel = new javax.swing.JButton();
        jButton_RemoveLabel = new javax.swing.JButton();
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
        // This list model holds only until setSelectedControlLabelList installs a ControlLabelList
        // as the JList's model.
        jList_Labels.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Fires for user clicks and also for programmatic setSelectedValue and clearSelection
        // calls made elsewhere in this class; the handler's identity check keeps those repeats
        // from reloading the same label.
        jList_Labels.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_LabelsValueChanged(evt);
            }
        });
        jScrollPane_Labels.setViewportView(jList_Labels);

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
        jLabel_LabelIconDescription.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ControlImages/LabelSetting_white.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_LabelIconDescription, gridBagConstraints);

        // Preview area for the selected label; refreshLabelIcon sets its text, background color,
        // background image and opacity.
        jLabel_LabelIcon.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabel_LabelIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This text is replaced as soon as the constructor's clear runs refreshLabelIcon.
        jLabel_LabelIcon.setText("X");
        jLabel_LabelIcon.setMaximumSize(new java.awt.Dimension(100, 100));
        jLabel_LabelIcon.setMinimumSize(new java.awt.Dimension(32, 32));
        jLabel_LabelIcon.setPreferredSize(new java.awt.Dimension(32, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_LabelIcon, gridBagConstraints);

        jLabel_LabelText.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_LabelText.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ControlImages/Text_white.png"))); // NOI18N
        jLabel_LabelText.setMaximumSize(new java.awt.Dimension(32, 32));
        jLabel_LabelText.setMinimumSize(new java.awt.Dimension(32, 32));
        jLabel_LabelText.setPreferredSize(new java.awt.Dimension(32, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_LabelText, gridBagConstraints);

        // Text typed here reaches the selected description on focus loss, on Enter, before the
        // list selection changes, before a label is added, and when the text or visibility button
        // is pressed.
        jTextField_LabelText.setText("label");
        jTextField_LabelText.setToolTipText("text");
        jTextField_LabelText.setPreferredSize(new java.awt.Dimension(25, 20));
        jTextField_LabelText.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_LabelTextFocusLost(evt);
            }
        });
        jTextField_LabelText.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_LabelTextKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jTextField_LabelText, gridBagConstraints);

        // Fixed-width vertical toolbar; the four buttons below are each 34 by 34 pixels with no
        // focus, so clicking them does not take focus from the text field.
        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jToolBar1.setRollover(true);
        jToolBar1.setMaximumSize(new java.awt.Dimension(36, 110));
        jToolBar1.setMinimumSize(new java.awt.Dimension(36, 110));
        jToolBar1.setOpaque(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(36, 110));

        // Opens an image file dialog and uses the chosen image as the selected label's appearance.
        jButton_SelectLabelImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Image.png"))); // NOI18N
        jButton_SelectLabelImage.setToolTipText("select label's image");
        jButton_SelectLabelImage.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectLabelImage.setContentAreaFilled(false);
        jButton_SelectLabelImage.setFocusable(false);
        jButton_SelectLabelImage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectLabelImage.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectLabelImage.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelImage.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelImage.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelImage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectLabelImage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectLabelImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectLabelImageActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectLabelImage);

        // Opens a color chooser and uses the chosen color as the selected label's appearance.
        jButton_SelectLabelColor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Colors.png"))); // NOI18N
        jButton_SelectLabelColor.setToolTipText("select label's color");
        jButton_SelectLabelColor.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectLabelColor.setContentAreaFilled(false);
        jButton_SelectLabelColor.setFocusable(false);
        jButton_SelectLabelColor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectLabelColor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectLabelColor.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelColor.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelColor.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelColor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectLabelColor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectLabelColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectLabelColorActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectLabelColor);

        // Returns the selected label to a text-only appearance by dropping its color and image.
        jButton_SelectLabelText.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Text.png"))); // NOI18N
        jButton_SelectLabelText.setToolTipText("select text");
        jButton_SelectLabelText.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectLabelText.setContentAreaFilled(false);
        jButton_SelectLabelText.setFocusable(false);
        jButton_SelectLabelText.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectLabelText.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectLabelText.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelText.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelText.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelText.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectLabelText.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectLabelText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectLabelTextActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectLabelText);

        // Toggles the selected label's visible flag.
        jButton_SelectLabelInvisible.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Invisible.png"))); // NOI18N
        jButton_SelectLabelInvisible.setToolTipText("select text");
        jButton_SelectLabelInvisible.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_SelectLabelInvisible.setContentAreaFilled(false);
        jButton_SelectLabelInvisible.setFocusable(false);
        jButton_SelectLabelInvisible.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectLabelInvisible.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectLabelInvisible.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelInvisible.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelInvisible.setName(""); // NOI18N
        jButton_SelectLabelInvisible.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SelectLabelInvisible.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectLabelInvisible.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectLabelInvisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectLabelInvisibleActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectLabelInvisible);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jToolBar1, gridBagConstraints);

        jToolBar2.setBorder(null);
        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setOpaque(false);

        // Adds a label after the last one; enabled only after refresh has attached a label model.
        jButton_AddLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddLabel.setToolTipText("add label");
        jButton_AddLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_AddLabel.setContentAreaFilled(false);
        jButton_AddLabel.setFocusable(false);
        jButton_AddLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AddLabel.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_AddLabel.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_AddLabel.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_AddLabel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_AddLabel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddLabelActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_AddLabel);

        // Removes the selected label and selects a neighbour; enabled only while a label is
        // selected.
        jButton_RemoveLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveLabel.setToolTipText("remove label");
        jButton_RemoveLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_RemoveLabel.setContentAreaFilled(false);
        jButton_RemoveLabel.setFocusable(false);
        jButton_RemoveLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveLabel.setMaximumSize(new java.awt.Dimension(34, 34));
        jButton_RemoveLabel.setMinimumSize(new java.awt.Dimension(34, 34));
        jButton_RemoveLabel.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_RemoveLabel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveLabel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveLabelActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_RemoveLabel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jToolBar2, gridBagConstraints);

        // The end field is placed above the default field and the start field below it;
        // propertyChange maps each field to its own setter on the description.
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

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Static percent sign shown beside the value range text in the range panel.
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
        // Receives the min - max text of the selected dimension in refresh and
        // setOnlyIntegerValues.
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

        jLabel_Header.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Header.setText("Labels");
        jLabel_Header.setToolTipText("Labels");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Header, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Finishes wiring that the layout code does not cover: selection mode, value listeners,
     * click-to-select-all and the shared popup menu.
     */
    private void initComponentsFurther()
    {
        // The handlers read a single selected value, so multiple selection is turned off.
        jList_Labels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Any property change from these fields is treated as a value edit; propertyChange does
        // not filter them by property name.
        jTextFieldByte_ValueEnd.addPropertyChangeListener(this);
        jTextFieldByte_ValueDefault.addPropertyChangeListener(this);
        jTextFieldByte_ValueStart.addPropertyChangeListener(this);

        // A click on a JTextField selects its whole text so a new value replaces the old one;
        // events from other source types are ignored.
        MouseAdapter    o_MouseAdapter = new MouseAdapter()
        {
            @Override public void mouseClicked(MouseEvent e)
            {
                if(e.getSource() instanceof JTextField)
                {
                    JTextField o_JTextField = (JTextField) e.getSource();
                    // mark all text as selected
                    o_JTextField.selectAll();
                }
            }
        };
        jTextFieldByte_ValueEnd.addMouseListener(o_MouseAdapter);
        jTextFieldByte_ValueDefault.addMouseListener(o_MouseAdapter);
        jTextFieldByte_ValueStart.addMouseListener(o_MouseAdapter);
        jTextField_LabelText.addMouseListener(o_MouseAdapter);
        
        // m_OnlyInteger is still false from initMembers here, so this call returns at its equality
        // check.
        setOnlyIntegerValues(m_OnlyInteger);
        
        // The same popup instance from PopUpToolTip is attached to several components; close
        // detaches it from the six buttons.
        jLabel_Header.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddLabel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveLabel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectLabelColor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectLabelImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectLabelInvisible.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectLabelText.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
        
    /**
     * Undoes the constructor and attachment work; after this the panel no longer follows the
     * dimension panel, label model or list.
     */
    public void close()
    {
        jButton_AddLabel.setComponentPopupMenu(null);
        jButton_RemoveLabel.setComponentPopupMenu(null);
        jButton_SelectLabelColor.setComponentPopupMenu(null);
        jButton_SelectLabelImage.setComponentPopupMenu(null);
        jButton_SelectLabelInvisible.setComponentPopupMenu(null);
        jButton_SelectLabelText.setComponentPopupMenu(null);
        
        jTextFieldByte_ValueEnd.removePropertyChangeListener(this);
        jTextFieldByte_ValueDefault.removePropertyChangeListener(this);
        jTextFieldByte_ValueStart.removePropertyChangeListener(this);
        
        LiveLanguage.removeLanguageListener(this);
        
        // Detaching the dimension panel also sets the selected dimension and the object to null,
        // so the two calls after it return at their identity checks.
        setControlSetting_Dimension(null);
        setSelectedControlDimension(null);
        setControlObject(null);
        
        // The snapshot list is emptied but kept, so the field stays non-null for later use.
        if(m_OldLabelLists != null)
        {
            m_OldLabelLists.clear();
        }
        
        LiveLanguage.removeLanguageListener(this);
    }
    
    /**
     * Moves this panel's listener registration from the previous dimension panel to the new one
     * and then copies that panel's current object and dimension.
     */
    public void setControlSetting_Dimension(JControlSettings_Dimension p_ControlSettings_Dimension)
    {
        if(m_ControlSettings_Dimension != null)
        {
            m_ControlSettings_Dimension.removePropertyChangeListener(this);
        }
        m_ControlSettings_Dimension = p_ControlSettings_Dimension;
        if(m_ControlSettings_Dimension != null)
        {
            m_ControlSettings_Dimension.addPropertyChangeListener(this);
            // The object is set before the dimension because setControlObject resets the selected
            // dimension to null; in the opposite order the dimension just loaded would be dropped
            // again.
            setControlObject(p_ControlSettings_Dimension.getControlObject());
            setSelectedControlDimension(p_ControlSettings_Dimension.getSelectedControlDimension());
        }
        else
        {
            // The dimension is cleared first so its label model listener is removed before the
            // object reference goes.
            setSelectedControlDimension(null);
            setControlObject(null);
        }
    }
    
    /**
     * Returns at once when the same object is passed, so repeating an event causes no reload and
     * no new snapshot.
     */
    public void setControlObject(ControlObject p_ControlObject)
    {
        if(m_ControlObject == p_ControlObject)
        {
            return;
        }
        ControlObject oldValue = m_ControlObject;
        if(oldValue != null)
        {
            // Empties the editors of the old object before the reference changes.
            clear();
        }
        m_ControlObject = p_ControlObject;
        if(m_ControlObject == null)
        {
            // For null the editors are cleared and the method returns before the snapshot is taken
            // again.
            clear();
            return;
        }
        // Cleared through setSelectedControlDimension, which also detaches the old dimension's
        // label model, so refresh below sees no dimension and only clears the editor. The next
        // setSelectedControlDimension with any non-null value then loads that dimension.
        setSelectedControlDimension(null);
        
        // The snapshot is taken as soon as the object is attached, so a later cancel returns every
        // dimension to the label lists it had at this point.
        setOldLabelLists();
        refresh();
    }
    
    /**
     * Switches the three value fields between integer and decimal input, redisplays the selected
     * label under the new mode and rewrites the range text.
     */
    public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
    {
        if(m_OnlyInteger == p_OnlyIntegerValues)
        {
            return;
        }
        m_OnlyInteger = p_OnlyIntegerValues;
        jTextFieldByte_ValueEnd.setOnlyIntegerValues(p_OnlyIntegerValues);
        jTextFieldByte_ValueDefault.setOnlyIntegerValues(p_OnlyIntegerValues);
        jTextFieldByte_ValueStart.setOnlyIntegerValues(p_OnlyIntegerValues);
        
        // Re-running the display pushes the stored values through the fields again so they appear
        // in the new format.
        setSelectedLabelDescription(m_SelectedLabelDescription);
        
        if(m_SelectedControlDimension != null)
        {
            // Integer mode casts the limits to int, which truncates: a range of 0.0 to 255.0 shows
            // as 0 - 255, a maximum of 2.7 shows as 2; decimal mode shows 0.0 - 255.0.
            if(m_OnlyInteger) jLabel_ValueRange.setText(((int)m_SelectedControlDimension.getValueMinimum()) + " - " + ((int)m_SelectedControlDimension.getValueMaximum()));
            else jLabel_ValueRange.setText((m_SelectedControlDimension.getValueMinimum()) + " - " + (m_SelectedControlDimension.getValueMaximum()));
        }
    }
    
    /** get flag wether only integer values for control are feasible
     * 
     * @return true if control is integer typed
     */
    public boolean getOnlyIntegerValues()
    {
        return m_OnlyInteger;
    }
    
    /**
     * Builds one entry per dimension index, including an empty list for a dimension without a
     * label model, so cancel can read the snapshot with the same index it uses for
     * getControlDimension.
     */
    private void setOldLabelLists()
    {
        // Old copies are dropped first, so the snapshot never mixes lists from two different
        // points in time.
        m_OldLabelLists.clear();
        if(m_ControlObject == null)
        {
            return;
        }
        
        for(int intDimension = 0;intDimension < m_ControlObject.getControlDimensionCount();intDimension++)
        {
            ArrayList<ControlLabelModel.ControlLabelList> o_OldDimensionLabelList = new ArrayList<ControlLabelModel.ControlLabelList>();
            m_OldLabelLists.add(o_OldDimensionLabelList);
            
            ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
            
            ControlLabelModel   o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
            if(o_ControlLabelModel != null)
            {
                for(int intList = 0;intList < o_ControlLabelModel.getControlLabelListSize();intList++)
                {
                    // A copy is stored rather than the live list, so edits made afterwards in the
                    // panel leave the snapshot as it was.
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList).getCopy(o_ControlLabelModel);
                    o_OldDimensionLabelList.add(o_ControlLabelList);
                }
            }
        }
        
    }
    
    /**
     * Identity check first, then the old label model is detached, the field changes, the value
     * fields get the new limits and refresh loads or creates the new model.
     */
    private void setSelectedControlDimension(ControlObject.ControlDimension p_ControlDimension)
    {
        if(m_SelectedControlDimension == p_ControlDimension)
        {
            return;
        }
        
        if(m_SelectedControlDimension != null)
        {
            setControlLabelModel(null);
        }
        
        m_SelectedControlDimension = p_ControlDimension;
        
        if(m_SelectedControlDimension != null)
        {
            // The three value fields receive the dimension's minimum and maximum; for a null
            // dimension the limits are left as they were and refresh clears the editors.
            jTextFieldByte_ValueEnd.setValueRange(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            jTextFieldByte_ValueDefault.setValueRange(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            jTextFieldByte_ValueStart.setValueRange(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
        }
        
        refresh();
    }

    
    public ControlObject getControlObject()
    {
        return m_ControlObject;
    }
    
    /**
     * Moves the listener from the old model to the new one and shows the new model's selected
     * list; the integer mode is taken from the model before its list is shown.
     */
    private void setControlLabelModel(ControlLabelModel  p_ControlLabelModel)
    {
        if(m_ControlLabelModel != null)
        {
            m_ControlLabelModel.removePropertyChangeListener(this);
            // Passing null detaches the listener from the old model's list; the JList keeps its
            // current model until a non-null list is set.
            setSelectedControlLabelList(null);
        }
        m_ControlLabelModel = p_ControlLabelModel;
        if(m_ControlLabelModel != null)
        {
            // Copying the model's flag here means the value fields and range text follow each
            // model's own integer setting.
            setOnlyIntegerValues(m_ControlLabelModel.getOnlyIntegerValues());
            m_ControlLabelModel.addPropertyChangeListener(this);
            
            ControlLabelModel.ControlLabelList  o_ControlLabelList = m_ControlLabelModel.getSelectedControlLabelList();
            setSelectedControlLabelList(o_ControlLabelList);
        }
    }

    /**
     * Moves this panel's listener from the old list to the new one and installs the new list as
     * the JList model with the model's renderer.
     */
    public void setSelectedControlLabelList(ControlLabelModel.ControlLabelList p_ControlLabelList)
    {
        if(m_SelectedControlLabelList != null)
        {
            m_SelectedControlLabelList.removePropertyChangeListener(this);
        }
        m_SelectedControlLabelList = p_ControlLabelList;
        if(m_SelectedControlLabelList != null)
        {
            m_SelectedControlLabelList.addPropertyChangeListener(this);
            
            jList_Labels.setModel(m_SelectedControlLabelList);
            // The renderer comes from m_ControlLabelModel, so a non-null list can only be shown
            // while a label model is attached.
            jList_Labels.setCellRenderer(m_ControlLabelModel.getControlLabelDescriptionCellRenderer());
        }
    }
    
    /**
     * Discards all label edits since the last snapshot: for each dimension with a label model the
     * current lists are removed and the snapshot lists are added back in their stored order.
     */
    public void cancel()
    {
        if(m_ControlObject == null)
        {
            return;
        }
        
        for(int intDimension = 0;intDimension < m_ControlObject.getControlDimensionCount();intDimension++)
        {
            
            ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
            // Dimensions that are null are skipped; their snapshot entries are still read by
            // index, so the index stays aligned.
            if(o_ControlDimension == null)
            {
                continue;
            }
            
            ControlLabelModel   o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
            if(o_ControlLabelModel != null)
            {
                o_ControlLabelModel.clearControlLabelLists();
                
                // The dimension count must not have grown since the snapshot, because get throws
                // IndexOutOfBoundsException for an index the snapshot does not have.
                ArrayList<ControlLabelModel.ControlLabelList> o_ControlLabelLists = m_OldLabelLists.get(intDimension);
                for(int intList = 0;intList < o_ControlLabelLists.size();intList++)
                {
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelLists.get(intList);
                    // The snapshot objects themselves are added to the model, so the snapshot is
                    // taken again afterwards to keep the stored copies apart from the lists that
                    // are now live.
                    o_ControlLabelModel.addControlLabelList(o_ControlLabelList);
                }
            }
        }
        // Only after every dimension is restored, or later dimensions would restore their edits.
        setOldLabelLists();
    }
    
    /**
     * Edits are already live in the label models, so saving only means taking a new snapshot; a
     * later cancel then goes back to this point rather than to the earlier one.
     */
    public void save()
    {
        setOldLabelLists();
    }
    
    /**
     * Resets the renderer, empties and disables every label editor and disables the add button;
     * the JList model itself is not replaced here.
     */
    private void clear()
    {
        jList_Labels.setCellRenderer(null);
        setSelectedLabelDescription(null);
        jButton_AddLabel.setEnabled(false);
    }
    
    /**
     * Needs both an object and a dimension; otherwise it only clears. With both, it uses the
     * dimension's label model or creates one, attaches it, enables adding and writes the range
     * text.
     */
    private void refresh()
    {
        if(m_ControlObject == null || m_SelectedControlDimension == null)
        {
            clear();
            return;
        }
        ControlLabelModel o_ControlLabelModel = m_SelectedControlDimension.getControlLabelModel();
        if(o_ControlLabelModel == null)
        {
            // create a model for control dimension
            //
            String  stringName = " ";
            if(m_SelectedControlDimension != null && m_SelectedControlDimension.getControlObject() !=  null)
            {
                stringName = m_SelectedControlDimension.getControlObject().getName();
            }
            
            // The new model is named after the control object, or a single space when the
            // dimension has no object, and gets the dimension's minimum and maximum as its range.
            o_ControlLabelModel = new ControlLabelModel(stringName, m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
            // Storing the model on the dimension means it is created only once; later calls find
            // it through getControlLabelModel.
            m_SelectedControlDimension.setControlLabelModel(o_ControlLabelModel);
        }
        setControlLabelModel(o_ControlLabelModel);
        
        jButton_AddLabel.setEnabled(true);
        if(m_OnlyInteger) jLabel_ValueRange.setText(((int)m_SelectedControlDimension.getValueMinimum()) + " - " + ((int)m_SelectedControlDimension.getValueMaximum()));
        else jLabel_ValueRange.setText((m_SelectedControlDimension.getValueMinimum()) + " - " + (m_SelectedControlDimension.getValueMaximum()));
    }
    
    /**
     * Central display method: loads a description into every editor, or disables them for null,
     * then syncs the preview, the JList selection and the list's own selected item. Change events
     * from the shown list call it again with the same description to refresh the display.
     */
    private void setSelectedLabelDescription(ControlLabelModel.ControlLabelDescription  p_LabelDescription)
    {
        // The field is assigned before anything else, so value field events fired while filling go
        // to the new description, and the JList change fired by setSelectedValue below finds it
        // already equal and returns.
        m_SelectedLabelDescription = p_LabelDescription;
        if(m_SelectedLabelDescription == null)
        {
            // For null each value field shows 0.0 and is disabled, the text is emptied and the
            // working color and image copies are cleared.
            jTextFieldByte_ValueEnd.setValue(0.0);
            jTextFieldByte_ValueEnd.setEnabled(false);
            jTextFieldByte_ValueDefault.setValue(0.0);
            jTextFieldByte_ValueDefault.setEnabled(false);
            jTextFieldByte_ValueStart.setValue(0.0);
            jTextFieldByte_ValueStart.setEnabled(false);
            jTextField_LabelText.setText("");
            jTextField_LabelText.setEnabled(false);
            m_LabelColor = null;
            m_LabelImage = null;
        
            jButton_RemoveLabel.setEnabled(false);
            jButton_SelectLabelImage.setEnabled(false);
            jButton_SelectLabelColor.setEnabled(false);
            jButton_SelectLabelText.setEnabled(false);
            jButton_SelectLabelInvisible.setEnabled(false);
        }
        else
        {
            // Fields are filled from the description in end, default, start order, matching their
            // top-to-bottom layout.
            jTextFieldByte_ValueEnd.setValue(p_LabelDescription.getValueEnd());
            jTextFieldByte_ValueEnd.setEnabled(true);
            jTextFieldByte_ValueDefault.setValue(p_LabelDescription.getValueDefault());
            jTextFieldByte_ValueDefault.setEnabled(true);
            jTextFieldByte_ValueStart.setValue(p_LabelDescription.getValueStart());
            jTextFieldByte_ValueStart.setEnabled(true);
            jTextField_LabelText.setText(p_LabelDescription.getLabelText());
            jTextField_LabelText.setEnabled(true);
            // The working copies are refreshed from the description so refreshLabelIcon shows its
            // stored color and image.
            m_LabelColor = m_SelectedLabelDescription.getLabelColor();
            m_LabelImage = m_SelectedLabelDescription.getLabelImage();

            jButton_RemoveLabel.setEnabled(true);
            jButton_SelectLabelImage.setEnabled(true);
            jButton_SelectLabelColor.setEnabled(true);
            jButton_SelectLabelText.setEnabled(true);
            jButton_SelectLabelInvisible.setEnabled(true);
        }
        
        // Runs after the working copies are set, because the preview reads them.
        refreshLabelIcon();
        
        // JList.setSelectedValue with null clears the selection; with a description it selects and
        // scrolls to it if the list contains it.
        jList_Labels.setSelectedValue(m_SelectedLabelDescription, true);
        
        // Keeps the list's own selected item in step with the editor, so other views of the same
        // list see the same selection.
        if(m_ControlLabelModel != null)
        {
            ControlLabelModel.ControlLabelList  o_ControlLabelList = m_ControlLabelModel.getSelectedControlLabelList();
            if(o_ControlLabelList != null)
            {
                o_ControlLabelList.setSelectedItem(m_SelectedLabelDescription);
            }
        }
    }
    
    /**
     * Rebuilds the preview: the label text by default, replaced by an opaque color background when
     * a color is set, then by an opaque image background when an image is set; an invisible label
     * shows neither text nor opaque background and greys the text field.
     */
    private void refreshLabelIcon()
    {
        boolean boolVisible;
        
        // With no description the preview has no text or tooltip and counts as invisible.
        if(m_SelectedLabelDescription == null)
        {
            jLabel_LabelIcon.setText("");
            jLabel_LabelIcon.setToolTipText(null);
            boolVisible = false;
        }
        else
        {
            jLabel_LabelIcon.setText(m_SelectedLabelDescription.getLabelText());
            jLabel_LabelIcon.setToolTipText(m_SelectedLabelDescription.getLabelText());
            boolVisible = m_SelectedLabelDescription.getVisible();
        }
        jLabel_LabelIcon.setBackgroundStyle(0);
        jLabel_LabelIcon.setBackgroundOpaque(false);
        // Background color and image are set even when null, so a color or image from the
        // previously shown label does not remain.
        jLabel_LabelIcon.setBackground(m_LabelColor);
        if(m_LabelColor != null)
        {
            jLabel_LabelIcon.setBackgroundOpaque(true);
            jLabel_LabelIcon.setText("");
        }
        jLabel_LabelIcon.setBackgroundImage(m_LabelImage);
        // The image branch runs after the color branch, so when both copies are set the image's
        // background style is the one applied.
        if(m_LabelImage != null)
        {
            jLabel_LabelIcon.setBackgroundStyle(3);
            jLabel_LabelIcon.setBackgroundOpaque(true);
            jLabel_LabelIcon.setText("");
        }
        // Example: a visible label with a red color shows an opaque red square without text; the
        // same label made invisible keeps the red background color but becomes transparent, and
        // its text field turns grey.
        if(!boolVisible)
        {
            jLabel_LabelIcon.setText("");
            jLabel_LabelIcon.setBackgroundOpaque(false);
            // The colors come from the Swing look-and-feel keys for inactive and normal text field
            // foreground.
            jTextField_LabelText.setForeground(UIManager.getColor("TextField.inactiveForeground"));
        }
        else
        {
            jTextField_LabelText.setForeground(UIManager.getColor("TextField.foreground"));
        }
    }

    /**
     * Changes the start value used for the first label added to a model with no last label; being
     * static, it affects every panel.
     */
    static public void setDefaultStartValue(double p_Value)
    {
        s_DefaultStartValue = p_Value;
    }

    /**
     * End value for the first label of a model with no last label.
     */
    static public void setDefaultEndValue(double p_Value)
    {
        s_DefaultEndValue = p_Value;
    }

    /**
     * Default value for the first label of a model with no last label.
     */
    static public void setDefaultValue(double p_Value)
    {
        s_DefaultValue = p_Value;
    }
    
    /**
     * Reacts to list selection changes; the identity check stops repeat events and the
     * programmatic selections made in setSelectedLabelDescription from reloading the same label.
     */
    private void jList_LabelsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_jList_LabelsValueChanged
        ControlLabelModel.ControlLabelDescription   o_ControlLabelDescription = (ControlLabelModel.ControlLabelDescription) jList_Labels.getSelectedValue();
        if(m_SelectedLabelDescription == o_ControlLabelDescription)
        {
            return;
        }
        // The text of the previously selected label is saved before switching, because typed text
        // otherwise only reaches the description on focus loss or Enter; exceptions are dropped so
        // the switch still happens.
        try
        {
            if(m_SelectedLabelDescription != null)
            {
                m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
            }
        } catch (Exception e)
        {
        }
        setSelectedLabelDescription(o_ControlLabelDescription);
    }//GEN-LAST:event_jList_LabelsValueChanged

    /**
     * Lets the user pick an image for the selected label; nothing changes when no label is
     * selected or the dialog returns null.
     */
    private void jButton_SelectLabelImageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_SelectLabelImageActionPerformed
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        BufferedImage   o_BufferedImage = ImagesTools.loadImageFileDialog(LOADIMAGE, this);
        if(o_BufferedImage == null)
        {
            return;
        }
        // The local color copy is cleared so the preview shows the image rather than the color.
        m_LabelColor = null;
        if(m_LabelImage != null)
        {
            m_LabelImage.flush();
            m_LabelImage = null;
        }
        // The image is converted to ControlLabelModel.DIMENSION_BIG before it is stored, and
        // choosing an image also makes the label visible.
        m_LabelImage = ImagesTools.convertToBufferedImage(o_BufferedImage, ControlLabelModel.DIMENSION_BIG);
        m_SelectedLabelDescription.setLabelImage(m_LabelImage);
        m_SelectedLabelDescription.setVisible(true);
        
        // Only the converted image is kept in the fields; the loaded one is flushed after
        // conversion.
        o_BufferedImage.flush();
        o_BufferedImage = null;
        refreshLabelIcon();
    }//GEN-LAST:event_jButton_SelectLabelImageActionPerformed

    /**
     * The chooser opens with the current working color; a null result leaves the label unchanged.
     */
    private void jButton_SelectLabelColorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_SelectLabelColorActionPerformed
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        Color o_Color = JColorChooser.showDialog(this,"LabelColor", m_LabelColor);
        if(o_Color == null)
        {
            return;
        }
        
        // The local image copy is cleared so the preview shows the new color; picking a color also
        // makes the label visible.
        m_LabelImage = null;
        
        m_LabelColor = o_Color;
        m_SelectedLabelDescription.setLabelColor(m_LabelColor);
        m_SelectedLabelDescription.setVisible(true);
        refreshLabelIcon();
    }//GEN-LAST:event_jButton_SelectLabelColorActionPerformed

    /**
     * Drops color and image on both the description and the working copies, saves the typed text
     * and makes the label visible, so the preview shows plain text.
     */
    private void jButton_SelectLabelTextActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_SelectLabelTextActionPerformed
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        m_LabelImage = null;
        m_LabelColor = null;
        
        
        
        m_SelectedLabelDescription.setLabelColor(null);
        m_SelectedLabelDescription.setLabelImage(null);
        m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
        m_SelectedLabelDescription.setVisible(true);
        refreshLabelIcon();
    }//GEN-LAST:event_jButton_SelectLabelTextActionPerformed

    /**
     * Appends a label whose range continues after the last label, or uses the static defaults when
     * there is none, then selects it in the list and the editor.
     */
    private void jButton_AddLabelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_AddLabelActionPerformed
        if(m_SelectedControlDimension == null)
        {
            return;
        }
        m_SelectedControlDimension.setLabelsAutomatic(false); // remove automatic setting of labels
        
        // The current label's typed text is saved before the selection moves to the new label.
        if(m_SelectedLabelDescription != null)
        {
            m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
        }
        ControlLabelModel   o_ControlLabelModel = m_SelectedControlDimension.getControlLabelModel();
        if(o_ControlLabelModel == null)
        {
            return;
        }
        ControlLabelModel.ControlLabelDescription   o_LastControlLabelDescription = o_ControlLabelModel.getLastControlLabelDescription();
        // determine value range of new label
        //
        double  doubleNewStartValue;
        double  doubleNewEndValue;
        double  doubleNewDefaultValue;
        if(o_LastControlLabelDescription != null)
        {
            // Example: a last label of 0-31 gives start 32, width 31, end 63 and default
            // 32+(63-32)/2 = 47.5.
            doubleNewStartValue = o_LastControlLabelDescription.getValueEnd() + 1;
            double  doubleValueDiff = o_LastControlLabelDescription.getValueEnd()-o_LastControlLabelDescription.getValueStart();
            doubleNewEndValue = doubleNewStartValue + doubleValueDiff;
            doubleNewDefaultValue = doubleNewStartValue + (doubleNewEndValue-doubleNewStartValue)/2;
        }
        else
        {
            // Example: with no last label and all three static defaults left at 0, the new label
            // gets start, end and default of 0.
            doubleNewStartValue = s_DefaultStartValue;
            doubleNewEndValue = s_DefaultEndValue;
            doubleNewDefaultValue = s_DefaultValue;
        }
        // The new label is created with the text "new".
        ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = o_ControlLabelModel.createControlLabelDescription(doubleNewStartValue, doubleNewEndValue, doubleNewDefaultValue, "new");
        
        // If the list already shows the new description, setSelectedValue triggers valueChanged,
        // which loads it; the explicit call after it loads it in either case.
        jList_Labels.setSelectedValue(o_ControlLabelDescription, true);
        setSelectedLabelDescription(o_ControlLabelDescription);
    }//GEN-LAST:event_jButton_AddLabelActionPerformed

    /**
     * Removes the selected label and then selects the label now at the removed index, or the last
     * label when the removed one was at the end.
     */
    private void jButton_RemoveLabelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveLabelActionPerformed
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        if(m_SelectedControlDimension == null)
        {
            return;
        }
        m_SelectedControlDimension.setLabelsAutomatic(false); // remove automatic setting of labels

        ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_SelectedLabelDescription;
        // Clearing the selection first runs valueChanged, which saves the typed text into the
        // label being removed and empties the editors.
        jList_Labels.clearSelection();
        
        // The index is read before removal because afterwards the description is no longer in the
        // model; the dimension's label model must be non-null here.
        int intIndex = m_SelectedControlDimension.getControlLabelModel().getIndexOf(o_ControlLabelDescription);
        m_SelectedControlDimension.getControlLabelModel().removeControlLabelDescription(o_ControlLabelDescription);
        // Example: removing index 2 of three labels leaves two, so the index is clamped to 1;
        // removing the only label leaves size 0, the index becomes -1 and nothing is selected.
        if(intIndex < 0)
        {
            intIndex = 0;
        }
        if(intIndex >= m_SelectedControlDimension.getControlLabelModel().getControlLabelDescriptionSize())
        {
            intIndex = m_SelectedControlDimension.getControlLabelModel().getControlLabelDescriptionSize()-1;
        }
        if(intIndex >= 0)
        {
            o_ControlLabelDescription = m_SelectedControlDimension.getControlLabelModel().getControlLabelDescription(intIndex);
            jList_Labels.setSelectedValue(o_ControlLabelDescription, true);
            setSelectedLabelDescription(o_ControlLabelDescription);
        }
    }//GEN-LAST:event_jButton_RemoveLabelActionPerformed

    /**
     * Saves the typed text when the field loses focus; exceptions from the description are
     * dropped.
     */
    private void jTextField_LabelTextFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextField_LabelTextFocusLost
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        try
        {
            m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
        } catch (Exception e)
        {
        }
    }//GEN-LAST:event_jTextField_LabelTextFocusLost

    /**
     * Saves the typed text, flips the visible flag and redraws the preview; the image, color and
     * text buttons instead always set the flag to true.
     */
    private void jButton_SelectLabelInvisibleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_SelectLabelInvisibleActionPerformed
        if(m_SelectedLabelDescription == null)
        {
            return;
        }
        m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
        if(m_SelectedLabelDescription.getVisible())
        {
            m_SelectedLabelDescription.setVisible(false);
        }
        else
        {
            m_SelectedLabelDescription.setVisible(true);
        }
        refreshLabelIcon();
    }//GEN-LAST:event_jButton_SelectLabelInvisibleActionPerformed

    /**
     * Only Enter saves the typed text; other keys leave the description unchanged until focus loss
     * or a selection change.
     */
    private void jTextField_LabelTextKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextField_LabelTextKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            if(m_SelectedLabelDescription == null)
            {
                return;
            }
            try
            {
                m_SelectedLabelDescription.setLabelText(jTextField_LabelText.getText());
            } catch (Exception e)
            {
            }
        }
    }//GEN-LAST:event_jTextField_LabelTextKeyPressed

    /**
     * Dispatches by event source: value fields write into the selected label, the dimension panel
     * switches object or dimension, the label model switches the shown list, and the shown list's
     * change events redisplay the selected label.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
         if( evt.getSource() == jTextFieldByte_ValueEnd)
         {
            if(m_SelectedLabelDescription == null)
            {
                return;
            }
            // Writes the end field's current value into the selected description; the default and
            // start branches below do the same for their fields.
            m_SelectedLabelDescription.setValueEnd(jTextFieldByte_ValueEnd.getValue());
        }
        else if(evt.getSource() == jTextFieldByte_ValueDefault)
        {
            if(m_SelectedLabelDescription == null)
            {
                return;
            }
            m_SelectedLabelDescription.setValueDefault(jTextFieldByte_ValueDefault.getValue());
        }
        else if(evt.getSource() == jTextFieldByte_ValueStart)
        {
            if(m_SelectedLabelDescription == null)
            {
                return;
            }
            m_SelectedLabelDescription.setValueStart(jTextFieldByte_ValueStart.getValue());
        }
        else if( evt.getSource() instanceof JControlSettings_Dimension)
        {
            // The object event is handled through setControlObject, which resets the dimension, so
            // the dimension follows from a separate PROP_CONTROLDIMENSION event.
            if(PROP_CONTROLOBJECT.equals(evt.getPropertyName()))
            {
                setControlObject((ControlObject) evt.getNewValue());
            }
            else if(PROP_CONTROLDIMENSION.equals(evt.getPropertyName()))
            {
                setSelectedControlDimension((ControlObject.ControlDimension) evt.getNewValue());
            }
        }
        else if( evt.getSource() instanceof ControlLabelModel)
        {
            // A "listSelected" event from the model replaces the shown list, but is ignored while
            // no dimension is selected.
            if("listSelected".equals(evt.getPropertyName()))
            {
                if(m_SelectedControlDimension == null)
                {
                    return;
                }
                ControlLabelModel.ControlLabelList  o_ControlLabelList = (ControlLabelModel.ControlLabelList) evt.getNewValue();
                setSelectedControlLabelList(o_ControlLabelList);
            }
        }
        else if( evt.getSource() instanceof ControlLabelModel.ControlLabelList)
        {
            // Each of these list events redisplays the current description, so values, text and
            // preview reflect changes made elsewhere, including a resort of the descriptions.
            if("labelValueStart".equals(evt.getPropertyName()))
            {
                setSelectedLabelDescription(m_SelectedLabelDescription);
            }
            else if("labelValueDefault".equals(evt.getPropertyName()))
            {
                setSelectedLabelDescription(m_SelectedLabelDescription);
            }
            else if("labelValueEnd".equals(evt.getPropertyName()))
            {
                setSelectedLabelDescription(m_SelectedLabelDescription);
            }
            else if("labelProperties".equals(evt.getPropertyName()))
            {
                setSelectedLabelDescription(m_SelectedLabelDescription);
            }
            else if("labelDescriptionResorted".equals(evt.getPropertyName()))
            {
                setSelectedLabelDescription(m_SelectedLabelDescription);
            }
            
        }
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_AddLabel;
    /**
     * Disabled by setSelectedLabelDescription whenever no label is selected.
     */
    private javax.swing.JButton jButton_RemoveLabel;
    private javax.swing.JButton jButton_SelectLabelColor;
    private javax.swing.JButton jButton_SelectLabelImage;
    private javax.swing.JButton jButton_SelectLabelInvisible;
    private javax.swing.JButton jButton_SelectLabelText;
    private javax.swing.JLabel jLabel_Header;
    private javax.swing.JLabel jLabel_HighByte;
    /**
     * Preview component whose background color, image, style and opacity are set by
     * refreshLabelIcon.
     */
    private JLabelBackground jLabel_LabelIcon;
    private javax.swing.JLabel jLabel_LabelIconDescription;
    private javax.swing.JLabel jLabel_LabelText;
    private javax.swing.JLabel jLabel_Percent;
    /**
     * Shows the selected dimension's minimum and maximum in integer or decimal form.
     */
    private javax.swing.JLabel jLabel_ValueRange;
    /**
     * Its model is replaced by the selected ControlLabelList, so selected values are
     * ControlLabelDescription objects.
     */
    private javax.swing.JList jList_Labels;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane_Labels;
    /**
     * Default value field; it lies between end and start in the layout and writes through
     * setValueDefault.
     */
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueDefault;
    /**
     * End value field, shown at the top and written through setValueEnd.
     */
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueEnd;
    /**
     * Start value field, shown at the bottom and written through setValueStart.
     */
    private PelbeRel.JTextFieldBytePanel jTextFieldByte_ValueStart;
    /**
     * Label text field; its text is saved into the description only at the points listed where it
     * is laid out.
     */
    private javax.swing.JTextField jTextField_LabelText;
    /**
     * Vertical toolbar holding the image, color, text and visibility buttons.
     */
    private javax.swing.JToolBar jToolBar1;
    /**
     * Toolbar under the list holding the add and remove buttons.
     */
    private javax.swing.JToolBar jToolBar2;
    // End of variables declaration//GEN-END:variables


}
