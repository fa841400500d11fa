package FenreVan;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;

import PriraVo.ControlObject;

import SwingComponents.MouseAdapter_Delayed;

import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
* Implementation for a control that is based on a knob.
*/
public class JControlKnob extends ControlObject {

	public static final String PROP_TRACKINSETS		   = "trackInsets";
	public static final String PROP_TRACKSLOTWIDTH	   = "trackSlotWidth";
	public static final String PROP_TRACKSLOTVISIBLE   = "trackSlotVisible";
	public static final String PROP_ADJUSTERCOLOR	   = "adjusterColor";
	public static final String PROP_ADJUSTERIMAGE	   = "adjusterImage";
	public static final String PROP_KNOBMINANGLE	   = "knobMinAngle";
	public static final String PROP_KNOBMAXANGLE	   = "knobMaxAngle";

	protected KnobTrack					m_Track;
	protected ControlObject.ControlDimension m_ControlDimension;

	/* Control dimension size inside outer display item */
	private Rectangle	m_ThisRectangle;
	private Insets		m_TrackInsets;


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Constructor for JControlKnob objects.
	 */
	public JControlKnob ()
	{
		super();

		// Members first (dimension, track, adjuster), then the track is added as a child, then the
		// first layout runs.
		initMembers();
		initComponents();
		calculateInnerItems();
	}


	//------------------------------------------------------------------------------------------------------------------
	private void initMembers ()
	{
		setName("JControlKnob");

		/* create first control dimension with knob orientation */
		m_ControlDimension = super.createNewControlDimension();
		// The dimension has to exist before the track below, because KnobTrack and KnobAdjuster
		// fetch control dimension 0 in their constructors.
		m_ControlDimension.setDimensionName("Knob");
		m_ControlDimension.setOrientation(SwingConstants.VERTICAL);

		m_ControlDimension.setTicksAlignment(0);
		m_ControlDimension.setLabelsAlignment(0);
		m_ControlDimension.setBlocksAlignment(0);

		m_ControlDimension.setLabelsSize(new Dimension(15, 15));
		m_ControlDimension.setLabelsMirrored(false);

		setTicksMajorLength(7);
		setTicksMinorLength(3);

		setLabelsInsets(new Insets(0, 0, 0, 0));
		setTicksInsets(new Insets(12, 12, 12, 12));


		/* create track */
		m_Track = new KnobTrack(this);
		// These insets equal the defaults set inside KnobTrack, so Insets.equals finds no change
		// and no recalculation or event happens here.
		setTrackInsets(20, 20, 20, 20);

		/* set default value */
		m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0, ACTIONFLAG_NOTHING);

