/*
 * Edits the list of function descriptions that belong to one dimension of a control object, shown
 * in a Swing panel with a list, a value field, a type combo and an icon label. It follows a
 * JControlSettings_Dimension panel through property events: the control object is set first, then
 * a selected dimension, and refresh then binds the list to that dimension's ControlFunctionModel.
 * List selection, the value field and the type combo all feed the single selected description, and
 * events from the bound model reload the editor from it. When an object arrives, a snapshot of
 * copied descriptions is taken for each dimension; cancel() restores it and save() retakes it.
 */
package PelbeRel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import PriraVo.ControlObject;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registered as PropertyChangeListener on three kinds of source: the value field, the current
 * dimension settings panel and the function model of the selected dimension. propertyChange tells
 * them apart by event source.
 */
public class JControlSettings_FunctionModel extends JPanel implements PropertyChangeListener {
	/** Das ControlObject wurde gewählt. */
	public static final String PROP_CONTROLOBJECT = "jcontrolsettings_dimension_Object";
	/** Änderung der selektierte Dimension */
	public static final String PROP_CONTROLDIMENSION = "jcontrolsettings_dimension_Dimension";
	/** Settings für die Dimension für das Control-Objekt auswählen */
	protected JControlSettings_Dimension m_ControlSettings_Dimension;
	/** Anzuzeigendes ControlObject */
	protected ControlObject m_ControlObject;
	/** Ausgewählte ControlDimension */
	protected ControlObject.ControlDimension m_SelectedControlDimension;
	/** Anzuzeigendes ControlFunctionModel */
	protected ControlFunctionModel m_ControlFunctionModel;
	/** Ausgewählte FunktionsBeschreibung */
	protected ControlFunctionModel.ControlFunctionDescription m_SelectedFunctionDescription;
	/** Anzuzeigendes Icon oder Hintergrundbild der FunktionsBeschreibung */
	protected Image m_FunctionImage;
	/** Gewählter FunktionsTyp für die selektierte FunktionsBeschreibung */
	protected ControlFunctionModel.ControlFunctionType m_SelectedControlFunctionType;
	
	/** Sollen nur Ganzzahlen eingegeben werden dürfen. */
	protected boolean m_OnlyInteger;
	
	/** Eine Liste mit allen alten Zuständen der ControlFunctionModel */
	protected ArrayList<ArrayList<ControlFunctionModel.ControlFunctionDescription>> m_OldFunctionDescriptions;
	
	
	/** Creates new form JControlSettings_FunctionModel */
	public JControlSettings_FunctionModel() {
		// Members are reset before the widgets are built. The widgets must exist before
		// initComponentsFurther replaces the combo model and registers on the value field.
		initMembers();
		initComponents();
		initComponentsFurther();
		
		// Language listener registration; close() removes it again.
		LiveLanguage.addLanguageListener(this, null);
		
		// Starts with nothing selected: value field disabled at 0, icon empty, add and remove
		// buttons disabled until a dimension is shown through refresh.
		clear();
	}
	
	/** MemberVariablen initialisieren */
	private void initMembers() {
		m_ControlFunctionModel = null;
		m_ControlObject = null;
		m_FunctionImage = null;
		m_ControlSettings_Dimension = null;
		// One inner list per dimension of the current control object, holding copies of its
		// descriptions; setOldFunctionDescriptions fills it and cancel reads it.
		m_OldFunctionDescriptions = new ArrayList<ArrayList<ControlFunctionModel.ControlFunctionDescription>>();
		m_SelectedControlFunctionType = null;
		m_OnlyInteger = false;
		
	}
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane_Functions = new JScrollPane();
        jList_FunctionDescriptions = new JList<>();
        jLabel_FunctionIcon = new JLabelBackground();
        jToolBar2 = new JToolBar();
        jButton_AddFunctionDescription = new JButton();
        jButton_RemoveFunctionDescription = new JButton();
        jComboBox_FunctionType = new JComboBox<>();
        jTextFieldByte_Value = new JTextFieldBytePanel();
        jPanel1 = new JPanel();
        jLabel_Percent = new JLabel();
        jLabel_ValueRange = new JLabel();
        jLabel_HighByte = new JLabel();
        jLabel_Header = new JLabel();

        setBackground(new Color(0, 0, 0));
        setLayout(new GridBagLayout());

