package PriraVo;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import PelbeRel.ControlLabelModel;
import ToolsGraphics.BackgroundComponentInterface;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ControlObject extends JComponent
	implements
	BackgroundComponentInterface,
	ComponentListener,
	Externalizable,
	ValueSelectionInterface
{
	/*================================================================================================*/
	/* dialog that lets the user pick a preset value from a list of labels */
	public static class ValueSelection
		extends
		JDialog
	{
		public static Icon s_Icon = new ImageIcon(ValueSelection.class.getResource("/IconsPackage/Slider.png"));
		public static Dimension s_PreferredSize = new Dimension(250, 300);

		private JScrollPane jScrollPane_Labels;
		private ControlLabelModel.ControlLabelList m_ControlLabelList;
		private JList jList_Labels;

		private ArrayList<Double> m_ActualValues;
		private ValueSelectionInterface m_ValueSelectionInterface;
		private ArrayList<ControlDimension> m_ControlDimensions;

		public ValueSelection()
		{
			// With no owner window and modeless, the dialog stays on top without blocking input to
			// other windows.
			super((Window)null,"", Dialog.ModalityType.MODELESS);
			super.setAlwaysOnTop(true);

			/* init members */
			initMembers();
			/* init graphics */
			initComponents();

			this.setPreferredSize(new Dimension(250, 300));

			/* handle components listeners */
			this.addWindowFocusListener(
				new WindowFocusListener()
				{
					public void windowGainedFocus(WindowEvent e)
					{
					}
					
					// Losing focus hides the dialog, so it behaves like a popup that closes once
					// the user clicks elsewhere.
					public void windowLostFocus(WindowEvent e)
					{
						ValueSelection.this.setVisible(false);
					}
				});

		}

		/*================================================================================================*/
		private void initMembers()
		{
			// Starts with one entry so that index 0 exists before the first call to showSelection.
			m_ActualValues = new ArrayList<Double>(1);
			m_ActualValues.add(Double.valueOf(0.0));
		}

		/*================================================================================================*/
		private void initComponents()
		{
			this.setIconImage(((ImageIcon)s_Icon).getImage());
			// Closing from the title bar only hides the dialog so it can be shown again, while
			// close() disposes it.
			this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			this.setResizable(true);
			this.setUndecorated(false);

			GridBagLayout o_GridBagLayout = new GridBagLayout();
			JPanel o_JPanel = new JPanel(o_GridBagLayout);
			o_JPanel.setPreferredSize(new Dimension(32, 150));
			this.setContentPane(o_JPanel);

			{
				jScrollPane_Labels = new JScrollPane();
				jList_Labels = new JList();
				jList_Labels.setFixedCellHeight(30);
				jList_Labels.setCellRenderer(new ControlLabelModel.ControlLabelDescriptionCellRenderer());
				jList_Labels.addMouseListener(
					new MouseAdapter()
					{
						public void mouseClicked(MouseEvent e)
						{
							ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = (ControlLabelModel.ControlLabelDescription)jList_Labels.getSelectedValue();
							if(o_ControlLabelDescription != null)
							{
								double doubleValue = o_ControlLabelDescription.getValueDefault();
								// Only the first dimension takes the label's default value. The
								// other entries keep the values loaded in showSelection, and they
								// are all passed on together.
								m_ActualValues.set(0,doubleValue);
								if(m_ValueSelectionInterface != null){m_ValueSelectionInterface.setValuesSelected(m_ActualValues, m_ControlDimensions);}
							}
							
							// The dialog is hidden after every click, even when no label is
							// selected.
							ValueSelection.this.setVisible(false);
						}
					} );
				jScrollPane_Labels.setViewportView(jList_Labels);
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.insets = new Insets(3,3,3,3);
				o_JPanel.add(jScrollPane_Labels,gridBagConstraints);
			}

			this.setMinimumSize(s_PreferredSize);
			this.setPreferredSize(s_PreferredSize);
			this.pack();
		}

		/*================================================================================================*/
		public void close()
		{
			dispose();
		}

		/*================================================================================================*/
		public void showSelection(ValueSelectionInterface p_ValueSelectionInterface,ArrayList<ControlDimension> p_ControlDimensions,int p_X,int p_Y)
		{
			// Returns silently without showing anything when there is no receiver or no dimension.
			if(p_ValueSelectionInterface == null){return;}
			if(p_ControlDimensions == null){return;}
			if(p_ControlDimensions.size() <= 0){return;}
			
			m_ValueSelectionInterface = p_ValueSelectionInterface;
			m_ControlDimensions = p_ControlDimensions;
			
			ControlObject o_ControlObject = m_ControlDimensions.get(0).getControlObject();
			super.setTitle(o_ControlObject.getName());
			
			// The label list always comes from the first dimension, even when several are given.
			m_ControlLabelList = p_ValueSelectionInterface.getControlLabelListSelected(p_ControlDimensions.get(0));
			jList_Labels.setModel(m_ControlLabelList);
			
			// The list is rebuilt only when the dimension count changes. The loop below refreshes
			// every entry from its dimension on each call.
			if(m_ActualValues.size() != m_ControlDimensions.size())
			{
				m_ActualValues.clear();
				for(int intDimension = 0; intDimension < m_ControlDimensions.size(); intDimension++)
				{
					ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
					m_ActualValues.add(o_ControlDimension.getValue());
				}
			}
			
			for(int intDimension = 0; intDimension < m_ControlDimensions.size(); intDimension++)
			{
				ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				m_ActualValues.set(intDimension,o_ControlDimension.getValue());
			}

			/* set actual label selection */
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelList.getControlLabelDescriptionFromValue(m_ActualValues.get(0));
			int intIndex = m_ControlLabelList.getIndexOf(o_ControlLabelDescription);
			jList_Labels.setSelectedIndex(intIndex);
			jList_Labels.ensureIndexIsVisible(intIndex);

			setLocation(p_X,p_Y);
			this.setVisible(true);
		}

		@Override
		public void setLocation(int p_XOnScreen, int p_YOnScreen)
		{
			// Clamps using the preferred size rather than the current size. For example, on a
			// device at x 0 with width 1920, a 250 wide dialog asked for at x 1800 moves to 1670.
			Dimension o_Dimension = this.getPreferredSize();
			int intX = p_XOnScreen;
			int intY = p_YOnScreen;

			GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen,p_YOnScreen);
			/* falls back to the first graphics device if the position lies on none */
			if(o_GraphicsDeviceDescription == null)
			{
				// Falls back to device index 0 when the point lies on no device.
				o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
			}
			if(o_GraphicsDeviceDescription != null)
			{
				/* limits x position */
				if(intX < o_GraphicsDeviceDescription.getX()){intX = o_GraphicsDeviceDescription.getX();}
				// This right-edge check runs after the left one, so a dialog wider than the device
				// ends up left of the device origin.
				if(intX + o_Dimension.width > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth())
				{
					intX = o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width;
				}
				/* limits y position */
				if(intY < o_GraphicsDeviceDescription.getY()){intY = o_GraphicsDeviceDescription.getY();}
				if(intY + o_Dimension.height > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight())
				{
					intY = o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height;
				}
			}

			super.setLocation(intX, intY);
		}
		
	}
	/*================================================================================================*/

	protected ArrayList<ControlDimension> m_ControlDimensions;

	protected int m_ActionsBlocking;

	/*================================================================================================*/
	public void addActionsBlocking(int p_ActionsActive)
	{
		// Treats the blocking value as bit flags. If any bit of the argument is already set,
		// nothing is added, so adding the same single-bit flag twice keeps it counted once. For
		// example, 0b01 plus 0b10 gives 0b11, and adding 0b01 again leaves 0b11.
		if((m_ActionsBlocking & p_ActionsActive) != 0){return;}
		m_ActionsBlocking += p_ActionsActive;
	}
	
	/*================================================================================================*/
	public void removeActionsBlocking(int p_ActionsActive)
	{
		// This is the mirror of addActionsBlocking: it subtracts only when some bit of the
		// argument is set, so removing a flag that is not present leaves the value unchanged.
		if((m_ActionsBlocking & p_ActionsActive) == 0){return;}
		m_ActionsBlocking -= p_ActionsActive;
	}
	
	/*================================================================================================*/
	public int getActionsBlocking()
	{
		return m_ActionsBlocking;
	}
	
	/*================================================================================================*/
}
