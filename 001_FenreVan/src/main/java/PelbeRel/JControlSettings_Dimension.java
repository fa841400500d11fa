package PelbeRel;

import PriraVo.ControlObject;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Panel for picking the ControlObject and the ControlDimension that the settings panels
 * (JControlSettings_LabelModel, _BlockModel, _FunctionModel) edit. They listen to its
 * property events PROP_CONTROLOBJECT and PROP_CONTROLDIMENSION.
 */
public class JControlSettings_Dimension extends JPanel implements ActionListener {
	/** Das ControlObject wurde gewählt. */
	public final static String PROP_CONTROLOBJECT = "jcontrolsettings_dimension_Object";
	/** Änderung der selektierte Dimension */
	public final static String PROP_CONTROLDIMENSION = "jcontrolsettings_dimension_Dimension";
	/** Anzuzeigendes ControlObject */
	protected ControlObject m_ControlObject;
	/** Ausgewählte ControlDimension */
	protected ControlObject.ControlDimension m_SelectedControlDimension;
	/** Auswahl der Dimension */
	protected JComboBox jComboBox_Dimension;

	/** Creates new panel JControlSettings_Dimension */
	public JControlSettings_Dimension() {
		m_ControlObject = null;
		m_SelectedControlDimension = null;
		jComboBox_Dimension = new JComboBox();
		jComboBox_Dimension.addActionListener(this);
		setLayout(new BorderLayout(5, 0));
		add(new JLabel("Dimension"), BorderLayout.WEST);
		add(jComboBox_Dimension, BorderLayout.CENTER);
	}

	/**
	 * Sets the ControlObject whose dimensions are offered; its first dimension is selected.
	 * @param p_ControlObject the object, or null
	 */
	@SuppressWarnings("unchecked")
	public void setControlObject(ControlObject p_ControlObject) {
		if (m_ControlObject == p_ControlObject) {
			return;
		}
		ControlObject o_OldControlObject = m_ControlObject;
		m_ControlObject = p_ControlObject;
		if (m_ControlObject == null) {
			jComboBox_Dimension.setModel(new DefaultComboBoxModel());
		}
		else {
			jComboBox_Dimension.setModel(m_ControlObject.getControlDimensionListModel());
			ListCellRenderer o_Renderer = m_ControlObject.getControlDimensionCellRenderer();
			jComboBox_Dimension.setRenderer(o_Renderer);
		}
		firePropertyChange(PROP_CONTROLOBJECT, o_OldControlObject, m_ControlObject);
		if (m_ControlObject != null && m_ControlObject.getControlDimensionCount() > 0) {
			setSelectedControlDimension(m_ControlObject.getControlDimension(0));
		}
		else {
			setSelectedControlDimension(null);
		}
	}

	/**
	 * @return the ControlObject whose dimensions are offered
	 */
	public ControlObject getControlObject() {
		return m_ControlObject;
	}

	/**
	 * Selects a dimension of the ControlObject and tells the listeners.
	 * @param p_ControlDimension the dimension, or null
	 */
	public void setSelectedControlDimension(ControlObject.ControlDimension p_ControlDimension) {
		if (m_SelectedControlDimension == p_ControlDimension) {
			return;
		}
		ControlObject.ControlDimension o_OldControlDimension = m_SelectedControlDimension;
		m_SelectedControlDimension = p_ControlDimension;
		jComboBox_Dimension.setSelectedItem(p_ControlDimension);
		firePropertyChange(PROP_CONTROLDIMENSION, o_OldControlDimension, m_SelectedControlDimension);
	}

	/**
	 * @return the selected ControlDimension
	 */
	public ControlObject.ControlDimension getSelectedControlDimension() {
		return m_SelectedControlDimension;
	}

	/** The user picked a dimension in the combo box. */
	@Override
	public void actionPerformed(ActionEvent evt) {
		Object o_Selected = jComboBox_Dimension.getSelectedItem();
		if (o_Selected instanceof ControlObject.ControlDimension) {
			setSelectedControlDimension((ControlObject.ControlDimension) o_Selected);
		}
	}
}
