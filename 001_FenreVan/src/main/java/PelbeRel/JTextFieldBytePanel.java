/*
 * Swing panel that shows one number in a label row three ways: as a total, as a percentage of a
 * min to max range, and, in integer mode, as one field per base-256 digit, high digit first.
 * Committed edits (Enter or focus loss) in the total and percent fields, and in integer mode in
 * the digit fields, end in setValue. setValue clamps the number to the range, stores it,
 * recomputes the percentage and rewrites every field; after an edit, a valueChanged property
 * change carries the old and new value. setValueRange and setOnlyIntegerValues both call
 * calculateTextFields, which grows or shrinks the digit fields to fit the larger absolute bound
 * and then refreshes them.
 */
package PelbeRel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SwingTextPackage.DocumentFilter_Double;
import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class JTextFieldBytePanel
		extends JPanel
{
	/**
	 * initMembers must run first because calculateTextFields relies on the field lists, and
	 * initComponentsFurther needs the text fields built by initComponents. Integer mode stays off
	 * and the range is 0..0, so the value is pinned at 0 and no digit fields exist until
	 * setValueRange is called.
	 */
	public JTextFieldBytePanel()
	{
		initMembers();
		initComponents();
		LiveLanguage.addLanguageListener(this, null);
		initComponentsFurther();
		setValueRange(0, 0);
	}
	
	public JTextFieldBytePanel(double p_MinValue, double p_MaxValue, boolean p_OnlyInteger)
	{
		initMembers();
		initComponents();
		initComponentsFurther();
		// Integer mode is set before the range because setValueRange truncates the bounds only
		// when m_OnlyInteger is already true.
		setOnlyIntegerValues(p_OnlyInteger);
		setValueRange(p_MinValue, p_MaxValue);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Members
	private void initMembers()
	{
		m_TextFields_Byte = new ArrayList<JTextField>();
		m_ByteValues = new ArrayList<Double>();
		m_Insets = new java.awt.Insets(3, 3, 3, 3);
		m_Dimension = new java.awt.Dimension(40, 20);
		m_OnlyInteger = false;
		if(m_PropertyChangeSupport == null)
		{
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
		}
	}

	/**
	 * @param p_Object Defines other object that owns this gui-element
	 */
	public void setValueSourceObject(Object p_Object)
	{
		m_ValueSourceObject = p_Object;
	}

	/**
	 * @return other object that owns this gui-element
	 */
	public Object getValueSourceObject()
	{
		return m_ValueSourceObject;
	}

	public void setLabelString(String p_LabelString)
	{
		// A null or empty label hides the label, so its grid column takes no visible text.
		if(p_LabelString == null || p_LabelString.length() <= 0)
		{
			jLabel_Name.setVisible(false);
		}
		else
		{
			jLabel_Name.setText(p_LabelString);
			jLabel_Name.setVisible(true);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Panel does not have Liveshow components, needs to copy ToolTipTexts...
	public final static String PROP_VALUECHANGED = "valueChanged";
	/**
	 * These strings are applied to the fields only when the fields are set up or restyled.
	 */
	@LiveLanguageString
	public static String s_ToolTipText = "value of high byte";
	@LiveLanguageString
	public static String s_Percent_ToolTipText = "value of high byte";
	@LiveLanguageString
	public static String s_Total_ToolTipText = "value of high byte";
	@LiveLanguageString
	public static String s_ByteHigh_ToolTipText = "value of high byte";
	@LiveLanguageString
	public static String s_ByteLow_ToolTipText = "value of low byte";
	
	private void initComponentsFurther()
	{
		setOpaque(false);
		setToolTipText(s_ToolTipText);
		jLabel_Name.setVisible(false);
		jTextField_Total.setToolTipText(s_Total_ToolTipText);
		
		jTextField_Total.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent e)
			{
				// On Enter, text that cannot be parsed becomes 0, and setValue then clamps it. For
				// example, "abc" with a range of 10..20 commits 10.
				if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
				{
					double doubleOld = m_Value;
					double doubleNew;
					try
					{
						doubleNew = Double.valueOf(jTextField_Total.getText());
					}
					catch(Exception e2)
					{
						doubleNew = 0;
					}
					setValue(doubleNew);
					if(m_PropertyChangeSupport != null)
					{
						m_PropertyChangeSupport.firePropertyChange(PROP_VALUECHANGED, doubleOld, m_Value);
					}
				}
			}
		});
		// Leaving the field commits exactly as Enter does, so an Enter followed by a focus change
		// commits twice.
		jTextField_Total.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent e)
			{
				double doubleOld = m_Value;
				double doubleNew;
				try
				{
					doubleNew = Double.valueOf(jTextField_Total.getText());
				}
				catch(Exception e2)
				{
					doubleNew = 0;
				}
				setValue(doubleNew);
				if(m_PropertyChangeSupport != null)
				{
					m_PropertyChangeSupport.firePropertyChange(PROP_VALUECHANGED, doubleOld, m_Value);
				}
			}
		});
		
		jTextField_Percent.setToolTipText(s_Percent_ToolTipText);
		jTextField_Percent.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent e)
			{
				if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
				{
					// setValue clears the flag, so Enter on a percent field that was not typed in
					// does nothing. Without this check, the rounded text would be turned back into
					// a value. For example, in a range of 0..1000, a value of 333 shows 33, and
					// applying 33 again would give 330.
					if(!m_ValuePercentManuallyChanged)
					{
						return;
					}
					double doubleOld = m_Value;
					double doubleNew;
					try
					{
						doubleNew = Double.valueOf(jTextField_Percent.getText());
						if(doubleNew < 0)
						{
							doubleNew = 0;
						}
						if(doubleNew > 100)
						{
							doubleNew = 100;
						}
						// This maps the clamped percent onto the range. With a range of 10..110,
						// an input of 50 gives 10 + 100 * 0.5 = 60. In integer mode the result is
						// rounded.
						doubleNew = m_MinValue + (m_ValueRange * (doubleNew / 100));
						if(m_OnlyInteger)
						{
							doubleNew = Math.round(doubleNew);
						}
					}
					catch(Exception e2)
					{
						doubleNew = 0;
					}
					setValue(doubleNew);
					if(m_PropertyChangeSupport != null)
					{
						m_PropertyChangeSupport.firePropertyChange(PROP_VALUECHANGED, doubleOld, m_Value);
					}
				}
				else
				{
					// Any key other than Enter, including arrows or modifiers, marks the percent
					// as edited by hand.
					m_ValuePercentManuallyChanged = true;
				}

			}
		});
		jTextField_Percent.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent e)
			{
				// As with Enter, losing focus only recomputes the value if a key was pressed in
				// the field since the last setValue.
				if(!m_ValuePercentManuallyChanged)
				{
					return;
				}
				double doubleOld = m_Value;
				double doubleNew;
				try
				{
					doubleNew = Double.valueOf(jTextField_Percent.getText());
					if(doubleNew < 0)
					{
						doubleNew = 0;
					}
					if(doubleNew > 100)
					{
						doubleNew = 100;
					}
					doubleNew = m_MinValue + (m_ValueRange * (doubleNew / 100));
					if(m_OnlyInteger)
					{
						doubleNew = Math.round(doubleNew);
					}
				}
				catch(Exception e2)
				{
					doubleNew = 0;
				}
				setValue(doubleNew);
				if(m_PropertyChangeSupport != null)
				{
					m_PropertyChangeSupport.firePropertyChange(PROP_VALUECHANGED, doubleOld, m_Value);
				}
			}
		});
		// Both fields share the single popup instance returned by PopUpToolTip.
		jTextField_Percent.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jTextField_Total.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}

	private JLabel jLabel_Name;
	private JTextField jTextField_Percent;
	private JTextField jTextField_Total;

	/**
	 * The grid columns are the label at 0, the percent at 1 and the total at 2.
	 * calculateTextFields places digit fields from column 3 onward. Only the label, the total and
	 * the digit fields take extra width, because the percent field has no weightx.
	 */
	private void initComponents()
	{

		jTextField_Total = new JTextField();
		jLabel_Name = new JLabel();
		jTextField_Percent = new JTextField();

		setLayout(new java.awt.GridBagLayout());

		jTextField_Total.setBackground(new java.awt.Color(130, 0, 0));
		jTextField_Total.setHorizontalAlignment(SwingConstants.CENTER);
		jTextField_Total.setText("jTextField1");
		jTextField_Total.setMinimumSize(new java.awt.Dimension(60, 20));
		jTextField_Total.setPreferredSize(new java.awt.Dimension(60, 20));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		add(jTextField_Total, gridBagConstraints);

		jLabel_Name.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel_Name.setText("jLabel1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		add(jLabel_Name, gridBagConstraints);

		jTextField_Percent.setBackground(new java.awt.Color(0, 130, 0));
		jTextField_Percent.setHorizontalAlignment(SwingConstants.CENTER);
		jTextField_Percent.setText("jTextField1");
		jTextField_Percent.setMinimumSize(new java.awt.Dimension(40, 20));
		jTextField_Percent.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		add(jTextField_Percent, gridBagConstraints);
	}
	
	/**
	 * Each call attaches a new filter to the total field and then rebuilds the digit fields for
	 * the new mode.
	 */
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
	{
		m_OnlyInteger = p_OnlyIntegerValues;
		if(m_OnlyInteger)
		{
			new DocumentFilter_Integer(jTextField_Total);
		}
		else
		{
			new DocumentFilter_Double(jTextField_Total);
		}
		calculateTextFields();
	}
	
	/**
	 * In integer mode the bounds are cut toward zero by the int cast, so 2.7 becomes 2 and -2.7
	 * becomes -2. The value is reset to the minimum before the fields are rebuilt.
	 */
	public void setValueRange(double p_MinValue, double p_MaxValue)
	{
		m_MaxValue = p_MaxValue;
		m_MinValue = p_MinValue;
		if(m_OnlyInteger)
		{
			m_MaxValue = (int)m_MaxValue;
			m_MinValue = (int)m_MinValue;
		}
		m_ValueRange = m_MaxValue - m_MinValue;
		m_Value = m_MinValue;
		m_ValuePercent = 0;
		calculateTextFields();
	}
	
	private void calculateTextFields()
	{
		// need as many Textfields as needed for all 256 Values.
		// but min 1
		if(!m_OnlyInteger)
		{
			// Decimal mode uses no digit fields, so any left over from integer mode are removed
			// below.
			m_ByteCount = 0;
		}
		else
		{
			m_ByteCount = 1;
			// One digit is added for each time the larger absolute bound reaches 256. A bound of
			// 255 gives 1 field and 256 gives 2. A bound of 70000 goes to 273.4 and then 1.07,
			// giving 3 fields.
			double doubleValue = Math.max(Math.abs(m_MaxValue), Math.abs(m_MinValue));
			while(doubleValue >= 256)
			{
				m_ByteCount++;
				doubleValue = doubleValue / 256.0;
			}
		}
		// The loop walks down from the end and removes the field and its stored digit at the same
		// index, which keeps m_TextFields_Byte and m_ByteValues aligned.
		if(m_ByteCount < m_TextFields_Byte.size())
		{
			// need to remove some fields
			for(int intByte = m_TextFields_Byte.size() - 1; intByte >= m_ByteCount; intByte--)
			{
				JTextField o_TextField = m_TextFields_Byte.get(intByte);
				if(o_TextField != null)
				{
					o_TextField.setVisible(false);
					remove(o_TextField);
					o_TextField.setToolTipText(null);
					o_TextField.setComponentPopupMenu(null);
					m_TextFields_Byte.remove(o_TextField);
					m_ByteValues.remove(intByte);
				}
			}
		}
		else if(m_ByteCount > m_TextFields_Byte.size())
		{
			// Need to add some fields
			for(int intByte = m_TextFields_Byte.size(); intByte < m_ByteCount; intByte++)
			{
				// A new digit field accepts integers only and commits through calculateValue on
				// Enter or focus loss. It is placed after the total column and takes the panel's
				// current enabled state.
				JTextField o_TextField = new JTextField();
				o_TextField.setHorizontalAlignment(SwingConstants.CENTER);
				o_TextField.setMinimumSize(m_Dimension);
				o_TextField.setPreferredSize(m_Dimension);
				o_TextField.setComponentPopupMenu(PopUpToolTip.getSelfReference());
				new DocumentFilter_Integer(o_TextField);
				o_TextField.addKeyListener(new java.awt.event.KeyAdapter()
				{
					public void keyPressed(java.awt.event.KeyEvent e)
					{
						if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
						{
							calculateValue();
						}
					}
				});
				o_TextField.addFocusListener(new java.awt.event.FocusAdapter()
				{
					public void focusLost(java.awt.event.FocusEvent e)
					{
						calculateValue();
					}
				});
				GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
				o_GridBagConstraints.gridx = intByte + 3;
				o_GridBagConstraints.gridy = 0;
				o_GridBagConstraints.insets = m_Insets;
				o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				o_GridBagConstraints.weightx = 1;
				add(o_TextField, o_GridBagConstraints);
				m_TextFields_Byte.add(o_TextField);
				m_ByteValues.add(0d);
				o_TextField.setEnabled(isEnabled());
			}
		}
		// All byte fields are styled anew, because the positions shift with the count. Index 0 is
		// the high byte. With a single field the high-byte style wins, and middle fields keep the
		// default look.
		for(int intByte = 0; intByte < m_TextFields_Byte.size(); intByte++)
		{
			JTextField o_TextField = m_TextFields_Byte.get(intByte);
			if(intByte == 0)
			{
				o_TextField.setBackground(java.awt.Color.DARK_GRAY);
				o_TextField.setToolTipText(s_ByteHigh_ToolTipText);
			}
			else if(intByte == m_ByteCount - 1)
			{
				o_TextField.setBackground(new java.awt.Color(130, 130, 0));
				o_TextField.setToolTipText(s_ByteLow_ToolTipText);
			}
			else
			{
				o_TextField.setBackground(UIManager.getColor("TextField.background"));
				o_TextField.setToolTipText(null);
			}
		}
		// Rewriting the value fills the new set of digit fields. revalidate lays out the panel
		// again after components were added or removed.
		setValue(m_Value);
		revalidate();
	}
	
	public void setValue(double p_Value)
	{
		// The maximum is checked first, so if the minimum is above the maximum, the minimum wins.
		if(p_Value > m_MaxValue)
		{
			p_Value = m_MaxValue;
		}
		if(p_Value < m_MinValue)
		{
			p_Value = m_MinValue;
		}
		m_Value = p_Value;
		// A range of zero would divide by zero, so the percent is fixed at 0. m_ValuePercent is a
		// fraction from 0 to 1, shown rounded to a whole percent, so 0.456 shows 46.
		if(m_ValueRange == 0)
		{
			m_ValuePercent = 0;
		}
		else
		{
			m_ValuePercent = (m_Value - m_MinValue) / m_ValueRange;
		}
		// Decimal mode shows the full double and skips the digit split.
		if(!m_OnlyInteger)
		{
			jTextField_Total.setText(String.valueOf(m_Value));
			jTextField_Percent.setText(String.valueOf((int)((m_ValuePercent * 100) + .5)));
			m_ValuePercentManuallyChanged = false;
			return;
		}
		// split the value into base-256 digits, lowest byte in the last field
		double doubleValue = m_Value;
		for(int intByte = m_ByteCount - 1; intByte >= 0; intByte--)
		{
			// Each pass takes the remainder by 256 and keeps the quotient, filling fields from the
			// last one backward. For 70000 with 3 fields, the passes give 112, then 17, then 1, so
			// the fields read 1, 17, 112. The casts truncate toward zero, so a negative value
			// gives negative digits; for example, -300 with 2 fields reads -1, -44.
			double doubleByteValue = doubleValue - ((int)(doubleValue / 256) * 256);
			doubleValue = (int)(doubleValue / 256);
			JTextField o_JTextField = m_TextFields_Byte.get(intByte);
			m_ByteValues.set(intByte, (double)((int)doubleByteValue));
			o_JTextField.setText(String.valueOf((int)doubleByteValue));
		}
		jTextField_Percent.setText(String.valueOf((int)((m_ValuePercent * 100) + .5)));
		if(m_OnlyInteger)
		{
			jTextField_Total.setText(String.valueOf((int)m_Value));
		}
		else
		{
			jTextField_Total.setText(String.valueOf(m_Value));
		}
		m_ValuePercentManuallyChanged = false;
	}
	
	public double getValue()
	{
		return m_Value;
	}
	
	/**
	 * Index 0 is the high digit. An index outside the list returns 0, which is always the case in
	 * decimal mode because that mode has no digit fields.
	 */
	public double getValue(int p_ByteIndex)
	{
		if(p_ByteIndex < 0 || p_ByteIndex >= m_ByteValues.size())
		{
			return 0;
		}
		return m_ByteValues.get(p_ByteIndex);
	}

	// works with int or doubles
	private void calculateValue()
	{
		double doubleOld = m_Value;
		if(!m_OnlyInteger)
		{
			try
			{
				m_Value = Double.valueOf(jTextField_Total.getText());
			}
			catch(Exception e2)
			{
				m_Value = 0;
			}
		}
		else
		{
			double doubleValue = 0;
			// The digits are rebuilt high first by multiplying by 256 before each add. The fields
			// 1, 17, 112 give 256 + 17 = 273, then 273 * 256 + 112 = 70000. A field that cannot be
			// parsed adds 0.
			for(int intByte = 0; intByte < m_ByteCount; intByte++)
			{
				doubleValue = doubleValue * 256;
				JTextField o_TextField = m_TextFields_Byte.get(intByte);
				if(o_TextField != null)
				{
					try
					{
						doubleValue += Integer.valueOf(o_TextField.getText());
					}
					catch(Exception e2)
					{
						doubleValue += 0;
					}
				}
			}
			if(doubleValue > m_MaxValue)
			{
				doubleValue = m_MaxValue;
			}
			if(doubleValue < m_MinValue)
			{
				doubleValue = m_MinValue;
			}
			setValue(doubleValue);
		}
		// The event carries the value from before the edit and the value after clamping.
		if(m_PropertyChangeSupport != null)
		{
			m_PropertyChangeSupport.firePropertyChange(PROP_VALUECHANGED, doubleOld, m_Value);
		}
	}
	
	@Override
	public void setEnabled(boolean p_Enabled)
	{
		// The child fields are switched along with the panel; digit fields created later copy
		// isEnabled when they are built.
		super.setEnabled(p_Enabled);
		jTextField_Percent.setEnabled(p_Enabled);
		jTextField_Total.setEnabled(p_Enabled);
		for(int intTextField = 0; intTextField < m_TextFields_Byte.size(); intTextField++)
		{
			JTextField o_TextField = m_TextFields_Byte.get(intTextField);
			if(o_TextField != null)
			{
				o_TextField.setEnabled(p_Enabled);
			}
		}
	}
	
	@Override
	public void addPropertyChangeListener(java.beans.PropertyChangeListener p_PropertyChangeListener)
	{
		// Null listeners are ignored. The support object is created on demand here, and
		// initMembers keeps an instance that already exists because it only creates one when the
		// field is null.
		if(p_PropertyChangeListener == null)
		{
			return;
		}
		if(m_PropertyChangeSupport == null)
		{
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
		}
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}
	
	@Override
	public void removePropertyChangeListener(java.beans.PropertyChangeListener p_PropertyChangeListener)
	{
		if(p_PropertyChangeListener == null)
		{
			return;
		}
		if(m_PropertyChangeSupport == null)
		{
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
		}
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Members
	private Object m_ValueSourceObject;
	private String m_LabelString;
	private double m_MinValue;
	private double m_MaxValue;
	private double m_ValueRange;
	/**
	 * m_Value always lies within the bounds after setValue; m_ValueRange holds max minus min.
	 */
	private double m_Value;
	
	private double m_ValuePercent;
	private boolean m_ValuePercentManuallyChanged;
	private int m_ByteCount;
	private boolean m_OnlyInteger;
	
	private java.util.ArrayList<javax.swing.JTextField> m_TextFields_Byte;
	/**
	 * m_ByteValues holds the int-truncated digit shown in the digit field at the same index, index
	 * 0 being the high digit.
	 */
	private java.util.ArrayList<Double> m_ByteValues;
	
	/**
	 * One Insets object is shared by the constraints of every digit field.
	 */
	private java.awt.Insets m_Insets;
	private java.awt.Dimension m_Dimension;
	
	/** <p>Support classes for PropertyChanges of values to be mapped </p> */
	private SinglePropertyChangeSupport m_PropertyChangeSupport;
	private final Object m_SyncListeners = new Object();

}