        jScrollPane_Functions.setMinimumSize(new Dimension(40, 23));
        jScrollPane_Functions.setPreferredSize(new Dimension(100, 100));

        // Placeholder model only; refresh replaces it with the selected dimension's
        // ControlFunctionModel. clear() does not put it back.
        jList_FunctionDescriptions.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Every selection change goes to jList_FunctionDescriptionsValueChanged, which loads the
        // chosen description into field, combo and icon.
        jList_FunctionDescriptions.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jList_FunctionDescriptionsValueChanged(evt);
            }
        });
        jScrollPane_Functions.setViewportView(jList_FunctionDescriptions);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane_Functions, gridBagConstraints);

        jLabel_FunctionIcon.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabel_FunctionIcon.setForeground(new Color(255, 255, 255));
        jLabel_FunctionIcon.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FunctionIcon.setText("X");
        jLabel_FunctionIcon.setMaximumSize(new Dimension(100, 100));
        jLabel_FunctionIcon.setMinimumSize(new Dimension(32, 32));
        jLabel_FunctionIcon.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_FunctionIcon, gridBagConstraints);

        jToolBar2.setBorder(null);
        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setOpaque(false);

        jButton_AddFunctionDescription.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddFunctionDescription.setToolTipText("add function");
        jButton_AddFunctionDescription.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_AddFunctionDescription.setBorderPainted(false);
        jButton_AddFunctionDescription.setContentAreaFilled(false);
        jButton_AddFunctionDescription.setFocusable(false);
        jButton_AddFunctionDescription.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddFunctionDescription.setMaximumSize(new Dimension(34, 34));
        jButton_AddFunctionDescription.setMinimumSize(new Dimension(34, 34));
        jButton_AddFunctionDescription.setPreferredSize(new Dimension(34, 34));
        jButton_AddFunctionDescription.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddFunctionDescription.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_AddFunctionDescription.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddFunctionDescriptionActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_AddFunctionDescription);

        jButton_RemoveFunctionDescription.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveFunctionDescription.setToolTipText("remove function");
        jButton_RemoveFunctionDescription.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_RemoveFunctionDescription.setBorderPainted(false);
        jButton_RemoveFunctionDescription.setContentAreaFilled(false);
        jButton_RemoveFunctionDescription.setFocusable(false);
        jButton_RemoveFunctionDescription.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveFunctionDescription.setMaximumSize(new Dimension(34, 34));
        jButton_RemoveFunctionDescription.setMinimumSize(new Dimension(34, 34));
        jButton_RemoveFunctionDescription.setPreferredSize(new Dimension(34, 34));
        jButton_RemoveFunctionDescription.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveFunctionDescription.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveFunctionDescription.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveFunctionDescriptionActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_RemoveFunctionDescription);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jToolBar2, gridBagConstraints);

        // Placeholder entries, replaced in initComponentsFurther by the list of
        // ControlFunctionType values and their renderer.
        jComboBox_FunctionType.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_FunctionType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox_FunctionTypeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jComboBox_FunctionType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextFieldByte_Value, gridBagConstraints);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new GridBagLayout());

        jLabel_Percent.setForeground(new Color(204, 255, 204));
        jLabel_Percent.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_Percent, gridBagConstraints);

        jLabel_ValueRange.setForeground(new Color(255, 204, 255));
        jLabel_ValueRange.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel_ValueRange.setText("jLabel1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_ValueRange, gridBagConstraints);

        jLabel_HighByte.setForeground(new Color(255, 255, 255));
        jLabel_HighByte.setText("High-Low 0-255");
        jLabel_HighByte.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_HighByte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jPanel1, gridBagConstraints);

        jLabel_Header.setForeground(new Color(255, 255, 255));
        jLabel_Header.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Header.setText("Fixed Funtions");
        jLabel_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jLabel_Header, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
	
	/** Standard-Initialisierungen der Komponenten */
	private void initComponentsFurther() {
		
		
		// Single selection matches the editor, which holds exactly one selected description in
		// m_SelectedFunctionDescription.
		jList_FunctionDescriptions.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		
		jComboBox_FunctionType.setModel(ControlFunctionModel.ControlFunctionType.getControlFunctionTypeList());
		jComboBox_FunctionType.setRenderer(ControlFunctionModel.ControlFunctionType.s_ControlFunctionTypeCellRenderer);
		// With an empty type list no item is selected and m_SelectedControlFunctionType stays
		// null, so the add button would pass a null type to createControlFunctionDescription.
		if(ControlFunctionModel.ControlFunctionType.getControlFunctionTypeList().size() > 0) {
			jComboBox_FunctionType.setSelectedIndex(0);
			m_SelectedControlFunctionType = (ControlFunctionModel.ControlFunctionType)jComboBox_FunctionType.getSelectedItem();
		}
		
		// Value edits reach propertyChange, which writes the field's value into the selected
		// description.
		jTextFieldByte_Value.addPropertyChangeListener(this);
		
		setOnlyIntegerValues(m_OnlyInteger);
		// Tooltip
		jLabel_Header.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_AddFunctionDescription.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveFunctionDescription.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}
	
	/** Methode, falls diese Componente nicht mehr benötigt wird. */
	public void close() {
		
		// Teardown order: detach popups, stop listening to the value field and language changes,
		// then drop the dimension panel. setControlSetting_Dimension(null) also unhooks this panel
		// from the selected function model and clears the control object.
		jButton_AddFunctionDescription.setComponentPopupMenu(null);
		jButton_RemoveFunctionDescription.setComponentPopupMenu(null);
		
		jTextFieldByte_Value.removePropertyChangeListener(this);
		
		LiveLanguage.removeLanguageListener(this);
		
		setControlSetting_Dimension(null);
		
		setSelectedControlDimension(null);
		
		setControlObject(null);
		
		// Drops the snapshot so a later cancel() has nothing left to restore from.
		if(m_OldFunctionDescriptions != null) {
			m_OldFunctionDescriptions.clear();
		}
		
		LiveLanguage.removeLanguageListener(this);
	}
	
	/**
	 * Setzt die anzuzeigenen Dimension-Settings.
	 * @param p_ControlSettings_Dimension
	 */
	public void setControlSetting_Dimension(JControlSettings_Dimension p_ControlSettings_Dimension) {
		// The listener moves with the panel, so only the current dimension panel's events reach
		// propertyChange.
		if(m_ControlSettings_Dimension != null) {
			m_ControlSettings_Dimension.removePropertyChangeListener(this);
		}
		m_ControlSettings_Dimension = p_ControlSettings_Dimension;
		if(m_ControlSettings_Dimension != null) {
			m_ControlSettings_Dimension.addPropertyChangeListener(this);
			// Object first, then dimension: setControlObject resets the selected dimension to
			// null, so the reverse order would lose the dimension just set.
			setControlObject(p_ControlSettings_Dimension.getControlObject());
			setSelectedControlDimension(p_ControlSettings_Dimension.getSelectedControlDimension());
		}else {
			setSelectedControlDimension(null);
			setControlObject(null);
		}
	}
	
	
	/** Aktuelles ControlObject setzen. */
	public void setControlObject(ControlObject p_ControlObject) {
		// Passing the current object again returns at once. The snapshot is therefore not retaken,
		// and unsaved edits can still be undone by cancel().
		if(m_ControlObject == p_ControlObject) {
			return;
		}
		
		ControlObject oldValue = m_ControlObject;
		if(oldValue != null) {
			// Clears the editor before switching so no description of the old object stays
			// selected.
			clear();
		}
		m_ControlObject = p_ControlObject;
		if(m_ControlObject == null) {
			clear();
			return;
		}
		// Fired after m_ControlObject changes, carrying old and new object; a null object returns
		// earlier and fires nothing.
		firePropertyChange(JControlSettings_FunctionModel.PROP_CONTROLOBJECT, oldValue, m_ControlObject);
		
		// A dimension of the previous object must not stay selected; the next dimension arrives
		// through PROP_CONTROLDIMENSION or setControlSetting_Dimension.
		setSelectedControlDimension(null);
		
		// The snapshot is taken when the object arrives, so cancel() restores the state as of that
		// moment or of the last save().
		setOldFunctionDescriptions();
		
		refresh();
	}
	
	
	/**
	 * Legt fest, ob  mit ganzzahligen Werten gearbeitet wird.
	 * @param p_OnlyIntegerValues
	 */
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues) {
		// Unchanged mode returns early, skipping the field update and the reload below.
		if(m_OnlyInteger == p_OnlyIntegerValues) {
			return;
		}
		m_OnlyInteger = p_OnlyIntegerValues;
		
		jTextFieldByte_Value.setOnlyIntegerValues(p_OnlyIntegerValues);
		
		// Re-applies the selected description so the value field shows its value under the new
		// integer mode.
		setSelectedFunctionDescription(m_SelectedFunctionDescription);
		
		if(m_SelectedControlDimension != null) {
			if(m_OnlyInteger) {
				// The range label follows the mode: a dimension from 0.0 to 255.0 shows "0 - 255"
				// in integer mode. The casts drop fractions, so 0.5 to 99.9 shows "0 - 99".
				jLabel_ValueRange.setText((int)m_SelectedControlDimension.getValueMinimum()+" - "+(int)m_SelectedControlDimension.getValueMaximum());
			}else {
				jLabel_ValueRange.setText(m_SelectedControlDimension.getValueMinimum()+" - "+m_SelectedControlDimension.getValueMaximum());
			}
		}
	}
	
	/**
	 * Sollen nur ganzzalige Werte eingegeben werden?
	 * @return true, wenn nur ganzzallige Werte erlaubt sind
	 */
	public boolean getOnlyIntegerValues() {
		return m_OnlyInteger;
	}
	
	
	
	/** Hier die alten ControlFunctionModel-Einstellungen zum Wiederherstellen setzen.*/
	private void setOldFunctionDescriptions() {
		// Emptied first, so a null object leaves no snapshot and cancel() returns before reading
		// it.
		m_OldFunctionDescriptions.clear();
		if(m_ControlObject == null) {
			return;
		}
		// The outer index equals the dimension index. A dimension without a function model still
		// gets an empty list, which keeps the later indexes aligned for cancel().
		for(int intDimension = 0; intDimension < m_ControlObject.getControlDimensionCount(); intDimension++) {
			ArrayList<ControlFunctionModel.ControlFunctionDescription> o_OldDimensionFunctions = new ArrayList<ControlFunctionModel.ControlFunctionDescription>();
			m_OldFunctionDescriptions.add(o_OldDimensionFunctions);
			
			ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
			ControlFunctionModel o_ControlFunctionModel = o_ControlDimension.getControlFunctionModel();
			if(o_ControlFunctionModel != null) {
				for(int intFunction = 0; intFunction < o_ControlFunctionModel.getControlFunctionDescriptionSize(); intFunction++) {
					ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = o_ControlFunctionModel.getControlFunctionDescription(intFunction);
					// Stores copies, so edits made on the live descriptions afterwards leave the
					// snapshot unchanged.
					o_ControlFunctionDescription = o_ControlFunctionDescription.getCopy();
					o_OldDimensionFunctions.add(o_ControlFunctionDescription);
				}
			}
		}
	}
	
	/**
	 * Aktuelle selektierte Dimension setzen.
	 * @param p_ControlDimension
	 */
	private void setSelectedControlDimension(ControlObject.ControlDimension p_ControlDimension) {
		// Same dimension again returns early, so refresh and listener swapping are skipped.
		if(m_SelectedControlDimension == p_ControlDimension) {
			return;
		}
		// Detaches from the old dimension's model, so its events no longer reload the editor after
		// the switch.
		if(m_SelectedControlDimension != null) {
			ControlFunctionModel o_ControlFunctionModel = m_SelectedControlDimension.getControlFunctionModel();
			if(o_ControlFunctionModel != null) {
				o_ControlFunctionModel.removePropertyChangeListener(this);
			}
		}
		
		m_SelectedControlDimension = p_ControlDimension;
		
		if(m_SelectedControlDimension != null) {
			// The value field gets this dimension's bounds before the integer mode is taken from
			// the model.
			jTextFieldByte_Value.setValueRange(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
			ControlFunctionModel o_ControlFunctionModel = m_SelectedControlDimension.getControlFunctionModel();
			if(o_ControlFunctionModel != null) {
				// Integer mode follows the model's own flag; a dimension without a model keeps the
				// previous mode.
				setOnlyIntegerValues(o_ControlFunctionModel.getOnlyIntegerValues());
				o_ControlFunctionModel.addPropertyChangeListener(this);
			}
		}
		
		
		// Binds the list to the new dimension, or clears the editor when the dimension or object
		// is null.
		refresh();
	}
	
	/** ControlObject */
	public ControlObject getControlObject() {
		return m_ControlObject;
	}
	
	
	
	/** Cancel. Alle Einstellungen werden auf den alten zustand zurückgesetzt. */
	public void cancel() {
		// No object means no snapshot, so there is nothing to restore.
		if(m_ControlObject == null) {
			return;
		}
		for(int intDimension = 0; intDimension < m_ControlObject.getControlDimensionCount(); intDimension++) {
			ControlObject.ControlDimension o_ControlDimension = m_ControlObject.getControlDimension(intDimension);
			if(o_ControlDimension != null) {
				ControlFunctionModel o_ControlFunctionModel = o_ControlDimension.getControlFunctionModel();
				if(o_ControlFunctionModel != null) {
					// Each live model is emptied and refilled from the snapshot entry with the
					// same index. A dimension whose model is null is skipped and its snapshot
					// entry is unused.
					o_ControlFunctionModel.clearControlFunctionDescriptions();
					ArrayList<ControlFunctionModel.ControlFunctionDescription> o_OldDimensionFunctions = m_OldFunctionDescriptions.get(intDimension);
					for(int intFunction = 0; intFunction < o_OldDimensionFunctions.size(); intFunction++) {
						ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = o_OldDimensionFunctions.get(intFunction);
						o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
					}
				}
			}
		}
		// The restored descriptions are now live, so the snapshot takes fresh copies of them.
		setOldFunctionDescriptions();
	}
	
	
	/** Save. Oldfunctiondescriptions auf den aktuellen Stand setzen. */
	public void save() {
		// Saving only retakes the snapshot from the live models; the edits are already in them, so
		// cancel() afterwards returns to this state.
		setOldFunctionDescriptions();
	}
	
	
	/** Clear. */
	private void clear() {
		
		
		// Only the renderer is reset; the list keeps its current model.
		jList_FunctionDescriptions.setCellRenderer(null);
		// Through setSelectedFunctionDescription this also disables the remove button and the
		// value field.
		setSelectedFunctionDescription(null);
		
		// Adding needs a selected dimension; refresh enables the button again once one is bound.
		jButton_AddFunctionDescription.setEnabled(false);
		
	}
	
	/** Refresh */
	private void refresh() {
		// Both an object and a selected dimension are needed; otherwise the editor is cleared.
		if((m_ControlObject != null) && (m_SelectedControlDimension != null)) {
			
			
			ControlFunctionModel o_ControlFunctionModel = m_SelectedControlDimension.getControlFunctionModel();
			if(o_ControlFunctionModel == null) {
				// A dimension without a model gets a new one spanning its value range. Storing it
				// back below lets the add button and later refreshes find it.
				o_ControlFunctionModel = new ControlFunctionModel(m_SelectedControlDimension.getValueMinimum(), m_SelectedControlDimension.getValueMaximum());
			}
			
			m_SelectedControlDimension.setControlFunctionModel(o_ControlFunctionModel);
			// The ControlFunctionModel itself is the list model and also supplies the cell
			// renderer.
			jList_FunctionDescriptions.setModel(o_ControlFunctionModel);
			jList_FunctionDescriptions.setCellRenderer(o_ControlFunctionModel.getListCellRenderer());
			
			
			jButton_AddFunctionDescription.setEnabled(true);
			
			
			if(m_OnlyInteger) {
				jLabel_ValueRange.setText((int)m_SelectedControlDimension.getValueMinimum()+" - "+(int)m_SelectedControlDimension.getValueMaximum());
			}else {
				jLabel_ValueRange.setText(m_SelectedControlDimension.getValueMinimum()+" - "+m_SelectedControlDimension.getValueMaximum());
			}
			
			
			
			
		}else {
			clear();
		}
	}
	
	/**
	 * Setzt die ausgewählte FunktionsBeschreibung
	 * @param p_FunctionDescription
	 */
	private void setSelectedFunctionDescription(ControlFunctionModel.ControlFunctionDescription p_FunctionDescription) {
		m_SelectedFunctionDescription = p_FunctionDescription;
		
		if(m_SelectedFunctionDescription == null) {
			// Without a selection the field shows 0 and is locked, and the image is dropped so the
			// icon label shows neither text nor picture.
			jTextFieldByte_Value.setValue(0d);
			jTextFieldByte_Value.setEnabled(false);
			m_FunctionImage = null;
			jButton_RemoveFunctionDescription.setEnabled(false);
		}else {
			jTextFieldByte_Value.setValue(p_FunctionDescription.getValue());
			jTextFieldByte_Value.setEnabled(true);
			// Image and type come from the description. A null type leaves the combo on its
			// previous entry.
			m_FunctionImage = m_SelectedFunctionDescription.getFunctionImage();
			ControlFunctionModel.ControlFunctionType o_ControlFunctionType = m_SelectedFunctionDescription.getControlFunctionType();
			if(o_ControlFunctionType != null) {
				jComboBox_FunctionType.setSelectedItem(o_ControlFunctionType);
			}
			jButton_RemoveFunctionDescription.setEnabled(true);
		}
		
		refreshFunctionIcon();
		
		// setSelectedValue fires valueChanged again. The handler sees the same object in
		// m_SelectedFunctionDescription and stops, so the calls do not loop.
		jList_FunctionDescriptions.setSelectedValue(m_SelectedFunctionDescription, true);
	}
	
	
	/**
	 * Aktualisiert das FunktionsIcon
	 */
	private void refreshFunctionIcon() {
		if(m_SelectedFunctionDescription == null) {
			jLabel_FunctionIcon.setText("");
			jLabel_FunctionIcon.setToolTipText(null);
		}else {
			jLabel_FunctionIcon.setText(m_SelectedFunctionDescription.getFunctionName());
			jLabel_FunctionIcon.setToolTipText(m_SelectedFunctionDescription.getFunctionName());
		}
		// Text style is the default. With an image the label switches to the other style, becomes
		// opaque and hides the name so it is not drawn over the picture. The tooltip keeps the
		// name.
		jLabel_FunctionIcon.setBackgroundStyle(3);
		jLabel_FunctionIcon.setBackgroundOpaque(false);
		jLabel_FunctionIcon.setBackgroundImage(m_FunctionImage);
		if(m_FunctionImage != null) {
			jLabel_FunctionIcon.setBackgroundStyle(2);
			jLabel_FunctionIcon.setBackgroundOpaque(true);
			jLabel_FunctionIcon.setText("");
		}
	}
	
	
    private void jList_FunctionDescriptionsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_jList_FunctionDescriptionsValueChanged
		// The cast assumes the list holds descriptions, which is true once refresh has bound a
		// ControlFunctionModel.
		ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = (ControlFunctionModel.ControlFunctionDescription)jList_FunctionDescriptions.getSelectedValue();
		// Skips the reload when the selection already matches, which also stops the event coming
		// back from setSelectedFunctionDescription.
		if(m_SelectedFunctionDescription != o_ControlFunctionDescription) {
			setSelectedFunctionDescription(o_ControlFunctionDescription);
		}
    }//GEN-LAST:event_jList_FunctionDescriptionsValueChanged

    private void jButton_AddFunctionDescriptionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_AddFunctionDescriptionActionPerformed
		// Without a selected dimension or its model there is nowhere to add. refresh creates the
		// model, so the button is enabled only once it exists.
		if(m_SelectedControlDimension == null) {return;}
		ControlFunctionModel o_ControlFunctionModel = m_SelectedControlDimension.getControlFunctionModel();
		if(o_ControlFunctionModel == null) {return;}
		// The new description uses the type chosen in the combo and starts at value 0.0.
		ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = o_ControlFunctionModel.createControlFunctionDescription(m_SelectedControlFunctionType, 0.0);
		// The new description becomes the selection, so the value field opens it for editing.
		jList_FunctionDescriptions.setSelectedValue(o_ControlFunctionDescription, true);
		setSelectedFunctionDescription(o_ControlFunctionDescription);
    }//GEN-LAST:event_jButton_AddFunctionDescriptionActionPerformed

    private void jButton_RemoveFunctionDescriptionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveFunctionDescriptionActionPerformed
		if(m_SelectedFunctionDescription == null) {return;}
		if(m_SelectedControlDimension == null) {return;}
		// The local copy is needed because clearSelection fires valueChanged, which sets
		// m_SelectedFunctionDescription to null before the removal below.
		ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = m_SelectedFunctionDescription;
		jList_FunctionDescriptions.clearSelection();
		// The index is read before removal so a neighbour can be selected afterwards.
		int intIndex = m_SelectedControlDimension.getControlFunctionModel().getIndexOf(o_ControlFunctionDescription);
		m_SelectedControlDimension.getControlFunctionModel().removeControlFunctionDescription(o_ControlFunctionDescription);
		// The index is clamped into the shrunken list. With three entries, removing index 2 leaves
		// size 2, so index 1, now the last, is selected. Removing the only entry gives size 0 and
		// index -1, so nothing is selected and the cleared state from the listener stays.
		if(intIndex < 0) {intIndex = 0;}
		if(intIndex >= m_SelectedControlDimension.getControlFunctionModel().getControlFunctionDescriptionSize()) {
			intIndex = m_SelectedControlDimension.getControlFunctionModel().getControlFunctionDescriptionSize() - 1;
		}
		if(intIndex >= 0) {
			o_ControlFunctionDescription = m_SelectedControlDimension.getControlFunctionModel().getControlFunctionDescription(intIndex);
			jList_FunctionDescriptions.setSelectedValue(o_ControlFunctionDescription, true);
			setSelectedFunctionDescription(o_ControlFunctionDescription);
		}
    }//GEN-LAST:event_jButton_RemoveFunctionDescriptionActionPerformed

    private void jComboBox_FunctionTypeItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox_FunctionTypeItemStateChanged
		// ItemEvents arrive for both deselection and selection. Both read the combo's current
		// item, so the selected description ends with the newly chosen type, which is also
		// remembered for the add button.
		ControlFunctionModel.ControlFunctionType o_ControlFunctionType = (ControlFunctionModel.ControlFunctionType)jComboBox_FunctionType.getSelectedItem();
		m_SelectedControlFunctionType = o_ControlFunctionType;
		if(m_SelectedFunctionDescription != null) {
			m_SelectedFunctionDescription.setControlFunctionType(o_ControlFunctionType);
		}
		refreshFunctionIcon();
    }//GEN-LAST:event_jComboBox_FunctionTypeItemStateChanged

    /**
     * PropertyChange
     * FILTER: -die eigen Komponenten
     * 		   -von Control-Objekten
     * @param evt
     */
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		// Value field events are applied to the selected description; with none selected the edit
		// is ignored.
		if(evt.getSource() == jTextFieldByte_Value) {
			if(m_SelectedFunctionDescription == null) {
				return;
			}
			m_SelectedFunctionDescription.setValue(jTextFieldByte_Value.getValue());
			
		}
		// Events from the dimension panel are matched by name against this class's constants, so
		// that panel must fire with exactly these property names.
		if(evt.getSource() instanceof JControlSettings_Dimension) {
			if(JControlSettings_FunctionModel.PROP_CONTROLOBJECT.equals(evt.getPropertyName())) {
				setControlObject((ControlObject)evt.getNewValue());
			}else if(JControlSettings_FunctionModel.PROP_CONTROLDIMENSION.equals(evt.getPropertyName())) {
				setSelectedControlDimension((ControlObject.ControlDimension)evt.getNewValue());
			}
		}else if(evt.getSource() instanceof ControlFunctionModel) {
			// A change of value, type or properties in the bound model re-applies the selected
			// description, reloading field, combo and icon from it.
			if("functionValue".equals(evt.getPropertyName())) {
				setSelectedFunctionDescription(m_SelectedFunctionDescription);
			}else if("functionType".equals(evt.getPropertyName())) {
				setSelectedFunctionDescription(m_SelectedFunctionDescription);
			}else if("functionProperties".equals(evt.getPropertyName())) {
				setSelectedFunctionDescription(m_SelectedFunctionDescription);
			}
		}
    }
	
	
	
    // Variables declaration//GEN-BEGIN:variables
    private JButton jButton_AddFunctionDescription;
    private JButton jButton_RemoveFunctionDescription;
    /**
     * Holds ControlFunctionType entries after initComponentsFurther; its choice is both the type
     * of the selected description and the type for new ones.
     */
    private JComboBox jComboBox_FunctionType;
    /**
     * Shows the selected description's name or its function image, updated by refreshFunctionIcon.
     */
    private JLabelBackground jLabel_FunctionIcon;
    private JLabel jLabel_Header;
    private JLabel jLabel_HighByte;
    private JLabel jLabel_Percent;
    /**
     * Shows the selected dimension's value range, formatted by the integer mode.
     */
    private JLabel jLabel_ValueRange;
    /**
     * After refresh its model is the selected dimension's ControlFunctionModel; before that it
     * shows the placeholder entries.
     */
    private JList jList_FunctionDescriptions;
    private JPanel jPanel1;
    private JScrollPane jScrollPane_Functions;
    /**
     * Edits the selected description's value within the dimension's range; locked while nothing is
     * selected.
     */
    private JTextFieldBytePanel jTextFieldByte_Value;
    private JToolBar jToolBar2;
    // End of variables declaration//GEN-END:variables
	
}