		setPreferredSize(new Dimension(50, 50));
	}


    /**
     * Called from ObjectInputStream while serialization to finalize object
     */
    //------------------------------------------------------------------------------------------------------------------
	private Object readResolve ()
	{
        /* get first control dimension */
        m_ControlDimension = getControlDimension(0);

		/* set default value */
		m_ControlDimension.setValue(m_ControlDimension.getValueMinimum(), 0, ACTIONFLAG_NOTHING);

		// Runs after readExternal, so a deserialised knob is set back to its minimum value rather
		// than keeping the value it had when written.
		return this;

	}   // end of readResolve()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 *  Throws IOException if data cannot be written into stream.
	 *
	 */
	@Override
	public void writeExternal (ObjectOutput p_ObjectOutput)
		throws IOException
	{
		super.writeExternal(p_ObjectOutput);

		// The order is fixed: superclass, dimension, then track (insets and adjuster).
		// readExternal reads in the same order.
		m_ControlDimension.writeExternal(p_ObjectOutput);
		m_Track.writeExternal(p_ObjectOutput);
	}


	//------------------------------------------------------------------------------------------------------------------
	/**
	 *  Throws IOException or ClassNotFoundException if data cannot be read from stream.
	 *
	 */
	@Override
	public void readExternal (ObjectInput p_ObjectInput)
		throws IOException,
			   ClassNotFoundException
	{
		super.readExternal(p_ObjectInput);

		m_ControlDimension.readExternal(p_ObjectInput);
		m_Track.readExternal(p_ObjectInput);
		// Rebuilds the layout from the restored insets and angles.
		calculateInnerItems();
	}


	//------------------------------------------------------------------------------------------------------------------
	private void initComponents ()
	{
		/* add track to control knob */
		add(m_Track, m_Track.getConstraints(), 0);

		setVisible(true);

	}   // end of initComponents()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Sets the tool tip text for this JControlKnob and all its children.
	 *
	 * @param p_Name New tool tip text
	 */
	@Override
	public void setToolTipText (String p_Name)
	{
		super.setToolTipText(p_Name);

		// Guards calls that arrive before initMembers has created the track. Only the knob itself
		// gets the text then.
		if (m_Track == null)
			return;

		m_Track.setToolTipText(p_Name);
		m_Track.getAdjuster().setToolTipText(p_Name);

	}   // end of setToolTipText()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Sets the foreground color for this JControlKnob.
	 *
	 * @param p_Color The new foreground color.
	 */
	@Override
	public void setForeground (Color p_Color)
	{
		// The track goes first, which also passes the colour to the adjuster and marks its cached
		// image for rebuild.
		m_Track.setForeground(p_Color);

		super.setForeground(p_Color);

	}   // end of setForeground()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the first control dimension.
	 *
	 * @return first control dimension.
	 */
	public ControlDimension getControlDimension ()
	{
		return m_ControlDimension;

	}   // end of getControlDimension()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * This method has to calculate the control value from the position of the mouse on an inner component
	 * of the JControlKnob.
	 *
	 * @param  p_Component inner component on which the mouse event happened.
	 * @param  p_X, p_Y X/Y position on the inner component.
	 * @return double array with values for all control dimensions of the control object.
	 */
	@Override
	public double[] getValuesFromInnerComponentPosition (JComponent p_Component, int p_X, int p_Y)
	{
		// Converts a point on an inner component to track coordinates by adding that component's
		// offset and removing the track's offset. For the track itself both offsets cancel.
		return getValuesFromTrackPosition(p_X - m_Track.getX() + p_Component.getX(), p_Y - m_Track.getY() + p_Component.getY());

	}   // end of getValuesFromInnerComponentPosition()


	/**
	 * This method has to calculate the control value from the position of the mouse on the track.
	 *
	 * @param  p_X, p_Y X/Y position on JControlKnob object
	 * @return double array with values for control dimensions of the control object
	 */
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public double[] getValuesFromComponentPosition (int p_X, int p_Y)
	{
		// Knob coordinates become track coordinates by removing the track offset.
		return getValuesFromTrackPosition(p_X - m_Track.getX(), p_Y - m_Track.getY());

	}   // end of getValuesFromComponentPosition()


	/**
	* This method has to calculate the control value from the position of the mouse on the track.
	*
	* @param  p_X, p_Y X/Y position on track component
	* @return double array with values for control dimensions of the control object
	*/
	//------------------------------------------------------------------------------------------------------------------
	public double[] getValuesFromTrackPosition (int p_X, int p_Y)
	{
		final double	doubleAngle;
		final double	doubleValue;
		final double[]	doubleResults;


		// The angle lies in [minimum angle, minimum angle + 2*PI) (see calculateAngle).
		doubleAngle = m_Track.getAdjuster().calculateAngle(p_X, p_Y);

		if (getInverted() == false)
		{
			// Maps the angle span linearly onto the value range. With range 0..100 and the default
			// 200..520 degrees, straight up is 360 degrees and gives 50, and right of centre is
			// 450 degrees and gives 78.125.
			doubleValue = m_ControlDimension.getValueMinimum() + (doubleAngle - m_Track.getAdjuster().getKnobMinAngle()) /
						 (m_Track.getAdjuster().getKnobMaxAngle() - m_Track.getAdjuster().getKnobMinAngle()) *
						 (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());
		}
		else
		{
			// Inverted counts back from the maximum angle: right of centre gives (520 - 450) / 320
			// * 100 = 21.875.
			doubleValue = m_ControlDimension.getValueMinimum() + (m_Track.getAdjuster().getKnobMaxAngle() - doubleAngle) /
						 (m_Track.getAdjuster().getKnobMaxAngle() - m_Track.getAdjuster().getKnobMinAngle()) *
						 (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());
		}

		// The knob has one control dimension, so the array holds one value.
		doubleResults = new double[1];

		if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
		{
		}

		// No clamping happens here. In the example above, straight down becomes 540 degrees and
		// gives 106.25.
		doubleResults[0] = doubleValue;

		return doubleResults;

	}   // end of getValuesFromTrackPosition()


	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void setJarResources (JarResources p_JarResources)
	{
		final JarResources	o_OldResources;
		final JarClassLoader o_JarClassLoader;


		o_OldResources = m_Resources;

		m_Resources = p_JarResources;

		if (m_Resources != null)
		{
			byte[]			o_Bytes;
			Image			o_Image;

			// Resource bytes become an image. A missing resource or an exception from createImage
			// leaves null.
			o_Bytes = m_Resources.getResource("FenreVan/ControlKnobAdjusterImage");
			o_Image = null;

			if (o_Bytes != null)
			{
				try
				{
					o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
				}
				catch (Exception e)
				{}
			}

			setAdjusterImage(o_Image);
			o_Bytes = m_Resources.getResource("FenreVan/ControlKnobBackground");
			o_Image = null;

			if (o_Bytes != null)
			{
				try
				{
					o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
				}
				catch (Exception e)
				{}
			}

			setBackgroundImage(o_Image);

			// Colours come from static fields of a class loaded through the jar's class loader.
			o_JarClassLoader = m_Resources.getJarClassLoader();

			if (o_JarClassLoader != null)
			{
				try
				{
					Class classColors = o_JarClassLoader.loadClass("FenreVan.Colors");
					Field o_Field;
					Color o_Color;

					o_Field = classColors.getDeclaredField("Control_Foreground");
					// For a static field the argument to Field.get is ignored, so passing the
					// class object works.
					o_Color = (Color)o_Field.get(classColors);
					setForeground(o_Color);

					o_Field = classColors.getDeclaredField("Control_Background");
					o_Color = (Color)o_Field.get(classColors);
					setBackground(o_Color);
				}
				catch (Exception e)
				{
					// Any failure, such as a missing class or field or a wrong type, leaves the
					// remaining colours unchanged. A foreground already applied stays applied.
					e.getMessage();
				}
			}
		}
		else
		{
			// Without resources both images are cleared.
			setAdjusterImage(null);
			setBackgroundImage(null);
		}

		/* inform listeners */
		firePropertyChange("jarResources", o_OldResources, m_Resources);

		revalidate();
		repaint();

	}   // end of setJarResources()


	//------------------------------------------------------------------------------------------------------------------
	public KnobTrack getTrack ()
	{
		return m_Track;

	}   // end of getTrack()


	/**
	 * Gets the free space around the track rectangle of the control.
	 *
	 * @return The free space around the track rectangle.
	 */
	//------------------------------------------------------------------------------------------------------------------
	public Insets getTrackInsets ()
	{
		return m_Track.getTrackInsets();

	}   // end of getTrackInsets()


	/**
	 * Sets the free space around the track rectangle of the control.<br>
	 * Fires a property change with the name PROP_TRACKINSETS.
	 *
	 * @param  p_Insets New free space around the track rectangle
	 * @see #PROP_TRACKINSETS
	 */
	//------------------------------------------------------------------------------------------------------------------
	public void setTrackInsets (Insets p_Insets)
	{
		m_Track.setTrackInsets(p_Insets);

	}   // end of setTrackInsets()


	/**
	 * Sets the free space around the track rectangle of the control.<br>
	 * Fires a property change with the name PROP_TRACKINSETS.
	 *
	 * @param  p_Top New size of free space above track rectangle.
	 * @param  p_Left New size of free space left to track rectangle.
	 * @param  p_Bottom New size of free space below track rectangle.
	 * @param  p_Right New size of free space right to track rectangle.
	 * @see #PROP_TRACKINSETS
	 */
	//------------------------------------------------------------------------------------------------------------------
	public void setTrackInsets (final int p_Top, final int p_Left, final int p_Bottom, final int p_Right)
	{
		m_Track.setTrackInsets(p_Top, p_Left, p_Bottom, p_Right);

	}   // end of setTrackInsets()


	/**
	* The JControlKnob has nothing to calculate for a display item.
	*/
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void calculateDisplayItem (ControlDisplayItem p_ControlDisplayItem)
	{
	}   // end of calculateDisplayItem()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* <b>KnobTrack</b> is the slot component for a knob control.
	* This component will be displayed in the knob control and the adjuster
	* will be placed on this component. This class could be overwritten to
	* change the look and feel of the slot component.
	*/
	protected static class KnobTrack extends javax.swing.JComponent implements Externalizable {

		public static final int SOFTWAREVERSION = 1;

		protected ControlObject		m_ControlObject;
		protected ControlDimension	m_ControlDimension;
		protected Insets			m_TrackInsets;
		protected KnobAdjuster		m_Adjuster;
		protected AbsoluteLayout	m_LayoutManager;
		protected KnobTrack			m_SelfReference;

		protected AbsoluteConstraints m_TrackConstraints;


		//--------------------------------------------------------------------------------------------------------------
		/**
		 * Constructor that needs a reference to the control object for the graphical control.
		 *
		 * @param p_ControlObject The control object this track belongs to.
		 */
		public KnobTrack (final ControlObject p_ControlObject)
		{
			super();

			m_ControlObject	   = p_ControlObject;
			m_ControlDimension = m_ControlObject.getControlDimension(0);

			initMembers();
			initComponents();

		}   // end of KnobTrack()


		//------------------------------------------------------------------------------------------------------------------
		private void initMembers ()
		{
			m_SelfReference = this;

			setBackground(Color.LIGHT_GRAY);

			m_TrackInsets = new Insets(20, 20, 20, 20);

			m_Adjuster = new KnobAdjuster(m_ControlObject);

			readResolve();

		}   // end of initMembers()


	    /**
	     * Called from ObjectInputStream while serialization to finalize object
	     */
	    //------------------------------------------------------------------------------------------------------------------
		private Object readResolve ()
		{
			return this;
		}   // end of readResolve()


		//------------------------------------------------------------------------------------------------------------------
		/**
		 *  Throws IOException if data cannot be written into stream.
		 *
		 */
		@Override
		public void writeExternal (ObjectOutput p_ObjectOutput)
			throws IOException
		{
			// Track stream layout: version int, insets, then the adjuster's data.
			p_ObjectOutput.writeInt(SOFTWAREVERSION);

			ImagesTools.writeInsets(p_ObjectOutput, m_TrackInsets);

			m_Adjuster.writeExternal(p_ObjectOutput);

		}   // end of writeExternal()


		//------------------------------------------------------------------------------------------------------------------
		/**
		 *  Throws IOException or ClassNotFoundException if data cannot be read from stream.
		 *
		 */
		@Override
		public void readExternal (ObjectInput p_ObjectInput)
			throws IOException,
				   ClassNotFoundException
		{
			/* software version is read but not evaluated */
			p_ObjectInput.readInt();
			m_TrackInsets = ImagesTools.readInsets(p_ObjectInput);

			m_Adjuster.readExternal(p_ObjectInput);

			// The owner fills its existing track in place rather than creating one through
			// readObject, so the links set in the constructor stay. The layout then follows the
			// new insets.
			m_ControlObject.calculateInnerItems();

		}   // end of readExternal()


		//------------------------------------------------------------------------------------------------------------------
		private void initComponents ()
		{
			setOpaque(false);

			m_LayoutManager = new AbsoluteLayout();
			setLayout(m_LayoutManager);

			m_TrackConstraints = new AbsoluteConstraints(0, 0, 0, 0);

			/* add adjuster to track component */
			add(m_Adjuster, m_Adjuster.getConstraints(), 0);

			setVisible(true);

			/* delayed mouse adapter */
			MouseAdapter_Delayed o_MouseAdapter;
			o_MouseAdapter = new MouseAdapter_Delayed() {

				/**
				 * Call mousePressed_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mousePressed_Delayed (MouseEvent me)
				{
					if ((me.getButton() == MouseEvent.BUTTON1) && !me.isAltDown() && !me.isAltGraphDown() && !me.isControlDown() && !me.isMetaDown() && !me.isShiftDown())
					{
						// Focus is taken only on a plain left press, but every press is still
						// passed on to listeners.
						KnobTrack.this.requestFocus();
					}

					KnobTrack.this.m_ControlObject.fireMouseListenerEvent(KnobTrack.this.m_SelfReference, me);

				}   // end of mousePressed_Delayed()


				/**
				 * Call mouseClicked_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseClicked_Delayed (MouseEvent me)
				{
					if ((me.getButton() == MouseEvent.BUTTON1) && !me.isAltDown() && !me.isAltGraphDown() && !me.isControlDown() && !me.isMetaDown() && !me.isShiftDown())
					{
						final double					doubleVaueNew;
						final double					doubleValueDiff;
						final ControlObject.ControlLabels		o_Labels;
						final Component					o_Component;
						ControlObject.ControlLabels.ControlLabel o_Label;


						/* Check wether mouse click goes to label of the control, if so delegate mouse event to label */
						o_Labels = m_ControlDimension.getControlLabels();
						// Moves the track-relative point by the track insets and back by the
						// labels insets to hit-test inside the labels component. This matches the
						// layout when both boxes sit at their insets, as in the square case of
						// calculateInnerItems.
						o_Component = o_Labels.getComponentAt(me.getX() - o_Labels.getLabelsInsets().left + m_TrackInsets.left,
							me.getY() - o_Labels.getLabelsInsets().top + m_TrackInsets.top);

						if (o_Component instanceof ControlObject.ControlLabels.ControlLabel)
						{
							o_Label = (ControlObject.ControlLabels.ControlLabel)o_Component;
							o_Label.setValue(2);

							// Returns before fireMouseListenerEvent, so listeners do not see a
							// click that a label takes. The same holds for blocks below.
							return;
						}

						final ControlObject.ControlBlocks				o_Blocks;
						final Component					o_Block;
						ControlObject.ControlBlocks.ControlBlock		o_Blok;


						/* Check wether mouse click goes to block of the control, if so delegate mouse event to block */
						o_Blocks = m_ControlDimension.getControlBlocks();
						o_Block = o_Blocks.getComponentAt(me.getX() - o_Blocks.getBlocksInsets().left + m_TrackInsets.left,
									me.getY() - o_Blocks.getBlocksInsets().top + m_TrackInsets.top);

						if (o_Block instanceof ControlObject.ControlBlocks.ControlBlock)
						{
							o_Blok = (ControlObject.ControlBlocks.ControlBlock)o_Block;
							o_Blok.setValue(2);

							return;
						}

						/* set value of control */
						doubleVaueNew   = m_ControlObject.getValuesFromInnerComponentPosition(KnobTrack.this.m_SelfReference, me.getX(), me.getY())[0];
						// The difference is taken against the value before this click.
						doubleValueDiff = doubleVaueNew - m_ControlDimension.getValue();

						m_ControlDimension.setValue(doubleVaueNew, doubleValueDiff, ACTIONFLAG_MOUSECLICKED);

						KnobTrack.this.m_ControlObject.setValueManuallyIsReady();
					}

					KnobTrack.this.m_ControlObject.fireMouseListenerEvent(KnobTrack.this.m_SelfReference, me);

				}   // end of mouseClicked_Delayed()


				/**
				 * Call mouseEntered_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseEntered_Delayed (MouseEvent me)
				{
					KnobTrack.this.m_ControlObject.fireMouseListenerEvent(KnobTrack.this.m_SelfReference, me);

				}   // end of mouseEntered_Delayed()


				/**
				 * Call mouseReleased_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseReleased_Delayed (MouseEvent me)
				{
					KnobTrack.this.m_ControlObject.fireMouseListenerEvent(KnobTrack.this.m_SelfReference, me);

				}   // end of mouseReleased_Delayed()


				/**
				 * Call mouseExited_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseExited_Delayed (MouseEvent me)
				{
					KnobTrack.this.m_ControlObject.fireMouseListenerEvent(KnobTrack.this.m_SelfReference, me);

				}   // end of mouseExited_Delayed()

			};

			addMouseListener(o_MouseAdapter);

		}   // end of initComponents()


		/**
		 * Sets the foreground color for this JControlKnob and its adjuster component.
		 *
		 * @param p_Color The new foreground color
		 */
		//------------------------------------------------------------------------------------------------------------------
		public void setForeground (final Color p_Color)
		{
			m_Adjuster.setForeground(p_Color);
			super.setForeground(p_Color);

		}   // end of setForeground()


		/**
		 * Gets the component that performs the control of the value.
		 *
		 * @return the component that performs the control of the value.
		 */
		//------------------------------------------------------------------------------------------------------------------
		public KnobAdjuster getAdjuster ()
		{
			return m_Adjuster;

		}   // end of getAdjuster()


		/**
		 * Returns the constraints for the absolute layout of the track component.
		 *
		 * @return the constraints for the absolute layout.
		 */
		//------------------------------------------------------------------------------------------------------------------
		public AbsoluteConstraints getConstraints ()
		{
			return m_TrackConstraints;

		}   // end of getConstraints()


		/**
		 * Gets the free space around the track rectangle of the control.
		 *
		 * @return The free space around the track rectangle.
		 */
		//------------------------------------------------------------------------------------------------------------------
		public Insets getTrackInsets ()
		{
			return m_TrackInsets;

		}   // end of getTrackInsets()


		/**
		 * Sets the free space around the track rectangle of the control.<br>
		 * Fires a property change with the name PROP_TRACKINSETS.
		 *
		 * @param  p_Insets New free space around the track rectangle
		 * @see #PROP_TRACKINSETS
		 */
		//------------------------------------------------------------------------------------------------------------------
		public void setTrackInsets (Insets p_Insets)
		{
			final Insets oldValue;


			oldValue	  = m_TrackInsets;
			m_TrackInsets = p_Insets;

			// Recalculation and the event happen only when the insets really differ.
			if (m_TrackInsets.equals(oldValue) == false)
			{
				m_ControlObject.calculateInnerItems();
				firePropertyChange(PROP_TRACKINSETS, oldValue, m_TrackInsets);
			}

		}   // end of setTrackInsets()


		/**
		 * Sets the free space around the track rectangle of the control.<br>
		 * Fires a property change with the name PROP_TRACKINSETS.
		 *
		 * @param  p_Top New size of free space above track rectangle.
		 * @param  p_Left New size of free space left to track rectangle.
		 * @param  p_Bottom New size of free space below track rectangle.
		 * @param  p_Right New size of free space right to track rectangle.
		 * @see #PROP_TRACKINSETS
		 */
		//------------------------------------------------------------------------------------------------------------------
		public void setTrackInsets (final int p_Top, final int p_Left, final int p_Bottom, final int p_Right)
		{
			setTrackInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));

		}   // end of setTrackInsets()


		/**
		* Recalculates the size and position of the adjuster component on the track component.
		*/
		//------------------------------------------------------------------------------------------------------------------
		private void calculateAdjuster ()
		{
			final int			intSize;


			// The adjuster is a square of the smaller track side placed at the track origin, so
			// adjuster and track share origin and centre. The click handlers depend on this when
			// they pass adjuster coordinates as track coordinates.
			intSize = Math.min(	m_TrackConstraints.width, m_TrackConstraints.height);

			if (m_Adjuster.getConstraints() != null)
			{
				/* set size and position of adjuster on track component */
				m_Adjuster.getConstraints().x	   = 0;
				m_Adjuster.getConstraints().y	   = 0;
				m_Adjuster.getConstraints().width  = intSize;
				m_Adjuster.getConstraints().height = intSize;

				/* revalidate the complete component */
				m_Adjuster.revalidate();
				m_Adjuster.repaint();
			}

		}   // end of calculateAdjuster()


		/**
		* Paints the track component.
		*
		* @param p_Graphics the Graphics object to paint on
		*/
		//------------------------------------------------------------------------------------------------------------------
		@Override
		public void paintComponent (final Graphics p_Graphics)
		{
			/* paint myself */
			super.paintComponent(p_Graphics);

		}   // end of paintComponent()

	}   // end KnobTrack


	/**
	* Gets the inner knob value for the minimum angle of the adjusters position.
	*
	* @return minimum angle in radians.
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public double getKnobMinAngle ()
	{
		return m_Track.getAdjuster().getKnobMinAngle();

	}   // end of getKnobMinAngle()


	/**
	* Sets the inner knob value for the minimum angle of the adjusters position.
	*
	* @param p_AngleRadians minimum angle in radians of adjusters position in range 0...2*PI.
	* @see #PROP_KNOBMINANGLE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setKnobMinAngle (final double p_AngleRadians)
	{
		m_Track.getAdjuster().setKnobMinAngle(p_AngleRadians);

	}   // end of setKnobMinAngle()


	/**
	* Sets the inner knob value for the minimum angle of the adjusters position.
	*
	* @param p_AngleRadians minimum angle in degree of adjusters position in range 0...360.
	* @see #PROP_KNOBMINANGLE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setKnobMinAngleDegree (final double p_AngleRadians)
	{
		m_Track.getAdjuster().setKnobMinAngleDegree(p_AngleRadians);

	}   // end of setKnobMinAngleDegree()


	/**
	* Gets the inner knob value for the maximum angle of the adjusters position.
	*
	* @return maximum angle in radians of adjusters position.
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public double getKnobMaxAngle ()
	{
		return m_Track.getAdjuster().getKnobMaxAngle();

	}   // end of getKnobMaxAngle()


	/**
	* Sets the inner knob value for the maximum angle of the adjusters position.
	*
	* @param p_AngleRadians maximum angle in radians of adjusters position in range 0...2*PI.
	* @see #PROP_KNOBMAXANGLE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setKnobMaxAngle (final double p_AngleRadians)
	{
		m_Track.getAdjuster().setKnobMaxAngle(p_AngleRadians);

	}   // end of setKnobMaxAngle()


	/**
	* Sets the inner knob value for the maximum angle of the adjusters position.
	*
	* @param p_AngleRadians maximum angle in degree of adjusters position in range 0...360.
	* @see #PROP_KNOBMAXANGLE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setKnobMaxAngleDegree (final double p_AngleRadians)
	{
		m_Track.getAdjuster().setKnobMaxAngleDegree(p_AngleRadians);

	}   // end of setKnobMaxAngleDegree()


	/**
	* Gets the image for the adjuster component of the control. If no image has been set,
	* the adjuster paints a default oval.
	*
	* @return The image of the adjuster component
	* @see #PROP_ADJUSTERIMAGE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public Image getAdjusterImage ()
	{
		return m_Track.getAdjuster().getAdjusterImage();

	}   // end of getAdjusterImage()


	/**
	* Sets the image for the adjuster component of the control. If no image has been set,
	* the adjuster paints a default oval.<br>
	* Fires a property change with the name PROP_ADJUSTERIMAGE.
	*
	* @param p_AdjusterImage The image for the adjuster component.
	* @see #PROP_ADJUSTERIMAGE
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setAdjusterImage (final Image p_AdjusterImage)
	{
		m_Track.getAdjuster().setAdjusterImage(p_AdjusterImage);

	}   // end of setAdjusterImage()


	/**
	* Gets the color of the adjuster component of the control.
	*
	* @return The color of the adjuster component
	* @see #setAdjusterImage
	* @see #PROP_ADJUSTERCOLOR
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public Color getAdjusterColor ()
	{
		return m_Track.getAdjuster().getAdjusterColor();

	}   // end of getAdjusterColor()


	/**
	* Sets the color of the adjuster component of the control.
	* Fires a property change with the name PROP_ADJUSTERCOLOR.
	*
	* @param p_AdjusterColor The color of the adjuster component
	* @see #setAdjusterImage
	* @see #PROP_ADJUSTERCOLOR
	* @see KnobAdjuster
	*/
	//------------------------------------------------------------------------------------------------------------------
	public void setAdjusterColor (final Color p_AdjusterColor)
	{
		m_Track.getAdjuster().setAdjusterColor(p_AdjusterColor);

	}   // end of setAdjusterColor()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* <b>KnobAdjuster</b> is the adjuster component for a knob control.
	* This component will be displayed in the knob control and is rotated
	* according to the value of the control. This class could be overwritten
	* to change the look and feel of the adjuster component.
	*/
	public static class KnobAdjuster extends javax.swing.JComponent implements Externalizable {

		public static final int SOFTWAREVERSION = 1;

		protected JControlKnob				m_ControlObject;
		protected ControlObject.ControlDimension	m_ControlDimension;
		protected double					m_ValueMinAngle;
		protected double					m_ValueMaxAngle;
		protected java.awt.Color			m_AdjusterColor;
		protected BufferedImage				m_AdjusterImage;

		protected KnobAdjuster				m_SelfReference;

		protected AbsoluteConstraints		m_AdjusterConstraints;

		/**
		 * Point and value of the last press or processed drag step, in adjuster coordinates.
		 */
		protected int						m_DragStartX;
		protected int						m_DragStartY;
		protected double					m_DragStartValue;
		protected Rectangle					m_RectSize;
		/**
		 * Rectangle of the previous paint, used to spot size changes that make the cached image
		 * invalid.
		 */
		protected Rectangle					m_OldRectSize;
		/**
		 * True means the cached image must be redrawn on the next paint.
		 */
		protected boolean					m_RepaintFlag;
		private   SoftReference				m_SoftReferenceBufferedImage;
		private   Insets					m_InsetsParent;


		//--------------------------------------------------------------------------------------------------------------
		/**
		 * Creates a new KnobAdjuster linked to the given control object.
		 *
		 * @param p_ControlObject Connected control object
		 */
		public KnobAdjuster (ControlObject p_ControlObject)
		{
			super();

			// The cast requires the owner to be a JControlKnob. Any other ControlObject causes a
			// ClassCastException.
			m_ControlObject	   = (JControlKnob)p_ControlObject;
			m_ControlDimension = p_ControlObject.getControlDimension(0);

			initMembers();
			initComponents();

		}   // end of KnobAdjuster()


		//------------------------------------------------------------------------------------------------------------------
		private void initMembers ()
		{
			m_SelfReference = this;

			/* set default adjuster color an image */
			m_AdjusterColor = Color.LIGHT_GRAY;
			m_AdjusterImage = null;

			/* set default angles for knobs position: 200 and 520 degree */
			m_ValueMinAngle = 3.490658503988659;
			m_ValueMaxAngle = 9.075712110370514;

			m_RectSize    = new Rectangle();
			m_OldRectSize = new Rectangle();
			m_RepaintFlag = true;

		}   // end of initMembers()


	    /**
	     * Called from ObjectInputStream while serialization to finalize object
	     */
	    //------------------------------------------------------------------------------------------------------------------
		private Object readResolve ()
		{
			return this;
		}   // end of readResolve()


		//------------------------------------------------------------------------------------------------------------------
		/**
		 *  Throws IOException if data cannot be written into stream.
		 *
		 */
		@Override
		public void writeExternal (ObjectOutput p_ObjectOutput)
			throws IOException
		{
			// Adjuster stream layout: version, minimum angle, maximum angle, colour, image.
			// readExternal reads them in that order.
			p_ObjectOutput.writeInt(SOFTWAREVERSION);
			p_ObjectOutput.writeDouble(m_ValueMinAngle);
			p_ObjectOutput.writeDouble(m_ValueMaxAngle);
			ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
			ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);

		}   // end of writeExternal()


		//------------------------------------------------------------------------------------------------------------------
		/**
		 *  Throws IOException or ClassNotFoundException if data cannot be read from stream.
		 *
		 */
		@Override
		public void readExternal (ObjectInput p_ObjectInput)
			throws IOException,
				   ClassNotFoundException
		{
			final Image o_Image;


			/* software version is read but not evaluated */
			p_ObjectInput.readInt();
			// The angles are stored as read, without the normalisation done by setKnobMinAngle and
			// setKnobMaxAngle.
			m_ValueMinAngle = p_ObjectInput.readDouble();
			m_ValueMaxAngle = p_ObjectInput.readDouble();
			m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);

			/* get BufferedImage from object string */
			o_Image = ImagesTools.readImage(p_ObjectInput);
			m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);

			// The cached image is out of date after colour and image have been replaced.
			m_RepaintFlag = true;
			repaint();

			// Resizes the adjuster and applies the value again with the restored angles.
			m_ControlObject.calculateAdjuster();

		}   // end of readExternal()


		//------------------------------------------------------------------------------------------------------------------
		/**
		* Initializes the components of KnobAdjuster.
		*/
		private void initComponents ()
		{
			setOpaque(false);

			m_AdjusterConstraints = new AbsoluteConstraints(0, 0, 0, 0);

			/* create new mouse and mouse motion adapter to inform all listeners with a delay */
			MouseAdapter_Delayed o_MouseAdapter;
			o_MouseAdapter = new MouseAdapter_Delayed() {

				/**
				 * Call mousePressed_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mousePressed_Delayed (final MouseEvent me)
				{
					if ((me.getButton() == MouseEvent.BUTTON1) && !me.isAltDown() && !me.isAltGraphDown() && !me.isControlDown() && !me.isMetaDown() && !me.isShiftDown())
					{
						/* Remember start position for a mouse drag operation */
						m_DragStartX     = me.getX();
						m_DragStartY     = me.getY();
						m_DragStartValue = m_ControlDimension.getValue();

						KnobAdjuster.this.requestFocus();
					}

					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);
				}


				/**
				 * Call mouseClicked_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseClicked_Delayed (final MouseEvent me)
				{
					if ((me.getButton() == MouseEvent.BUTTON1) && !me.isAltDown() && !me.isAltGraphDown() && !me.isControlDown() && !me.isMetaDown() && !me.isShiftDown())
					{
						final ControlObject.ControlLabels		o_Labels;
						final Component					o_Component;
						ControlObject.ControlLabels.ControlLabel o_Label;


						/* Check wether mouse click goes to label of the control, if so delegate mouse event to label */
						o_Labels = m_ControlDimension.getControlLabels();
						// Because adjuster and track coordinates coincide, this is the same shift
						// the track's click handler uses to reach the labels component.
						o_Component = o_Labels.getComponentAt(me.getX() - o_Labels.getLabelsInsets().left + m_ControlObject.getTrackInsets().left,
									me.getY() - o_Labels.getLabelsInsets().top + m_ControlObject.getTrackInsets().top);

						if (o_Component instanceof ControlObject.ControlLabels.ControlLabel)
						{
							o_Label = (ControlObject.ControlLabels.ControlLabel)o_Component;
							o_Label.setValue(2);
							// A click taken by a label or block returns before
							// fireMouseListenerEvent, so mouse listeners do not receive it.
							return;
						}

						final ControlObject.ControlBlocks				o_Blocks;
						final Component					o_Block;
						ControlObject.ControlBlocks.ControlBlock		o_Blok;


						/* Check wether mouse click goes to block of the control, if so delegate mouse event to block */
						o_Blocks = m_ControlDimension.getControlBlocks();
						o_Block = o_Blocks.getComponentAt(me.getX() - o_Blocks.getBlocksInsets().left + m_ControlObject.getTrackInsets().left,
									me.getY() - o_Blocks.getBlocksInsets().top + m_ControlObject.getTrackInsets().top);

						if (o_Block instanceof ControlObject.ControlBlocks.ControlBlock)
						{
							o_Blok = (ControlObject.ControlBlocks.ControlBlock)o_Block;
							o_Blok.setValue(2);
							return;
						}

						final double doubleValueNew;
						final double doubleValueDiff;

						/* set value of control, only if the mouse has not moved since it was pressed */
						if ((me.getX() == m_DragStartX) &&
							(me.getY() == m_DragStartY))
						{
							// Adjuster and track share their origin (see
							// KnobTrack.calculateAdjuster), so adjuster coordinates pass straight
							// on as track coordinates.
							doubleValueNew  = m_ControlObject.getValuesFromTrackPosition(me.getX(), me.getY())[0];
							doubleValueDiff = doubleValueNew - m_ControlDimension.getValue();

							m_ControlDimension.setValue(doubleValueNew, doubleValueDiff, ACTIONFLAG_MOUSECLICKED);
							m_ControlObject.setValueManuallyIsReady();
						}
					}

					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);
				}


				/**
				 * Call mouseEntered_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseEntered_Delayed (MouseEvent me)
				{
					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);

				}   // end of mouseEntered_Delayed()


				/**
				 * Call mouseReleased_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseReleased_Delayed (MouseEvent me)
				{
					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);

				}   // end of mouseReleased_Delayed()


				/**
				 * Call mouseExited_Delayed in this class to get overwritten method behaviour delayed.
				 */
				@Override
				public void mouseExited_Delayed (MouseEvent me)
				{
					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);

				}   // end of mouseExited_Delayed()


				/**
				 * Call mouseDraggedDelayed in this class to get overwritten method behaviour delayed.
				 */
				public void mouseDragged_Delayed (final MouseEvent me)
				{
					// Unlike press and click there is no button test here; any drag without
					// modifier keys turns the knob.
					if (!me.isAltDown() && !me.isAltGraphDown() && !me.isControlDown() && !me.isMetaDown() && !me.isShiftDown())
					{
						final double doubleAngleStart;
						final double doubleAngleEnd;
						final double doubleDeltaValue;

						/* get angle for drag start point */
						doubleAngleStart = KnobAdjuster.this.calculateAngle(m_DragStartX, m_DragStartY);

						/* calculate angle for mouse event point */
						doubleAngleEnd = KnobAdjuster.this.calculateAngle(me.getX(), me.getY());

						// The limit 2*PI - 1 is about 5.28 radians. Normal steps between two drag
						// events stay far below it, while a wrap at the minimum angle produces a
						// difference close to 6.28.
						if (Math.abs(doubleAngleEnd - doubleAngleStart) < Math.PI * 2.0 - 1.0)
						{
							/* set knob value, but skip angle jumps caused by crossing the minimum angle */
							doubleDeltaValue = (doubleAngleEnd - doubleAngleStart) /
										(m_ValueMaxAngle - m_ValueMinAngle) *
										(m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum());

							// Counts from the value taken at the previous event, so a drag adds up
							// step by step and does not start again from the press point.
							m_ControlDimension.setValue(m_DragStartValue + doubleDeltaValue, doubleDeltaValue, ACTIONFLAG_MOUSEDRAGGED);
							m_ControlObject.setValueManuallyIsReady();
						}

						/* set drag start point to mouse event point */
						m_DragStartX = me.getX();
						m_DragStartY = me.getY();
						m_DragStartValue = m_ControlDimension.getValue();

						/* give Swing a chance to repaint and wait simultaniously */
						try
						{
							Thread.sleep(10);
						}

						catch (Exception e)
						{
						}
					}

					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);

				}   // end of mouseDragged_Delayed()


				/**
				 * Call mouseMoved_Delayed in this class to get overwritten method behaviour delayed.
				 */
				public void mouseMoved_Delayed (MouseEvent me)
				{
					KnobAdjuster.this.m_ControlObject.fireMouseListenerEvent(KnobAdjuster.this.m_SelfReference, me);

				}   // end of mouseMoved_Delayed()


			};   // end of MouseAdapter_Delayed()


			/* add mouse and mouse motion adapter to me */
			addMouseListener(o_MouseAdapter);
			addMouseMotionListener(o_MouseAdapter);

		}   // end of initComponents()


		/**
		 * Returns the constraints for the absolute layout of adjuster component.
		 *
		 * @return the constraints for the absolute layout.
		 */
		//------------------------------------------------------------------------------------------------------------------
		public AbsoluteConstraints getConstraints ()
		{
			return m_AdjusterConstraints;

		}   // end of getConstraints()


		//------------------------------------------------------------------------------------------------------------------
		public double calculateAngle (final int p_X, final int p_Y)
		{
			final double doubleHypo;
			double doubleAngle;
			final double x;
			final double y;


			// Turns the pixel into a vector from the adjuster centre with y pointing up. The
			// result is measured clockwise from twelve o'clock: right of centre gives PI/2,
			// straight down PI, left 3*PI/2 and straight up 2*PI.
			x = p_X - (this.getWidth() / 2);		// x positive to the right!!
			y = (this.getHeight() / 2) - p_Y;		// y positive to the top!!

			// At the exact centre the hypotenuse is 0, so y / doubleHypo is NaN and the whole
			// result is NaN.
			doubleHypo  = Math.sqrt((x * x) + (y * y));
			doubleAngle = Math.asin(y / doubleHypo);

			// x == 0 takes the left branch, so a point directly above the centre yields 2*PI and
			// not 0.
			if (x > 0)
			{
				/* we are on the right hemisphere */
				doubleAngle = (Math.PI / 2.0) - doubleAngle;
			}
			else
			{
				/* we are on the left hemisphere */
				doubleAngle = (Math.PI * 3.0 / 2.0) + doubleAngle;
			}

			/* if calculated angle is smaller than knob value minimum angle, add PI*2 to angle */
			if (doubleAngle < m_ValueMinAngle)
			{
				// Lifts the result into [minimum angle, minimum angle + 2*PI), so a knob range can
				// run past one full turn without wrapping inside it. With the default minimum of
				// 200 degrees, a point right of centre (90 degrees) becomes 450 degrees.
				doubleAngle += Math.PI * 2.0;
			}

			return doubleAngle;

		}   // end of calculateAngle()


		//------------------------------------------------------------------------------------------------------------------
		public double calculateX (final double p_Angle, final double p_Radius)
		{
			final double doubleX;


			// Uses the same clockwise-from-top convention as calculateAngle, in screen coordinates
			// where y grows downward: angle 0 gives (0, -r) and PI/2 gives (r, 0). calculateX(a,
			// r) - calculateX(0, r) is therefore r * sin(a), which the tick, label and block code
			// uses as the pixel spacing of two positions a radians apart.
			doubleX = Math.cos(p_Angle - (Math.PI / 2.0)) * p_Radius;

			return doubleX;

		}   // end of calculateX()


		//------------------------------------------------------------------------------------------------------------------
		public double calculateY (final double p_Angle, final double p_Radius)
		{
			final double doubleY;


			// Angle PI gives +r here, which is below the centre.
			doubleY = Math.sin(p_Angle - (Math.PI / 2.0)) * p_Radius;

			return doubleY;

		}   // end of calculateY()


		/**
		 * Sets the foreground color for the adjuster of the JControlKnob.
		 * The adjuster image will be repainted.
		 *
		 * @param  p_Color New foreground color of the adjuster
		 */
		//------------------------------------------------------------------------------------------------------------------
		@Override
		public void setForeground (final Color p_Color)
		{
			// The cached image uses the foreground for its outline and pointer, so it has to be
			// rebuilt.
			m_RepaintFlag = true;
			super.setForeground(p_Color);

		}   // end of setForeground()


		/**
		* Gets the inner knob value for the minimum angle of the adjusters position.
		*
		* @return minimum angle in degree of adjusters position in range 0...360.
		*/
		//------------------------------------------------------------------------------------------------------------------
		public double getKnobMinAngleDegree ()
		{
			return m_ValueMinAngle * 180 / Math.PI;

		}   // end of getKnobMinAngleDegree()


		/**
		* Sets the inner knob value for the minimum angle of the adjusters position.
		*
		* @param p_AngleDegree minimum angle in degree of adjusters position in range 0...360.
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setKnobMinAngleDegree (final double p_AngleDegree)
		{
			setKnobMinAngle(Math.PI * p_AngleDegree / 180.0);

		}   // end of setKnobMinAngleDegree()


		/**
		* Gets the inner knob value for the minimum angle of the adjusters position.
		*
		* @return minimum angle in radians of adjusters position in range 0...2*PI.
		*/
		//------------------------------------------------------------------------------------------------------------------
		public double getKnobMinAngle ()
		{
			return m_ValueMinAngle;

		}   // end of getKnobMinAngle()


		/**
		* Sets the inner knob value for the minimum angle of the adjusters position.
		*
		* @param p_AngleRadians minimum angle in radians of adjusters position in range 0...2*PI.
		* @see #PROP_KNOBMINANGLE
		* @see KnobAdjuster
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setKnobMinAngle (final double p_AngleRadians)
		{
			final double	  oldValue;
			final double	  doubleWholeCircle = Math.PI * 2.0;
			final int		  intwholeCircles;
			double			  p_AngleRadiansAdd;


			p_AngleRadiansAdd = p_AngleRadians;

			// The int cast truncates toward zero, so only whole turns are removed and the sign
			// stays. 7.0 becomes about 0.717, -1.0 stays -1.0, and exactly 2*PI becomes 0.
			intwholeCircles   =	(int)(p_AngleRadiansAdd / doubleWholeCircle);

			p_AngleRadiansAdd -= intwholeCircles * doubleWholeCircle;

			oldValue		  = m_ValueMinAngle;
			m_ValueMinAngle   = p_AngleRadiansAdd;

			if (m_ValueMinAngle != oldValue)
			{
				// Passing the current maximum back through setKnobMaxAngle normalises it and adds
				// a whole turn if it is now below the new minimum, which keeps maximum >= minimum.
				if (m_ValueMinAngle > m_ValueMaxAngle)
				{
					setKnobMaxAngle(m_ValueMaxAngle);
				}

				// Fired only on a real change, after the maximum has been made consistent and
				// before the layout is recomputed.
				firePropertyChange(JControlKnob.PROP_KNOBMINANGLE, oldValue, m_ValueMinAngle);

				// Ticks, labels, blocks and the adjuster all take their positions from these
				// angles.
				m_ControlObject.calculateInnerItems();
			}

		}   // end of setKnobMinAngle()


		/**
		* Gets the inner knob value for the maximum angle of the adjusters position.
		*
		* @return maximum angle in degree of adjusters position
		*/
		//------------------------------------------------------------------------------------------------------------------
		public double getKnobMaxAngleDegree ()
		{
			return m_ValueMaxAngle * 180 / Math.PI;

		}   // end of getKnobMaxAngleDegree()


		/**
		* Sets the inner knob value for the maximum angle of the adjusters position.
		*
		* @param p_AngleDegree maximum angle in degree of adjusters position in range 0...360
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setKnobMaxAngleDegree (final double p_AngleDegree)
		{
			setKnobMaxAngle(Math.PI * p_AngleDegree / 180.0);

		}   // end of setKnobMaxAngleDegree()


		/**
		* Gets the inner knob value for the maximum angle of the adjusters position.
		*
		* @return maximum angle in radians of adjusters position.
		*/
		//------------------------------------------------------------------------------------------------------------------
		public double getKnobMaxAngle ()
		{
			return m_ValueMaxAngle;

		}   // end of getKnobMaxAngle()


		/**
		* Sets the inner knob value for the maximum angle of the adjusters position.
		* If the angle is smaller than the minimum angle, a whole circle is added.
		*
		* @param p_AngleRadians maximum angle in radians of adjusters position in range 0...2*PI.
		* @see #PROP_KNOBMAXANGLE
		* @see KnobAdjuster
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setKnobMaxAngle (final double p_AngleRadians)
		{
			final double	  oldValue;
			final double	  doubleWholeCircle = Math.PI * 2.0;
			final int		  intwholeCircles;
			double			  p_AngleRadiansAdd;

			p_AngleRadiansAdd = p_AngleRadians;

			// Removes whole turns by truncation, the same way as setKnobMinAngle.
			intwholeCircles   =	(int)(p_AngleRadiansAdd / doubleWholeCircle);

			p_AngleRadiansAdd -= intwholeCircles * doubleWholeCircle;

			oldValue		  = m_ValueMaxAngle;

			// Keeps maximum >= minimum by adding one turn. With a minimum of 200 degrees, a
			// requested 160 degrees becomes 520 degrees, which is the default pair.
			if (p_AngleRadiansAdd < m_ValueMinAngle)
			{
				p_AngleRadiansAdd += Math.PI * 2.0;
			}

			m_ValueMaxAngle = p_AngleRadiansAdd;

			// Event and relayout happen only when the stored value changes.
			if (m_ValueMaxAngle != oldValue)
			{
				firePropertyChange(JControlKnob.PROP_KNOBMAXANGLE, oldValue, m_ValueMaxAngle);

				m_ControlObject.calculateInnerItems();
			}

		}   // end of setKnobMaxAngle()


		/**
		* Gets the image for the adjuster component of the control. If no image has been set,
		* a default oval is painted.
		*
		* @return The image of the adjuster component
		* @see #PROP_ADJUSTERIMAGE
		* @see KnobAdjuster
		*/
		//------------------------------------------------------------------------------------------------------------------
		public Image getAdjusterImage ()
		{
			return m_AdjusterImage;

		}   // end of getAdjusterImage()


		/**
		* Sets the image for the adjuster component of the control. If no image has been set,
		* a default oval is painted.<br>
		* Fires a property change with the name PROP_ADJUSTERIMAGE.
		*
		* @param p_AdjusterImage The image for the adjuster component.
		* @see #PROP_ADJUSTERIMAGE
		* @see KnobAdjuster
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setAdjusterImage (final Image p_AdjusterImage)
		{
			final Image oldValue;


			oldValue		= m_AdjusterImage;
			m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
			m_RepaintFlag   = true;

			// Fired on every call, even when the same image is set again.
			firePropertyChange(JControlKnob.PROP_ADJUSTERIMAGE, oldValue, m_AdjusterImage);

			repaint();

		}   // end of setAdjusterImage()


		/**
		* Gets the color of the adjuster component on the control. The color is used
		* if no adjuster image has been set.
		*
		* @return The color of the adjuster component
		* @see #PROP_ADJUSTERCOLOR
		* @see #setAdjusterImage
		*/
		//------------------------------------------------------------------------------------------------------------------
		public Color getAdjusterColor ()
		{
			return m_AdjusterColor;

		}   // end of getAdjusterColor()


		/**
		* Sets the color of the adjuster component on the control. The color is used
		* if no adjuster image has been set.<br>
		* Fires a property change with the name PROP_ADJUSTERCOLOR.
		*
		* @param p_AdjusterColor The new color of the adjuster component
		* @see #PROP_ADJUSTERCOLOR
		* @see #setAdjusterImage
		*/
		//------------------------------------------------------------------------------------------------------------------
		public void setAdjusterColor (final Color p_AdjusterColor)
		{
			final Color oldValue;


			oldValue		= m_AdjusterColor;
			m_AdjusterColor = p_AdjusterColor;

			// Event and repaint happen only on a real change.
			if (oldValue.equals(m_AdjusterColor) == false)
			{
				m_RepaintFlag = true;
				firePropertyChange(JControlKnob.PROP_ADJUSTERCOLOR, oldValue, m_AdjusterColor);
				repaint();
			}

		}   // end of setAdjusterColor()


		/**
		* Paints the adjuster image rotated according to the value of the control.
		*
		* @param p_Graphics the Graphics object to paint on
		*/
		//------------------------------------------------------------------------------------------------------------------
		@Override
		public void paintComponent (final Graphics p_Graphics)
		{
			BufferedImage o_GraphicsImage;
			boolean 	  boolWidthChanged;
			boolean		  boolHeightChanged;


			o_GraphicsImage   = null;
			boolWidthChanged  = false;
			boolHeightChanged = false;

			/* paint myself */
			super.paintComponent(p_Graphics);

			// getInsets refills the passed Insets object, so no new object is made on each paint.
			m_InsetsParent = getInsets(m_InsetsParent);

			/* calculate a image rectangle */
			m_RectSize.setRect(m_InsetsParent.left, m_InsetsParent.top, this.getWidth() - m_InsetsParent.left - m_InsetsParent.right - 1, this.getHeight() - m_InsetsParent.top - m_InsetsParent.bottom - 1);

			/* check wether recalculation of BufferedImage is necessary */
			if (m_RectSize.getWidth() != m_OldRectSize.getWidth())
			{
				boolWidthChanged = true;
			}

			if (m_RectSize.getHeight() != m_OldRectSize.getHeight())
			{
				boolHeightChanged = true;
			}

			// The cached image is drawn at exactly this size, so any size change makes it invalid.
			if (boolWidthChanged || boolHeightChanged)
			{
				m_RepaintFlag = true;
			}

			/* remember old image rectangle */
			m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());

			/* get an BufferedImage from SoftReferenceBufferedImage wrapper */
			if (m_SoftReferenceBufferedImage != null)
			{
				// The cache is held through a SoftReference, so the collector may drop it under
				// memory pressure. get() then returns null and the image is rebuilt below.
				o_GraphicsImage = (BufferedImage)m_SoftReferenceBufferedImage.get();
			}

			if (o_GraphicsImage == null)
			{
				/* no cached image available, so it has to be painted */
				m_RepaintFlag = true;
			}

			if (m_RepaintFlag == true)
			{
				if (o_GraphicsImage != null)
				{
					o_GraphicsImage.flush();
				}

				if (m_SoftReferenceBufferedImage != null)
				{
					m_SoftReferenceBufferedImage.clear();
				}

				m_SoftReferenceBufferedImage = null;

				try
				{
					// BufferedImage throws IllegalArgumentException for a width or height <= 0,
					// e.g. before the first layout. Painting then stops and the repaint flag stays
					// set for the next call.
					o_GraphicsImage = new BufferedImage((int)m_RectSize.getWidth(), (int)m_RectSize.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
				}
				catch (Exception e)
				{
					return;
				}

				if (o_GraphicsImage == null)
				{
					return;
				}

				Graphics2D	 g2d;
				g2d = (Graphics2D)o_GraphicsImage.getGraphics();

				// The cache holds the adjuster unrotated and rotation is applied when drawing, so
				// a value change needs no rebuild.
				if (m_AdjusterImage != null)
				{
					final BufferedImage o_BufferedImage;

					if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
					{
						o_BufferedImage = m_AdjusterImage;
					}
					else
					{
						// For an orientation other than 1 the image is turned 90 degrees right,
						// matching the pointer drawn to the right in the oval case.
						o_BufferedImage = ImagesTools.rotateImage90_right(m_AdjusterImage);
					}

					ImagesTools.scaleImageSynchron(o_BufferedImage, 0, 0, o_BufferedImage.getWidth(), o_BufferedImage.getHeight(),
								o_GraphicsImage, 0, 0, o_GraphicsImage.getWidth(), o_GraphicsImage.getHeight());
				}
				else
				{
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

					g2d.setColor(m_AdjusterColor);
					// The oval starts one pixel in and is 3 pixels smaller than the rectangle, so
					// the outline stays inside the image.
					g2d.fillOval(1, 1, m_RectSize.width - 3, m_RectSize.height - 3);
					g2d.setColor(getForeground());
					g2d.drawOval(1, 1, m_RectSize.width - 3, m_RectSize.height - 3);
					g2d.setColor(getForeground());

					if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
					{
						// The pointer points up, which is angle 0 in the calculateX/calculateY
						// convention, so rotating by the value angle turns it to the value's
						// position.
						g2d.drawLine(m_RectSize.width / 2, m_RectSize.height / 2, m_RectSize.width / 2, 0);
					}
					else
					{
						g2d.drawLine(m_RectSize.width / 2, m_RectSize.height / 2, m_RectSize.width, m_RectSize.height / 2);
					}
				}

				g2d.dispose();
				g2d = null;

				/* image has been repainted, reset repaint flag */
				m_RepaintFlag = false;

				/* remember image in SoftReference wrapper */
				m_SoftReferenceBufferedImage = new SoftReference(o_GraphicsImage);
			}

			if (o_GraphicsImage != null)
			{
				/* get protected graphics 2d */
				final Graphics2D g2d = (Graphics2D)p_Graphics;

				double m_RotationRadians;

				if (m_ControlDimension.getInverted() == false)
				{
					// Rotation for the current value. With range 0..100 and default angles
					// 200..520 degrees, value 50 gives 200 + 0.5 * 320 = 360 degrees, pointer
					// straight up.
					m_RotationRadians = m_ValueMinAngle + ((m_ControlDimension.getValue() - m_ControlDimension.getValueMinimum()) / (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum())) * (m_ValueMaxAngle - m_ValueMinAngle);
				}
				else
				{
					// Inverted: the same share of the span is measured back from the maximum
					// angle.
					m_RotationRadians = m_ValueMaxAngle - ((m_ControlDimension.getValue() - m_ControlDimension.getValueMinimum()) / (m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum())) * (m_ValueMaxAngle - m_ValueMinAngle);
				}

				/* save old RenderingHint */
				final double  doubleRadiansOf90Degree = Math.PI / 2.0;
				// The hints are saved so they can be restored, because p_Graphics is the caller's
				// object and not a copy.
				final Object  o_Antialias			  = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				final Object  o_TextAntialias 		  = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);

				/*
				 *	Switch anti aliasing on only if the rotation angle is not
				 *	a whole number of 90 degree steps.
				 */
				if ((long)(m_RotationRadians / doubleRadiansOf90Degree) != (m_RotationRadians / doubleRadiansOf90Degree))
				{
					// Antialiasing is used only when the angle is not a whole multiple of 90
					// degrees. PI gives a ratio of 2.0 and is drawn without smoothing, since such
					// rotations map pixels onto pixels.
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				}

				/* backup old AffineTransform of graphics object */
				AffineTransform o_AffineTransformOld = g2d.getTransform();

				/* rotate the background image */
				final AffineTransform o_TransformRotate = new AffineTransform();
				// The pivot is the centre of the image rectangle, the same centre calculateAngle
				// measures from.
				o_TransformRotate.rotate(m_RotationRadians, m_RectSize.width / 2, m_RectSize.height / 2);
				// preConcatenate applies the rotation first and the existing transform after it,
				// so the component's own translation is kept.
				o_TransformRotate.preConcatenate(o_AffineTransformOld);
				g2d.setTransform(o_TransformRotate);

				// The source starts at 0,0 of the cached image, because m_RectSize.x and y equal
				// the insets, while the destination starts at the insets.
				g2d.drawImage(o_GraphicsImage, m_RectSize.x, m_RectSize.y, m_RectSize.x + m_RectSize.width, m_RectSize.y + m_RectSize.height, m_RectSize.x - m_InsetsParent.left, m_RectSize.y - m_InsetsParent.top, m_RectSize.x - m_InsetsParent.left + m_RectSize.width, m_RectSize.y - m_InsetsParent.top + m_RectSize.height, this);

				/* set old AffineTransform of graphics object back */
				g2d.setTransform(o_AffineTransformOld);

				/* restore old RenderingHint */
				g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, o_TextAntialias);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, o_Antialias);
			}

			o_GraphicsImage = null;

		}   //  end of paintComponent()

	}   // end of KnobAdjuster


	/**
	* All values of the knob have been changed.
	* So now we have to calculate the size and position of the knob track.
	*/
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void calculateInnerItems ()
	{
		// Guards calls that arrive before initMembers has created the track.
		if (m_Track == null)
			return;


		final AbsoluteConstraints TrackConstraints;
		final int					 intWidth;
		final int					 intHeight;


		// getBounds fills m_ThisRectangle in place and does not allocate a new one.
		m_ThisRectangle = getBounds(m_ThisRectangle);
		m_TrackInsets	= m_Track.getTrackInsets();
		TrackConstraints = m_Track.getConstraints();

		intWidth  = m_ThisRectangle.width - m_TrackInsets.left - m_TrackInsets.right;
		intHeight = m_ThisRectangle.height - m_TrackInsets.top - m_TrackInsets.bottom;

		// The track becomes the largest square inside the insets, centred along the longer side.
		// Bounds of 100x60 with insets of 20 on every side leave 60x20, so the track is 20x20 at x
		// = 20 + (60 - 20) / 2 = 40, y = 20.
		if (intWidth > intHeight)
		{
			/* more width available */
			TrackConstraints.x	   = m_TrackInsets.left + (int)(((double)intWidth / 2.0) - ((double)intHeight / 2.0));
			TrackConstraints.width  = intHeight;
			TrackConstraints.y	   = m_TrackInsets.top;
			TrackConstraints.height = intHeight;
		}

		else if (intHeight > intWidth)
		{
			/* more height available */
			TrackConstraints.x	   = m_TrackInsets.left;
			TrackConstraints.width  = intWidth;
			TrackConstraints.y	   = m_TrackInsets.top + (int)(((double)intHeight / 2.0) - ((double)intWidth / 2.0));
			TrackConstraints.height = intWidth;
		}

		else
		{
			/* equal width height is available */
			TrackConstraints.x	   = m_TrackInsets.left;
			TrackConstraints.width  = intWidth;
			TrackConstraints.y	   = m_TrackInsets.top;
			TrackConstraints.height = intHeight;
		}

		/* recalculate sizes and positions of inner components of KnobTrack and the different dimensions */
		calculateAdjuster();

		m_ControlDimension.calculateDisplayItems();
		m_ControlDimension.getControlTicks().calculate();
		m_ControlDimension.recalculateControlLabels();
		m_ControlDimension.getControlLabels().calculate();
		m_ControlDimension.getControlBlocks().calculate();
	}   // end of calculateInnerItems()


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * In the KnobControl labels can be drawn around the knob automatically. This method
	 * calculates the distance in pixel between two labels depending on the size of the
	 * knob.
	 *
	 * @param p_ControlDimension ControlDimension for which ControlLabels should be calculated. If p_ControlDimension is null the method is useless, because it will return -1.
	 * @return minimal distance between two labels or -1 if method is useless
	 */
	@Override
	public double calculatePixelPerValueLabel (ControlDimension p_ControlDimension)
	{
		final double				   doubleDistance;
		final Dimension				   o_LabelDimension;
		final Rectangle 			   o_ThisRectangle;
		final Insets				   o_LabelsInsets;
		final AbsoluteConstraints 	   o_LabelsConstraints;
		final AbsoluteConstraints 	   o_TrackConstraints;
		final int					   intWidth;
		final int					   intHeight;
		int							   intSize;
		final int					   intMidX;
		final int					   intMidY;
		int							   intRadiusOuter;
		final int					   intRadiusInner;
		int						 	   intDistance;
		int						 	   intMaxDistance;
		final KnobAdjuster			   o_Adjuster;


		// Returns -1 for a null dimension, before the track exists, or while the track has no
		// size.
		if (p_ControlDimension == null)
		{
			return -1.0;
		}

		if (m_Track == null)
		{
			return -1.0;
		}

		o_ThisRectangle 	 = getBounds();
		o_LabelsInsets		 = p_ControlDimension.getControlLabels().getLabelsInsets();
		o_LabelsConstraints  = p_ControlDimension.getControlLabels().getConstraints();

		/* calculate display rectangle for labels */
		intWidth  = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
		intHeight = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;

		// Lays out the labels box as the largest centred square inside the labels insets, the same
		// as calculateLabels. The shared constraints object is changed here as a side effect.
		if (intWidth > intHeight)
		{
			/* more width available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left + (int)(((double)intWidth / 2.0) - ((double)intHeight / 2.0));
			o_LabelsConstraints.width  = intHeight;
			o_LabelsConstraints.y	   = o_LabelsInsets.top;
			o_LabelsConstraints.height = intHeight;
		}

		else if (intHeight > intWidth)
		{
			/* more height available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left;
			o_LabelsConstraints.width  = intWidth;
			o_LabelsConstraints.y	   = o_LabelsInsets.top + (int)(((double)intHeight / 2.0) - ((double)intWidth / 2.0));
			o_LabelsConstraints.height = intWidth;
		}

		else
		{
			/* equal width height is available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left;
			o_LabelsConstraints.width  = intWidth;
			o_LabelsConstraints.y	   = o_LabelsInsets.top;
			o_LabelsConstraints.height = intHeight;
		}

		o_TrackConstraints = m_Track.getConstraints();
		intSize 		   = Math.min(o_TrackConstraints.width, o_TrackConstraints.height);

		if (intSize <= 0)
		{
			return -1;
		}

		/*
		 *  Calculate middle of labels for accurate label position.
		 *  Subtract 1 to get accurate display rectangle for transformed controls.
		 */
		intMidX = (int)((double)o_TrackConstraints.x - (double)o_LabelsConstraints.x + ((double)intSize / 2.0)) - 1;
		intMidY = (int)((double)o_TrackConstraints.y - (double)o_LabelsConstraints.y + ((double)intSize / 2.0)) - 1;

		/* calculate for every direction the biggest distance to border of component */
		intMaxDistance = 0;

		intDistance 	   = intMidX;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = intMidY;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = o_LabelsConstraints.width - intMidX;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = o_LabelsConstraints.height - intMidY;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		/* calculate now Rectangle to draw the labels */
		intRadiusOuter = intMaxDistance;

		if (intRadiusOuter <= 0)
		{
			intRadiusOuter = 1;
		}

		o_Adjuster = m_Track.getAdjuster();
		doubleDistance = (o_Adjuster.getKnobMaxAngle() - o_Adjuster.getKnobMinAngle()) / (p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());

		/* calculate new label size */
		o_LabelDimension = p_ControlDimension.getControlLabels().getLabelsSize();
		intSize 		 = Math.max(o_LabelDimension.width, o_LabelDimension.height);

		// Labels are centred on a circle half a label size inside the outer radius.
		intRadiusInner = intRadiusOuter - (intSize / 2);

		// This is r * sin(angle per value unit) (see calculateX). An inner radius of 30 with
		// 0.0559 rad per unit gives about 1.68 px.
		return (o_Adjuster.calculateX(doubleDistance, intRadiusInner) - o_Adjuster.calculateX(0, intRadiusInner));

	}   // end of calculatePixelPerValueLabel()


	/**
	* Calculates the position of the adjuster component of this control.
	*/
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void calculateAdjuster ()
	{
		if (m_Track != null)
		{
			m_Track.calculateAdjuster();
		}

		// After resizing, the current value is applied again through setValueAdjusted.
		m_ControlDimension.setValueAdjusted(m_ControlDimension.getValue());

	}   // end of calculateAdjuster()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* Calculates the position of ticks for a ticks item of this control.
	*
	* @param p_Ticks ControlTicks for which the ticks should be calculated.
	*/
	@Override
	public void calculateTicks (final ControlObject.ControlTicks p_Ticks)
	{
		if (p_Ticks == null)
		{
			return;
		}

		/* adjuster width and height depend on the space remaining after calculating the size and position of the ticks */
		Rectangle		   o_ThisRectangle;
		final Insets	   o_TicksInsets;
		final AbsoluteConstraints o_TicksConstraints;
		final int			   intWidth;
		final int			   intHeight;


		o_ThisRectangle   = getBounds();
		o_TicksInsets	  = p_Ticks.getTicksInsets();
		o_TicksConstraints = p_Ticks.getConstraints();

		intWidth  = o_ThisRectangle.width - o_TicksInsets.left - o_TicksInsets.right;
		intHeight = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;

		// Ticks box: the same centred square layout as the track, inside the ticks insets.
		if (intWidth > intHeight)
		{
			/* more width available */
			o_TicksConstraints.x	   = o_TicksInsets.left + (int)(((double)intWidth / 2.0) - ((double)intHeight / 2.0));
			o_TicksConstraints.width  = intHeight;
			o_TicksConstraints.y	   = o_TicksInsets.top;
			o_TicksConstraints.height = intHeight;
		}

		else if (intHeight > intWidth)
		{
			/* more height available */
			o_TicksConstraints.x	   = o_TicksInsets.left;
			o_TicksConstraints.width  = intWidth;
			o_TicksConstraints.y	   = o_TicksInsets.top + (int)(((double)intHeight / 2.0) - ((double)intWidth / 2.0));
			o_TicksConstraints.height = intWidth;
		}

		else
		{
			/* equal width height is available */
			o_TicksConstraints.x	   = o_TicksInsets.left;
			o_TicksConstraints.width  = intWidth;
			o_TicksConstraints.y	   = o_TicksInsets.top;
			o_TicksConstraints.height = intHeight;
		}

		p_Ticks.revalidate();

	}   // end of calculateTicks()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* Draws the ticks around the knob.
	*
	* @param  p_Graphics Graphics object of the control.
	* @param  p_Ticks ControlTicks to display.
	* @see #getTicksMajor
	* @see #getTicksMinor
	* @see #setTicksMajor
	* @see #setTicksMinor
	*/
	@Override
	public void paintTicks (final Graphics p_Graphics, final ControlObject.ControlTicks p_Ticks)
	{
		final ControlDimension	   o_ControlDimension;
		final KnobAdjuster		   o_Adjuster;
		final AbsoluteConstraints 	   o_TrackConstraints;
		final AbsoluteConstraints 	   o_TicksConstraints;
		final int					   intSize;
		final int					   intMidX;
		final int					   intMidY;
		int							   intRadiusOuter;
		final int					   intTickLongest;
		final int					   intRadiusInner;
		int							   intTickRadiusOuter;
		int							   intTickRadiusInner;
		int							   intDistance;
		int							   intMaxDistance;
		int							   intPassCount;
		final double				   doubleDistance;
		double						   doubleAngle;
		double						   doubleJump;


		// Nothing is drawn for missing ticks, for no positive tick step, or before the track has a
		// size.
		if (p_Ticks == null)
		{
			return;
		}

		if ((p_Ticks.getTicksMajor() <= 0) &&
			(p_Ticks.getTicksMinor() <= 0))
		{
			return;
		}

		o_ControlDimension = p_Ticks.getControlDimension();
		o_TrackConstraints = m_Track.getConstraints();
		o_TicksConstraints = p_Ticks.getConstraints();
		intSize 		   = Math.min(o_TrackConstraints.width, o_TrackConstraints.height);

		if (intSize <= 0)
		{
			return;
		}

		/*
		 *  Calculate middle of ticks for accurate label position.
		 *  Subtract 1 to get accurate display rectangle for transformed controls.
		 */
		intMidX = (int)((double)o_TrackConstraints.x - (double)o_TicksConstraints.x + ((double)intSize / 2.0)) - 1;
		// Track offset minus ticks offset plus half the track size puts the track centre into
		// ticks-component coordinates.
		intMidY = (int)((double)o_TrackConstraints.y - (double)o_TicksConstraints.y + ((double)intSize / 2.0)) - 1;

		/* calculate for every direction the biggest distance to border of component */
		intMaxDistance = 0;

		intDistance 	   = intMidX;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = intMidY;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = o_TicksConstraints.width - intMidX;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		intDistance = o_TicksConstraints.height - intMidY;

		if (intMaxDistance < intDistance)
		{
			intMaxDistance = intDistance;
		}

		/* calculate now Rectangle to draw the ticks */
		if (intMaxDistance > 0)
		{
			// The outer radius is the largest distance from that centre to any edge of the ticks
			// box.
			intRadiusOuter = intMaxDistance;
		}
		else
		{
			intRadiusOuter = 1;
		}

		if (p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength())
		{
			intTickLongest = p_Ticks.getTicksMajorLength();
		}
		else
		{
			intTickLongest = p_Ticks.getTicksMinorLength();
		}

		// Example: an outer radius of 40 with major length 7 and minor length 3 gives an inner
		// radius of 33.
		intRadiusInner = intRadiusOuter - (intTickLongest);

		/* get KnobAdjuster for calculation of tick positions */
		o_Adjuster = m_Track.getAdjuster();
		// Radians per unit of value: angle span over value range. 320 degrees (about 5.585 rad)
		// over 0..100 gives about 0.0559 rad per unit.
		doubleDistance = (o_Adjuster.getKnobMaxAngle() - o_Adjuster.getKnobMinAngle()) / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

		/* create clone of graphics object for painting on control */
		final Graphics2D g2d;
		// Draws on a copy of the Graphics, so the colour change does not reach the caller. The
		// copy is disposed at the end.
		g2d = (Graphics2D)((Graphics2D)p_Graphics).create();

		/* set color */
		g2d.setColor(getForeground());

		/* draw major ticks in a first pass */
		if ((p_Ticks.getTicksMajor() > 0) &&
			(p_Ticks.getTicksMajorLength() > 0))
		{
			if (p_Ticks.getTicksMirrored() == false)
			{
				// Unmirrored ticks start at the inner radius and grow outward. In the example
				// above, major ticks run 33..40 and minor ticks 33..36.
				intTickRadiusOuter = intRadiusInner + p_Ticks.getTicksMajorLength();
				intTickRadiusInner = intRadiusInner;
			}
			else
			{
				// Mirrored ticks hang inward from the outer radius, e.g. minor ticks at 37..40.
				intTickRadiusInner = intRadiusOuter - p_Ticks.getTicksMajorLength();
				intTickRadiusOuter = intRadiusOuter;
			}

			if (intTickRadiusInner <= 0)
			{
				intTickRadiusInner = 1;
			}

			if (intRadiusOuter <= 0)
			{
				intRadiusOuter = 1;
			}

			intPassCount = 1;

			/* skip ticks if major ticks would be nearer than 7 pixel */
			if ((o_Adjuster.calculateX(doubleDistance * p_Ticks.getTicksMajor(), intTickRadiusInner) - o_Adjuster.calculateX(0, intTickRadiusInner)) < 7.0)
			{
				// When the measured spacing s is under 7 px, only every (int)(7 / s + 1)-th tick
				// is drawn. s = 2.5 gives 3.
				intPassCount = (int)(7.0 / (o_Adjuster.calculateX(doubleDistance * p_Ticks.getTicksMajor(), intTickRadiusInner) - o_Adjuster.calculateX(0, intTickRadiusInner)) + 1);
			}

			doubleJump = p_Ticks.getTicksMajor() * intPassCount;

			p_Ticks.setTicksMajorPassCount(intPassCount);

			/* draw major KnobControlTicks */
			for (double doubleValue = o_ControlDimension.getValueMinimum(); doubleValue <= o_ControlDimension.getValueMaximum(); doubleValue += doubleJump)
			{
				if (getInverted() == false)
				{
					// doubleDistance is radians per value unit, so this is the angle of the tick's
					// value.
					doubleAngle = o_Adjuster.getKnobMinAngle() + (doubleValue - o_ControlDimension.getValueMinimum()) * doubleDistance;
				}
				else
				{
					doubleAngle = o_Adjuster.getKnobMaxAngle() - (doubleValue - o_ControlDimension.getValueMinimum()) * doubleDistance;
				}

				// Adding 0.5 before the int cast rounds positive offsets to the nearest pixel.
				g2d.drawLine(intMidX + (int)(o_Adjuster.calculateX(doubleAngle, intTickRadiusInner) + 0.5),
							intMidY + (int)(o_Adjuster.calculateY(doubleAngle, intTickRadiusInner) + 0.5),
							intMidX + (int)(o_Adjuster.calculateX(doubleAngle, intTickRadiusOuter) + 0.5),
							intMidY + (int)(o_Adjuster.calculateY(doubleAngle, intTickRadiusOuter) + 0.5));
			}
		}

		/* draw minor ticks in a second pass */
		if ((p_Ticks.getTicksMinor() > 0) &&
			(p_Ticks.getTicksMinorLength() > 0))
		{
			if (p_Ticks.getTicksMirrored() == false)
			{
				intTickRadiusOuter = intRadiusInner + p_Ticks.getTicksMinorLength();
				intTickRadiusInner = intRadiusInner;
			}
			else
			{
				intTickRadiusInner = intRadiusOuter - p_Ticks.getTicksMinorLength();
				intTickRadiusOuter = intRadiusOuter;
			}

			if (intTickRadiusInner <= 0)
			{
				intTickRadiusInner = 1;
			}

			if (intRadiusOuter <= 0)
			{
				intRadiusOuter = 1;
			}

			intPassCount = 1;

			/* skip ticks if minor ticks would be nearer than 3 pixel */
			if ((o_Adjuster.calculateX(doubleDistance * p_Ticks.getTicksMinor(), intTickRadiusInner) - o_Adjuster.calculateX(0, intTickRadiusInner)) < 3.0)
			{
				// Same thinning as for major ticks, with a 3 px limit: s = 1.2 gives (int)(3 / 1.2
				// + 1) = 3.
				intPassCount = (int)(3.0 / (o_Adjuster.calculateX(doubleDistance * p_Ticks.getTicksMinor(), intTickRadiusInner) - o_Adjuster.calculateX(0, intTickRadiusInner)) + 1);
			}

			doubleJump = p_Ticks.getTicksMinor() * intPassCount;

			/* draw minor KnobControlTicks */
			for (double doubleValue = o_ControlDimension.getValueMinimum(); doubleValue <= o_ControlDimension.getValueMaximum(); doubleValue += doubleJump)
			{
				if (getInverted() == false)
				{
					doubleAngle = o_Adjuster.getKnobMinAngle() + (doubleValue - o_ControlDimension.getValueMinimum()) * doubleDistance;
				}
				else
				{
					doubleAngle = o_Adjuster.getKnobMaxAngle() - (doubleValue - o_ControlDimension.getValueMinimum()) * doubleDistance;
				}

				g2d.drawLine(intMidX + (int)(o_Adjuster.calculateX(doubleAngle, intTickRadiusInner) + 0.5),
							intMidY + (int)(o_Adjuster.calculateY(doubleAngle, intTickRadiusInner) + 0.5),
							intMidX + (int)(o_Adjuster.calculateX(doubleAngle, intTickRadiusOuter) + 0.5),
							intMidY + (int)(o_Adjuster.calculateY(doubleAngle, intTickRadiusOuter) + 0.5));
			}
		}

		/* dispose cloned Graphics object */
		g2d.dispose();

	}   // end of paintTicks()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* Calculates the position of labels for this control dimension.
	* The labels are placed around the knob. If the labels size is not fixed,
	* the label size is reduced so labels do not overlap.
	*
	* @param  p_Labels ControlLabels for which the positions should be calculated.
	* @see #getLabelsMirrored
	* @see #getLabelsAlignment
	* @see #setLabelsMirrored
	* @see #setLabelsAlignment
	*/
	@Override
	public void calculateLabels (final ControlObject.ControlLabels p_Labels)
	{
		final Dimension o_LabelDimension;
		final int	intMidX;
		final int	intMidY;
		int	intSize;
		int	intDistance;

		if (p_Labels == null)
		{
			return;
		}

		/* check if control dimension is valid */
		if (m_Track == null)
		{
			return;
		}


		final Rectangle	 o_ThisRectangle;
		ControlDimension			 o_ControlDimension;
		final Insets	 o_LabelsInsets;
		final AbsoluteConstraints 	 o_LabelsConstraints;
		final int				 intWidth;
		final int				 intHeight;


		/* adjuster width and height depend on the space remaining after calculating the size and position of the labels */
		o_ThisRectangle	   = getBounds();
		o_ControlDimension = p_Labels.getControlDimension();
		o_LabelsInsets	   = p_Labels.getLabelsInsets();
		o_LabelsConstraints = p_Labels.getConstraints();

		intWidth  = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
		intHeight = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;

		// Labels box: the largest centred square inside the labels insets.
		if (intWidth > intHeight)
		{
			/* more width available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left + (int)(((double)intWidth / 2.0) - ((double)intHeight / 2.0));
			o_LabelsConstraints.width  = intHeight;
			o_LabelsConstraints.y	   = o_LabelsInsets.top;
			o_LabelsConstraints.height = intHeight;
		}

		else if (intHeight > intWidth)
		{
			/* more height available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left;
			o_LabelsConstraints.width  = intWidth;
			o_LabelsConstraints.y	   = o_LabelsInsets.top + (int)(((double)intHeight / 2.0) - ((double)intWidth / 2.0));
			o_LabelsConstraints.height = intWidth;
		}

		else
		{
			/* equal width height is available */
			o_LabelsConstraints.x	   = o_LabelsInsets.left;
			o_LabelsConstraints.width  = intWidth;
			o_LabelsConstraints.y	   = o_LabelsInsets.top;
			o_LabelsConstraints.height = intHeight;
		}


		ControlLabels.ControlLabel			 o_Label;
		AbsoluteConstraints 	 o_LabelConstraints;
		int				 intIndex;
		int				 intRadiusOuter;
		int				 intRadiusInner;
		double				 doubleAngle;
		int				 intPosX;
		int				 intPosY;
		final double		 doubleDistance;
		final KnobAdjuster	 o_Adjuster;


		/* initialize members for calculation */
		o_ControlDimension = p_Labels.getControlDimension();

		final AbsoluteConstraints o_TrackConstraints;


		/* calculate now Rectangle to draw the labels */
		o_TrackConstraints = m_Track.getConstraints();
		intSize 		   = Math.min(o_TrackConstraints.width, o_TrackConstraints.height);

		if (intSize <= 0)
		{
			return;
		}

		/*
		 *  Calculate middle of labels for accurate label position.
		 *  Subtract 1 to get accurate display rectangle for transformed controls.
		 */
		intMidX = (int)((double)o_TrackConstraints.x - (double)o_LabelsConstraints.x + ((double)intSize / 2.0)) - 1;
		intMidY = (int)((double)o_TrackConstraints.y - (double)o_LabelsConstraints.y + ((double)intSize / 2.0)) - 1;

		/* calculate for every direction the biggest distance to border of component */
		intRadiusOuter = 0;

		intDistance 		 = intMidX;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = intMidY;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = o_LabelsConstraints.width - intMidX;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = o_LabelsConstraints.height - intMidY;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		if (intRadiusOuter <= 0)
		{
			intRadiusOuter = 1;
		}

		/* get KnobAdjuster for calculation of label positions */
		o_Adjuster = m_Track.getAdjuster();
		doubleDistance = (o_Adjuster.getKnobMaxAngle() - o_Adjuster.getKnobMinAngle()) / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

		/* calculate new label size */
		o_LabelDimension = p_Labels.getLabelsSize();
		intSize 		 = Math.max(o_LabelDimension.width, o_LabelDimension.height);

		/*
		 * Calculate now the label positions so they do not oversize each other.
		 */
		intRadiusInner = intRadiusOuter - (intSize / 2);

		// With a free label size, labels shrink to the spacing of two positions a minimal label
		// distance apart on the circle, and the radius is taken again for the new size. A spacing
		// of 10 px with 15 px labels gives 10 px labels.
		if (p_Labels.getLabelsSizeFixed() == false)
		{
			/* decrease label size if necessary */
			if (o_Adjuster.calculateX(doubleDistance * p_Labels.getMinimalLabelsDistance(), intRadiusInner) - o_Adjuster.calculateX(0, intRadiusInner) < intSize)
			{
				intSize = (int)(o_Adjuster.calculateX(doubleDistance * p_Labels.getMinimalLabelsDistance(), intRadiusInner) - o_Adjuster.calculateX(0, intRadiusInner));
			}

			intRadiusInner = intRadiusOuter - (intSize / 2);
		}

		// Keeps the radius positive for very small controls.
		if (intRadiusInner <= 0)
		{
			intRadiusInner = 1;
		}

		/* position all labels of this control */
		for (intIndex = 0; intIndex < p_Labels.getControlLabelsCount(); intIndex++)
		{
			o_Label 		  = p_Labels.getControlLabel(intIndex);
			o_LabelConstraints = o_Label.getConstraints();

			if (getInverted() == false)
			{
				doubleAngle = o_Adjuster.getKnobMinAngle() + (o_Label.getControlLabelDescription().getValueDefault() - o_ControlDimension.getValueMinimum()) * doubleDistance;
			}
			else
			{
				doubleAngle = o_Adjuster.getKnobMaxAngle() - (o_Label.getControlLabelDescription().getValueDefault() - o_ControlDimension.getValueMinimum()) * doubleDistance;
			}

			intPosX = (int)(o_Adjuster.calculateX(doubleAngle, intRadiusInner));
			intPosY = (int)(o_Adjuster.calculateY(doubleAngle, intRadiusInner));

			/* set new position and size */
			o_LabelConstraints.x	   = intMidX + intPosX - (intSize / 2);
			o_LabelConstraints.y	   = intMidY + intPosY - (intSize / 2);
			o_LabelConstraints.width  = intSize;
			o_LabelConstraints.height = intSize;

			// Alignments 1 and 2 push the text to the side facing away from the knob, and 3 and 4
			// to the side facing it. Any other value centres it.
			if ((p_Labels.getLabelsAlignment() == 1) ||
				(p_Labels.getLabelsAlignment() == 2))
			{
				// intPosX is truncated toward zero, so only points within one pixel of the
				// vertical axis count as centred.
				if (intPosX < 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.LEFT);
				}
				else if (intPosX == 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.CENTER);
				}
				else if (intPosX > 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.RIGHT);
				}

				if (intPosY < 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.TOP);
				}
				else if (intPosY == 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.CENTER);
				}
				else if (intPosY > 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.BOTTOM);
				}
			}
			else if ((p_Labels.getLabelsAlignment() == 3) ||
					 (p_Labels.getLabelsAlignment() == 4))
			{
				if (intPosX < 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				else if (intPosX == 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.CENTER);
				}
				else if (intPosX > 0)
				{
					o_Label.setHorizontalAlignment(SwingConstants.LEFT);
				}

				if (intPosY < 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.BOTTOM);
				}
				else if (intPosY == 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.CENTER);
				}
				else if (intPosY > 0)
				{
					o_Label.setVerticalAlignment(SwingConstants.TOP);
				}
			}
			else
			{
				o_Label.setVerticalAlignment(SwingConstants.CENTER);
				o_Label.setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		p_Labels.revalidate();

	}   // end of calculateLabels()


	/**
	* Don't paint the labels of the JControlKnob control.
	*/
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void paintLabels (final Graphics p_Graphics, final ControlLabels p_ControlLabels)
	{
	}   // end of paintLabels()


	//------------------------------------------------------------------------------------------------------------------
	/**
	* Calculates the position of blocks for this control.
	*
	* @param  p_Blocks ControlBlocks for which positions should be calculated.
	*/
	@Override
	public void calculateBlocks (final ControlObject.ControlBlocks p_Blocks)
	{
		if (p_Blocks == null)
		{
			return;
		}

		/* check if control dimension is valid */
		if (m_Track == null)
		{
			return;
		}


		ControlDimension			 o_ControlDimension;
		final Dimension				 o_BlockDimension;
		final Rectangle				 o_ThisRectangle;
		final Insets				 o_BlocksInsets;
		final AbsoluteConstraints 	 o_BlocksConstraints;
		final int				 	 intWidth;
		final int					 intHeight;
		int						 	 intSize;
		final int					 intMidX;
		final int					 intMidY;
		int							 intRadiusOuter;
		int							 intRadiusInner;
		int							 intDistance;


		/* adjuster width and height depend on the space remaining after calculating the size and position of the blocks */
		o_ThisRectangle	  = getBounds();
		o_ControlDimension = p_Blocks.getControlDimension();
		o_BlocksInsets	  = p_Blocks.getBlocksInsets();
		o_BlocksConstraints = p_Blocks.getConstraints();

		intWidth  = o_ThisRectangle.width - o_BlocksInsets.left - o_BlocksInsets.right;
		intHeight = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;

		if (intWidth > intHeight)
		{
			/* more width available */
			o_BlocksConstraints.x	   = o_BlocksInsets.left + (int)(((double)intWidth / 2.0) - ((double)intHeight / 2.0));
			o_BlocksConstraints.width  = intHeight;
			o_BlocksConstraints.y	   = o_BlocksInsets.top;
			o_BlocksConstraints.height = intHeight;
		}

		else if (intHeight > intWidth)
		{
			/* more height available */
			o_BlocksConstraints.x	   = o_BlocksInsets.left;
			o_BlocksConstraints.width  = intWidth;
			o_BlocksConstraints.y	   = o_BlocksInsets.top + (int)(((double)intHeight / 2.0) - ((double)intWidth / 2.0));
			o_BlocksConstraints.height = intWidth;
		}

		else
		{
			/* equal width height is available */
			o_BlocksConstraints.x	   = o_BlocksInsets.left;
			o_BlocksConstraints.width  = intWidth;
			o_BlocksConstraints.y	   = o_BlocksInsets.top;
			o_BlocksConstraints.height = intHeight;
		}

		ControlObject.ControlBlocks.ControlBlock		 o_Block;
		AbsoluteConstraints 	 o_BlockConstraints;
		int						     intIndex;
		double						 doubleAngle;
		int							 intPosX;
		int							 intPosY;
		final double				 doubleDistance;
		final KnobAdjuster			 o_Adjuster;


		/* initialize members for calculation */
		o_ControlDimension = p_Blocks.getControlDimension();

		final AbsoluteConstraints o_TrackConstraints;


		/* calculate now Rectangle to draw the blocks */
		o_TrackConstraints = m_Track.getConstraints();
		intSize 		   = Math.min(o_TrackConstraints.width, o_TrackConstraints.height);

		if (intSize <= 0)
		{
			return;
		}

		/*
		 *  Calculate middle of blocks for accurate block position.
		 *  Subtract 1 to get accurate display rectangle for transformed controls.
		 */
		intMidX = (int)((double)o_TrackConstraints.x - (double)o_BlocksConstraints.x + ((double)intSize / 2.0)) - 1;
		intMidY = (int)((double)o_TrackConstraints.y - (double)o_BlocksConstraints.y + ((double)intSize / 2.0)) - 1;

		/* calculate for every direction the biggest distance to border of component */
		intRadiusOuter = 0;

		intDistance 		 = intMidX;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = intMidY;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = o_BlocksConstraints.width - intMidX;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		intDistance = o_BlocksConstraints.height - intMidY;

		if (intRadiusOuter < intDistance)
		{
			intRadiusOuter = intDistance;
		}

		if (intRadiusOuter <= 0)
		{
			intRadiusOuter = 1;
		}

		/* get KnobAdjuster for calculation of block positions */
		o_Adjuster = m_Track.getAdjuster();
		doubleDistance = (o_Adjuster.getKnobMaxAngle() - o_Adjuster.getKnobMinAngle()) / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());

		/* calculate new block size */
		o_BlockDimension = p_Blocks.getBlocksSize();
		intSize 		 = Math.max(o_BlockDimension.width, o_BlockDimension.height);

		/*
		 * Calculate now the block positions so they do not oversize each other.
		 */
		intRadiusInner = intRadiusOuter - (intSize / 2);

		// Unlike labels, blocks always shrink to fit the spacing, whatever the size setting.
		if (o_Adjuster.calculateX(doubleDistance * p_Blocks.getMinimalDistance(), intRadiusInner) - o_Adjuster.calculateX(0, intRadiusInner) < intSize)
		{
			intSize = (int)(o_Adjuster.calculateX(doubleDistance * p_Blocks.getMinimalDistance(), intRadiusInner) - o_Adjuster.calculateX(0, intRadiusInner));
		}

		intRadiusInner = intRadiusOuter - (intSize / 2);

		if (intRadiusInner <= 0)
		{
			intRadiusInner = 1;
		}

		/* position all blocks of this control */
		for (intIndex = 0; intIndex < p_Blocks.getControlBlocksCount(); intIndex++)
		{
			o_Block 			= p_Blocks.getControlBlock(intIndex);
			o_BlockConstraints = o_Block.getConstraints();

			if (getInverted() == false)
			{
				doubleAngle = o_Adjuster.getKnobMinAngle() + (o_Block.getControlBlockDescription().getValueDefault() - o_ControlDimension.getValueMinimum()) * doubleDistance;
			}
			else
			{
				doubleAngle = o_Adjuster.getKnobMaxAngle() - (o_Block.getControlBlockDescription().getValueDefault() - o_ControlDimension.getValueMinimum()) * doubleDistance;
			}

			// A shrink can give a negative size when the measured spacing is negative, so it is
			// clamped to 0 here.
			if (intSize < 0)
			{
				intSize = 0;
			}

			intPosX = (int)(o_Adjuster.calculateX(doubleAngle, intRadiusInner));
			intPosY = (int)(o_Adjuster.calculateY(doubleAngle, intRadiusInner));

			/* set new position and size */
			o_BlockConstraints.x	  = intMidX + intPosX - (intSize / 2);
			// y is shifted down by half the space below the block's baseline. Size 15 with
			// baseline 12 moves it by (15 - 12) / 2 = 1.
			o_BlockConstraints.y	  = intMidY + intPosY - (intSize / 2) + (intSize - o_Block.getBaseline(intSize, intSize)) / 2;
			o_BlockConstraints.width  = intSize;
			o_BlockConstraints.height = intSize;

			if ((p_Blocks.getBlocksAlignment() == 1) ||
				(p_Blocks.getBlocksAlignment() == 2))
			{
				if (intPosX < 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.LEFT);
				}
				else if (intPosX == 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.CENTER);
				}
				else if (intPosX > 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.RIGHT);
				}

				if (intPosY < 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.TOP);
				}
				else if (intPosY == 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.CENTER);
				}
				else if (intPosY > 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.BOTTOM);
				}
			}
			else if ((p_Blocks.getBlocksAlignment() == 3) ||
					 (p_Blocks.getBlocksAlignment() == 4))
			{
				if (intPosX < 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				else if (intPosX == 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.CENTER);
				}
				else if (intPosX > 0)
				{
					o_Block.setHorizontalAlignment(SwingConstants.LEFT);
				}

				if (intPosY < 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.BOTTOM);
				}
				else if (intPosY == 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.CENTER);
				}
				else if (intPosY > 0)
				{
					o_Block.setVerticalAlignment(SwingConstants.TOP);
				}
			}
			else
			{
				o_Block.setVerticalAlignment(SwingConstants.CENTER);
				o_Block.setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		p_Blocks.revalidate();

	}   // end of calculateBlocks()


	/**
	* Don't paint the blocks of the JControlKnob control.
	*/
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public void paintBlocks (final Graphics p_Graphics, final ControlBlocks p_ControlBlocks)
	{
	}   // end of paintBlocks()


	public ControlObject.ControlTicks getControlTicks ()	{ return m_ControlDimension.getControlTicks(); }
	public boolean getTicksVisible ()						{ return m_ControlDimension.getTicksVisible(); }
	public void setTicksVisible (boolean p_TicksVisible)	{ m_ControlDimension.setTicksVisible(p_TicksVisible); }
	public double getTicksMajor ()							{ return m_ControlDimension.getTicksMajor(); }
	public void setTicksMajor (double p_TicksMajor)			{ m_ControlDimension.setTicksMajor(p_TicksMajor); }
	public double getTicksMinor ()							{ return m_ControlDimension.getTicksMinor(); }
	public void setTicksMinor (double p_TicksMinor)			{ m_ControlDimension.setTicksMinor(p_TicksMinor); }
	public int getTicksAlignment ()							{ return m_ControlDimension.getTicksAlignment(); }
	public void setTicksAlignment (int p_TicksAlignment)	{ m_ControlDimension.setTicksAlignment(p_TicksAlignment); }
	public int getTicksMajorLength ()						{ return m_ControlDimension.getTicksMajorLength(); }
	public void setTicksMajorLength (int p_TicksLength)		{ m_ControlDimension.setTicksMajorLength(p_TicksLength); }
	public int getTicksMinorLength ()						{ return m_ControlDimension.getTicksMinorLength(); }
	public void setTicksMinorLength (int p_TicksLength)		{ m_ControlDimension.setTicksMinorLength(p_TicksLength); }
	public boolean getTicksMirrored ()						{ return m_ControlDimension.getTicksMirrored(); }
	public void setTicksMirrored (boolean p_TicksMirrored)	{ m_ControlDimension.setTicksMirrored(p_TicksMirrored); }
	public Insets getTicksInsets ()							{ return m_ControlDimension.getTicksInsets(); }
	public void setTicksInsets (Insets p_TicksInsets)		{ m_ControlDimension.setTicksInsets(p_TicksInsets); }

	public boolean getLabelsAutomatic ()					{ return m_ControlDimension.getLabelsAutomatic(); }
	public void setLabelsAutomatic (boolean p_LabelsAutomatic)	{ m_ControlDimension.setLabelsAutomatic(p_LabelsAutomatic); }
	public boolean getLabelsVisible ()						{ return m_ControlDimension.getLabelsVisible(); }
	public void setLabelsVisible (boolean p_LabelsVisible)	{ m_ControlDimension.setLabelsVisible(p_LabelsVisible); }
	public Insets getLabelsInsets ()						{ return m_ControlDimension.getLabelsInsets(); }
	public void setLabelsInsets (Insets p_LabelsInsets)		{ m_ControlDimension.setLabelsInsets(p_LabelsInsets); }
	public int getLabelsAlignment ()						{ return m_ControlDimension.getLabelsAlignment(); }
	public void setLabelsAlignment (int p_LabelsAlignment)	{ m_ControlDimension.setLabelsAlignment(p_LabelsAlignment); }
	public boolean getLabelsMirrored ()						{ return m_ControlDimension.getLabelsMirrored(); }
	public void setLabelsMirrored (boolean p_LabelsMirrored){ m_ControlDimension.setLabelsMirrored(p_LabelsMirrored); }
	public Font getLabelsFont ()							{ return m_ControlDimension.getLabelsFont(); }
	public void setLabelsFont (Font p_LabelsFont)			{ m_ControlDimension.setLabelsFont(p_LabelsFont); }
	public void setLabelsTextRotation (double p_Degree)		{ m_ControlDimension.setLabelsTextRotation(p_Degree); }
	public Border getLabelsBorder ()						{ return m_ControlDimension.getLabelsBorder(); }
	public void setLabelsBorder (Border p_LabelsBorder)		{ m_ControlDimension.setLabelsBorder(p_LabelsBorder); }
	public ControlLabelModel getControlLabelModel ()							{ return m_ControlDimension.getControlLabelModel(); }
	public void setControlLabelModel (ControlLabelModel p_ControlLabelModel)	{ m_ControlDimension.setControlLabelModel(p_ControlLabelModel); }
	public Dimension getLabelsSize ()						{ return m_ControlDimension.getLabelsSize(); }
	public void setLabelsSize (Dimension p_LabelsSize)		{ m_ControlDimension.setLabelsSize(p_LabelsSize); }
	public void setLabelsSizeFixed (boolean p_LabelsSizeFixed)	{ m_ControlDimension.setLabelsSizeFixed(p_LabelsSizeFixed); }
	public boolean getLabelsSizeFixed ()					{ return m_ControlDimension.getLabelsSizeFixed(); }

	public boolean getBlocksVisible ()						{ return m_ControlDimension.getBlocksVisible(); }
	public void setBlocksVisible (boolean p_BlocksVisible)	{ m_ControlDimension.setBlocksVisible(p_BlocksVisible); }
	public Insets getBlocksInsets ()						{ return m_ControlDimension.getBlocksInsets(); }
	public void setBlocksInsets (Insets p_BlocksInsets)		{ m_ControlDimension.setBlocksInsets(p_BlocksInsets); }
	public int getBlocksAlignment ()						{ return m_ControlDimension.getBlocksAlignment(); }
	public void setBlocksAlignment (int p_BlocksAlignment)	{ m_ControlDimension.setBlocksAlignment(p_BlocksAlignment); }
	public boolean getBlocksMirrored ()						{ return m_ControlDimension.getBlocksMirrored(); }
	public void setBlocksMirrored (boolean p_BlocksMirrored){ m_ControlDimension.setBlocksMirrored(p_BlocksMirrored); }
	public Font getBlocksFont ()							{ return m_ControlDimension.getBlocksFont(); }
	public void setBlocksFont (Font p_BlocksFont)			{ m_ControlDimension.setBlocksFont(p_BlocksFont); }
	public void setBlocksTextRotation (double p_Degree)		{ m_ControlDimension.setBlocksTextRotation(p_Degree); }
	public Border getBlocksBorder ()						{ return m_ControlDimension.getBlocksBorder(); }
	public void setBlocksBorder (Border p_BlocksBorder)		{ m_ControlDimension.setBlocksBorder(p_BlocksBorder); }
	public ControlBlockModel getControlBlockModel ()							{ return m_ControlDimension.getControlBlockModel(); }
	public void setControlBlockModel (ControlBlockModel p_ControlBlockModel)	{ m_ControlDimension.setControlBlockModel(p_ControlBlockModel); }
	public Dimension getBlocksSize ()						{ return m_ControlDimension.getBlocksSize(); }
	public void setBlocksSize (Dimension p_BlocksSize)		{ m_ControlDimension.setBlocksSize(p_BlocksSize); }

	public int getOrientation ()							{ return m_ControlDimension.getOrientation(); }
	public void setOrientation (int p_Orientation)			{ m_ControlDimension.setOrientation(p_Orientation); }
	public boolean getInverted ()							{ return m_ControlDimension.getInverted(); }
	public void setInverted (boolean p_Inverted)			{ m_ControlDimension.setInverted(p_Inverted); }
	public double getValue ()								{ return m_ControlDimension.getValue(); }
	public double getValueOld ()							{ return m_ControlDimension.getValueOld(); }


	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Adjusts the given control dimension to a new value, if it is the control dimension of this knob.
	 *
	 * @param p_ControlDimension control dimension to adjust.
	 * @param p_Value new value.
	 * @param p_ManuallySet true if the value has been set manually.
	 */
	@Override
	public void adjustToValue (ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet)
	{
		if (p_ControlDimension == null)
		{
			return;
		}

		// Only this knob's own dimension is adjusted. A null or different dimension is ignored.
		if (m_ControlDimension != p_ControlDimension)
		{
			return;
		}

		p_ControlDimension.adjustToValue(p_Value, p_ManuallySet);

	}   // end of adjustToValue()


	public void setValue (double p_Value, double p_ValueDiff, int p_ActionFlag) { m_ControlDimension.setValue(p_Value, p_Value - m_ControlDimension.getValue(), p_ActionFlag); }
	public void setValue (double p_Value)					{ m_ControlDimension.setValue(p_Value, p_Value - m_ControlDimension.getValue(), 0); }
	public int getValueInt ()								{ return m_ControlDimension.getValueInt(); }
	public void setValueInt (int p_Value, int p_ActionFlag) { m_ControlDimension.setValueInt(p_Value, p_Value - m_ControlDimension.getValueInt(), p_ActionFlag); }
	public double getValueTransformed ()					{ return m_ControlDimension.getValueTransformed(); }
	public void setValueTransformed (double p_MultipliedValue, int p_ActionFlag) { m_ControlDimension.setValueTransformed(p_MultipliedValue, p_ActionFlag); }
	public double getValueMultiplier ()						{ return m_ControlDimension.getValueMultiplier(); }
	public void setValueMultiplier (double p_ValueMultiplier){ m_ControlDimension.setValueMultiplier(p_ValueMultiplier); }
	public double getValueOffset ()							{ return m_ControlDimension.getValueOffset(); }
	public void setValueOffset (double p_ValueOffset)		{ m_ControlDimension.setValueOffset(p_ValueOffset); }
	public double getSnapDistance ()						{ return m_ControlDimension.getSnapDistance(); }
	public void setSnapDistance (double p_SnapDistance)		{ m_ControlDimension.setSnapDistance(p_SnapDistance); }
	public double getSnapDistanceTransformed ()				{ return m_ControlDimension.getSnapDistanceTransformed(); }
	public void setSnapDistanceTransformed (double p_SnapDistanceTransformed) { m_ControlDimension.setSnapDistanceTransformed(p_SnapDistanceTransformed); }
	public double getValueMaximum (){ return m_ControlDimension.getValueMaximum();}
	public void setValueMaximum (double p_Maximum)			{ m_ControlDimension.setValueMaximum(p_Maximum); }
	public double getValueMinimum ()						{ return m_ControlDimension.getValueMinimum(); }
	public void setValueMinimum (double p_Minimum)			{ m_ControlDimension.setValueMinimum(p_Minimum); }
	public double getMouseWheelStep ()						{ return m_ControlDimension.getMouseWheelStep(); }
	public void setMouseWheelStep (double p_ValueDifference){ m_ControlDimension.setMouseWheelStep(p_ValueDifference); }

}   // end of class JControlKnob
