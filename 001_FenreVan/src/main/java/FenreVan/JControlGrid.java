/*
 * Provides a two-dimensional position selector: a square track on which an adjuster marks the
 * current X and Y values, with axis markers, ticks, labels, blocks, grid points and polygonal grid
 * areas. Clicks, drags and wheel turns are mapped linearly from pixels to values, and mouse-driven
 * moves pass through the restricted grid areas, which pull a point lying outside all of them onto
 * the nearest edge. calculateInnerItems sizes the track as the largest square inside its insets,
 * then repositions every inner part through shared AbsoluteConstraints objects. Grid points and
 * areas keep value coordinates and are re-mapped to pixels on each layout and paint.
 */
package FenreVan;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;
import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;
import PriraVo.ControlObject;
import SwingComponents.MouseAdapter_Delayed;
import ToolsGraphics.GraphicsTools;
import ToolsGraphics.ImagesTools;
import ToolsGraphics.Polygon2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/* ***********************************************************
 * JControlGrid
 *************************************************************/
//==============================================================================
/**
 * A ControlObject to display and adjust values of control objects with two dimensions.
 * A live show control showing a grid with a Y and an X control dimension.
 * GridControl<BR>
 * <BR>
 * A GridControl is a X-Y position selector with a picture in mouse position<BR>
 */
public class JControlGrid extends ControlObject {

/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */	
/* ++++++++++++++++++++++++++ PROPERTIES ++++++++++++++++++++++++++ */
/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
	
/* ++++++++++++++++++++++++++ CONSTANTS +++++++++++++++++++++++++++ */	
	/**
	 * TrackInsets
	 */
	public static final String PROP_TRACKINSETS = "trackInsets";
	/**
	 * TrackOpaque
	 */
	public static final String PROP_TRACKOPAQUE = "trackOpaque";
	/**
	 * TrackGridVisible
	 */
	public static final String PROP_TRACKGRIDVISIBLE = "trackGridVisible";
	/**
	 * AdjusterLength
	 */
	public static final String PROP_ADJUSTERLENGTH = "adjusterLength";
	/**
	 * AdjusterColor
	 */
	public static final String PROP_ADJUSTERCOLOR = "adjusterColor";
	/**
	 * AdjusterImage
	 */
	public static final String PROP_ADJUSTERIMAGE = "adjusterImage";
	/**
	 * AdjusterAxisLength
	 */
	public static final String PROP_ADJUSTERAXISLENGTH = "adjusterAxisLength";
	/**
	 * AdjusterAxisColor
	 */
	public static final String PROP_ADJUSTERAXISCOLOR = "adjusterAxisColor";
	/**
	 * AdjusterAxisImage
	 */
	public static final String PROP_ADJUSTERAXISIMAGE = "adjusterAxisImage";
	
/* ++++++++++++++++++++++++++ MEMBER +++++++++++++++++++++++++++ */	
	//##########  Attributes Section : Start (don't delete this comment)  ##########
	protected GridTrack  m_GridTrack;
	/**
	 * Result list of getGridAreas_AdjusterInside; it is cleared and refilled from the track on
	 * every call, so each caller receives this same instance and sees it change on the next call.
	 */
	protected ArrayList<GridArea> m_GridAreas_AdjusterInside;
	/**
	 * Returned for index 1 by getControlDimension; GridTrack and GridAdjuster look the Y dimension
	 * up by that index, so it must stay index 1.
	 */
	protected ControlDimension m_ControlDimension_Y;
	/**
	 * Returned for index 0 by getControlDimension; the horizontal value of the grid.
	 */
	protected ControlDimension m_ControlDimension_X;
	//##########  Attributes Section : End (don't delete this comment)  ##########

/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */	
/* ++++++++++++++++++++++ CONSTRUCTORS +++++++++++++++++++++++++++ */
/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
/* -------------------------- public ---------------------------- */	
	public JControlGrid() {
		// The order matters: initMembers builds both dimensions and the track, initComponents adds
		// the track and the wheel handler, and calculateInnerItems can only lay them out once both
		// exist.
		initMembers();
		initComponents();
		calculateInnerItems();
	}//end JControlGrid
	
/* -------------------------- Methods: Init ----------------------- */
	private void initMembers() {
		setName("JControlGrid");
		// Both dimension fields must be set before the track is built, because GridTrack and
		// GridAdjuster fetch them through getControlDimension(0) and getControlDimension(1), which
		// return these fields.
		m_ControlDimension_X = super.createNewControlDimension();
		m_ControlDimension_X.setDimensionName("- X -");
		m_ControlDimension_X.setOrientation(SwingConstants.HORIZONTAL);
		m_ControlDimension_X.setTicksMajorLength(7);
		m_ControlDimension_X.setTicksMinorLength(3);
		// The X ticks strip ends 18 pixels above the bottom edge. Alignment value 3 equals
		// SwingConstants.BOTTOM, one of the cases that paintTicks, calculateLabels and
		// calculateBlocks check.
		m_ControlDimension_X.setTicksInsets(new Insets(0, 0, 18, 0));
		m_ControlDimension_X.setTicksAlignment(3);
		m_ControlDimension_X.setLabelsAlignment(3);
		m_ControlDimension_X.setBlocksAlignment(3);
		m_ControlDimension_Y = super.createNewControlDimension();
		m_ControlDimension_Y.setDimensionName("- Y -");
		m_ControlDimension_Y.setOrientation(SwingConstants.VERTICAL);
		// The block text of the vertical axis is turned by -90 degrees so that it runs along the Y
		// axis.
		m_ControlDimension_Y.getControlBlocks().setBlocksTextRotation(-90.0);
		// Alignment value 2 equals SwingConstants.LEFT, which places the Y ticks, labels and
		// blocks at the start of their strips; the Y ticks strip starts 18 pixels from the left
		// edge.
		m_ControlDimension_Y.setTicksAlignment(2);
		m_ControlDimension_Y.setLabelsAlignment(2);
		m_ControlDimension_Y.setBlocksAlignment(2);
		// With LEFT alignment, calculateLabels gives a mirrored vertical label RIGHT text
		// alignment instead of LEFT.
		m_ControlDimension_Y.setLabelsMirrored(true);
		m_ControlDimension_Y.setTicksMajorLength(7);
		m_ControlDimension_Y.setTicksMinorLength(3);
		m_ControlDimension_Y.setTicksInsets(new Insets(0, 18, 0, 0));
		// Built only after both dimension fields exist, since its constructor reads them by index
		// and hands them to the adjuster and the two axis markers.
		m_GridTrack = new GridTrack(this);
		// Both values start at their minimum with the no-action flag, so the adjuster begins in
		// the minimum corner, bottom left while neither axis is inverted.
		m_ControlDimension_Y.setValue(m_ControlDimension_Y.getValueMinimum(), 0, ACTIONFLAG_NOTHING);
		m_ControlDimension_X.setValue(m_ControlDimension_X.getValueMinimum(), 0, ACTIONFLAG_NOTHING);
		// 170 by 170 pixels; calculateInnerItems turns whatever size the control gets into a
		// square track inside the track insets.
		setPreferredSize(new Dimension(170, 170));
		setBackground(Color.WHITE);
		m_GridAreas_AdjusterInside = new ArrayList<GridArea>();
	}//end initMembers

	/**
	 * Serialization hook run after an instance is read: it re-reads the dimension fields through
	 * getControlDimension, then puts both values back at their minimum with the no-action flag, as
	 * a freshly built control has them.
	 */
	private Object readResolve() {
		//restore the dimension references
		m_ControlDimension_X = getControlDimension(0);
		m_ControlDimension_Y = getControlDimension(1);
		// reset the values to their minimum
		m_ControlDimension_Y.setValue(m_ControlDimension_Y.getValueMinimum(), 0, ACTIONFLAG_NOTHING);
		m_ControlDimension_X.setValue(m_ControlDimension_X.getValueMinimum(), 0, ACTIONFLAG_NOTHING);
		return this;
	}//end readResolve


/* -------------------------- Methods ----------------------- */
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
		// The write order, base class, X, Y and then the track, is the order readExternal expects;
		// changing one side without the other shifts every field that follows.
		super.writeExternal(p_ObjectOutput);
		m_ControlDimension_X.writeExternal(p_ObjectOutput);
		m_ControlDimension_Y.writeExternal(p_ObjectOutput);
		m_GridTrack.writeExternal(p_ObjectOutput);
	}//end writeExternal

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
		super.readExternal(p_ObjectInput);
		m_ControlDimension_X.readExternal(p_ObjectInput);
		m_ControlDimension_Y.readExternal(p_ObjectInput);
		m_GridTrack.readExternal(p_ObjectInput);
		// Track insets and adjuster lengths may have changed with the restored track settings, so
		// the whole layout is rebuilt from them.
		calculateInnerItems();
	}//end readExternal

	/**
	 * InitComponents
	 */
	private void initComponents() {
		// Inserted at index 0, which in Swing makes the track the topmost child: it is painted
		// last and checked first for mouse events.
		add(m_GridTrack, m_GridTrack.getConstraints(), 0);
		// Wheel listeners already registered on this control are removed, so the handler added
		// below is the only one reacting to the wheel.
		MouseWheelListener[] o_MouseWheelListeners = getMouseWheelListeners();
		for (int intListener = o_MouseWheelListeners.length - 1; intListener >= 0; intListener--) {
			removeMouseWheelListener(o_MouseWheelListeners[intListener]);
		}//end for
		addMouseWheelListener(new MouseWheelListener() {

			public void mouseWheelMoved(MouseWheelEvent e) {
				// The wheel changes only the dimension that the base class marks as active; with
				// none active the event is ignored.
				if (m_ActiveDimension == null) return;
				double doubleValue = m_ActiveDimension.getValue();
				// The step is the larger of the wheel step and the snap distance: wheel step 1
				// with snap distance 5 moves by 5 per notch.
				double doubleJump = m_ActiveDimension.getMouseWheelStep();
				if (m_ActiveDimension.getSnapDistance() > doubleJump){
					doubleJump = m_ActiveDimension.getSnapDistance();
				}
				// A step wider than the whole range is cut to a third of the range: range 0..3
				// with a step of 5 moves by 1 per notch.
				if (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum() < doubleJump){
					doubleJump = (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum()) / 3.0;
				}
				// Each notch of positive rotation lowers the value unless the dimension is
				// inverted: rotation 2 with a step of 1.5 lowers it by 3, and an inverted
				// dimension raises it by 3.
				if (!m_ActiveDimension.getInverted()) {
					doubleValue -= (e.getWheelRotation() * doubleJump);
				}else {
					doubleValue += (e.getWheelRotation() * doubleJump);
				}//end if...else
				double doubleNewValueX;
				double doubleNewValueY;
				// The other dimension keeps its current value, which gives a zero diff for it in
				// the call below.
				if (m_ActiveDimension == m_ControlDimension_X) {
					doubleNewValueX = doubleValue;
					doubleNewValueY = m_ControlDimension_Y.getValue();
				}else {
					doubleNewValueX = m_ControlDimension_X.getValue();
					doubleNewValueY = doubleValue;
				}//end if...else
				// Both diffs are taken before setValues, against the values still in place, and
				// the wheel flag sends the move through the area restriction.
				setMousePressed(true);
				setValues(doubleNewValueX, doubleNewValueX - m_ControlDimension_X.getValue(), doubleNewValueY, doubleNewValueY - m_ControlDimension_Y.getValue(), ACTIONFLAG_MOUSEWHEEL);
				setMousePressed(false);
			}//end mouseWheelMoved

		});//end addMousWheelListener method
		setVisible(true);
	}//end initComponents

	/**
	 * @see javax.swing.JComponent#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String p_ToolTipText) {
		super.setToolTipText(p_ToolTipText);
		// Before the track exists only this control gets the tooltip; afterwards the track and its
		// adjuster show the same text, so hovering anywhere on the grid shows it.
		if (m_GridTrack == null) return;
		m_GridTrack.setToolTipText(p_ToolTipText);
		m_GridTrack.getAdjuster().setToolTipText(p_ToolTipText);
	}//end setToolTipText

		/* (non-Javadoc)
		 * @see java.awt.Component#setForeground(java.awt.Color)
		 */
		public void setForeground(Color p_Color) {
			// Forwarded to the track, which passes it on to the adjuster, so the track border, the
			// grid crosses and the adjuster outline share the control's foreground color.
			m_GridTrack.setForeground(p_Color);
			super.setForeground(p_Color);
		}//end setForeground
		
	/* -------------------------- Methods: ControlDimension ----------------------- */
	public ControlObject.ControlDimension getControlDimension(int p_DimensionIndex) {
		// Index 0 is X and 1 is Y, and any other index returns null. The mouse handlers,
		// GridTrack, GridAdjuster and GridAdjusterAxis all depend on this fixed mapping.
		switch (p_DimensionIndex) {
			case 0:
					return m_ControlDimension_X;
			case 1:
					return m_ControlDimension_Y;
			default:
				return null;
		}//end switch
	}//end getControlDimension

	/* -------------------------- Methods: Values ----------------------- */
	public void setValues(double p_X, double p_DiffX, double p_Y, double p_DiffY, int p_ActionFlag) {
		// Only the clicked, dragged and wheel flags go through the restricted areas and the
		// control groups; any other flag sets X and then Y directly. The diffs are forwarded as
		// passed even when the restriction moves the point.
		if (p_ActionFlag == ACTIONFLAG_MOUSECLICKED || 
				p_ActionFlag == ACTIONFLAG_MOUSEDRAGGED ||
				p_ActionFlag == ACTIONFLAG_MOUSEWHEEL) {
			double doubleNewValueX = p_X;
			double doubleNewValueY = p_Y;
			// A non-null result is the nearest edge point of a restricted area and replaces both
			// requested values; null means the requested point may stay as it is.
			Point2D o_RestrictedPoint = m_GridTrack.checkValuesInAreas(doubleNewValueX, doubleNewValueY);
			if (o_RestrictedPoint != null) {
				doubleNewValueX = o_RestrictedPoint.getX();
				doubleNewValueY = o_RestrictedPoint.getY();
			}//end if
			// Y is set before X, and neither call passes the change to the groups; the groups
			// receive the final pair together in the loop below.
			m_ControlDimension_Y.setValueWithoutGroups(doubleNewValueY, p_DiffY, p_ActionFlag);
			m_ControlDimension_X.setValueWithoutGroups(doubleNewValueX, p_DiffX, p_ActionFlag);
			// Each group gets the restricted X and Y of this grid in one call; empty group slots
			// are skipped.
			for (int intGroup = 0; intGroup < getControlGroupCount(); intGroup++) {
				PriraVo.ControlGroup o_ControlGroup = getControlGroup(intGroup);
				if (o_ControlGroup == null) continue;
				o_ControlGroup.setGroupValuesGrid(this, doubleNewValueX, doubleNewValueY);
			}//end for
			// Reported once, after both values and all groups are set, for the whole move.
			setValueManuallyIsReady();
		}else {
			// Outside the mouse paths the values are set X first, with no area restriction and no
			// group loop.
			m_ControlDimension_X.setValue(p_X, p_DiffX, p_ActionFlag);
			m_ControlDimension_Y.setValue(p_Y, p_DiffY, p_ActionFlag);
		}//end if...else
	}//end setValues
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#getValuesFromInnerComponentPosition(javax.swing.JComponent, int, int)
	 */
	public double[] getValuesFromInnerComponentPosition(JComponent p_Component, int p_X, int p_Y) {
		// Translates a point given in p_Component's coordinates into track coordinates by adding
		// the component's position and subtracting the track's, both positions inside this
		// control. When p_Component is the track itself, as in GridTrack's click handler, the two
		// offsets cancel and the point passes through unchanged.
		return this.getValuesFromTrackPosition(p_X - m_GridTrack.getX() + p_Component.getX(),
																						  p_Y - m_GridTrack.getY() + p_Component.getY());
	}//end getValuesFromInnerComponentPosition

	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#getValuesFromComponentPosition(int, int)
	 */
	public double[] getValuesFromComponentPosition(int p_X, int p_Y) {
		// Converts a point in this control's coordinates into track coordinates: with the track at
		// (25,17), a point at (30,20) becomes (5,3).
		return this.getValuesFromTrackPosition(p_X - m_GridTrack.getX(),
																						  p_Y - m_GridTrack.getY());
	}//end getValuesFromComponentPosition
	
	/**
	 * GetValuesFromTrackPosition
	 * @param p_X
	 * @param p_Y
	 * @return - double[]
	 */
	public double[] getValuesFromTrackPosition(int p_X, int p_Y) {
		// Returns one value per dimension, each stored at that dimension's index in
		// m_ControlDimensions. A vertical dimension reads the y pixel and counts from the bottom
		// unless inverted; a horizontal one reads the x pixel and counts from the left unless
		// inverted.
		int intLength = 1;
		int intPosition = 0;
		int intOffset = 0;
		double[] doubleResults = new double[m_ControlDimensions.size()];
		if (m_ControlDimension_Y.getOrientation() == SwingConstants.VERTICAL)	{
			intLength = m_GridTrack.getSize().height;
			intPosition = p_Y - intOffset;
			if (!m_ControlDimension_Y.getInverted()){
				intPosition = intLength - intPosition;
			}//end if
		}else {
			intLength = m_GridTrack.getSize().width;
			intPosition = p_X - intOffset;
			if (m_ControlDimension_Y.getInverted()){
				intPosition = intLength - intPosition;
			}//end if
		}//end if...else
		int intDimensionIndex = m_ControlDimensions.indexOf(m_ControlDimension_Y);
		// value = minimum + position / length × range, with the full track length as divisor. A
		// 129-pixel track, non-inverted Y over 0..100 and p_Y 32 give position 129 - 32 = 97 and a
		// value of 97 / 129 × 100 ≈ 75.2.
		doubleResults[intDimensionIndex] = m_ControlDimension_Y.getValueMinimum() + (double)intPosition / (double)intLength * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum());
		if (m_ControlDimension_X.getOrientation() == SwingConstants.VERTICAL)	{
			intLength = m_GridTrack.getSize().height;
			intPosition = p_Y - intOffset;
			if (!m_ControlDimension_X.getInverted()){
				intPosition = intLength - intPosition;
			}//end if
		}else {
			intLength = m_GridTrack.getSize().width;
			intPosition = p_X - intOffset;
			if (m_ControlDimension_X.getInverted()){
				intPosition = intLength - intPosition;
			}//end if
		}//end if...else
		intDimensionIndex = m_ControlDimensions.indexOf(m_ControlDimension_X);
		// The same mapping for X: a horizontal non-inverted X at p_X 64 on a 129-pixel track over
		// 0..100 gives about 49.6. Pixels outside the track give values outside the range, since
		// nothing is clamped here.
		doubleResults[intDimensionIndex] = m_ControlDimension_X.getValueMinimum() + (double)intPosition / (double)intLength * (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum());
		// return the results
		return doubleResults;
	}//end getValuesFromTrackPosition
	
	/**
	 * CheckValuesInAreas
	 * @param p_X
	 * @param p_Y
	 * @return - Point2D
	 */
	public Point2D checkValuesInAreas(double p_X, double p_Y) {
		// Null while no track exists, which callers treat as no restriction.
		if (m_GridTrack == null) return null;
		return m_GridTrack.checkValuesInAreas(p_X, p_Y);
	}//end checkValuesInAreas
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#setJarResources(JarLoader.JarResources)
	 */
	public void setJarResources(JarResources p_JarResources) {
		// Stores the resources, then loads the adjuster, axis and background images and the
		// foreground and background colors from them. A missing or undecodable image resource sets
		// that image to null instead of keeping the previous one.
		JarResources oldValue = m_Resources;
		m_Resources = p_JarResources;
		byte[] o_Bytes;
		Image o_Image;
		// Set up Adjuster image
		if (m_Resources != null){
			// A failure while creating the image is swallowed and leaves o_Image null, which the
			// setter then stores as no image.
			o_Bytes = m_Resources.getResource("FenreVan/ControlGridAdjusterImage");
			o_Image = null;
			if (o_Bytes != null) {
				try {
					o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
				}catch (Exception e){
				}//end catch
			}//end if
			this.setAdjusterImage(o_Image);			
			// Set up AdjusterAxis image			
			o_Bytes = m_Resources.getResource("FenreVan/ControlGridAdjusterAxisImage");
			o_Image = null;
			if (o_Bytes != null){
				try {
					o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
				}catch (Exception e){
				}//end catch
			}//end if
			// One axis image serves both axis markers; each marker rotates it itself when its
			// dimension is horizontal.
			this.setAdjusterAxisXImage(o_Image);			
			this.setAdjusterAxisYImage(o_Image);
			// Set up the backgrond image
			o_Bytes = m_Resources.getResource("FenreVan/ControlGridBackground");
			o_Image = null;
			if (o_Bytes != null) {
				try {
					o_Image = Toolkit.getDefaultToolkit().createImage(o_Bytes);
				}catch (Exception e){
				}//end catch
			}//end if
			this.setBackgroundImage(o_Image);
			// Both colors come from static Color fields of a class loaded through the resources'
			// class loader; Field.get ignores its argument for a static field, so passing the
			// Class works. Any failure, such as a missing class or field, leaves the colors as
			// they were.
			JarClassLoader o_JarClassLoader = m_Resources.getJarClassLoader();
			if (o_JarClassLoader != null) {
				try {
					Class o_Class = o_JarClassLoader.loadClass("FenreVan.Colors");
					Field o_Field = o_Class.getDeclaredField("Control_Foreground");
					Color o_Color = (Color)o_Field.get(o_Class);
					this.setForeground(o_Color);
					o_Field = o_Class.getDeclaredField("Control_Background");
					o_Color = (Color)o_Field.get(o_Class);
					this.setBackground(o_Color);
				}catch (Exception e) {
					// The exception is dropped; the images already set above stay in place, and a
					// foreground set before the failure is kept.
					e.getMessage();
				}//end try..catch
			}//end if
		}else {// set all icons to null
			// Without resources all three images are cleared, while foreground and background keep
			// their current colors.
			this.setAdjusterImage(null);
			this.setAdjusterAxisXImage(null);
			this.setAdjusterAxisYImage(null);
			this.setBackgroundImage(null);
		}//end if..else
		// Fired after all images and colors are applied, so listeners see the finished state;
		// revalidate and repaint then show it.
		firePropertyChange("jarResources", oldValue, m_Resources);		
		revalidate();
		repaint();
	}//end setJarResources
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#setMouseMoveFactor(double)
	 */
	public void setMouseMoveFactor(double p_MouseMoveFactor) {
		// Both dimensions get the same factor; the per-axis setters further down can set them
		// separately.
		m_ControlDimension_X.setMouseMoveFactor(p_MouseMoveFactor);
		m_ControlDimension_Y.setMouseMoveFactor(p_MouseMoveFactor);
	}//end setMouseMoveFactor

	/* -------------------------- Methods: Components ----------------------- */
	/**
	 * @return - GridTrack
	 */
	public GridTrack getGridTrack() {
		return m_GridTrack;
	}//end getGridTrack
	
	/**
	 * GetTrackInsets
	 * @return - Insets
	 */
	public Insets getTrackInsets() {
		return m_GridTrack.getTrackInsets();
	}//end getTrackInsets

	/**
	 * SetTrackInsets
	 * @param p_Insets
	 */
	public void setTrackInsets(Insets p_Insets) {
		m_GridTrack.setTrackInsets(p_Insets);
	}//end setTrackInsets

	/**
	 * SetTrackInsets
	 * @param p_Top
	 * @param p_Left
	 * @param p_Bottom
	 * @param p_Right
	 */
	public void setTrackInsets(int p_Top, int p_Left, 
			int p_Bottom, int p_Right) 	{
		m_GridTrack.setTrackInsets(p_Top, p_Left, p_Bottom, p_Right);
	}//end setTrackInsets

	/**
	 * @return - boolean
	 */
	public boolean getTrackOpaque() {
		// Reads the track's field directly instead of calling GridTrack.getTrackOpaque; both give
		// the same value.
		return m_GridTrack.m_TrackOpaque;
	}//end getTrackOpaque

	/**
	 * @param p_TrackOpaque
	 */
	public void setTrackOpaque(boolean p_TrackOpaque) {
		m_GridTrack.setTrackOpaque(p_TrackOpaque);
	}//end setTrackOpaque

	/**
	 * @return - boolean
	 */
	public boolean getTrackGridVisible() {
		return m_GridTrack.getTrackGridVisible();
	}//end getTrackGridVisible

	/**
	 * @param p_Visible
	 */
	public void setTrackGridVisible(boolean p_Visible) {
		m_GridTrack.setTrackGridVisible(p_Visible);
	}//end setTrackGridVisible

	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#calculateDisplayItem(PriraVo.ControlObject.ControlDisplayItem)
	 */
	public void calculateDisplayItem(ControlDisplayItem p_ControlDisplayItem) {
	}//end calculateDisplayItem

	/**
	 * AddGridPoint
	 * @param p_ValueHorizontal
	 * @param p_ValueVertical
	 * @param p_Color
	 * @return - GridPoint
	 */
	public GridPoint addGridPoint(double p_ValueHorizontal, double p_ValueVertical, Color p_Color) {
		// Null while no track exists; otherwise the track creates the point, clamps its values,
		// adds it as a child and places it.
		GridPoint o_GridPoint = null;
		if (m_GridTrack != null){
			o_GridPoint = m_GridTrack.addGridPoint(p_ValueHorizontal, p_ValueVertical, p_Color);
		}//end if
		return o_GridPoint;
	}//end addGridPoint
	
	/**
	 * RemoveGridPoint
	 * @param p_GridPoint
	 */
	public void removeGridPoint(GridPoint p_GridPoint) {
		if (m_GridTrack != null){
			m_GridTrack.removeGridPoint(p_GridPoint);
		}//end if
	}//end removeGridPoint
	
	/**
	 * AddGridArea
	 * @param p_SortID
	 * @param p_Text
	 * @param p_Color
	 * @param p_GridPoints
	 * @param p_GridPointsMiddle
	 * @param p_AreaObject
	 * @return - GridArea
	 */
	public GridArea addGridArea(int p_SortID, String p_Text, Color p_Color, ArrayList<GridPoint> p_GridPoints, ArrayList<GridPoint> p_GridPointsMiddle, Object p_AreaObject) {
		GridArea o_GridArea = null;
		if (m_GridTrack != null){
			// The track builds the area from the given points and inserts it by sort ID; the
			// points themselves are not added to the track by this call.
			o_GridArea = m_GridTrack.addGridArea(p_SortID,  p_Text, p_Color, p_GridPoints, p_GridPointsMiddle, p_AreaObject);
		}//end if
		return o_GridArea;
	}//end addGridArea
	
	/**
	 * AddGridArea
	 * @param p_GridArea
	 */
	public void addGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
			// An area that is already in the list is ignored.
			m_GridTrack.addGridArea(p_GridArea);
		}//end if
	}//end addGridArea
	
	/**
	 * RemoveGridArea
	 * @param p_GridArea
	 */
	public void removeGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
			// The track also drops the area from the restricted list, so a removed area no longer
			// limits mouse-driven values.
			m_GridTrack.removeGridArea(p_GridArea);
		}//end if
	}//end removeGridArea
	
	/**
	 * GetGridAreaCount
	 * @return - int
	 */
	public int getGridAreaCount() {
		if (m_GridTrack == null) return 0;
		return m_GridTrack.getGridAreaCount();
	}//end getGridAreaCount
	
	/**
	 * GetGridArea
	 * @param p_Index
	 * @return - GridArea
	 */
	public GridArea getGridArea(int p_Index) {
		if (m_GridTrack == null) return null;
		return m_GridTrack.getGridArea(p_Index);
	}//end getGridArea
	
	/**
	 * GetGridAreaBySortID
	 * @param p_SortID
	 * @return - GridArea
	 */
	public GridArea getGridAreaBySortID(int p_SortID) {
		if (m_GridTrack == null) return null;
		return m_GridTrack.getGridAreaBySortID(p_SortID);
	}//end getGridAreaBySortID

	/**
	 * AddRestrictedGridArea
	 * @param p_GridArea
	 */
	public void addRestrictedGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
			// A restricted area limits mouse-driven values only while it is complete, free of
			// failure and enabled; see GridTrack.checkValuesInAreas.
			m_GridTrack.addRestrictedGridArea(p_GridArea);
		}//end if
	}//end addRestrictedGridArea
	
	/**
	 * RemoveRestrictedGridArea
	 * @param p_GridArea
	 */
	public void removeRestrictedGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
			m_GridTrack.removeRestrictedGridArea(p_GridArea);
		}//end if
	}//end removeRestrictedGridArea
	
	/**
	 * ContainsRestrictedGridArea
	 * @param p_GridArea
	 * @return - boolean
	 */
	public boolean containsRestrictedGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
			return m_GridTrack.containsRestrictedGridArea(p_GridArea);
		}//end if
		return false;
	}//end containsRestrictedGridArea
	
	/**
	 * GetRestrictedGridAreaCount
	 * @return - int
	 */
	public int getRestrictedGridAreaCount() {
		if (m_GridTrack != null){
			return m_GridTrack.getRestrctedGridAreaCount();
		}//end if
		return 0;
	}//end getRestrictedGridAreaCount
	
	/**
	 * GetRestricteGridArea
	 * @param p_Indes
	 * @return - GridArea
	 */
	public GridArea getRestricteGridArea(int p_Indes) {
		if (m_GridTrack != null){
			return m_GridTrack.getRestrictedGridArea(p_Indes);
		}//end if
		return null;
	}//end getRestricteGridArea
	
	/**
	 * GetRestricteGridAreaBySortID
	 * @param p_SortID
	 * @return - GridArea
	 */
	public GridArea getRestricteGridAreaBySortID(int p_SortID) {
		if (m_GridTrack != null){
			return m_GridTrack.getRestrictedGridAreaBySortID(p_SortID);
		}//end if
		return null;
	}//end getRestricteGridAreaBySortID
	
	/**
	 * @return - ArrayList<GridArea
	 */
	public ArrayList<GridArea> getGridAreas_AdjusterInside() {
		if (m_GridTrack == null) return null;
		// Copied from the track's live list into this control's own list, so the result does not
		// change when the track refills its list on the next move; it does change on the next call
		// of this method.
		m_GridAreas_AdjusterInside.clear();
		m_GridAreas_AdjusterInside.addAll(m_GridTrack.getGridAreas_AdjusterInside());
		return m_GridAreas_AdjusterInside;
	}//end getGridAreas_AdjusterInside

	/**
	 * @return - int
	 */
	public int getGrid_Area_AdjusterInsideCount() {
		if (m_GridTrack == null) return 0;
		return m_GridTrack.getGridArea_AdjusterInsideCount();
	}//end getGrid_Area_AdjusterInsideCount

	/**
	 * @param p_Index
	 * @return - GridArea
	 */
	public GridArea getGridArea_AdjusterInside(int p_Index) {
		if (m_GridTrack == null) return null;
		return m_GridTrack.getGridArea_AdjusterInside(p_Index);
	}//end getGridArea_AdjusterInside
	
	/**
	 * @param p_ValueX
	 * @param p_ValueY
	 * @return - ArrayList<GridArea
	 */
	public ArrayList<GridArea> getGridAreas(double p_ValueX, double p_ValueY) {
		if (m_GridTrack == null) return null;
		// Returns the track's reused result list, which the next area query on the track
		// overwrites; copy it to keep it.
		return m_GridTrack.getGridAreas_Inside(p_ValueX, p_ValueY);
	}//end getGridAreas
	
	/**
	 * @param p_ValueX
	 * @param p_ValueY
	 * @return - ArrayList<GridArea
	 */
	public ArrayList<GridArea> getGridAreasWithIntersection(double p_ValueX, double p_ValueY) {
		if (m_GridTrack == null) return null;
		// Also includes areas whose nearest edge point lies in the same whole-number cell as the
		// values; see GridTrack.getGridAreas_InsideWithIntersection.
		return m_GridTrack.getGridAreas_InsideWithIntersection(p_ValueX, p_ValueY);
	}//end getGridAreasWithIntersection

	/**
	 * Set the GridAreas which are inside the adjuster from the GridAreas of another control,
	 * matched by their sort ID.
	 * @param p_GridAreas
	 */
	public void setGridAreas_AdjusterInsidefromOtherControl(ArrayList<GridArea> p_GridAreas) {
		if (m_GridTrack == null) return;
		// The list is cleared first, so null or empty input leaves no area marked as holding the
		// adjuster.
		m_GridTrack.clearGridAreas_AdjusterInside();
		if (p_GridAreas == null || p_GridAreas.size() <= 0) return;
		for (int intGridArea = 0; intGridArea < p_GridAreas.size(); intGridArea++){
			GridArea o_GridAreaAnotherControlGrid = p_GridAreas.get(intGridArea);
			int intSortID = o_GridAreaAnotherControlGrid.getSortID();
			// Areas are matched by sort ID rather than identity, so an area of another grid maps
			// onto this grid's area with the same ID; IDs without a local area are skipped.
			GridArea o_GridAreaSelf = this.getGridAreaBySortID(intSortID);
			if (o_GridAreaSelf == null) continue;
			m_GridTrack.addGridArea_AdjusterInside(o_GridAreaSelf);
		}//end for
	}//end setGridAreas_AdjusterInsidefromOtherControl
	
public int getAdjusterLength()
{
  return m_GridTrack.getAdjuster().getAdjusterLength();
}

public void setAdjusterLength(int p_AdjusterLength)
{
  m_GridTrack.getAdjuster().setAdjusterLength(p_AdjusterLength);
  // The adjuster's length sets the size of its box in the layout pass, so the layout is rebuilt at
  // once; the image and color setters below only repaint.
  this.calculateInnerItems();
}

public Image getAdjusterImage()
{
  return m_GridTrack.getAdjuster().getAdjusterImage();
}

public void setAdjusterImage(Image p_AdjusterImage)
{
  // The adjuster converts the image and repaints itself; no layout is needed because the box size
  // does not depend on the image.
  m_GridTrack.getAdjuster().setAdjusterImage(p_AdjusterImage);
}

public Color getAdjusterColor()
{
  return m_GridTrack.getAdjuster().getAdjusterColor();
}

public void setAdjusterColor(Color p_AdjusterColor)
{
  m_GridTrack.getAdjuster().setAdjusterColor(p_AdjusterColor);
}

  public boolean getAdjusterAxisXVisible() {
    // Visibility only hides or shows the marker; calculateAdjuster still positions it either way.
    return m_GridTrack.getAdjusterAxis_X().isVisible();
  }

  public void setAdjusterAxisXVisible(boolean p_Visible) {
    m_GridTrack.getAdjusterAxis_X().setVisible(p_Visible);
  }

  public int getAdjusterAxisXLength() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterLength();
  }

  public void setAdjusterAxisXLength(int p_AdjusterLength) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterLength(p_AdjusterLength);
    // The X marker's length decides its box at the bottom of the track, so the layout is
    // recomputed.
    calculateInnerItems();
  }

  public Image getAdjusterAxisXImage() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterImage();
  }

  public void setAdjusterAxisXImage(Image p_AdjusterImage) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterImage(p_AdjusterImage);
  }

  public Color getAdjusterAxisXColor() {
    return m_GridTrack.getAdjusterAxis_X().getAdjusterColor();
  }

  public void setAdjusterAxisXColor(Color p_AdjusterColor) {
    m_GridTrack.getAdjusterAxis_X().setAdjusterColor(p_AdjusterColor);
  }

  public boolean getAdjusterAxisYVisible() {
    return m_GridTrack.getAdjusterAxis_Y().isVisible();
  }

  public void setAdjusterAxisYVisible(boolean p_Visible) {
    m_GridTrack.getAdjusterAxis_Y().setVisible(p_Visible);
  }

  public int getAdjusterAxisYLength() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterLength();
  }

  public void setAdjusterAxisYLength(int p_AdjusterLength) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterLength(p_AdjusterLength);
    // The Y marker's length decides its box at the left edge of the track, so the layout is
    // recomputed.
    calculateInnerItems();
  }

  public Image getAdjusterAxisYImage() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterImage();
  }

  public void setAdjusterAxisYImage(Image p_AdjusterImage) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterImage(p_AdjusterImage);
  }

  public Color getAdjusterAxisYColor() {
    return m_GridTrack.getAdjusterAxis_Y().getAdjusterColor();
  }

  public void setAdjusterAxisYColor(Color p_AdjusterColor) {
    m_GridTrack.getAdjusterAxis_Y().setAdjusterColor(p_AdjusterColor);
  }

   // =====================================================================================

   // =====================================================================================
   /**
    * calculateInnerItems calculates the grid track, the adjuster, the grid points
    * and the ticks, labels and blocks of both dimensions.
    */
   @Override
    public void calculateInnerItems()
    {
        // Lays out the track and then everything that depends on its size, in this order:
        // adjuster, grid points, then the ticks, labels and blocks of each axis. Without a track
        // it returns at once.
        if( m_GridTrack == null ) return;
        // as a general rule we would need some sizes and insets for any graphics
        Rectangle o_ThisRectangle = getBounds();
        Insets o_TrackInsets = m_GridTrack.getTrackInsets();
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        // Bounds of 170 by 170 with track insets top 17, left 25, bottom 25 and right 10 give a
        // width of 170 - 25 - 10 + 1 = 136 and a height of 170 - 17 - 25 + 1 = 129.
        int intWidth = o_ThisRectangle.width - o_TrackInsets.left - o_TrackInsets.right + 1;
        int intHight = o_ThisRectangle.height - o_TrackInsets.top - o_TrackInsets.bottom + 1;
        // we need NxN pixel grids but we have only intWidth x intHigh
        if( intWidth < intHight )
        {
            // The smaller side wins so that the track is square: 136 by 129 gives a 129 by 129
            // track.
            o_TrackConstraints.width  = intWidth;
            o_TrackConstraints.height = intWidth;
        } else
        {
            o_TrackConstraints.width  = intHight;
            o_TrackConstraints.height = intHight;
        }
        // The track starts at the top-left inset, here (25,17); any surplus on the longer side
        // stays empty at its far end.
        o_TrackConstraints.x = o_TrackInsets.left;
        o_TrackConstraints.y = o_TrackInsets.top;
        // AFTER CALCULATING CONSTRAINTS WE ALSO ADJUST THE ADJUSTER
        calculateAdjuster();
        // COMPUTE THE GRID POINTS
        calculateGridPoints();
        // COMPUTE TICKS AND LABELS etc
        // Y axis
        m_ControlDimension_Y.calculateDisplayItems();
        // The ticks, labels and blocks of each axis are placed relative to the track constraints
        // set above, so these calls must follow that step.
        m_ControlDimension_Y.getControlTicks().calculate();
        m_ControlDimension_Y.recalculateControlLabels();
        m_ControlDimension_Y.getControlBlocks().calculate();
        m_ControlDimension_Y.getControlLabels().calculate();
        // X axis
        m_ControlDimension_X.calculateDisplayItems();
        m_ControlDimension_X.getControlTicks().calculate();
        m_ControlDimension_X.recalculateControlLabels();
        m_ControlDimension_X.getControlBlocks().calculate();
        m_ControlDimension_X.getControlLabels().calculate();
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculatePixelPerValueLabel calculates the pixel per value of a measure point
    *
    * @param p_ControlDimension the ControlDimension to measure
    *
    * @return the pixel per value, or -1.0 if no ControlDimension is given
    */
   @Override
    public double calculatePixelPerValueLabel(ControlObject.ControlDimension p_ControlDimension)
    {
        // A null dimension yields -1.0 instead of a pixel rate.
        if( p_ControlDimension == null ) return (-1.0);
        // get constraints of the grid track
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        // how long is a value length in pixel for this ControlDimension
        int intValueLength;
        if( p_ControlDimension.getOrientation() == SwingConstants.VERTICAL )
        {
            // The rate uses the track length minus one: a 129-pixel track over 0..100 gives 128 /
            // 100 = 1.28 pixels per value, so the maximum lands on the last pixel row or column.
            intValueLength = o_TrackConstraints.getHeight() - 1;
        } else
        {
            intValueLength = o_TrackConstraints.getWidth() - 1;
        }
        // compute pixel per value
        double doublePixelPerValue = ((double) intValueLength)/(p_ControlDimension.getValueMaximum() - p_ControlDimension.getValueMinimum());
        return (doublePixelPerValue);
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculateAdjuster calculates the adjuster and its real position.
    * In this case we have a call to the GridTrack where the calculation should be done.
    */
   @Override
    public void calculateAdjuster()
    {
         // First do the calculation inside the GridTrack
         if( m_GridTrack != null )
         {
             // The track positions the adjuster and both axis markers from the current values and
             // the track size.
             m_GridTrack.calculateAdjuster();
         }
         // and also recompute the adjusted values of both dimensions
         m_ControlDimension_X.setValueAdjusted( m_ControlDimension_X.getValue() );
         // Both adjusted values are set again from the current values after the track has moved
         // the adjuster.
         m_ControlDimension_Y.setValueAdjusted( m_ControlDimension_Y.getValue() );
    }
   // =====================================================================================

   // =====================================================================================
   /**
    * calculateGridPoints calculates the grid points.
    * IN THIS CASE: Just calls the GridTracks calculateGridPoints where this is done
    */
    public void calculateGridPoints()
    {
        // Each point's pixel box follows from its values and the current track size.
        if( m_GridTrack != null ) m_GridTrack.calculateGridPoints();
    }
    // =====================================================================================

    // =====================================================================================
   /**
    * calculateTicks is there to compute/calculate the ticks of the grid.
    *
    * Parameters for calculation:
    * - p_Ticks:      The ticks which should be recalculated
    */
   @Override
   public void calculateTicks(ControlTicks p_Ticks)
   {
      // as a general rule we would need some sizes and insets for any graphics
      Rectangle o_ThisRectangle = getBounds();
      // nothing to calculate without ticks
      if( p_Ticks==null ) return;
      //
      // THE CALCULATION OF THE TICKS ITSELF (inner data)
      // beware of insets ...
      Insets o_TicksInsets = p_Ticks.getTicksInsets();
      // coordinates from constraints
      AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
      // The ticks strip is this control minus the tick insets: the default X insets with 18 at the
      // bottom give a strip 170 wide and 152 high at (0,0) on a 170 by 170 control.
      o_TicksConstraints.width = o_ThisRectangle.width - o_TicksInsets.left - o_TicksInsets.right;
      o_TicksConstraints.height = o_ThisRectangle.height - o_TicksInsets.top - o_TicksInsets.bottom;
      o_TicksConstraints.x = o_TicksInsets.left;
      o_TicksConstraints.y = o_TicksInsets.top;
      //
      // IMPORTANT - REVALIDATE MUST BE DONE in ticks
      //
      p_Ticks.revalidate();
   }
   // =====================================================================================

    @Override
    public void paintTicks(Graphics p_Graphics, ControlTicks p_Ticks)
    {
        // Draws the major ticks and then the minor ticks into the ticks component. Nothing is
        // drawn when both spacings are zero or less, or when the track is one pixel long or
        // shorter.
        if (p_Ticks == null) {
            return;
        }
        if (!((p_Ticks.getTicksMajor() <= 0.0d) && (p_Ticks.getTicksMinor() <= 0.0d))) {
            ControlDimension o_ControlDimension = null;
            int intOffset = 0;
            int intValueLength = 0;
            if (p_Ticks == null) {
                return;
            }
            o_ControlDimension = p_Ticks.getControlDimension();
            AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
            AbsoluteConstraints o_TicksConstraints = p_Ticks.getConstraints();
            if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                // Tick pixels are computed along the track and then shifted by the track's
                // position inside the ticks strip: a track at y 17 and a strip at y 0 give an
                // offset of 17.
                intOffset = o_TrackConstraints.getY() - o_TicksConstraints.getY();
                intValueLength = o_TrackConstraints.getHeight() - 1;
            } else {
                intOffset = o_TrackConstraints.getX() - o_TicksConstraints.getX();
                intValueLength = o_TrackConstraints.getWidth() - 1;
            }
            if (intValueLength <= 0) {
                return;
            }

            // Drawing uses a copy of the graphics context, disposed at the end, so the color set
            // here does not leak into later painting.
            Graphics2D g2d = (Graphics2D) p_Graphics.create();
            
            g2d.setColor(getForeground());
            
            int intTickValuePos;
            int intTickStart;
            int intTickLength;
            double doubleValue;

            int intPassCount = 0;
            
            // Pixels per value from calculatePixelPerValueLabel, which uses the track length minus
            // one: 1.28 for a 129-pixel track over 0..100.
            double doubleDistance = calculatePixelPerValueLabel(o_ControlDimension);
            
            int intTickLongest;
            // The longer of the two tick lengths sets a common base line, so that short and long
            // ticks line up along one edge.
            if (p_Ticks.getTicksMajorLength() > p_Ticks.getTicksMinorLength()) {
                intTickLongest = p_Ticks.getTicksMajorLength();
            } else {
                intTickLongest = p_Ticks.getTicksMinorLength();
            }
            
            if ((p_Ticks.getTicksMajor() > 0.0d) && (p_Ticks.getTicksMajorLength() > 0)) {
                // skip ticks so that major ticks stay at least 7 pixels apart
                intPassCount = 1;
                // Ticks are thinned so that majors stay at least 7 pixels apart: 1.28 pixels per
                // value with majors every 2 gives 2.56 pixels, so (int)(7 / 2.56 + 1) = 3 and
                // every third major is drawn, 7.68 pixels apart.
                if (doubleDistance * p_Ticks.getTicksMajor() < 7.0d) {
                    intPassCount = (int) (7.0d / (doubleDistance * p_Ticks.getTicksMajor()) + 1.0d);
                }
                double doubleJump = p_Ticks.getTicksMajor() * intPassCount;
                // The pass count in use is stored on the ticks object.
                p_Ticks.setTicksMajorPassCount(intPassCount);
                
                int intPixelWide = 0;
                
                intTickStart = 0;
                intTickLength = p_Ticks.getTicksMajorLength();
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    intPixelWide = o_TicksConstraints.getWidth();
                } else {
                    intPixelWide = o_TicksConstraints.getHeight();
                }
                
                // Start across the strip: LEFT or TOP lets all ticks end at the longest length
                // (start 0 for a major of 7, 4 for a minor of 3), or start at 0 when mirrored.
                // RIGHT or BOTTOM starts all at the strip width minus the longest length, or lets
                // them end at the strip edge when mirrored. Any other value centers them.
                if ((p_Ticks.getTicksAlignment() == SwingConstants.LEFT) || (p_Ticks.getTicksAlignment() == SwingConstants.TOP)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = 0;
                    } else {
                        intTickStart = intTickLongest - intTickLength;
                    }
                } else if ((p_Ticks.getTicksAlignment() == SwingConstants.RIGHT) || (p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
                
                // Walks from the minimum up to and including the maximum in steps of the thinned
                // spacing.
                doubleValue = o_ControlDimension.getValueMinimum();
                while (doubleValue <= o_ControlDimension.getValueMaximum()) {
                    intTickValuePos = (int) (doubleDistance * (doubleValue - o_ControlDimension.getValueMinimum()));
                    
                    if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        if (o_ControlDimension.getInverted() == false) {
                            // A vertical axis counts from the bottom unless inverted; a horizontal
                            // axis counts from the left unless inverted.
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength, intTickValuePos + intOffset);
                    } else {
                        if (o_ControlDimension.getInverted() == true) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickValuePos + intOffset, intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength);
                    }
                    doubleValue += doubleJump;
                }
            }
            
            if ((p_Ticks.getTicksMinor() > 0.0d) && (p_Ticks.getTicksMinorLength() > 0)) {
                // skip ticks so that minor ticks stay at least 5 pixels apart
                intPassCount = 1;
                // Minor ticks stay at least 5 pixels apart: 1.28 pixels per value with minors
                // every 1 gives (int)(5 / 1.28 + 1) = 4, so every fourth minor is drawn, 5.12
                // pixels apart.
                if (doubleDistance * p_Ticks.getTicksMinor() < 5.0d) {
                    intPassCount = (int) (5.0d / (doubleDistance * p_Ticks.getTicksMinor()) + 1.0d);
                }
                double doubleJump;
                doubleJump = p_Ticks.getTicksMinor() * intPassCount;
                 
                int intPixelWide = 0;
                
                intTickStart = 0;
                // Minor ticks follow the same alignment rules with their own length against the
                // same longest length.
                intTickLength = p_Ticks.getTicksMinorLength();
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    intPixelWide = o_TicksConstraints.getWidth();
                } else {
                    intPixelWide = o_TicksConstraints.getHeight();
                }
                
                if ((p_Ticks.getTicksAlignment() == SwingConstants.LEFT) || (p_Ticks.getTicksAlignment() == SwingConstants.TOP)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = 0;
                    } else {
                        intTickStart = intTickLongest - intTickLength;
                    }
                } else if ((p_Ticks.getTicksAlignment() == SwingConstants.RIGHT) || (p_Ticks.getTicksAlignment() == SwingConstants.BOTTOM)) {
                    if (p_Ticks.getTicksMirrored()) {
                        intTickStart = intPixelWide - intTickLength;
                    } else {
                        intTickStart = intPixelWide - intTickLongest;
                    }
                } else {
                    intTickStart = (intPixelWide - intTickLength) / 2;
                }
                
                doubleValue = o_ControlDimension.getValueMinimum();
                while (doubleValue <= o_ControlDimension.getValueMaximum()) {
                    intTickValuePos = (int) (doubleDistance * (doubleValue - o_ControlDimension.getValueMinimum()));
                    
                    if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                        if (o_ControlDimension.getInverted() == false) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength, intTickValuePos + intOffset);
                    } else {
                        if (o_ControlDimension.getInverted() == true) {
                            intTickValuePos = intValueLength - intTickValuePos;
                        }
                        g2d.drawLine(intTickValuePos + intOffset, intTickStart, intTickValuePos + intOffset, intTickStart + intTickLength);
                    }
                    doubleValue += doubleJump;
                }
            }
            // Releases the copied context created above.
            g2d.dispose();
        }
    }
    
    /**
     * Places each label of an axis relative to the track and sets its text alignment; the label
     * scale depends on the space across the axis and on the minimal label distance along it.
     */
    @Override
    public void calculateLabels(ControlLabels p_Labels)
    {
        if (p_Labels == null) {
            return;
        }
        if (m_GridTrack == null) {
            return;
        }
        
        ControlDimension o_ControlDimension = null;
        double doubleDistance = 0;
        int intValueLength = 0;
        int intOffset = 0;
        double doubleLabelFactor1 = 1.0d;
        double doubleLabelFactor2 = 1.0d;
        double doubleLabelFactor = 1.0d;

        Rectangle o_ThisRectangle = getBounds();
        
        o_ControlDimension = p_Labels.getControlDimension();
        Insets o_LabelsInsets = p_Labels.getLabelsInsets();
        AbsoluteConstraints o_LabelsConstraints = p_Labels.getConstraints();
        // The labels strip is this control minus the label insets.
        o_LabelsConstraints.width = o_ThisRectangle.width - o_LabelsInsets.left - o_LabelsInsets.right;
        o_LabelsConstraints.height = o_ThisRectangle.height - o_LabelsInsets.top - o_LabelsInsets.bottom;
        o_LabelsConstraints.x = o_LabelsInsets.left;
        o_LabelsConstraints.y = o_LabelsInsets.top;
        
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_LabelsConstraints.y;
            // Label spacing divides the full track length by the range, unlike the ticks, which
            // use the length minus one: a 129-pixel track over 0..100 gives 1.29 pixels per value.
            intValueLength = o_TrackConstraints.getHeight();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            // Factor 1 is how many times a label fits across the strip; factor 2 is the pixels
            // between labels at the minimal distance divided by the label's size along the axis.
            // Strip 170 wide, labels 40 by 12 and distance 10 give 4.25 and 12.9 / 12 = 1.075.
            doubleLabelFactor1 = (double) o_LabelsConstraints.width / p_Labels.getLabelsSize().width;
            doubleLabelFactor2 = (p_Labels.getMinimalLabelsDistance()) * doubleDistance / p_Labels.getLabelsSize().height;
        } else {
            intOffset = o_TrackConstraints.getX() - o_LabelsConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            doubleLabelFactor1 = (double) o_LabelsConstraints.height / p_Labels.getLabelsSize().height;
            doubleLabelFactor2 = ((p_Labels).getMinimalLabelsDistance()) * doubleDistance / p_Labels.getLabelsSize().width;
        }

        // A minimal distance of zero or less makes factor 2 zero or negative, so factor 1 takes
        // its place.
        if (doubleLabelFactor2 <= 0.0d) {
            doubleLabelFactor2 = doubleLabelFactor1;
        }
        // Unless the size is fixed, the smaller factor wins and is capped at 1, so labels only
        // shrink: 4.25 and 1.075 give 1.0, while a distance of 5 gives 6.45 / 12 ≈ 0.54 and turns
        // 40 by 12 labels into 21 by 6.
        if ((p_Labels).getLabelsSizeFixed() == false) {
            // get the smaller value from both
            if (doubleLabelFactor1 < doubleLabelFactor2) {
                doubleLabelFactor = doubleLabelFactor1;
            } else {
                doubleLabelFactor = doubleLabelFactor2;
            }
            if (doubleLabelFactor > 1.0d) {
                doubleLabelFactor = 1.0d;
            }
        } else {
            doubleLabelFactor = 1.0d;
        }
        
        ControlLabels.ControlLabel o_ControlLabel = null;
        for (int intLabel = 0; intLabel < (p_Labels).getControlLabelsCount(); intLabel++) {
            o_ControlLabel = (p_Labels).getControlLabel(intLabel);
            if (o_ControlLabel != null) {
                AbsoluteConstraints o_LabelConstraints = o_ControlLabel.getConstraints();
                // Each label sits at its default value, measured in pixels from the track's
                // minimum end.
                int intLabelPos = (int) (doubleDistance * (o_ControlLabel.getControlLabelDescription().getValueDefault() - o_ControlDimension.getValueMinimum()));

                o_LabelConstraints.width = (int) (p_Labels.getLabelsSize().width * doubleLabelFactor);
                o_LabelConstraints.height = (int) (p_Labels.getLabelsSize().height * doubleLabelFactor);
                
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        // Flipped so that low values sit at the bottom: value 50 on a 129-pixel
                        // track over 0..100 is pixel 64, flipped to 65, and centering a 12-pixel
                        // label gives 59 before the track offset is added.
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    intLabelPos += -o_LabelConstraints.height / 2;
                    
                    int intLabelStart = 0;
                    
                    // LEFT or TOP puts the label at the strip's start, RIGHT or BOTTOM at its end,
                    // anything else in the middle; mirroring swaps the text alignment inside the
                    // label, not its position.
                    if ((p_Labels.getLabelsAlignment() == SwingConstants.LEFT) || (p_Labels.getLabelsAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                        } else {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    } else if ((p_Labels.getLabelsAlignment() == SwingConstants.RIGHT) || (p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_LabelsConstraints.width - o_LabelConstraints.width;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else {
                            o_ControlLabel.setHorizontalAlignment(SwingConstants.LEFT);
                        }
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_LabelsConstraints.width / 2) - (o_LabelConstraints.width / 2);
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                    }

                    o_LabelConstraints.x = intLabelStart;
                    o_LabelConstraints.y = intLabelPos + intOffset;
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intLabelPos = intValueLength - intLabelPos;
                    }
                    // Horizontal labels are centered on their pixel by half their width.
                    intLabelPos += -o_LabelConstraints.width / 2;
                    int intLabelStart = 0;
                    if ((p_Labels.getLabelsAlignment() == SwingConstants.LEFT) || (p_Labels.getLabelsAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                        } else {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                        }
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    } else if ((p_Labels.getLabelsAlignment() == SwingConstants.RIGHT) || (p_Labels.getLabelsAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_LabelsConstraints.height - o_LabelConstraints.height;
                        if (p_Labels.getLabelsMirrored() == false) {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                        } else {
                            o_ControlLabel.setVerticalAlignment(SwingConstants.TOP);
                        }
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_LabelsConstraints.height / 2) - (o_LabelConstraints.height / 2);
                        o_ControlLabel.setVerticalAlignment(SwingConstants.CENTER);
                        o_ControlLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    }
                    
                    o_LabelConstraints.x = intLabelPos + intOffset;
                    o_LabelConstraints.y = intLabelStart;
                }
            }
        }
        (p_Labels).revalidate();
    }

    /**
     * Draws nothing; the labels are child components placed by calculateLabels.
     */
    @Override
    public void paintLabels(Graphics p_Graphics, ControlLabels p_ControlLabels)
    {
    }

    /**
     * Places each block of an axis as a band from its start value to its end value along the
     * track, with a thickness across the axis taken from the block size but capped by the strip.
     */
    @Override
    public void calculateBlocks(ControlBlocks p_Blocks) {
        if (p_Blocks == null) {
            return;
        }
        if (m_GridTrack == null) {
            return;
        }
        
        ControlDimension o_ControlDimension = null;
        double doubleDistance = 0;
        int intValueLength = 0;
        int intOffset = 0;
        Rectangle o_ThisRectangle = getBounds();
        
        o_ControlDimension = p_Blocks.getControlDimension();
        Insets o_BlocksInsets = p_Blocks.getBlocksInsets();
        AbsoluteConstraints o_BlocksConstraints = p_Blocks.getConstraints();
        o_BlocksConstraints.width = o_ThisRectangle.width - o_BlocksInsets.left - o_BlocksInsets.right;
        o_BlocksConstraints.height = o_ThisRectangle.height - o_BlocksInsets.top - o_BlocksInsets.bottom;
        o_BlocksConstraints.x = o_BlocksInsets.left;
        o_BlocksConstraints.y = o_BlocksInsets.top;
        
        AbsoluteConstraints o_TrackConstraints = m_GridTrack.getConstraints();
        double doubleBlockWidth = 0.0d;
        double doubleBlockHeight = 0.0d;
        if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
            intOffset = o_TrackConstraints.getY() - o_BlocksConstraints.y;
            intValueLength = o_TrackConstraints.getHeight();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            // Across a vertical axis the block is as wide as its configured size, but never wider
            // than the strip.
            if (o_BlocksConstraints.width < p_Blocks.getBlocksSize().width) {
                doubleBlockWidth = o_BlocksConstraints.width;
            } else {
                doubleBlockWidth = p_Blocks.getBlocksSize().width;
            }
        } else {
            intOffset = o_TrackConstraints.getX() - o_BlocksConstraints.x;
            intValueLength = o_TrackConstraints.getWidth();
            doubleDistance = intValueLength / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
            if (o_BlocksConstraints.height < p_Blocks.getBlocksSize().height) {
                doubleBlockHeight = o_BlocksConstraints.height;
            } else {
                doubleBlockHeight = p_Blocks.getBlocksSize().height;
            }
        }
        
        ControlBlocks.ControlBlock o_ControlBlock = null;
        int intDefaultPos;
        int intStartPos = 0;
        int intEndPos = 0;
        for (int intBlock = 0; intBlock < (p_Blocks).getControlBlocksCount(); intBlock++) {
            o_ControlBlock = (p_Blocks).getControlBlock(intBlock);
            if (o_ControlBlock != null) {
                AbsoluteConstraints o_BlockConstraints = o_ControlBlock.getConstraints();
                // Start and end values become pixel positions measured from the track's minimum
                // end, at the full track length per range.
                intDefaultPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueDefault() - o_ControlDimension.getValueMinimum()));
                intStartPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueStart() - o_ControlDimension.getValueMinimum()));
                intEndPos = (int) (doubleDistance * (o_ControlBlock.getControlBlockDescription().getValueEnd() - o_ControlDimension.getValueMinimum()));

                o_BlockConstraints.width = (int) doubleBlockWidth;
                o_BlockConstraints.height = (int) doubleBlockHeight;
                if (o_ControlDimension.getOrientation() == SwingConstants.VERTICAL) {
                    if (o_ControlDimension.getInverted() == false) {
                        // On a non-inverted vertical axis the positions are flipped, so the band's
                        // top is the end value: a 100-pixel track over 0..10 with start 2 and end
                        // 5 gives 20 and 50, flipped to 80 and 50, so height 30 at y 50 plus the
                        // offset.
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intDefaultPos = intValueLength - intDefaultPos;
                        o_BlockConstraints.height = intStartPos - intEndPos; 
                        o_BlockConstraints.y = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.height = intEndPos - intStartPos; 
                        o_BlockConstraints.y = intStartPos + intOffset;
                    }
                    int intLabelStart = 0;
                    if ((p_Blocks.getBlocksAlignment() == SwingConstants.LEFT) || (p_Blocks.getBlocksAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                        } else {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    } else if ((p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT) || (p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM)) {
                        // RIGHT or BOTTOM aligns the block with the strip's far edge.
                        intLabelStart = o_BlocksConstraints.width - o_BlockConstraints.width;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.RIGHT);
                        } else {
                            o_ControlBlock.setHorizontalAlignment(SwingConstants.LEFT);
                        }
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_BlocksConstraints.width / 2) - (o_BlockConstraints.width / 2);
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                    }
                    o_BlockConstraints.x = intLabelStart;
                } else {
                    if (o_ControlDimension.getInverted() == true) {
                        intStartPos = intValueLength - intStartPos;
                        intEndPos = intValueLength - intEndPos;
                        intDefaultPos = intValueLength - intDefaultPos;
                        // An inverted horizontal axis flips the positions like a normal vertical
                        // axis; a normal horizontal axis with start 2 and end 5 at 10 pixels per
                        // value gives width 30 at x 20 plus the offset.
                        o_BlockConstraints.width = intStartPos - intEndPos; 
                        o_BlockConstraints.x = intEndPos + intOffset;
                    } else {
                        o_BlockConstraints.width = intEndPos - intStartPos; 
                        o_BlockConstraints.x = intStartPos + intOffset;
                    }
                    int intLabelStart = 0;
                    if ((p_Blocks.getBlocksAlignment() == SwingConstants.LEFT) || (p_Blocks.getBlocksAlignment() == SwingConstants.TOP)) {
                        intLabelStart = 0;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                        } else {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                        }
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    } else if ((p_Blocks.getBlocksAlignment() == SwingConstants.RIGHT) || (p_Blocks.getBlocksAlignment() == SwingConstants.BOTTOM)) {
                        intLabelStart = o_BlocksConstraints.height - o_BlockConstraints.height;
                        if (p_Blocks.getBlocksMirrored() == false) {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.BOTTOM);
                        } else {
                            o_ControlBlock.setVerticalAlignment(SwingConstants.TOP);
                        }
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        intLabelStart = (o_BlocksConstraints.height / 2) - (o_BlockConstraints.height / 2);
                        o_ControlBlock.setVerticalAlignment(SwingConstants.CENTER);
                        o_ControlBlock.setHorizontalAlignment(SwingConstants.CENTER);
                    }
                    o_BlockConstraints.y = intLabelStart;
                }
            }
        }
        (p_Blocks).revalidate();
    }

    /**
     * Draws nothing; the blocks are child components placed by calculateBlocks.
     */
    @Override
    public void paintBlocks(Graphics p_Graphics, ControlBlocks p_ControlBlocks)
    {
    }

    /**
     * Get the ticks object.
     * <p>
     * @return  The ticks object.
     * <p>
     */
    public ControlTicks getControlTicks_Y()
    {
        return m_ControlDimension_Y.getControlTicks();
    }
    
    /**
     * Get ticks to be visible.
     * <p>
     * @return  The ticks visible flag.
     * <p>
     */
    public boolean getTicksVisible_Y()
    {
        return m_ControlDimension_Y.getTicksVisible();
    }

    /**
     * Set ticks to be visible.
     * <p>
     * @param p_TicksVisible
     * The flag whether ticks shall be visible.
     * <p>
     */
    public void setTicksVisible_Y(boolean p_TicksVisible)
    {
        m_ControlDimension_Y.setTicksVisible(p_TicksVisible);
    }
    
    /**
     * Get the major tick marks distance.
     * <p>
     * @return  The major tick marks distance.
     * <p>
     */
    public double getTicksMajor_Y()
    {
        return m_ControlDimension_Y.getTicksMajor();
    }

    /**
     * Set the major tick marks distance.
     * <p>
     * @param p_TicksMajor
     * The major tick marks distance.
     * <p>
     */
    public void setTicksMajor_Y(double p_TicksMajor)
    {
        m_ControlDimension_Y.setTicksMajor(p_TicksMajor);
    }

    /**
     * Get the minor tick marks distance.
     * @return  The minor tick marks distance.
     */
    public double getTicksMinor_Y()
    {
        return m_ControlDimension_Y.getTicksMinor();
    }

    /**
     * Set the minor tick marks distance.
     * <p>
     * @param p_TicksMinor
     * The minor tick marks distance.
     * <p>
     */
    public void setTicksMinor_Y(double p_TicksMinor)
    {
        m_ControlDimension_Y.setTicksMinor(p_TicksMinor);
    }

    /**
     * Get the ticks alignment. 
     * <p>
     * @return  The ticks alignment.
     * <p>
     */
    public int getTicksAlignment_Y()
    {
        return m_ControlDimension_Y.getTicksAlignment();
    }

    /**
     * Set the ticks alignment.
     * <p>
     * @param p_TicksAlignment
     * The ticks alignment.
     * <p>
     */
    public void setTicksAlignment_Y(int p_TicksAlignment)
    {
        // Read by paintTicks: LEFT or TOP and RIGHT or BOTTOM are recognised, and any other value
        // centers the ticks in their strip.
        m_ControlDimension_Y.setTicksAlignment(p_TicksAlignment);
    }

    /**
     * Get the major ticks length.
     * <p>
     * @return  The major ticks length.
     * <p>
     */
    public int getTicksMajorLength_Y()
    {
        return m_ControlDimension_Y.getTicksMajorLength();
    }

    /**
     * Set the major ticks length.
     * <p>
     * @param p_TicksLength
     * The major ticks length.
     * <p>
     */
    public void setTicksMajorLength_Y(int p_TicksLength)
    {
        // The longer of the major and minor lengths fixes the shared base line in paintTicks.
        m_ControlDimension_Y.setTicksMajorLength(p_TicksLength);
    }

    /**
     * Get the minor ticks length.
     * <p>
     * @return  The minor ticks length.
     * <p>
     */
    public int getTicksMinorLength_Y()
    {
        return m_ControlDimension_Y.getTicksMinorLength();
    }

    /**
     * Set the minor ticks length.
     * <p>
     * @param p_TicksLength
     * The minor ticks length.
     * <p>
     */
    public void setTicksMinorLength_Y(int p_TicksLength)
    {
        m_ControlDimension_Y.setTicksMinorLength(p_TicksLength);
    }

    /**
     * Get the ticks to be mirrored.
     * <p>
     * @return  The ticks mirrored flag.
     * <p>
     */
    public boolean getTicksMirrored_Y()
    {
        return m_ControlDimension_Y.getTicksMirrored();
    }

/**
 * Accessor methods that forward ticks, labels, blocks, orientation and value
 * settings for the Y and X axes to the matching ControlDimension object.
 */
    public void setTicksMirrored_Y(boolean p_TicksMirrored) 
    { 
        m_ControlDimension_Y.setTicksMirrored(p_TicksMirrored); 
    }
    
    public Insets getTicksInsets_Y()
    { 
        return m_ControlDimension_Y.getTicksInsets(); 
    }
        
    public void setTicksInsets_Y(Insets p_TicksInsets) 
    { 
        // The insets define the ticks strip in calculateTicks; tick positions along the axis are
        // still measured from the track.
        m_ControlDimension_Y.setTicksInsets(p_TicksInsets); 
    }
    
    public ControlTicks getControlTicks_X()
    { 
        return m_ControlDimension_X.getControlTicks(); 
    }
    
    public boolean getTicksVisible_X()
    { 
        return m_ControlDimension_X.getTicksVisible(); 
    }
        
    public void setTicksVisible_X(boolean p_TicksVisible) 
    { 
        m_ControlDimension_X.setTicksVisible(p_TicksVisible); 
    }
    
    public double getTicksMajor_X()
    { 
        return m_ControlDimension_X.getTicksMajor(); 
    }
    
    public void setTicksMajor_X(double p_TicksMajor) 
    { 
        // Besides the ticks, the major spacing of both axes sets the crosses drawn on the track
        // when both are positive.
        m_ControlDimension_X.setTicksMajor(p_TicksMajor); 
    }
    
    public double getTicksMinor_X()
    { 
        return m_ControlDimension_X.getTicksMinor(); 
    }    
    
    public void setTicksMinor_X(double p_TicksMinor) 
    { 
        m_ControlDimension_X.setTicksMinor(p_TicksMinor); 
    }
    
    public int getTicksAlignment_X()
    { 
        return m_ControlDimension_X.getTicksAlignment(); 
    }    
    
    public void setTicksAlignment_X(int p_TicksAlignment) 
    { 
        // The same alignment rules as for the Y ticks apply.
        m_ControlDimension_X.setTicksAlignment(p_TicksAlignment); 
    }
    
    public int getTicksMajorLength_X() 
    { 
        return m_ControlDimension_X.getTicksMajorLength(); 
    }
    
    public void setTicksMajorLength_X(int p_TicksLength) 
    { 
        m_ControlDimension_X.setTicksMajorLength(p_TicksLength); 
    }

    public int getTicksMinorLength_X() 
    { 
        return m_ControlDimension_X.getTicksMinorLength(); 
    }
    
    public void setTicksMinorLength_X(int p_TicksLength) 
    { 
        m_ControlDimension_X.setTicksMinorLength(p_TicksLength); 
    }
    
    public boolean getTicksMirrored_X() 
    { 
        return m_ControlDimension_X.getTicksMirrored(); 
    }
    
    public void setTicksMirrored_X(boolean p_TicksMirrored) 
    { 
        m_ControlDimension_X.setTicksMirrored(p_TicksMirrored); 
    }

    public Insets getTicksInsets_X()
    { 
        return m_ControlDimension_X.getTicksInsets(); 
    }
    
    public void setTicksInsets_X(Insets p_TicksInsets) 
    { 
        m_ControlDimension_X.setTicksInsets(p_TicksInsets); 
    }
    
    public boolean getLabelsAutomatic_Y() 
    { 
        return m_ControlDimension_Y.getLabelsAutomatic(); 
    }
        
    public void setLabelsAutomatic_Y(boolean p_LabelsAutomatic) 
    {        
        m_ControlDimension_Y.setLabelsAutomatic(p_LabelsAutomatic);
    }
    
    public boolean getLabelsVisible_Y()
    { 
        return m_ControlDimension_Y.getLabelsVisible(); 
    }
    
    public void setLabelsVisible_Y(boolean p_LabelsVisible) 
    { 
        m_ControlDimension_Y.setLabelsVisible(p_LabelsVisible); 
    }
    
    public Insets getLabelsInsets_Y()
    { 
        return m_ControlDimension_Y.getLabelsInsets(); 
    }
    
    public void setLabelsInsets_Y(Insets p_LabelsInsets) 
    { 
        m_ControlDimension_Y.setLabelsInsets(p_LabelsInsets); 
    }
    
    public int getLabelsAlignment_Y()
    { 
        return m_ControlDimension_Y.getLabelsAlignment(); 
    }
    
    public void setLabelsAlignment_Y(int p_LabelsAlignment) 
    { 
        // Used by calculateLabels for the label's place across the strip and for its text
        // alignment.
        m_ControlDimension_Y.setLabelsAlignment(p_LabelsAlignment); 
    }
    
    public boolean getLabelsMirrored_Y()
    { 
        return m_ControlDimension_Y.getLabelsMirrored(); 
    }
    
    public void setLabelsMirrored_Y(boolean p_LabelsMirrored) 
    { 
        m_ControlDimension_Y.setLabelsMirrored(p_LabelsMirrored);
    }
    
    public Font getLabelsFont_Y()
    { 
        return m_ControlDimension_Y.getLabelsFont(); 
    }
    
    public void setLabelsFont_Y(Font p_LabelsFont) 
    { 
        m_ControlDimension_Y.setLabelsFont(p_LabelsFont); 
    }
    
    public void setLabelsTextRotation_Y(double p_Degree) 
    { 
        m_ControlDimension_Y.setLabelsTextRotation(p_Degree); 
    }
    
    public Border getLabelsBorder_Y()
    { 
        return m_ControlDimension_Y.getLabelsBorder(); 
    }
    
    public void setLabelsBorder_Y(Border p_LabelsBorder) 
    { 
        m_ControlDimension_Y.setLabelsBorder(p_LabelsBorder);
    }
    
    public ControlLabelModel getControlLabelModel_Y() 
    { 
        return m_ControlDimension_Y.getControlLabelModel(); 
    }
    
    public void setControlLabelModel_Y(ControlLabelModel p_ControlLabelModel) 
    { 
        m_ControlDimension_Y.setControlLabelModel(p_ControlLabelModel); 
    }
    
    public Dimension getLabelsSize_Y()
    { 
        return m_ControlDimension_Y.getLabelsSize(); 
    }
    
    public void setLabelsSize_Y(Dimension p_LabelsSize) 
    { 
        // The base label size that calculateLabels scales down when space is short, unless the
        // size is fixed.
        m_ControlDimension_Y.setLabelsSize(p_LabelsSize); 
    }
    
    public void setLabelsSizeFixed_Y(boolean p_LabelsSizeFixed) 
    { 
        // A fixed size keeps the scale factor at 1 regardless of the space available.
        m_ControlDimension_Y.setLabelsSizeFixed(p_LabelsSizeFixed); 
    }
    
    public boolean getLabelsSizeFixed_Y() 
    { 
        return m_ControlDimension_Y.getLabelsSizeFixed(); 
    }
    
    public boolean getLabelsAutomatic_X() 
    { 
        return m_ControlDimension_X.getLabelsAutomatic(); 
    }

    public void setLabelsAutomatic_X(boolean p_LabelsAutomatic) 
    { 
        m_ControlDimension_X.setLabelsAutomatic(p_LabelsAutomatic);
    }
    
    public boolean getLabelsVisible_X()
    { 
        return m_ControlDimension_X.getLabelsVisible(); 
    }
        
    public void setLabelsVisible_X(boolean p_LabelsVisible) 
    { 
        m_ControlDimension_X.setLabelsVisible(p_LabelsVisible); 
    }
    
    public Insets getLabelsInsets_X()
    { 
        return m_ControlDimension_X.getLabelsInsets(); 
    }
    
    public void setLabelsInsets_X(Insets p_LabelsInsets) 
    { 
        m_ControlDimension_X.setLabelsInsets(p_LabelsInsets); 
    }
    
    public int getLabelsAlignment_X()
    { 
        return m_ControlDimension_X.getLabelsAlignment(); 
    }
    
    public void setLabelsAlignment_X(int p_LabelsAlignment) 
    { 
        m_ControlDimension_X.setLabelsAlignment(p_LabelsAlignment); 
    }
    
    public boolean getLabelsMirrored_X()
    { 
        return m_ControlDimension_X.getLabelsMirrored(); 
    }
    
    public void setLabelsMirrored_X(boolean p_LabelsMirrored) 
    { 
        m_ControlDimension_X.setLabelsMirrored(p_LabelsMirrored); 
    }
    
    public Font getLabelsFont_X()
    { 
        return m_ControlDimension_X.getLabelsFont(); 
    }
    
    public void setLabelsFont_X(Font p_LabelsFont) 
    { 
        m_ControlDimension_X.setLabelsFont(p_LabelsFont); 
    }
    
    public void setLabelsTextRotation_X(double p_Degree) 
    { 
        m_ControlDimension_X.setLabelsTextRotation(p_Degree); 
    }
        
    public Border getLabelsBorder_X()
    { 
        return m_ControlDimension_X.getLabelsBorder(); 
    }
    
    public void setLabelsBorder_X(Border p_LabelsBorder) 
    { 
        m_ControlDimension_X.setLabelsBorder(p_LabelsBorder); 
    }
    
    public ControlLabelModel getControlLabelModel_X() 
    { 
        return m_ControlDimension_X.getControlLabelModel(); 
    }
    
    public void setControlLabelModel_X(ControlLabelModel p_ControlLabelModel) 
    { 
        m_ControlDimension_X.setControlLabelModel(p_ControlLabelModel); 
    }
    
    public Dimension getLabelsSize_X()
    { 
        return m_ControlDimension_X.getLabelsSize(); 
    }
    
    public void setLabelsSize_X(Dimension p_LabelsSize) 
    { 
        m_ControlDimension_X.setLabelsSize(p_LabelsSize); 
    }
    
    public void setLabelsSizeFixed_X(boolean p_LabelsSizeFixed) 
    { 
        m_ControlDimension_X.setLabelsSizeFixed(p_LabelsSizeFixed); 
    }
    
    public boolean getLabelsSizeFixed_X() 
    { 
        return m_ControlDimension_X.getLabelsSizeFixed(); 
    }

    public boolean getBlocks_Y()
    { 
        return m_ControlDimension_Y.getBlocksVisible(); 
    }
    
    public void setBlocks_Y(boolean p_BlocksVisible) 
    { 
        m_ControlDimension_Y.setBlocksVisible(p_BlocksVisible); 
    }
    
    public Insets getBlocksInsets_Y()
    { 
        return m_ControlDimension_Y.getBlocksInsets(); 
    }
    
    public void setBlocksInsets_Y(Insets p_BlocksInsets) 
    { 
        m_ControlDimension_Y.setBlocksInsets(p_BlocksInsets); 
    }
    
    public int getBlocksAlignment_Y()
    { 
        return m_ControlDimension_Y.getBlocksAlignment(); 
    }
    
    public void setBlocksAlignment_Y(int p_BlocksAlignment) 
    { 
        m_ControlDimension_Y.setBlocksAlignment(p_BlocksAlignment);
    }
    
    public boolean getBlocksMirrored_Y()
    { 
        return m_ControlDimension_Y.getBlocksMirrored(); 
    }
    
    public void setBlocksMirrored_Y(boolean p_BlocksMirrored) 
    { 
        m_ControlDimension_Y.setBlocksMirrored(p_BlocksMirrored); 
    }
    
    public Font getBlocksFont_Y()
    { 
        return m_ControlDimension_Y.getBlocksFont(); 
    }
    
    public void setBlocksFont_Y(Font p_BlocksFont) 
    { 
        m_ControlDimension_Y.setBlocksFont(p_BlocksFont); 
    }
    
    public void setBlocksTextRotation_Y(double p_Degree) 
    { 
        m_ControlDimension_Y.setBlocksTextRotation(p_Degree); 
    }
    
    public Border getBlocksBorder_Y()
    { 
        return m_ControlDimension_Y.getBlocksBorder(); 
    }
    
    public void setBlocksBorder_Y(Border p_BlocksBorder) 
    { 
        m_ControlDimension_Y.setBlocksBorder(p_BlocksBorder); 
    }
    
    public ControlBlockModel getControlBlockModel_Y() 
    { 
        return m_ControlDimension_Y.getControlBlockModel(); 
    }
    
    public void setControlBlockModel_Y(ControlBlockModel p_ControlBlockModel) 
    { 
        m_ControlDimension_Y.setControlBlockModel(p_ControlBlockModel); 
    }
    
    public Dimension getBlocksSize_Y()
    { 
        return m_ControlDimension_Y.getBlocksSize(); 
    }
    
    public void setBlocksSize_Y(Dimension p_BlocksSize) 
    { 
        // Across the axis calculateBlocks uses this size capped by the strip; along the axis each
        // block spans its start and end values.
        m_ControlDimension_Y.setBlocksSize(p_BlocksSize);
    }
    
    public boolean getBlocks_X()
    { 
        return m_ControlDimension_X.getBlocksVisible(); 
    }
        
    public void setBlocks_X(boolean p_BlocksVisible) 
    { 
        m_ControlDimension_X.setBlocksVisible(p_BlocksVisible); 
    }
    
    public Insets getBlocksInsets_X()
    { 
        return m_ControlDimension_X.getBlocksInsets(); 
    }
    
    public void setBlocksInsets_X(Insets p_BlocksInsets) 
    { 
        m_ControlDimension_X.setBlocksInsets(p_BlocksInsets); 
    }
    
    public int getBlocksAlignment_X()
    { 
        return m_ControlDimension_X.getBlocksAlignment(); 
    }
    
    public void setBlocksAlignment_X(int p_BlocksAlignment) 
    { 
        m_ControlDimension_X.setBlocksAlignment(p_BlocksAlignment);
    }
    
    public boolean getBlocksMirrored_X()
    { 
        return m_ControlDimension_X.getBlocksMirrored(); 
    }
    
    public void setBlocksMirrored_X(boolean p_BlocksMirrored) 
    { 
        m_ControlDimension_X.setBlocksMirrored(p_BlocksMirrored); 
    }
    
    public Font getBlocksFont_X()
    { 
        return m_ControlDimension_X.getBlocksFont(); 
    }
    
    public void setBlocksFont_X(Font p_BlocksFont) 
    { 
        m_ControlDimension_X.setBlocksFont(p_BlocksFont); 
    }
    
    public void setBlocksTextRotation_X(double p_Degree) 
    { 
        m_ControlDimension_X.setBlocksTextRotation(p_Degree); 
    }
        
    public Border getBlocksBorder_X()
    { 
        return m_ControlDimension_X.getBlocksBorder(); 
    }
    
    public void setBlocksBorder_X(Border p_BlocksBorder) 
    { 
        m_ControlDimension_X.setBlocksBorder(p_BlocksBorder);
    }
    
    public ControlBlockModel getControlBlockModel_X() 
    { 
        return m_ControlDimension_X.getControlBlockModel(); 
    }
    
    public void setControlBlockModel_X(ControlBlockModel p_ControlBlockModel) 
    { 
        m_ControlDimension_X.setControlBlockModel(p_ControlBlockModel);
    }
    
    public Dimension getBlocksSize_X()
    { 
        return m_ControlDimension_X.getBlocksSize(); 
    }
    
    public void setBlocksSize_X(Dimension p_BlocksSize) 
    { 
        m_ControlDimension_X.setBlocksSize(p_BlocksSize); 
    }

    @Override
    public void adjustToValue(ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet)
    {
        if (p_ControlDimension == null)
            return;
        
        if ((m_ControlDimension_X != p_ControlDimension) && (m_ControlDimension_Y != p_ControlDimension))
            return;
        
        // Dimensions that belong to another control are ignored; this grid only adjusts its own X
        // or Y.
        p_ControlDimension.adjustToValue(p_Value, p_ManuallySet);
    }

    public int getOrientation_Y() 
    {
        return m_ControlDimension_Y.getOrientation();
    }

    public void setOrientation_Y(int p_Orientation)
    {
        // getValuesFromTrackPosition and paintTicks honour the orientation, while GridTrack's
        // adjuster and grid point layout always maps Y to the track height and X to its width.
        m_ControlDimension_Y.setOrientation(p_Orientation);
    }
    
    public boolean getInverted_Y()
    {
        return m_ControlDimension_Y.getInverted();
    }
    
    public void setInverted_Y(boolean p_Inverted)
    {
        // Inversion flips the mapping in every pixel calculation of this file: an inverted Y grows
        // downward and an inverted X grows leftward.
        m_ControlDimension_Y.setInverted(p_Inverted);
    }
    
    public int getOrientation_X() 
    {
        return m_ControlDimension_X.getOrientation();
    }

    public void setOrientation_X(int p_Orientation)
    {
        m_ControlDimension_X.setOrientation(p_Orientation);
    }
    
    public boolean getInverted_X()
    {
        return m_ControlDimension_X.getInverted();
    }
    
    public void setInverted_X(boolean p_Inverted)
    {
        m_ControlDimension_X.setInverted(p_Inverted);
    }
    
    public double getValue_Y()
    {
        return m_ControlDimension_Y.getValue();
    }
    
    public double getValue_YOld()
    {
        return m_ControlDimension_Y.getValueOld();
    }
    
    public void setValue_Y(double p_Value, double p_ValueDiff, int p_ActionFlag)
    {
        // Sets Y directly, with no area restriction and no group update.
        m_ControlDimension_Y.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    public void setValue_Y(double p_Value)
    {
        // Short form with a zero diff and the no-action flag.
        m_ControlDimension_Y.setValue(p_Value, 0.0, ACTIONFLAG_NOTHING);
    }
    
    public int getValue_YInt()
    {
        return m_ControlDimension_Y.getValueInt();
    }

    public void setValue_YInt(int p_Value, int p_ValueDIff, int p_ActionFlag)
    {
        m_ControlDimension_Y.setValueInt(p_Value, p_ValueDIff, p_ActionFlag);
    }
    
    public double getValue_YTransformed()
    {
        return m_ControlDimension_Y.getValueTransformed();
    }

    public void setValue_YTransformed(double p_MultipliedValue, int p_ActionFlag)
    {
        m_ControlDimension_Y.setValueTransformed(p_MultipliedValue, p_ActionFlag);
    }
    
    public double getValue_YMultiplier()
    {
        return m_ControlDimension_Y.getValueMultiplier();
    }
    
    public void setValue_YMultiplier(double p_ValueMultiplier) 
    {
        m_ControlDimension_Y.setValueMultiplier(p_ValueMultiplier);
    }
    
    public double getValue_YOffset()
    {
        return m_ControlDimension_Y.getValueOffset();
    }
    
    public void setValue_YOffset(double p_ValueOffset)
    {
        m_ControlDimension_Y.setValueOffset(p_ValueOffset);
    }
    
    public double getSnapDistance_Y()
    {
        return m_ControlDimension_Y.getSnapDistance();
    }
    
    public void setSnapDistance_Y(double p_SnapDistance) 
    {
        // The wheel handler moves by at least this distance per notch.
        m_ControlDimension_Y.setSnapDistance(p_SnapDistance);
    }
    
    public double getSnapDistance_YTransformed()
    {
        return m_ControlDimension_Y.getSnapDistanceTransformed();
    }
    
    public void setSnapDistance_YTransformed(double p_SnapDistanceTransformed)
    {
        m_ControlDimension_Y.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }
    
    public double getValue_YMaximum()
    {
        return m_ControlDimension_Y.getValueMaximum();
    }
    
    public void setValue_YMaximum(double p_Maximum)
    {
        m_ControlDimension_Y.setValueMaximum(p_Maximum);
    }
    
    public double getValue_YMinimum()
    {
        return m_ControlDimension_Y.getValueMinimum();
    }
    
    public void setValue_YMinimum(double p_Minimum)
    {
        m_ControlDimension_Y.setValueMinimum(p_Minimum);
    }
    
    public double getMouseWheelStep_Y()
    {
        return m_ControlDimension_Y.getMouseWheelStep();
    }
    
    public void setMouseWheelStep_Y(double p_ValueDifference)
    {
        // The base step of one wheel notch, raised to the snap distance when that is larger.
        m_ControlDimension_Y.setMouseWheelStep(p_ValueDifference);
    }
    
    public double getMouseMoveFacror_Y()
    {
        return m_ControlDimension_Y.getMouseMoveFactor();
    }
    
    public void setMouseMoveFactor_Y(double p_MouseMoveFactor)
    {
        // Scales drags on the track itself; drags of the adjuster or an axis marker do not use it.
        m_ControlDimension_Y.setMouseMoveFactor(p_MouseMoveFactor);
    }
    
    public double getValue_X()
    {
        return m_ControlDimension_X.getValue();
    }
    
    public double getValue_XOld()
    {
        return m_ControlDimension_X.getValueOld();
    }
    
    public void setValue_X(double p_Value, double p_ValueDiff, int p_ActionFlag)
    {
        m_ControlDimension_X.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    public void setValue_X(double p_Value)
    {
        m_ControlDimension_X.setValue(p_Value, 0.0, ACTIONFLAG_NOTHING);
    }
    
    public int getValue_XInt()
    {
        return m_ControlDimension_X.getValueInt();
    }

    public void setValue_XInt(int p_Value, int p_ValueDiff, int p_ActionFlag)
    {
        m_ControlDimension_X.setValueInt(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    public double getValue_XTransformed()
    {
        return m_ControlDimension_X.getValueTransformed();
    }

    public void setValue_XTransformed(double p_MultipliedValue, int p_ActionFlag)
    {
        m_ControlDimension_X.setValueTransformed(p_MultipliedValue, p_ActionFlag);
    }
    
    public double getValue_XMultiplier()
    {
        return m_ControlDimension_X.getValueMultiplier();
    }
    
    public void setValue_XMultiplier(double p_ValueMultiplier) 
    {
        m_ControlDimension_X.setValueMultiplier(p_ValueMultiplier);
    }
    
    public double getValue_XOffset()
    {
        return m_ControlDimension_X.getValueOffset();
    }
    
    public void setValue_XOffset(double p_ValueOffset)
    {
        m_ControlDimension_X.setValueOffset(p_ValueOffset);
    }
    
    public double getSnapDistance_X()
    {
        return m_ControlDimension_X.getSnapDistance();
    }
    
    public void setSnapDistance_X(double p_SnapDistance) 
    {
        // Same role as the Y snap distance: a lower bound for the wheel step of X.
        m_ControlDimension_X.setSnapDistance(p_SnapDistance);
    }
    
    public double getSnapDistance_XTransformed()
    {
        return m_ControlDimension_X.getSnapDistanceTransformed();
    }
    
    public void setSnapDistance_XTransformed(double p_SnapDistanceTransformed)
    {
        m_ControlDimension_X.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }
    
    public double getValue_XMaximum()
    {
        return m_ControlDimension_X.getValueMaximum();
    }
    
    public void setValue_XMaximum(double p_Maximum)
    {
        m_ControlDimension_X.setValueMaximum(p_Maximum);
    }
    
    public double getValue_XMinimum()
    {
        return m_ControlDimension_X.getValueMinimum();
    }
    
    public void setValue_XMinimum(double p_Minimum)
    {
        m_ControlDimension_X.setValueMinimum(p_Minimum);
    }
    
    public double getMouseWheelStep_X()
    {
        return m_ControlDimension_X.getMouseWheelStep();
    }
    
    public void setMouseWheelStep_X(double p_ValueDifference)
    {
        m_ControlDimension_X.setMouseWheelStep(p_ValueDifference);
    }
    
    public double getMouseMoveFacror_X()
    {
        return m_ControlDimension_X.getMouseMoveFactor();
    }
    
    public void setMouseMoveFactor_X(double p_MouseMoveFactor)
    {
        m_ControlDimension_X.setMouseMoveFactor(p_MouseMoveFactor);
    }

	/* ************************************************************************ */	
	/* **************************** INNERCLASS **************************** */
	/* ************************************************************************ */
	/**
	 * The main component of JControlGrid. Contains the x- and y-value indicators,
	 * the grid-points and the grid-areas.
	 */
	public static class GridTrack extends JComponent implements Externalizable {
		/* **************** PROPERTIES **************** */
		/* ********** Constants ****************** */
		/**
		 * SOFTWAREVERSION
		 */
		public static final int SOFTWAREVERSION = 1;
		
		/* ********** Members ****************** */
		/**
		 * ControlObject
		 */
		protected ControlObject m_ControlObject;

		/**
		 * X-dimension
		 */
		protected ControlDimension m_ControlDimension_X;
		/**
		 * Y-dimension
		 */
		protected ControlDimension m_ControlDimension_Y;
		
		/**
		 * The position indicator inside the JControlGrid
		 */
		protected GridAdjuster m_Adjuster;
		/**
		 * The x-value displayer of the JControlGrid
		 */
		protected GridAdjusterAxis m_AdjusterAxis_X;
		/**
		 * The y-value displayer of the JControlGrid
		 */
		protected GridAdjusterAxis m_AdjusterAxis_Y;
		/**
		 * Indicates if the grid of the track is visible
		 */
		protected boolean m_TrackGridVisible;
		/**
		 * The inner offsets of the track
		 */
		protected Insets m_TrackInsets;	
		/**
		 * Indicates if the background of the track should be drawn or not
		 */
		protected boolean m_TrackOpaque;	
		/**
		 * Point
		 */
		protected Point m_Point;	
		/**
		 * Reference of the gridtrack
		 */
		protected GridTrack m_SelfReference;
		/**
		 * The layout-manager of the gridtrack
		 */
		protected AbsoluteLayout m_LayoutManager;
		/**
		 * TrackConstraints
		 */
		protected AbsoluteConstraints m_TrackConstraints;
		/**
		 * m_RectInside
		 */
		private Rectangle m_RectInside;
		
		/**
		 * Contains the grid-points, which are positioned directly on the track.
		 */
		protected ArrayList<GridPoint> m_GridPoints;
		/**
		 * Contains the grid-areas, sorted by their sort-id.
		 */
		protected ArrayList<GridArea> m_GridAreas;
		/**
		 * Contains the restricted grid-areas, sorted by their sort-id.
		 */
		protected ArrayList<GridArea> m_RestrictedGridAreas;
		/**
		 * GridAreas which are inside the adjuster.
		 */
		protected ArrayList<GridArea> m_GridAreas_AdjusterInside;
		/**
		 * Reused result list of the getGridAreas_-methods
		 */
		protected ArrayList<GridArea> m_GridAreas_AdjusterInside_Temp;
		/**
		 * Sync
		 */
		protected final Object m_SyncGridAreas_AdjusterInside = new Object();
		
		/**
		 * Point2D calculated.
		 */
		protected Point2D m_Point2D_Calculated;
		/**
		 * Point2D to calculate new values.
		 */
		protected Point2D m_Point2D_CalculatedNew;

		/**
		 * Mouse position where the dragging started
		 */
		private int m_DragPos_X;
		/**
		 * OrigDragPos_Y
		 */
		private int m_DragPos_Y;

		/**
		 * Mouse position of the previous drag event
		 */
		private int m_OldPos_X;
		/**
		 * OldPos_Y
		 */
		private int m_OldPos_Y;
		
		/**
		 * Values at the start of the dragging
		 */
		private double m_OldValue_X;
		/**
		 * OldValue_Y
		 */
		private double m_OldValue_Y;
			
		/* ********** Constants ****************** */
		/**
		 * SerialVersionUID
		 */
		static final long serialVersionUID = 1916776343808321099L;
		
		/* **************** CONSTRUCTORS **************** */
		public GridTrack() {
			initMembers();
			initComponents();
		}//end GridTrack
		
		public GridTrack(ControlObject p_ControlObject) {
			// The dimensions are fetched before initMembers, because the adjuster and the two axis
			// markers created there need them.
			m_ControlObject = p_ControlObject;
			m_ControlDimension_X = m_ControlObject.getControlDimension(0);
			m_ControlDimension_Y = m_ControlObject.getControlDimension(1);
			initMembers();
			initComponents();
		}//end GridTrack

        private void initMembers() {
            m_SelfReference = this;
            setBackground(Color.LIGHT_GRAY);
            m_TrackGridVisible = true;
            // Default gap between the control's edges and the track: top 17, left 25, bottom 25,
            // right 10; calculateInnerItems reads it to place the track.
            m_TrackInsets = new Insets(17,25,25,10);
            m_TrackOpaque = true;
            // The adjuster gets the control object and fetches both dimensions from it; each axis
            // marker gets only its own dimension.
            m_Adjuster = new GridAdjuster(m_ControlObject);
            m_AdjusterAxis_X = new GridAdjusterAxis(m_ControlDimension_X);
            m_AdjusterAxis_Y = new GridAdjusterAxis(m_ControlDimension_Y);
            m_Point = new Point();
            m_RectInside = new Rectangle();
            m_GridPoints = new ArrayList<>();
            m_GridAreas = new ArrayList<>();
            m_RestrictedGridAreas = new ArrayList<>();
            m_GridAreas_AdjusterInside = new ArrayList<>();
            m_GridAreas_AdjusterInside_Temp = new ArrayList<>();
            // Two points for checkValuesInAreas: the nearest point kept so far and a scratch point
            // that each candidate area writes into.
            m_Point2D_Calculated = new Point2D.Double();
            m_Point2D_CalculatedNew = new Point2D.Double();
        }

    /**
     * Serialization hook that returns the instance itself.
     */
    private Object readResolve() {
        return this;
    }

    /**
         * The save-method stores the configuration of this component
         */
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException { 
            // A version number leads the track's data; readExternal reads it and does not use it.
            int           LINT_VERSION = 1;
            p_ObjectOutput.writeInt(LINT_VERSION);

            // Order: opaque flag, grid flag, insets, adjuster, X marker, Y marker; readExternal
            // reads them in the same order.
            p_ObjectOutput.writeBoolean(m_TrackOpaque);
            p_ObjectOutput.writeBoolean(m_TrackGridVisible);
            ImagesTools.writeInsets(p_ObjectOutput, m_TrackInsets);
            m_Adjuster.writeExternal(p_ObjectOutput);
            m_AdjusterAxis_X.writeExternal(p_ObjectOutput);
            m_AdjusterAxis_Y.writeExternal(p_ObjectOutput);
        }

        /**
         * The load-method restores the configuration of this component
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            // The version is read and discarded; the fields below are read the same way whatever
            // it is.
            p_ObjectInput.readInt(); // version

            m_TrackOpaque = p_ObjectInput.readBoolean();
            m_TrackGridVisible = p_ObjectInput.readBoolean();
            m_TrackInsets = ImagesTools.readInsets(p_ObjectInput);
            m_Adjuster.readExternal(p_ObjectInput);
            m_AdjusterAxis_X.readExternal(p_ObjectInput);
            m_AdjusterAxis_Y.readExternal(p_ObjectInput);
        }

        private void initComponents() {
            // Not opaque for Swing, so what lies behind shows through; paintComponent fills the
            // inside itself when m_TrackOpaque is set.
            setOpaque(false);
            m_LayoutManager = new AbsoluteLayout();
            setLayout(m_LayoutManager);
            // The same object is passed when JControlGrid adds the track and is later changed
            // field by field by calculateInnerItems, which never adds the track again.
            m_TrackConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            // Each child is inserted at index 0, so the last one added, the adjuster, ends up
            // topmost and receives presses before the axis markers; grid points added later are
            // appended beneath them.
            add(m_AdjusterAxis_X, m_AdjusterAxis_X.getConstraints(), 0);
            add(m_AdjusterAxis_Y, m_AdjusterAxis_Y.getConstraints(), 0);
            add(m_Adjuster, m_Adjuster.getConstraints(), 0);
            setVisible(true);

            MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {

                @Override
                public void mousePressed_Delayed(MouseEvent me) {
                    // Only an unmodified left-button press starts a drag: it records the press
                    // position in track coordinates and both current values as the drag's origin.
                    if ((me.getButton() == MouseEvent.BUTTON1) &&
                            (!me.isAltDown() && !me.isAltGraphDown() &&
                                    !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {
                        // Save the starting click position of the dragging
                        m_DragPos_X = me.getX();
                        m_OldPos_X = me.getX();

                        m_DragPos_Y = me.getY();
                        m_OldPos_Y = me.getY();

                        m_OldValue_X = m_ControlDimension_X.getValue();
                        m_OldValue_Y = m_ControlDimension_Y.getValue();
                        requestFocus();
                    }
                    // Every press, with or without modifiers, is handed to fireMouseListenerEvent.
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseClicked_Delayed(MouseEvent me) {
                    // An unmodified left click first hit-tests the labels and blocks of Y, then
                    // those of X; a hit passes 2 to that item's setValue and leaves the handler
                    // without moving the grid or calling fireMouseListenerEvent.
                    if ((me.getButton() == MouseEvent.BUTTON1) &&
                            (!me.isAltDown() && !me.isAltGraphDown() &&
                                    !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {
                        ControlObject.ControlLabels o_Labels;
                        Component o_Component;
                        o_Labels = m_ControlDimension_Y.getControlLabels();
                        // Track coordinates become labels-strip coordinates by adding the track
                        // insets, which are the track's offset in the control, and subtracting the
                        // strip's own insets.
                        o_Component = o_Labels.getComponentAt(me.getX()-o_Labels.getLabelsInsets().left + m_TrackInsets.left, me.getY()-o_Labels.getLabelsInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlLabels.ControlLabel) {
                            ((ControlObject.ControlLabels.ControlLabel)o_Component).setValue(2);
                            return;
                        }

                        o_Labels = m_ControlDimension_X.getControlLabels();
                        o_Component = o_Labels.getComponentAt(me.getX()-o_Labels.getLabelsInsets().left + m_TrackInsets.left, me.getY()-o_Labels.getLabelsInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlLabels.ControlLabel) {
                            ((ControlObject.ControlLabels.ControlLabel)o_Component).setValue(2);
                            return;
                        }

                        ControlObject.ControlBlocks o_Blocks;
                        o_Blocks = m_ControlDimension_Y.getControlBlocks();
                        o_Component = o_Blocks.getComponentAt(me.getX()-o_Blocks.getBlocksInsets().left + m_TrackInsets.left, me.getY()-o_Blocks.getBlocksInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlBlocks.ControlBlock) {
                            ((ControlObject.ControlBlocks.ControlBlock)o_Component).setValue(2);
                            return;
                        }

                        o_Blocks = m_ControlDimension_X.getControlBlocks();
                        o_Component = o_Blocks.getComponentAt(me.getX()-o_Blocks.getBlocksInsets().left + m_TrackInsets.left, me.getY()-o_Blocks.getBlocksInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlBlocks.ControlBlock) {
                            ((ControlObject.ControlBlocks.ControlBlock)o_Component).setValue(2);
                            return;
                        }

                        // Without a hit, the click position becomes the new X and Y, each picked
                        // from the value array by its dimension's index, and goes through the
                        // mouse-click path with its area restriction.
                        int o_DimensionIndex_Y = m_ControlDimension_Y.getDimensionIndex();
                        int o_DimensionIndex_X = m_ControlDimension_X.getDimensionIndex();
                        // The position is converted once per dimension, with identical input both
                        // times.
                        double newValue_X = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[o_DimensionIndex_X];
                        double newValue_Y = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[o_DimensionIndex_Y];
                        ((JControlGrid)m_ControlObject).setValues(newValue_X, newValue_X-m_ControlDimension_X.getValue(), newValue_Y, newValue_Y-m_ControlDimension_Y.getValue(), ACTIONFLAG_MOUSECLICKED);
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseReleased_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseEntered_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseExited_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                // Drags with a modifier key change no values but are still handed on. New values
                // are the origin values plus the movement since the press; the diffs use the
                // movement since the previous event.
                public void mouseDragged_Delayed(MouseEvent me) {
                    if ((!me.isAltDown() && !me.isAltGraphDown() &&
                            !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {

                        double newValue_X;
                        double valueX_Diff;

                        double newValue_Y;
                        double valueY_Diff;

                        int i_ScrollRange = 1;
                        int i_DragPosition = 0;
                        int i_DragDiff = 0;

                        double d_ValueDiff = 0;
                        // Vertical
                        i_ScrollRange = getParent().getHeight() - m_Adjuster.getAdjusterLength();
                        // Pixels map to the whole value range over this control's height minus the
                        // adjuster length: a 170-pixel control with a 20-pixel adjuster spans the
                        // range over 150 pixels.
                        i_DragPosition = me.getY() - m_DragPos_Y;

                        i_DragDiff = me.getY() - m_OldPos_Y;
                        m_OldPos_Y = me.getY();

                        // Screen y grows downward, so on a normal axis an upward drag must raise
                        // Y: 30 pixels up over 0..100 with factor 1 adds 30 / 150 × 100 = 20.
                        if (!m_ControlDimension_Y.getInverted()) {
                            // bottom to top => -
                            i_DragPosition = -i_DragPosition;
                            i_DragDiff = -i_DragDiff;
                        }

                        d_ValueDiff = (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum());

                        valueY_Diff = m_ControlDimension_Y.getMouseMoveFactor() * (((double) i_DragDiff / (double) i_ScrollRange) * d_ValueDiff);
                        newValue_Y = m_OldValue_Y + m_ControlDimension_Y.getMouseMoveFactor() * (((double) i_DragPosition / (double) i_ScrollRange) * d_ValueDiff);

                        // Horizontal
                        i_ScrollRange = getParent().getWidth() - m_Adjuster.getAdjusterLength();
                        // The horizontal part uses the control's width the same way; only an
                        // inverted X reverses the direction, since x already grows to the right.
                        i_DragPosition = me.getX() - m_DragPos_X;

                        i_DragDiff = me.getX() - m_OldPos_X;
                        m_OldPos_X = me.getX();

                        if (m_ControlDimension_X.getInverted()) {
                            i_DragPosition = -i_DragPosition;
                            i_DragDiff = -i_DragDiff;
                        }

                        d_ValueDiff = (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum());

                        valueX_Diff = m_ControlDimension_X.getMouseMoveFactor() * ((double) i_DragDiff / (double) i_ScrollRange) * d_ValueDiff;
                        newValue_X = m_OldValue_X + m_ControlDimension_X.getMouseMoveFactor() * ((double) i_DragPosition / (double) i_ScrollRange) * d_ValueDiff;

                        ((JControlGrid)m_ControlObject).setValues(newValue_X, valueX_Diff, newValue_Y, valueY_Diff, ACTIONFLAG_MOUSEDRAGGED);

                        try {
                            // Each applied step is followed by a 10 ms pause on the calling
                            // thread; an interrupt is swallowed.
                            Thread.sleep(10);
                        } catch (Exception e) {
                        }
                    }

                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                public void mouseMoved_Delayed(MouseEvent e) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, e);
                }
            };

            addMouseListener(o_MouseAdapter_Delayed);
            addMouseMotionListener(o_MouseAdapter_Delayed);
        }

        /**
         * Sets X and then Y with no area restriction and no group update, then reports the manual
         * change once.
         */
        public void setValues(double p_ValueX, double p_ValueDiffX, double p_ValueY, double p_ValueDiffY, int p_ActionFlag) {
            m_ControlDimension_X.setValue(p_ValueX, p_ValueDiffX, p_ActionFlag);
            m_ControlDimension_Y.setValue(p_ValueY, p_ValueDiffY, p_ActionFlag);

            m_ControlObject.setValueManuallyIsReady();
         }

        /**
         * Creates a grid-point with the given values and color and adds it to the track.
         */
        public GridPoint addGridPoint(double p_ValueHorizontal, double p_ValueVertical, Color p_Color) {
            // The new point takes the adjuster's length as its size, and setValues clamps it into
            // both value ranges before it is added.
            JControlGrid o_Parent = (JControlGrid) getControlObject();
            GridPoint o_GridPoint = new GridPoint(o_Parent);
            o_GridPoint.setValues(p_ValueHorizontal, p_ValueVertical);
            o_GridPoint.setColor(p_Color);
            addGridPoint(o_GridPoint);
            return o_GridPoint;
        }

        public void addGridPoint(GridPoint p_GridPoint) {
            if (p_GridPoint == null)
                return;
            // A point already present is ignored, so adding it twice does not create a second
            // child.
            if (m_GridPoints.contains(p_GridPoint))
                return;
            m_GridPoints.add(p_GridPoint);
            p_GridPoint.setVisible(true);
            // The point becomes a child laid out by its own constraints, which calculateGridPoints
            // fills in right after.
            add(p_GridPoint, p_GridPoint.getConstraints());
            calculateGridPoints();
            repaint();
        }

        public void removeGridPoint(GridPoint p_GridPoint) {
            if (p_GridPoint == null)
                return;
            // Removing a point that is not in the list still hides it and detaches it from the
            // track.
            m_GridPoints.remove(p_GridPoint);
            p_GridPoint.setVisible(false);
            remove(p_GridPoint);
            calculateGridPoints();
            repaint();
        }

        public int getGridPointCount() {
            return m_GridPoints.size();
        }

        public GridPoint getGridPoint(int p_Index) {
            if (p_Index < 0)
                return null;
            if (p_Index >= m_GridPoints.size())
                return null;
            return m_GridPoints.get(p_Index);
        }

        /**
         * Creates a grid-area from the given grid-points and adds it to the track.
         */
        public GridArea addGridArea(int p_SortID, String p_Text, Color p_Color, ArrayList<GridPoint> p_GridPoints, ArrayList<GridPoint> p_GridPointsMiddle, Object p_AreaObject) {
            // The new area starts incomplete and disabled (see GridArea.initMembers), so it is not
            // drawn until set complete, and not found inside or used for restriction until also
            // enabled.
            JControlGrid o_Parent = (JControlGrid) getControlObject();
            GridArea o_GridArea = new GridArea(p_SortID, p_Text, o_Parent, p_AreaObject);
            o_GridArea.setGridPoints(p_GridPoints);
            o_GridArea.setGridPointsMiddle(p_GridPointsMiddle);
            o_GridArea.setColor(p_Color);
            addGridArea(o_GridArea);
            return o_GridArea;
        }

        public void addGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            if (m_GridAreas.contains(p_GridArea))
                return;
            // Find the insert position by the sort-id
            int i_Area = 0;
            // Inserts before the first area with a larger sort ID, so equal IDs keep their adding
            // order: IDs 1, 3, 3, 5 plus a new 3 become 1, 3, 3, new 3, 5.
            for (i_Area = 0; i_Area < m_GridAreas.size(); i_Area++) {
                GridArea o_GridArea = m_GridAreas.get(i_Area);

                if (p_GridArea.getSortID() < o_GridArea.getSortID())
                    break;
            }
            // If no gridarea has a greater sort-id, the new gridarea will be appended
            m_GridAreas.add(i_Area, p_GridArea);
            calculateGridPoints();
            repaint();
        }

        public void removeGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            m_GridAreas.remove(p_GridArea);
            // The area is also dropped from the restricted list, so it cannot keep limiting values
            // after removal.
            removeRestrictedGridArea(p_GridArea);
            calculateGridPoints();
            repaint();
        }

        public int getGridAreaCount() {
            return m_GridAreas.size();
        }

        /**
         * Returns a gridarea by using the sortid instead of index.
         */
        public GridArea getGridAreaBySortID(int p_SortID) {
            // Linear search for the first area with the ID; with duplicate IDs, the earliest in
            // sort order is returned.
            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                if (o_GridArea.getSortID() == p_SortID)
                    return o_GridArea;
            }
            return null;
        }

        /**
         * Returns a gridarea by index
         */
        public GridArea getGridArea(int p_Index) {
            if (p_Index < 0)
                return null;
            if (p_Index >= m_GridAreas.size())
                return null;
            return m_GridAreas.get(p_Index);
        }

        /**
         * Returns the complete, enabled and faultless gridareas, which have a point at the given values
         * or contain them.
         * The returned list is reused by the next call.
         */
        public ArrayList<GridArea> getGridAreas_Inside(double p_X, double p_Y) {
            // Fills the shared temporary list, which checkValuesInAreas and
            // getGridAreas_InsideWithIntersection also use; the result is valid only until the
            // next such call.
            m_GridAreas_AdjusterInside_Temp.clear();
            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                boolean boolInside = false;
                if (o_GridArea.getComplete() && !o_GridArea.getFailure() && o_GridArea.getEnabled()) {
                    // First step - a point of the area is located at the values
                    for (int intPoint = 0; intPoint < o_GridArea.getGridPointCount(); intPoint++) {
                        GridPoint o_GridPoint = o_GridArea.getGridPoint(intPoint);

                        // A point exactly on a corner counts as inside even where the polygon test
                        // would exclude it; the match needs exact equality of both doubles.
                        if ((o_GridPoint.getValueX() == p_X) && (o_GridPoint.getValueY() == p_Y)) {
                            m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                            boolInside = true;
                            break;
                        }

                    }
                    // Second step - the values are located inside the area

                    if (!boolInside && (o_GridArea.isInside(p_X, p_Y)))
                    {
                        // Otherwise the area's value-space polygon decides; each area is added at
                        // most once.
                        m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                    }
                }
            }
            return m_GridAreas_AdjusterInside_Temp;
        }

        /**
         * Like getGridAreas_Inside, additionally returns the gridareas whose intersection
         * lies at the given values.
         */
        public ArrayList<GridArea> getGridAreas_InsideWithIntersection(double p_X, double p_Y) {
            // The areas containing the point come first; areas whose nearest edge point falls in
            // the same whole-number cell are appended without duplicates.
            m_GridAreas_AdjusterInside_Temp.clear();
            getGridAreas_Inside(p_X, p_Y);

            if (m_GridAreas_AdjusterInside_Temp.size() > 0) {

            }

            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                Point2D o_Point2D = null;
                // Passing null makes each area allocate its own result point. Unlike the inside
                // test, this loop checks every area, whatever its complete, failure or enabled
                // flags.
                o_Point2D = o_GridArea.calculateIntersectionDirected(o_Point2D, p_X, p_Y);
                if (o_Point2D != null) { // Intersection found
                    // Both coordinates are compared after truncation to int: an edge point at
                    // (3.7, 4.2) matches values (3.1, 4.9).
                    if ((int) o_Point2D.getX() == (int) p_X) {
                        if ((int) o_Point2D.getY() == (int) p_Y) {
                            if (!m_GridAreas_AdjusterInside_Temp.contains(o_GridArea)) {
                                m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                            }
                        }
                    }
                }

            }
            return m_GridAreas_AdjusterInside_Temp;
        }

        /**
         * The same sort-ID insertion as addGridArea; there is no repaint, since the restricted
         * list does not change what is drawn.
         */
        public void addRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            if (m_RestrictedGridAreas.contains(p_GridArea))
                return;
            // Find the insert position by the sort-id
            int i_Area = 0;
            for (i_Area = 0; i_Area < m_RestrictedGridAreas.size(); i_Area++) {
                GridArea o_GridArea = m_RestrictedGridAreas.get(i_Area);

                if (p_GridArea.getSortID() < o_GridArea.getSortID())
                    break;
            }
            // If no gridarea has a greater sort-id, the new gridarea will be appended
            m_RestrictedGridAreas.add(i_Area, p_GridArea);
        }

        public void removeRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            if (!m_RestrictedGridAreas.contains(p_GridArea))
                return;
            m_RestrictedGridAreas.remove(p_GridArea);
        }

        public boolean containsRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return false;
            return m_RestrictedGridAreas.contains(p_GridArea);
        }

        public int getRestrctedGridAreaCount() {
            return m_RestrictedGridAreas.size();
        }

        public GridArea getRestrictedGridArea(int p_Indes) {
            if (p_Indes < 0)
                return null;
            if (p_Indes >= m_RestrictedGridAreas.size())
                return null;
            return m_RestrictedGridAreas.get(p_Indes);
        }

        /**
         * Returns a restricted gridarea by using the sortid instead of index.
         */
        public GridArea getRestrictedGridAreaBySortID(int p_SortID) {
            for (int intArea = 0; intArea < m_RestrictedGridAreas.size(); intArea++) {
                GridArea o_GridArea = m_RestrictedGridAreas.get(intArea);
                if (o_GridArea.getSortID() == p_SortID)
                    return o_GridArea;
            }
            return null;
        }

    /**
     * Decides where mouse-driven values may go. Values inside a usable restricted area stay as
     * they are and null is returned; otherwise the nearest edge point over all usable restricted
     * areas is returned, or null if there is none. Usable means complete, free of failure and
     * enabled. Only areas also added with addGridArea can pass the inside test, since
     * getGridAreas_Inside scans that list.
     */
    public Point2D checkValuesInAreas(double p_X, double p_Y)
    {
      ArrayList<GridArea> o_GridAreas_AdjusterInside;
      GridArea o_GridArea;
      o_GridAreas_AdjusterInside = this.getGridAreas_Inside(p_X, p_Y);
      if (o_GridAreas_AdjusterInside != null)
      {
	for (int intGridArea = 0; intGridArea < o_GridAreas_AdjusterInside.size(); intGridArea++)
	{
	  o_GridArea = o_GridAreas_AdjusterInside.get(intGridArea);
	  // The first area in sort order that holds the point becomes the only area recorded as
	  // holding the adjuster.
	  if (o_GridArea.getComplete() && (!o_GridArea.getFailure()) && o_GridArea.getEnabled() && this.containsRestrictedGridArea(o_GridArea))
	  {
	    synchronized (m_SyncGridAreas_AdjusterInside)
	    {
	      m_GridAreas_AdjusterInside.clear();
	      m_GridAreas_AdjusterInside.add(o_GridArea);
	    }
	    // Null tells the caller to keep the requested values.
	    return null;
	  }
	}
      }

      Point2D o_Point2D;
      double doubleDiff1_X;
      double doubleDiff1_Y;
      double doubleDiff2_X;
      double doubleDiff2_Y;
      GridArea o_GridArea_Found=null;

      // the point lies outside every restricted area: keep the nearest intersection
      boolean boolPointFound = false;
      // Example: values (12, 5) and a restricted square from (0,0) to (10,10) give (10, 5) on the
      // right edge, 2 away; the bottom edge's foot (12, 0) lies beyond that edge, so its start
      // corner (0,0), about 13 away, loses.
      for (int intArea=0; intArea<m_RestrictedGridAreas.size(); intArea++)
      {
	o_GridArea = m_RestrictedGridAreas.get(intArea);
	if (o_GridArea.getComplete() && (!o_GridArea.getFailure()) && o_GridArea.getEnabled())
	{
	  // Every area writes into the same scratch point, so the best result so far is copied into
	  // m_Point2D_Calculated before the next area overwrites the scratch.
	  o_Point2D = o_GridArea.calculateIntersectionDirected(m_Point2D_CalculatedNew, p_X, p_Y);
	  if (o_Point2D != null)
	  {
	    if (!boolPointFound)
	    {
	      m_Point2D_Calculated.setLocation(o_Point2D.getX(), o_Point2D.getY());

	      m_GridAreas_AdjusterInside_Temp.clear();
	      m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
	      boolPointFound = true;
	    } else
	    {
	      doubleDiff1_X = p_X - m_Point2D_Calculated.getX();
	      doubleDiff1_Y = p_Y - m_Point2D_Calculated.getY();
	      doubleDiff2_X = p_X - o_Point2D.getX();
	      doubleDiff2_Y = p_Y - o_Point2D.getY();
	      // Squared distances order the candidates the same way as distances; on a tie the earlier
	      // area keeps the result.
	      if ( (doubleDiff2_X*doubleDiff2_X+doubleDiff2_Y*doubleDiff2_Y) < (doubleDiff1_X*doubleDiff1_X+doubleDiff1_Y*doubleDiff1_Y) )
	      {
		m_Point2D_Calculated.setLocation(o_Point2D);

		m_GridAreas_AdjusterInside_Temp.clear();
		m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
		o_GridArea_Found = o_GridArea;
	      }
	    }
	  }
	}
      }

      // The winning area replaces the list of areas holding the adjuster, under the same lock the
      // other writers of that list take.
      if (boolPointFound)
      {
	synchronized (m_SyncGridAreas_AdjusterInside)
	{
	  m_GridAreas_AdjusterInside.clear();
	  m_GridAreas_AdjusterInside.addAll(m_GridAreas_AdjusterInside_Temp);
	}
	// The returned point is the track's own field, overwritten by the next call; the callers in
	// this file read its coordinates at once.
	return m_Point2D_Calculated;
      } else
      {
	return null;
      }
    }

    public void clearGridAreas_AdjusterInside()
    {
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	m_GridAreas_AdjusterInside.clear();
      }
    }

    /**
     * The duplicate check and the add run inside one lock, so another writer cannot slip in
     * between them.
     */
    public void addGridArea_AdjusterInside(GridArea p_GridArea)
    {
      if (p_GridArea == null)
      {
	return;
      }
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	if (m_GridAreas_AdjusterInside.contains(p_GridArea))
	{
	  return;
	}
	m_GridAreas_AdjusterInside.add(p_GridArea);
      }
    }

    /**
     * Returns the live list without taking the lock; JControlGrid.getGridAreas_AdjusterInside
     * copies from it.
     */
    public ArrayList<GridArea> getGridAreas_AdjusterInside()
    {
      return m_GridAreas_AdjusterInside;
    }

    public int getGridArea_AdjusterInsideCount()
    {
      return m_GridAreas_AdjusterInside.size();
    }

    /**
     * The size check and the read happen under one lock, so the index stays valid for the read.
     */
    public GridArea getGridArea_AdjusterInside(int p_Index)
    {
      if (p_Index < 0)
      {
	return null;
      }
      synchronized (m_SyncGridAreas_AdjusterInside)
      {
	if (p_Index >= m_GridAreas_AdjusterInside.size())
	{
	  return null;
	}
	return m_GridAreas_AdjusterInside.get(p_Index);
      }
    }

    /**
     * Places each grid point's center at its values within the track, using the full track width
     * and height: on a 129-pixel track over 0..100, Y 25 maps to 32, flipped to 97 on a normal
     * axis, so a 20-pixel point's box starts at y 87.
     */
    public void calculateGridPoints()
    {
      int intHeight;
      int intWidth;
      GridPoint o_GridPoint;
      int intValueMidPosition_Y;
      int intValueMidPosition_X;
      int intGridPointY;
      int intGridPointX;
      intHeight = m_TrackConstraints.height;
      intWidth  = m_TrackConstraints.width;
      for (int intPoint=0; intPoint<m_GridPoints.size(); intPoint++)
      {
	o_GridPoint = m_GridPoints.get(intPoint);
	intValueMidPosition_Y = (int)(
			      +(double)intHeight
			      *(o_GridPoint.getValueY()-m_ControlDimension_Y.getValueMinimum())
			      /(m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum()));
	if (!m_ControlDimension_Y.getInverted())
	{
	  intValueMidPosition_Y = intHeight-intValueMidPosition_Y;
	}
	intValueMidPosition_X = (int)(
			      +(double)intWidth
			      *(o_GridPoint.getValueX()-m_ControlDimension_X.getValueMinimum())
			      /(m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum())
			      );
	if (m_ControlDimension_X.getInverted())
	{
	  intValueMidPosition_X = intWidth-intValueMidPosition_X;
	}
	intGridPointX = intValueMidPosition_X-o_GridPoint.getLength()/2;
	intGridPointY = intValueMidPosition_Y-o_GridPoint.getLength()/2;
	// Points without constraints are skipped; every box is length by length and centered on the
	// value pixel.
	if (o_GridPoint.getConstraints() != null)
	{
	  o_GridPoint.getConstraints().x = intGridPointX;
	  o_GridPoint.getConstraints().y = intGridPointY;
	  o_GridPoint.getConstraints().width  = o_GridPoint.getLength();
	  o_GridPoint.getConstraints().height = o_GridPoint.getLength();
	  o_GridPoint.revalidate();
	}
      }
    }

    /**
     * Keeps the adjuster outline in the same color as the track's border and grid crosses.
     */
    @Override
    public void setForeground(Color p_Color)
    {
      m_Adjuster     .setForeground(p_Color);
      super.setForeground(p_Color);
    }

    public ControlObject getControlObject()
    {
      return m_ControlObject;
    }

    public GridAdjuster getAdjuster()
    {
      return m_Adjuster;
    }

    public GridAdjusterAxis getAdjusterAxis_X()
    {
      return m_AdjusterAxis_X;
    }

    public GridAdjusterAxis getAdjusterAxis_Y()
    {
      return m_AdjusterAxis_Y;
    }

    public AbsoluteConstraints getConstraints()
    {
      return m_TrackConstraints;
    }

    public boolean getTrackGridVisible()
    {
      return m_TrackGridVisible;
    }

    public void setTrackGridVisible(boolean p_Visible)
    {
      boolean oldValue = m_TrackGridVisible;
      m_TrackGridVisible = p_Visible;
      if (oldValue != m_TrackGridVisible)
      {
	firePropertyChange("trackGridVisible", oldValue, m_TrackGridVisible);
      }
    }

    public boolean getTrackOpaque()
    {
      return m_TrackOpaque;
    }

    public void setTrackOpaque(boolean p_Visible)
    {
      boolean oldValue = m_TrackOpaque;
      m_TrackOpaque = p_Visible;
      if (oldValue != m_TrackOpaque)
      {
	firePropertyChange("trackOpaque", oldValue, m_TrackOpaque);
      }
    }

    public Insets getTrackInsets()
    {
      return m_TrackInsets;
    }

    public void setTrackInsets(Insets p_Insets)
    {
      Insets oldValue = m_TrackInsets;
      m_TrackInsets = p_Insets;
      // Equal insets change nothing; a real change relays out the whole control before listeners
      // are told.
      if (!m_TrackInsets.equals(oldValue))
      {
	m_ControlObject.calculateInnerItems();
	firePropertyChange("trackInsets", oldValue, m_TrackInsets);
      }
    }

    public void setTrackInsets(int p_Top, int p_Left, int p_Bottom, int p_Right)
    {
      setTrackInsets(new Insets(p_Top, p_Left, p_Bottom, p_Right));
    }

    public ControlDimension getControlDimension_X()
    {
      return m_ControlDimension_X;
    }

    public ControlDimension getControlDimension_Y()
    {
      return m_ControlDimension_Y;
    }

    /**
     * Centers the adjuster on the value pixel, puts the X marker at the same x against the bottom
     * edge and the Y marker at the same y against the left edge, all in track coordinates.
     */
    private void calculateAdjuster()
    {
      int intAdjusterHight;
      int intAdjusterWidth;
      int intValueLength_Y;
      int intValueLength_X;
      int intAdjusterY;
      int intAdjusterX;
      int intValueMidPosition_Y;
      int intValueMidPosition_X;
      intAdjusterHight = m_Adjuster.getAdjusterLength();
      intAdjusterWidth = m_Adjuster.getAdjusterLength();
      intValueLength_Y = m_TrackConstraints.height;
      intValueLength_X = m_TrackConstraints.width;
      // The same mapping as calculateGridPoints: a 129 by 129 track with Y 25 and X 50 over 0..100
      // gives pixel (64, 97), so a 20-pixel adjuster's box starts at (54, 87).
      intValueMidPosition_Y = (int)(
			      +(double)intValueLength_Y
			      *(m_ControlDimension_Y.getValue()-m_ControlDimension_Y.getValueMinimum())
			      /(m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum()));
      if (!m_ControlDimension_Y.getInverted())
      {
	intValueMidPosition_Y = intValueLength_Y-intValueMidPosition_Y;
      }
      intValueMidPosition_X = (int)(
			      +(double)intValueLength_X
			      *(m_ControlDimension_X.getValue()-m_ControlDimension_X.getValueMinimum())
			      /(m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum())
			      );
      if (m_ControlDimension_X.getInverted())
      {
	intValueMidPosition_X = intValueLength_X-intValueMidPosition_X;
      }
      intAdjusterX = intValueMidPosition_X;
      intAdjusterY = intValueMidPosition_Y;
      if (m_Adjuster.getConstraints() != null)
      {
	m_Adjuster.getConstraints().x = intAdjusterX-intAdjusterWidth/2;
	m_Adjuster.getConstraints().y = intAdjusterY-intAdjusterHight/2;
	m_Adjuster.getConstraints().width  = intAdjusterWidth;
	m_Adjuster.getConstraints().height = intAdjusterHight;
	m_Adjuster.revalidate();
      }
      if (m_AdjusterAxis_X != null)
      {
	intAdjusterHight = m_AdjusterAxis_X.getAdjusterLength();
	intAdjusterWidth = m_AdjusterAxis_X.getAdjusterLength();
        AbsoluteConstraints o_Constraints = m_AdjusterAxis_X.getConstraints();
	o_Constraints.x = intAdjusterX-intAdjusterWidth/2;
	// The X marker's bottom touches the track's bottom: an 8-pixel marker at x 64 gets the box at
	// (60, 121).
	o_Constraints.y = intValueLength_Y-intAdjusterHight;
	o_Constraints.width = intAdjusterWidth;
	o_Constraints.height = intAdjusterHight;
	m_AdjusterAxis_X.revalidate();
      }
      if (m_AdjusterAxis_Y != null)
      {
	intAdjusterHight = m_AdjusterAxis_Y.getAdjusterLength();
	intAdjusterWidth = m_AdjusterAxis_Y.getAdjusterLength();
        AbsoluteConstraints o_Constraints = m_AdjusterAxis_Y.getConstraints();
	// The Y marker's left side touches the track's left edge: an 8-pixel marker at y 97 gets the
	// box at (0, 93).
	o_Constraints.x = 0;
	o_Constraints.y = intAdjusterY-intAdjusterWidth/2;
	o_Constraints.width = intAdjusterWidth;
	o_Constraints.height = intAdjusterHight;
	m_AdjusterAxis_Y.revalidate();
      }
    }

    /**
     * Paints the border, the optional fill, the areas with their middle points and the grid
     * crosses; value pixels use the full component width and height, the same scale as
     * calculateGridPoints.
     */
    @Override
    public void paintComponent(Graphics p_Graphics)
    {
      double     doubleLengthValue_X;
      double     doubleLengthValue_Y;
      int intLength_Y;
      int intLength_X;
      Graphics2D g2d;
      int intArea;
      GridArea o_GridArea;
      Polygon o_Polygon;
      double doubleX;
      double doubleY;
      Color o_Color_GridArea;
      int intX;
      int intY;
      m_RectInside = this.getBounds(m_RectInside);
      g2d = (Graphics2D)p_Graphics;
      g2d.setColor(this.getForeground());
      // A one-pixel border in the foreground color; the fill below stays inside it.
      g2d.drawRect(0, 0, m_RectInside.width-1, m_RectInside.height-1);
      intLength_X = m_RectInside.width;
      intLength_Y = m_RectInside.height;
      doubleLengthValue_X = m_ControlDimension_X.getValueMaximum()-m_ControlDimension_X.getValueMinimum();
      doubleLengthValue_Y = m_ControlDimension_Y.getValueMaximum()-m_ControlDimension_Y.getValueMinimum();
      m_RectInside.x = 1;
      m_RectInside.y = 1;
      m_RectInside.width  -= 2;
      m_RectInside.height -= 2;
      if (m_TrackOpaque)
      {
	// The fill uses the parent control's background color, not the track's own.
	g2d.setColor(this.getParent().getBackground());
	g2d.fillRect(m_RectInside.x, m_RectInside.y, m_RectInside.width, m_RectInside.height);
      }
      for (intArea = 0; intArea<m_GridAreas.size(); intArea++)
      {
	o_GridArea = m_GridAreas.get(intArea);
	// Incomplete areas are not drawn. Complete ones are filled in their color, disabled ones at
	// alpha 30 of 255; areas marked as failed are filled gray with a red outline.
	if (o_GridArea.getComplete())
	{
	  if (!o_GridArea.getFailure())
	  {
	    o_Polygon  = o_GridArea.getPolygon(
		      intLength_X, doubleLengthValue_X,
		      intLength_Y, doubleLengthValue_Y,
		      m_ControlDimension_X.getInverted(), m_ControlDimension_Y.getInverted());
	    o_Color_GridArea = o_GridArea.getColor();
	    if (!o_GridArea.getEnabled())
	    {
	      o_Color_GridArea = GraphicsTools.newColorSave(
					  o_Color_GridArea.getRed(),
					  o_Color_GridArea.getGreen(),
					  o_Color_GridArea.getBlue(), 30);
	    }
	    g2d.setColor(o_Color_GridArea);
	    g2d.fillPolygon(o_Polygon);
	    // A middle point is marked by a 7-pixel black circle centered on its value pixel.
	    if (o_GridArea.getMiddlePoint() != null)
	    {
	      doubleX = o_GridArea.getMiddlePoint().getX();
	      doubleY = o_GridArea.getMiddlePoint().getY();
	      if (!m_ControlDimension_X.getInverted())
	      {
		intX = (int)((doubleX-m_ControlDimension_X.getValueMinimum())/doubleLengthValue_X*intLength_X);
	      } else
	      {
		intX = intLength_X-(int)((doubleX-m_ControlDimension_X.getValueMinimum())/doubleLengthValue_X*intLength_X);
	      }
	      if (!m_ControlDimension_Y.getInverted())
	      {
		intY = intLength_Y-(int)((doubleY-m_ControlDimension_Y.getValueMinimum())/doubleLengthValue_Y*intLength_Y);
	      } else
	      {
		intY = (int)((doubleY-m_ControlDimension_Y.getValueMinimum())/doubleLengthValue_Y*intLength_Y);
	      }
              g2d.setColor(Color.BLACK);
	      g2d.drawOval(intX-3, intY-3, 7, 7);
	    }
	  } else
	  {
	    o_Polygon  = o_GridArea.getPolygon(
		      intLength_X, doubleLengthValue_X,
		      intLength_Y, doubleLengthValue_Y,
		      m_ControlDimension_X.getInverted(), m_ControlDimension_Y.getInverted());
	    g2d.setColor(Color.GRAY);
	    g2d.fillPolygon(o_Polygon);
	    g2d.setColor(Color.RED);
	    g2d.drawPolygon(o_Polygon);
	  }
	}
      }
      g2d.setColor(this.getForeground());
      if (m_TrackGridVisible)
      {
	// Crosses need a positive major spacing on both axes, since the loops below advance by those
	// spacings.
	if ((m_ControlDimension_X.getTicksMajor() > 0) && (m_ControlDimension_Y.getTicksMajor() > 0))
	{
	  // A 3-pixel cross is drawn at every pair of major tick values: ranges 0..100 with majors of
	  // 25 on both axes give 5 × 5 = 25 crosses.
	  for (double doubleValueX=m_ControlDimension_X.getValueMinimum(); doubleValueX<=m_ControlDimension_X.getValueMaximum(); doubleValueX+=m_ControlDimension_X.getTicksMajor())
	  {
	    for (double doubleValueY=m_ControlDimension_Y.getValueMinimum(); doubleValueY<=m_ControlDimension_Y.getValueMaximum(); doubleValueY+=m_ControlDimension_Y.getTicksMajor())
	    {
	      if (!m_ControlDimension_X.getInverted())
	      {
		m_Point.x = (int)((doubleValueX-m_ControlDimension_X.getValueMinimum())/doubleLengthValue_X*intLength_X);
	      } else
	      {
		m_Point.x = intLength_X-(int)((doubleValueX-m_ControlDimension_X.getValueMinimum())/doubleLengthValue_X*intLength_X);
	      }
	      if (m_ControlDimension_Y.getInverted())
	      {
		m_Point.y = (int)((doubleValueY-m_ControlDimension_Y.getValueMinimum())/doubleLengthValue_Y*intLength_Y);
	      } else
	      {
		m_Point.y = intLength_Y-(int)((doubleValueY-m_ControlDimension_Y.getValueMinimum())/doubleLengthValue_Y*intLength_Y);
	      }
	      g2d.drawLine(m_Point.x-1, m_Point.y  , m_Point.x+1, m_Point.y);
	      g2d.drawLine(m_Point.x  , m_Point.y-1, m_Point.x  , m_Point.y+1);
	    }
	  }
	}
      }
      super.paintComponent(p_Graphics);
    }
	}//end GridTrack

    /**
     * A small round child of the track marking a fixed value pair; clicking it moves the grid's
     * values onto it through the mouse-click path, so restricted areas still apply.
     */
    public static class GridPoint
    extends JComponent
    {
        // *******************************************************
        // **** Properties
        // *******************************************************
        public final static String PROP_POSITION = "position";
        // *******************************************************
        // **** Members
        // *******************************************************
        private double m_ValueHorizontal;
        private double m_ValueVertical;
        
        private Color m_Color;
        private String m_Text;
        
        /**
         * Diameter in pixels, also the side of its constraint box.
         */
        private int m_Length;
        
        /**
         * Filled in by GridTrack.calculateGridPoints.
         */
        private AbsoluteConstraints m_Constraints;
        
        private JControlGrid m_JControlGrid;
        
        public GridPoint(JControlGrid p_JControlGrid)
        {
            // The grid must already have its track, because initMembers and the length below read
            // the track's dimensions and adjuster.
            m_JControlGrid = p_JControlGrid;

            // *******************************************************
            // Members
            // *******************************************************
            initMembers();
            initComponents();

            // The size copies the adjuster length at creation time; later changes to the adjuster
            // length do not carry over.
            m_Length = m_JControlGrid.getGridTrack().getAdjuster().getAdjusterLength();
        }
        
        private void initMembers()
        {
            // A new point starts at the minimum of both dimensions and is yellow.
            m_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum();
            m_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum();

            m_Color = Color.YELLOW;
        }

        private void initComponents()
        {
            m_Constraints = new AbsoluteConstraints(0, 0);
            
            MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
            {
                public void mouseClicked_Delayed(MouseEvent e)
                {
                    // The diffs are taken against the grid's current values before the move.
                    double doubleNewValueX = m_ValueHorizontal;
                    double doubleNewValueY = m_ValueVertical;
                    double doubleDiffX = doubleNewValueX - m_JControlGrid.getValue_X();
                    double doubleDiffY = doubleNewValueY - m_JControlGrid.getValue_Y();
                    m_JControlGrid.setValues(
                            doubleNewValueX,
                            doubleDiffX,
                            doubleNewValueY,
                            doubleDiffY,
                            ACTIONFLAG_MOUSECLICKED);
                }
                
                public void mousePressed_Delayed(MouseEvent e)
                {
                }
                
                public void mouseReleased_Delayed(MouseEvent e)
                {
                }
                
                public void mouseEntered_Delayed(MouseEvent e)
                {
                }
                
                public void mouseExited_Delayed(MouseEvent e)
                {
                }
            };
            
            addMouseListener(o_MouseAdapter_Delayed);
        }
        
        /**
         * Hides the point and removes it from the grid's track; areas that hold the point still
         * keep it in their lists.
         */
        public void close()
        {
            setVisible(false);
            
            if (m_JControlGrid != null)
            m_JControlGrid.removeGridPoint(this);
        }
        
        public AbsoluteConstraints getConstraints()
        {
            return m_Constraints;
        }
        
        public void setValues(double p_ValueHorizontal, double p_ValueVertical)
        {
            // Each value is clamped into its dimension's range: with X over 0..100, 120 becomes
            // 100 and -5 becomes 0.
            if (p_ValueHorizontal < m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum())
            p_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMinimum();
            if (p_ValueHorizontal > m_JControlGrid.getGridTrack().getControlDimension_X().getValueMaximum())
            p_ValueHorizontal = m_JControlGrid.getGridTrack().getControlDimension_X().getValueMaximum();
            m_ValueHorizontal = p_ValueHorizontal;
            if (p_ValueVertical < m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum())
            p_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMinimum();
            if (p_ValueVertical > m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMaximum())
            p_ValueVertical = m_JControlGrid.getGridTrack().getControlDimension_Y().getValueMaximum();
            m_ValueVertical = p_ValueVertical;
            // The old value is null, so the event is always delivered; listening areas rebuild
            // their value polygons from it.
            firePropertyChange(PROP_POSITION, null, new Point2D.Double(m_ValueHorizontal, m_ValueVertical));
            
            // The track re-places every grid point, not only this one.
            m_JControlGrid.getGridTrack().calculateGridPoints();
            repaint();
        }

        public double getValueX()
        {
            return m_ValueHorizontal;
        }
        
        public double getValueY()
        {
            return m_ValueVertical;
        }

        public void setColor(Color p_Color)
        {
            m_Color = p_Color;
            repaint();
        }

        public Color getColor()
        {
            return m_Color;
        }

        public void setText(String p_Text)
        {
            // Null becomes an empty text; the text also serves as the tooltip.
            if (p_Text == null)
            m_Text = "";
            else
            m_Text = p_Text;
            setToolTipText(m_Text);
        }

        public String getText()
        {
            return m_Text;
        }

        public void setLength(int p_Length)
        {
            // Lengths below 1 become 1; an unchanged length skips the relayout.
            if (p_Length <= 0)
            p_Length = 1;

            if (m_Length == p_Length)
            return;
            
            m_Length = p_Length;
            
            m_JControlGrid.getGridTrack().calculateGridPoints();
            repaint();
        }

        public int getLength()
        {
            return m_Length;
        }

        public void paintComponent(Graphics p_Graphics)
        {
            // A filled circle in the point's color with a black outline, one pixel smaller than
            // the box so the outline stays inside it.
            Graphics2D g2d = (Graphics2D)p_Graphics;

            g2d.setColor(m_Color);
            g2d.fillOval(0, 0, m_Length - 1, m_Length - 1);

            g2d.setColor(Color.BLACK);
            p_Graphics.drawOval(0, 0, m_Length - 1, m_Length - 1);
        }
    }

    /**
     * A polygon of grid points in value coordinates. It listens to its points and rebuilds its
     * value polygon when one moves, answers inside and nearest-edge queries in values, and
     * produces a pixel polygon for painting. Its complete, failure and enabled flags decide
     * whether the track draws it and uses it in area queries and restriction.
     */
    public static class GridArea
    implements PropertyChangeListener
    {
        // *******************************************************
        // **** Members
        // *******************************************************
        private int m_SortID;

        /**
         * The corners in order; the closing edge runs from the last corner back to the first.
         */
        private ArrayList<GridPoint> m_GridPoints;
        /**
         * Extra points kept in a plain list; no listener is attached to them.
         */
        private ArrayList<GridPoint> m_GridPointsMiddle;
        
        /**
         * Scratch list of the remaining candidates in findNearestGridPoint.
         */
        private ArrayList<GridPoint> m_GridPoints_Calculated;
        
        /**
         * Reused pixel polygon returned by getPolygon; each call overwrites it.
         */
        private Polygon m_Polygon_XY;
        /**
         * The corners in value coordinates, used by isInside.
         */
        private Polygon2D m_Polygon_Value;
        
        private Color m_Color;
        private String m_Text;
        
        private boolean m_IsComplete;
        private boolean m_Failure;
        private boolean m_Enabled;
        private Object m_AreaObject;
        
        /**
         * Optional point in value coordinates that the track marks with a small circle.
         */
        private Point2D m_MiddlePoint;
        
        private JControlGrid m_JControlGrid;
        
        public GridArea(int p_SortID, String p_Text, JControlGrid p_JControlGrid, Object p_AreaObject)
        {
            // *******************************************************
            // Members
            // *******************************************************
            initMembers();
            
            // initMembers runs first and sets defaults; the sort ID, text and area object given
            // here then replace them.
            m_JControlGrid = p_JControlGrid;
            m_SortID = p_SortID;
            m_Text = p_Text;
            m_AreaObject = p_AreaObject;

            initComponents();
        }
        
        private void initMembers()
        {
            m_GridPoints = new ArrayList<GridPoint>();
            m_GridPointsMiddle = new ArrayList<GridPoint>();

            m_GridPoints_Calculated = new ArrayList<GridPoint>();
            
            m_Color = Color.YELLOW;
            
            m_Polygon_XY = new Polygon();
            m_Polygon_Value = new Polygon2D();
            
            // A new area is incomplete and disabled, so the track neither draws it nor finds it
            // inside nor uses it for restriction until both flags are set.
            m_IsComplete = false;
            m_Failure = false;
            m_Enabled = false;
            
            m_Text = "";
            
            m_SortID = 0;

            m_MiddlePoint = null;
        }

        private void initComponents()
        {
        }

        /**
         * Detaches the area from all its points by giving both lists null.
         */
        public void close()
        {
            setGridPoints(null);
            setGridPointsMiddle(null);
        }
        
        public void setGridPoints(ArrayList<GridPoint> p_GridPoints)
        {
            // The old points lose this listener before the new ones gain it, so the area reacts
            // only to moves of its current points. Null leaves the area without points.
            for (int intPoint = m_GridPoints.size() - 1;
            intPoint >= 0;
            intPoint--)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                o_GridPoint.removePropertyChangeListener(this);
                m_GridPoints.remove(o_GridPoint);
            }
            
            m_Polygon_Value.reset();
            
            if (p_GridPoints != null)
            {
                for (int intPoint = 0;
                intPoint < p_GridPoints.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = p_GridPoints.get(intPoint);
                    o_GridPoint.addPropertyChangeListener(this);
                    m_GridPoints.add(o_GridPoint);

                    // The value polygon is built in the same order as the point list.
                    m_Polygon_Value.addPoint(o_GridPoint.getValueX(), o_GridPoint.getValueY());
                }
            }
            
            // Only a repaint follows; the inside test uses the new polygon from now on.
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public void setGridPointsMiddle(ArrayList<GridPoint> p_GridPoints)
        {
            for (int intPoint = m_GridPointsMiddle.size() - 1;
            intPoint >= 0;
            intPoint--)
            {
                GridPoint o_GridPoint = m_GridPointsMiddle.get(intPoint);
                m_GridPointsMiddle.remove(o_GridPoint);
            }

            if (p_GridPoints != null)
            {
                for (int intPoint = 0;
                intPoint < p_GridPoints.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = p_GridPoints.get(intPoint);
                    m_GridPointsMiddle.add(o_GridPoint);
                }
            }
        }
        
        public Polygon2D getPolygonValue()
        {
            return m_Polygon_Value;
        }
        
        /**
         * Rebuilt from scratch after a point has moved, keeping the point order.
         */
        private void refreshPolygonValue()
        {
            m_Polygon_Value.reset();
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);

                m_Polygon_Value.addPoint(o_GridPoint.getValueX(), o_GridPoint.getValueY());
            }
        }

        /**
         * Maps value coordinates to pixels: (value - minimum) / range * length. Y is flipped unless
         * p_InvertedY, because pixel y grows downward. Example: value 25 of range 100 on a length
         * of 200 gives 50, or 200 - 50 = 150 for a non-inverted Y. The same Polygon instance is
         * reset and returned on every call.
         */
        public Polygon getPolygon(int p_LengthX, double p_ValueRangeX, int p_LengthY, double p_ValueRangeY, boolean p_invertedX, boolean p_InvertedY)
        {
            m_Polygon_XY.reset();
            
            int intX0 = 0;
            int intY0 = 0;
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                int intX;
                if (!p_invertedX)
                    intX = (int)(((o_GridPoint.getValueX() - m_JControlGrid.getValue_XMinimum()) / p_ValueRangeX) * p_LengthX);
                else
                    intX = p_LengthX - (int)(((o_GridPoint.getValueX() - m_JControlGrid.getValue_XMinimum()) / p_ValueRangeX) * p_LengthX);

                int intY;
                if (!p_InvertedY)
                    intY = p_LengthY - (int)(((o_GridPoint.getValueY() - m_JControlGrid.getValue_YMinimum()) / p_ValueRangeY) * p_LengthY);
                else
                    intY = (int)(((o_GridPoint.getValueY() - m_JControlGrid.getValue_YMinimum()) / p_ValueRangeY) * p_LengthY);
                
                m_Polygon_XY.addPoint(intX, intY);
                
                if (intPoint == 0)
                {
                    intX0 = intX;
                    intY0 = intY;
                }
            }
            
            // The first corner is added again at the end to close the outline; an area without
            // points gives an empty polygon.
            if (m_GridPoints.size() > 0)
            {
                m_Polygon_XY.addPoint(intX0, intY0);
            }
            
            return m_Polygon_XY;
        }

        /**
         * Null clears the marker and an equal pair of coordinates is ignored. The given object
         * itself is stored, not a copy.
         */
        public void setMiddlePoint(Point2D p_Point2D)
        {
            if (p_Point2D == null)
            {
                if (m_MiddlePoint == null)
                return;
                
                m_MiddlePoint = null;
                
                m_JControlGrid.getGridTrack().repaint();
                
                return;
            }
            
            if (m_MiddlePoint != null
            &&  m_MiddlePoint.getX() == p_Point2D.getX()
            &&  m_MiddlePoint.getY() == p_Point2D.getY())
            return;
            
            m_MiddlePoint = p_Point2D;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public Point2D getMiddlePoint()
        {
            return m_MiddlePoint;
        }
        
        /**
         * Each flag setter repaints only on a real change.
         */
        public void setComplete(boolean p_Complete)
        {
            if (m_IsComplete == p_Complete)
            return;
            
            m_IsComplete = p_Complete;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getComplete()
        {
            return m_IsComplete;
        }
        
        public void setFailure(boolean p_Failure)
        {
            if (m_Failure == p_Failure)
            return;
            
            m_Failure = p_Failure;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getFailure()
        {
            return m_Failure;
        }
        
        public void setEnabled(boolean p_Enabled)
        {
            if (m_Enabled == p_Enabled)
            return;
            
            m_Enabled = p_Enabled;
            
            m_JControlGrid.getGridTrack().repaint();
        }
        
        public boolean getEnabled()
        {
            return m_Enabled;
        }
        
        /**
         * Point-in-polygon test in value coordinates on the current corners.
         */
        public boolean isInside(double p_X, double p_Y)
        {
            return m_Polygon_Value.contains(p_X, p_Y);
        }

        /**
         * Finds the point on the outline nearest to (p_X, p_Y). For each edge it takes the foot of
         * the perpendicular from the point; if the foot lies outside the edge's span, the edge's
         * start corner is used instead. The nearest candidate is written into p_PointIntersection,
         * or into a new point when that is null. Fewer than two corners give null.
         */
        public Point2D calculateIntersectionDirected(Point2D p_PointIntersection, double p_X, double p_Y)
        {
            if (m_GridPoints.size() <= 1)
            {
                return null;
            }
            
            Point2D o_Point2D;
            
            if (p_PointIntersection == null)
            o_Point2D = new Point2D.Double();
            else
            o_Point2D = p_PointIntersection;
            
            double doubleDistance_Old = Double.MAX_VALUE;
            
            boolean boolFound = false;
            
            for (int intGridPoint = 0; intGridPoint < m_GridPoints.size(); intGridPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intGridPoint);
                GridPoint o_GridPoint_Next;
                
                // The last corner pairs with the first, so the closing edge is tested too.
                if (intGridPoint == m_GridPoints.size() - 1)
                o_GridPoint_Next = m_GridPoints.get(0);
                else
                o_GridPoint_Next = m_GridPoints.get(intGridPoint+ 1);
                
                double doubleX;
                double doubleY;
                
                boolean boolOk = true;
                
                // A vertical edge's foot has the edge's x and the point's y; a horizontal edge's
                // foot has the point's x and the edge's y.
                if (o_GridPoint.getValueX() - o_GridPoint_Next.getValueX() == 0)
                {
                    doubleX = o_GridPoint.getValueX();
                    doubleY = p_Y;
                }
                else if (o_GridPoint.getValueY() - o_GridPoint_Next.getValueY() == 0)
                {
                    doubleX = p_X;
                    doubleY = o_GridPoint.getValueY();
                }
                else
                {
                    // Slope of the vector of interest
                    double doubleM = ((o_GridPoint.getValueY() - o_GridPoint_Next.getValueY())
                    / (o_GridPoint.getValueX() - o_GridPoint_Next.getValueX()));
                    // For a slanted edge y = m·x + c, the perpendicular through the point has
                    // slope -1/m, and the foot is where the two lines meet: edge (0,0)-(10,10) and
                    // point (10,0) give m 1, c 0, perpendicular intercept 10 and foot (5,5).
                    double doubleC = o_GridPoint.getValueY() - doubleM * o_GridPoint.getValueX();
                    double doubleMP = -1 / doubleM;
                    double doubleCP = p_Y - doubleMP * p_X;
                    // Calculate of coordinates of intersection
                    doubleX = (doubleCP - doubleC) / (doubleM - doubleMP);
                    doubleY = (doubleM * doubleCP - doubleMP * doubleC) / (doubleM - doubleMP);
                }

                if (boolOk)
                {
                    // The foot must lie within the edge's x span and then within its y span, in
                    // whichever direction the edge runs.
                    if (o_GridPoint.getValueX() < o_GridPoint_Next.getValueX())
                    {
                        if (doubleX < o_GridPoint.getValueX()
                        ||  doubleX > o_GridPoint_Next.getValueX())
                        boolOk = false;
                    }
                    else
                    {
                        if (doubleX > o_GridPoint.getValueX()
                        ||  doubleX < o_GridPoint_Next.getValueX())
                        boolOk = false;
                   }
                }
                
                if (boolOk)
                {
                    if (o_GridPoint.getValueY() < o_GridPoint_Next.getValueY())
                    {
                        if (doubleY < o_GridPoint.getValueY()
                        ||  doubleY > o_GridPoint_Next.getValueY())
                        boolOk = false;
                    }
                    else
                    {
                        if (doubleY > o_GridPoint.getValueY()
                        ||  doubleY < o_GridPoint_Next.getValueY())
                        boolOk = false;
                    }
                }
                
                // Outside the span the edge's start corner stands in; since every corner starts
                // one edge, every corner can become the result.
                if (!boolOk)
                {
                    doubleX = o_GridPoint.getValueX();
                    doubleY = o_GridPoint.getValueY();
                }
                
                // Candidates above a dimension's maximum are pulled down to that maximum.
                if (doubleX > m_JControlGrid.getValue_XMaximum())
                doubleX= m_JControlGrid.getValue_XMaximum();
                
                if (doubleY > m_JControlGrid.getValue_YMaximum())
                doubleY= m_JControlGrid.getValue_YMaximum();
                
                double doubleDistance = Math.sqrt((p_X - doubleX)*(p_X - doubleX) + (p_Y - doubleY)*(p_Y - doubleY));
                
                // Only a strictly smaller distance wins, so on a tie the earlier edge keeps the
                // result.
                if (doubleDistance_Old > doubleDistance)
                {
                    doubleDistance_Old = doubleDistance;
                    o_Point2D.setLocation(doubleX, doubleY);
                    boolFound = true;
                }
            }
            
            if (!boolFound)
            return null;
            
            return o_Point2D;
        }
        
        /**
         * Looks for the corner nearest to the point that a straight line from the point reaches
         * without crossing another edge. Candidates are ranked by squared differences between the
         * point and the absolute corner coordinates; if the line to the chosen corner crosses an
         * edge not touching it, strictly between both ends and strictly inside the edge's span,
         * that corner is dropped and the search repeats. Null results when there are no corners or
         * every candidate is dropped.
         */
        public GridPoint findNearestGridPoint(double p_X, double p_Y)
        {
            GridPoint o_GridPointFound = null;
            double o_MFound = 0d;
            double o_CFound = 0d;
            
            boolean boolFound = false;
        
            // All corners start as candidates; each failed round removes one, so the loop ends
            // after at most as many rounds as there are corners.
            m_GridPoints_Calculated.clear();
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                m_GridPoints_Calculated.add(o_GridPoint);
            }
            
            while (!boolFound)
            {
                o_GridPointFound = null;
                
                for (int intPoint = 0;
                intPoint < m_GridPoints_Calculated.size();
                intPoint++)
                {
                    GridPoint o_GridPoint = m_GridPoints_Calculated.get(intPoint);

                    if (o_GridPointFound == null)
                    {
                        o_GridPointFound = o_GridPoint;
                    }
                    else
                    {
                        double doubleDiff1_X = p_X - Math.abs(o_GridPoint.getValueX());
                        double doubleDiff1_Y = p_Y - Math.abs(o_GridPoint.getValueY());
                        double doubleDiff2_X = p_X - Math.abs(o_GridPointFound.getValueX());
                        double doubleDiff2_Y = p_Y - Math.abs(o_GridPointFound.getValueY());

                        if (doubleDiff1_X*doubleDiff1_X + doubleDiff1_Y*doubleDiff1_Y < doubleDiff2_X*doubleDiff2_X + doubleDiff2_Y*doubleDiff2_Y)
                        {
                            o_GridPointFound = o_GridPoint;
                        }
                    }
                }
                
                if (o_GridPointFound == null)
                return null;
                
                // The line from the point to the candidate is y = m·x + c; when both share the
                // same x the slope is not computed, and the branches below use x = p_X instead.
                if (p_X - o_GridPointFound.getValueX() != 0)
                {
                    o_MFound = ((p_Y - o_GridPointFound.getValueY()) / (p_X - o_GridPointFound.getValueX()));
                    o_CFound = p_Y - o_MFound * p_X;
                }
                
                boolFound = true;
                
                double doubleX;
                double doubleY;

                GridPoint o_GridPoint_Previous;
                GridPoint o_GridPoint = m_GridPoints.get(m_GridPoints.size() - 1);
                    
                for (int intPoint = 0;
                intPoint < m_GridPoints.size();
                intPoint++)
                {
                    o_GridPoint_Previous = o_GridPoint;
                    o_GridPoint = m_GridPoints.get(intPoint);

                    // Edges that touch the candidate cannot block the line to it.
                    if (o_GridPoint == o_GridPointFound
                    ||  o_GridPoint_Previous == o_GridPointFound)
                    continue;
                    
                    if (o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX() != 0)
                    {
                        double o_MLine = ((o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY()) / (o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX()));
                        double o_CLine = o_GridPoint.getValueY() - o_MLine * o_GridPoint.getValueX();
                        
                        if (p_X - o_GridPointFound.getValueX() != 0)
                        {
                            // Parallel lines never meet, so such an edge is skipped.
                            if (o_MFound == o_MLine)
                            continue;

                            doubleX = (o_CFound - o_CLine) / (o_MLine - o_MFound);
                            doubleY = (o_MLine * o_CFound - o_MFound * o_CLine) / (o_MLine - o_MFound);
                        }
                        else
                        {
                            doubleX = p_X;
                            doubleY = o_CLine + o_MLine * p_X;
                        }
                    }
                    else
                    {
                        if (p_X - o_GridPointFound.getValueX() == 0)
                        continue;
                        
                        doubleX = o_GridPoint.getValueX();
                        doubleY = o_CFound + o_MFound * o_GridPoint.getValueX();
                    }
                    
                    // The crossing blocks the candidate only if it lies strictly between the point
                    // and the candidate and strictly between the edge's two ends, on both axes.
                    if (Math.abs(doubleX - p_X) < Math.abs(p_X - o_GridPointFound.getValueX())
                    &&  Math.abs(doubleX - o_GridPointFound.getValueX()) < Math.abs(p_X - o_GridPointFound.getValueX())
                    &&  Math.abs(doubleX - o_GridPoint.getValueX()) < Math.abs(o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX())
                    &&  Math.abs(doubleX - o_GridPoint_Previous.getValueX()) < Math.abs(o_GridPoint.getValueX() - o_GridPoint_Previous.getValueX())
                    &&  Math.abs(doubleY - p_Y) < Math.abs(p_Y - o_GridPointFound.getValueY())
                    &&  Math.abs(doubleY - o_GridPointFound.getValueY()) < Math.abs(p_Y - o_GridPointFound.getValueY())
                    &&  Math.abs(doubleY - o_GridPoint.getValueY()) < Math.abs(o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY())
                    &&  Math.abs(doubleY - o_GridPoint_Previous.getValueY()) < Math.abs(o_GridPoint.getValueY() - o_GridPoint_Previous.getValueY()))
                    {
                        m_GridPoints_Calculated.remove(o_GridPointFound);
                        boolFound = false;
                        break;
                    }
                }
            }
            
            return o_GridPointFound;
        }
        
        /**
         * Returns the average of all corners, each adding value / count: corners (0,0), (10,0),
         * (10,10), (0,10) give (5,5). No corners give (0,0). p_Point2D is reused, or created when
         * null.
         */
        public Point2D findMedianPoint(Point2D p_Point2D)
        {
            if (p_Point2D == null)
            p_Point2D = new Point2D.Double();
            
            p_Point2D.setLocation(0d, 0d);
            
            for (int intPoint = 0;
            intPoint < m_GridPoints.size();
            intPoint++)
            {
                GridPoint o_GridPoint = m_GridPoints.get(intPoint);
                
                p_Point2D.setLocation(p_Point2D.getX() + o_GridPoint.getValueX()/m_GridPoints.size(), p_Point2D.getY() + o_GridPoint.getValueY()/m_GridPoints.size());
            }
            
            return p_Point2D;
        }
        
        public int getGridPointCount()
        {
            return m_GridPoints.size();
        }
        
        public GridPoint getGridPoint(int p_Index)
        {
            if (p_Index < 0
            || p_Index >= m_GridPoints.size())
            return null;
            
            return m_GridPoints.get(p_Index);
        }
        
        public int getGridPointMiddleCount()
        {
            return m_GridPointsMiddle.size();
        }
        
        public GridPoint getGridPointMiddle(int p_Index)
        {
            if (p_Index < 0
            || p_Index >= m_GridPointsMiddle.size())
            return null;
            
            return m_GridPointsMiddle.get(p_Index);
        }
        
        public int getSortID()
        {
            return m_SortID;
        }
        
        public void setColor(Color p_Color)
        {
            // Null is ignored and an equal color skips the repaint.
            if (p_Color == null)
            return;
            
            if (p_Color.equals(m_Color))
            return;

            m_Color = p_Color;

            m_JControlGrid.getGridTrack().repaint();
        }

        public Color getColor()
        {
            return m_Color;
        }

        public void setText(String p_Text)
        {
            // Null becomes an empty text; an unchanged text skips the repaint.
            if (p_Text == null)
            p_Text = "";

            if (p_Text.equals(m_Text))
            return;

            m_Text = p_Text;
            
            m_JControlGrid.getGridTrack().repaint();
        }

        public String getText()
        {
            return m_Text;
        }
        
        public Object getAreaObject()
        {
            return m_AreaObject;
        }
        
        /**
         * Reacts only to position events of grid points, which GridPoint.setValues fires after
         * every move.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof GridPoint
            && GridPoint.PROP_POSITION.equals(evt.getPropertyName()))
            {
                refreshPolygonValue();
                
                m_JControlGrid.getGridTrack().repaint();
            }
        }
    }

  //##############################################################################
  //# The adjuster of the grid
  /**
   * The inner JComponent class
   * GridAdjuster is used to move the 2 position selector<BR>
   */
  public static class GridAdjuster extends JComponent implements Externalizable {
    //##########  Attributes Section : Start (don't delete this comment)  ##########
    protected ControlObject m_ControlObject;

    /**
     * Looked up by index 0 and 1 in the constructor.
     */
    protected ControlDimension m_ControlDimension_X;
    protected ControlDimension m_ControlDimension_Y;
    /**
     * Drag origin and last position in screen coordinates, which stay fixed while the adjuster
     * itself moves under the pointer.
     */
    protected int
        m_DragPos_Y,
        m_DragPos_X,
        m_OldPos_Y,
        m_OldPos_X;
    /**
     * The inner area of the current and the previous paint.
     */
    protected Rectangle
        m_RectSize,
        m_OldRectSize;
    /**
     * Set when the image changes, so that the next paint recomputes the possibly rotated image.
     */
    protected boolean m_RepaintFlag;
    protected AbsoluteConstraints m_AdjusterConstraints;
    /**
     * Also the side of the adjuster's square box set by GridTrack.calculateAdjuster.
     */
    protected int m_AdjusterLength;    // The length of the cursor in pixel
    protected Color m_AdjusterColor;
    protected BufferedImage m_AdjusterImage;

    /**
     * The image actually drawn, either the adjuster image as is or rotated, recomputed only when
     * flagged or when the Y orientation changes.
     */
    protected BufferedImage m_Image;
    /**
     * Orientation seen at the last image recomputation; 1 equals SwingConstants.VERTICAL.
     */
    protected int m_OldOrientation;

    protected GridAdjuster m_SelfReference;
    /**
     * Values at the drag start; new values add the total movement to them.
     */
    protected double
        m_OldValue_X,
        m_OldValue_Y;

    protected SoftReference m_SoftReferenceBufferedImage;
    private Insets m_InsetsParent;
    /**
     * True from an unmodified left press until the next release, and passed on to the control
     * object.
     */
    protected boolean m_MousePressed;
    //##########  Attributes Section : End (don't delete this comment)  ##########
    static final long serialVersionUID = 3034643531898126790L;

    /**
     * Default constructor.
     * A control object need to know which values it has to move on X-Y axis<BR>
     * You have to make a call to the other constructor:<BR>
     * public GridAdjuster(ControlObject p_ControlObject) <BR>
     */
    public GridAdjuster() {
      initMembers();
      initComponents();
    } // end GridAdjuster

    /**
     * Constructor of the GridAdjuster inner class<BR>
     *
     * @param p_ControlObject the first parent container
     */
    public GridAdjuster(ControlObject p_ControlObject) {
      // Both dimensions are looked up by index, which in JControlGrid gives X for 0 and Y for 1.
      m_ControlObject = p_ControlObject;
      m_ControlDimension_X = m_ControlObject.getControlDimension(0);
      m_ControlDimension_Y = m_ControlObject.getControlDimension(1);
      initMembers();
      initComponents();
    } // end GridAdjuster

    /**
     * Initialize variables members
     */
    private void initMembers() {
      m_SelfReference = this;
      // Defaults to a 20-pixel square in light gray without an image.
      m_AdjusterLength = 20;
      m_AdjusterColor = Color.LIGHT_GRAY;
      m_AdjusterImage = null;
      m_RectSize = new Rectangle();
      m_OldRectSize = new Rectangle();
      m_Image = null;
      m_OldOrientation = 1;
      m_RepaintFlag = true;
      m_MousePressed = false;
    } // end initMembers

    private Object readResolve() {
      return this;
    } // end readResolve

    /**
     * Length, color, image; readExternal reads them in this order.
     */
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
      p_ObjectOutput.writeInt(m_AdjusterLength);
      ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
      ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);
    }

    /**
     * The read image is converted to a BufferedImage, and the flag makes the next paint redo the
     * rotation.
     */
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
      m_AdjusterLength = p_ObjectInput.readInt();
      m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);

      Image o_Image = ImagesTools.readImage(p_ObjectInput);
      m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
      m_RepaintFlag = true;
      repaint();
    }

    private void initComponents() {
      // Not opaque, so only the painted shape covers the track.
      setOpaque(false);

      // Filled in by GridTrack.calculateAdjuster.
      m_AdjusterConstraints = new AbsoluteConstraints(0, 0, 0, 0);

      MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
        public void mousePressed_Delayed(MouseEvent me) {
          if ((me.getButton() == MouseEvent.BUTTON1)
              && (!me.isAltDown())
              && (!me.isAltGraphDown())
              && (!me.isControlDown())
              && (!me.isMetaDown())
              && (!me.isShiftDown())) {
            // The drag origin is recorded only for an unmodified left press, together with both
            // current values.
            m_DragPos_Y = me.getYOnScreen();
            m_DragPos_X = me.getXOnScreen();
            m_OldPos_Y = me.getYOnScreen();
            m_OldPos_X = me.getXOnScreen();
            m_OldValue_Y = m_ControlDimension_Y.getValue();
            m_OldValue_X = m_ControlDimension_X.getValue();
            // The control object learns that a press is in progress; the release handler clears it
            // again.
            m_MousePressed = true;
            m_ControlObject.setMousePressed(m_MousePressed);
            requestFocus();
          } // end if
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mousePressed_Delayed

        public void mouseClicked_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseClicked_Delayed

        public void mouseReleased_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
          // Cleared after the release has been handed on, so the control object still holds the
          // pressed state while the event is handled.
          m_MousePressed = false;
          m_ControlObject.setMousePressed(m_MousePressed);
        } // end mouseReleased_Delayed

        public void mouseEntered_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseEntered_Delayed

        public void mouseExited_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseExited_Delayed

        // Like the track drag, but scaled to the whole track and without the mouse move factor:
        // new value = start value + movement / track size × range.
        public void mouseDragged_Delayed(MouseEvent me) {
          if ((!me.isAltDown())
              && (!me.isAltGraphDown())
              && (!me.isControlDown())
              && (!me.isMetaDown())
              && (!me.isShiftDown())) {
            int intLength = 1;
            int intPosition = 0;
            int intDiffPos = 0;

            // Vertical example: a 129-pixel track over 0..100 and a drag of 43 pixels up on a
            // normal axis add 43 / 129 × 100 ≈ 33.3.
            intLength = getParent().getHeight();
            intPosition = me.getYOnScreen() - m_DragPos_Y;
            intDiffPos = me.getYOnScreen() - m_OldPos_Y;
            m_OldPos_Y = me.getYOnScreen();
            if (!m_ControlDimension_Y.getInverted()) {
              intPosition = -intPosition;
              intDiffPos = -intDiffPos;
            } // end if
            // The diff uses the movement since the previous event; the new value uses the movement
            // since the press.
            double doubleValue_Y_Diff = (((double) intDiffPos / (double) intLength) * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum()));
            double doubleValue_Y = (((double) intPosition / (double) intLength) * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum()));
            double doubleNewValueY = m_OldValue_Y + doubleValue_Y;

            intLength = getParent().getWidth();
            intPosition = me.getXOnScreen() - m_DragPos_X;
            intDiffPos = me.getXOnScreen() - m_OldPos_X;
            m_OldPos_X = me.getXOnScreen();
            // Only an inverted X reverses the direction, since screen x already grows to the
            // right.
            if (m_ControlDimension_X.getInverted()) {
              intPosition = -intPosition;
              intDiffPos = -intDiffPos;
            } // end if
            double doubleValue_X_Diff = (((double) intDiffPos / (double) intLength) * (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum()));
            double doubleValue_X = (((double) intPosition / (double) intLength) * (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum()));
            double doubleNewValueX = m_OldValue_X + doubleValue_X;

            ((JControlGrid) m_ControlObject).setValues(doubleNewValueX, doubleValue_X_Diff, doubleNewValueY, doubleValue_Y_Diff, ACTIONFLAG_MOUSEDRAGGED);

            // short pause between drag updates
            try {
              // A 10 ms pause follows each applied step; interrupts are ignored.
              Thread.sleep(10);
            } catch ( Exception e) {
            }
          } // end if
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseDragged_Delayed

        public void mouseMoved_Delayed(MouseEvent me) {
          m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
        } // end mouseMoved_Delayed
      };

      addMouseListener(o_MouseAdapter_Delayed);
      addMouseMotionListener(o_MouseAdapter_Delayed);
    } // end initComponents

    /**
     * Return The AbsoluteConstraints class instance<BR>
     *
     * @return m_AdjusterConstraints The AbsoluteConstraints class instance
     */
    public AbsoluteConstraints getConstraints() {
      return m_AdjusterConstraints;
    } // end getConstraints

    /**
     * Set The foreground color for the adjuster<BR>
     *
     * @param p_Color The color's variable
     */
    public void setForeground(Color p_Color) {
      // Only forwards to the base class; GridTrack.setForeground calls it to keep the outline in
      // the track's color.
      super.setForeground(p_Color);
    } // end setForeground

    /**
     * Get the length of the adjuster in pixel
     *
     * @return m_AdjusterLength The length of the adjuster in pixel
     */
    public int getAdjusterLength() {
      return m_AdjusterLength;
    } // end getAdjusterLength

    /**
     * Set the pixel length of the adjuster in pixel
     *
     * @param p_AdjusterLength The length of the adjuster in pixel
     */
    public void setAdjusterLength(int p_AdjusterLength) {
      // Only a real change fires and repaints; the box itself is resized through
      // JControlGrid.setAdjusterLength, which relays out.
      int oldValue = m_AdjusterLength;

      m_AdjusterLength = p_AdjusterLength;
      if (oldValue != m_AdjusterLength) {
        firePropertyChange("adjusterLength", oldValue, m_AdjusterLength);
        repaint();
      } // end if
    } // end setAdjusterLength

    /**
     * Get the adjuster image
     *
     * @return m_AdjusterImage the adjuster image
     */
    public Image getAdjusterImage() {
      return m_AdjusterImage;
    } // end getAdjusterImage

    /**
     * Set the adjuster image
     *
     * @param p_AdjusterImage the new adjuster image
     */
    public void setAdjusterImage(Image p_AdjusterImage) {
      Image oldValue = m_AdjusterImage;

      // Converted to a BufferedImage and flagged so that the next paint recomputes the rotated
      // copy; the change is always fired.
      m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
      m_RepaintFlag = true;
      firePropertyChange("adjusterImage", oldValue, m_AdjusterImage);
      repaint();
    } // end setAdjusterImage

    /**
     * Get the adjuster color
     *
     * @return m_AdjusterColor the adjuster color
     */
    public Color getAdjusterColor() {
      return m_AdjusterColor;
    } // end getAdjusterColor

    /**
     * Set the adjuster color
     *
     * @param p_AdjusterColor the new adjuster color
     */
    public void setAdjusterColor(Color p_AdjusterColor) {
      Color oldValue = m_AdjusterColor;

      m_AdjusterColor = p_AdjusterColor;
      // Only a real change fires and repaints.
      if (!oldValue.equals(m_AdjusterColor)) {
        firePropertyChange("adjusterColor", oldValue, m_AdjusterColor);
        repaint();
      } // end if
    } // end setAdjusterColor

    /**
     * Paint the component for the computer graphic buffer<BR>
     *
     * @param p_Graphics The computer graphic class
     */
    public void paintComponent(Graphics p_Graphics) {
      boolean
          boolWidthChanged = false,
          boolHeightChanged = false;

      super.paintComponent(p_Graphics);

      // The inner area excludes any border insets; the image is scaled to fill it.
      m_InsetsParent = getInsets(m_InsetsParent);
      m_RectSize.setRect(
          m_InsetsParent.left,
          m_InsetsParent.top,
          getWidth() - m_InsetsParent.left - m_InsetsParent.right,
          getHeight() - m_InsetsParent.top - m_InsetsParent.bottom
          );

      if (m_RectSize.getWidth() != m_OldRectSize.getWidth()) {
        boolWidthChanged = true;
      } // end if

      if (m_RectSize.getHeight() != m_OldRectSize.getHeight()) {
        boolHeightChanged = true;
      } // end if

      m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());

      // The drawn image follows the Y dimension's orientation: as is when vertical, turned 90
      // degrees to the right otherwise.
      if ((m_RepaintFlag)
          || (m_OldOrientation != m_ControlDimension_Y.getOrientation())) {
        if (m_ControlDimension_Y.getOrientation() == SwingConstants.VERTICAL) {
          m_Image = m_AdjusterImage;
        } // end if
        else {
          m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
        } // end else

        m_OldOrientation = m_ControlDimension_Y.getOrientation();
      } // end if

      // With an image, it is scaled into the inner area.
      if (m_Image != null) {
        p_Graphics.drawImage(
            m_Image,
            m_RectSize.x,
            m_RectSize.y,
            m_RectSize.x + m_RectSize.width,
            m_RectSize.y + m_RectSize.height,
            0,
            0,
            m_Image.getWidth(),
            m_Image.getHeight(),
            this
            );
      } // end if
      else {
        // Without an image, a filled square in the adjuster color with an outline and a cross in
        // the foreground color: a 20-pixel adjuster gets its lines at x 10 and y 10.
        p_Graphics.setColor(m_AdjusterColor);
        p_Graphics.fillRect(
            0,
            0,
            m_RectSize.width - 1,
            m_RectSize.height - 1
            );
        p_Graphics.setColor(getForeground());
        p_Graphics.drawRect(
            m_RectSize.x,
            m_RectSize.y,
            m_RectSize.width - 1,
            m_RectSize.height - 1
            );

        p_Graphics.drawLine(
            0,
            m_RectSize.height / 2,
            m_RectSize.width,
            m_RectSize.height / 2
            );

        p_Graphics.drawLine(
            m_RectSize.width / 2,
            0,
            m_RectSize.width / 2,
            m_RectSize.height
            );
      } // end else

      // The flag is cleared after each paint, so the image is rebuilt only after the next change.
      m_RepaintFlag = false;
    } // end paintComponent
  } // end inner class GridAdjuster extends JComponent

//==============================================================================


   /**
    * GridAdjusterAxis class represents the adjuster marker of one axis of the grid
    */
   protected static class GridAdjusterAxis
           extends JComponent
           implements Externalizable
   {

      // NORMAL CONTROL OBJECTS
      /*
       * this instance of ControlObject in which we show an Adjuster
       */
      protected ControlObject m_ControlObject;
      /*
       * the ControlDimension associated with this adjuster axis
       */
      protected ControlDimension m_ControlDimension;
      // INTERNALS
      /*
       * The Length of the Adjuster axis in the grid
       */
      protected int m_AdjusterLength;
      /*
       * The color of the Adjuster axis in the grid
       */
      protected Color m_AdjusterColor;
      /*
       * The Adjuster image which is used inside an adjuster axis of grid
       */
      protected BufferedImage m_AdjusterImage;
      /*
       * Self reference for MouseListener
       */
      protected GridAdjusterAxis m_SelfReference;
      /*
       * Start position where dragging starts (in screen coords)
       */
      protected int m_DragPos_Y;
      /*
       * Start position where dragging starts (in screen coords)
       */
      protected int m_DragPos_X;
      /*
       * Old mouse position (in screen coords)
       */
      protected int m_OldPos_Y;
      /*
       * Old mouse position (in screen coords)
       */
      protected int m_OldPos_X;
      /*
       * old X value in starting point
       */
      protected double m_OldValue_X;
      /*
       * old Y value in starting point
       */
      protected double m_OldValue_Y;
      /**
       * rectangle size inside Insets margins
       */
      protected Rectangle m_RectSize;
      /**
       * old rectangle size inside Insets margins
       */
      protected Rectangle m_OldRectSize;
      /**
       * gets true if we have to repaint the image of grid gadget
       */
      protected boolean m_RepaintFlag;
      /**
       * constraints keeper
       */
      protected AbsoluteConstraints m_Constraints;
      /**
       * X-points list for polygons
       */
      private int intXPoints[];
      /**
       * Y-points list for polygons
       */
      private int intYPoints[];
      /**
       * Adjuster image rotated 90 degree if needed
       */
      protected BufferedImage m_Image;
      /**
       * Old orientation for rotating image 90 degree if needed
       */
      protected int m_OldOrientation;
      /**
       * a special variable to look inside this class and its subclasses for
       * mouse pressed state to have statements like: if(m_MousePressed) doSomething();
       */
      protected boolean m_MousePressed;
      /**
       * a SoftReference to BufferedImage for image memory buffering
       */
      private SoftReference m_SoftReferenceBufferedImage;
      /*
       * Insets of this component
       */
      private Insets m_InsetsParent;
      /**
       * default serial version UID
       */
      static final long serialVersionUID = 5742893707443127172L;


      /**
       * Constructor -- ONLY FOR AD HOC USES
       *
       */
      public GridAdjusterAxis()
      {
         super();
         initMembers();
         initComponents();
      }


      /**
       * Constructor -- FOR USES BY CONTROLDIMENSIONS
       *
       * @param p_ControlDimension the according ControlDimension
       */
      public GridAdjusterAxis(ControlDimension p_ControlDimension)
      {
         // The control object is taken from the dimension, so one dimension is enough to wire the
         // marker.
         super();
         m_ControlDimension = p_ControlDimension;
         m_ControlObject = m_ControlDimension.getControlObject();
         initMembers();
         initComponents();
      }


      /**
       * Initializes this GridAdjusterAxis's member variables
       */
      private void initMembers()
      {
         m_SelfReference = this;
         m_RectSize = new Rectangle();
         m_OldRectSize = new Rectangle();
         m_RepaintFlag = true;
         // Defaults to an 8-pixel square in black without an image.
         m_AdjusterLength = 8;
         m_AdjusterColor = Color.BLACK;
         m_AdjusterImage = null;
         // Corner arrays for the triangle drawn in paintComponent, which fills from the first
         // three entries.
         intXPoints = new int[7];
         intYPoints = new int[7];
         m_Image = null;
         // 1 = vertical orientation
         m_OldOrientation = 1;
         m_MousePressed = false;
      }


      /*
       * returns this instance itself after deserialization
       */
      private Object readResolve()
      {
         return this;
      }


      /**
       * Write the external object to stream.
       *
       * @param p_ObjectOutput an ObjectOutput reference
       *
       */
      @Override
      public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
      {
         // Write Local Members
         p_ObjectOutput.writeInt(m_AdjusterLength);
         // Length, color, image; readExternal reads them in this order.
         ImagesTools.writeColor(p_ObjectOutput, m_AdjusterColor);
         ImagesTools.writeImage(p_ObjectOutput, m_AdjusterImage);
      }


      /**
       * Read from external stream.
       *
       * @param p_ObjectInput an ObjectInput reference
       * @throws java.io.IOException when reading fails
       * @throws java.lang.ClassNotFoundException when a read class is unknown
       *
       */
      @Override
      public void readExternal(ObjectInput p_ObjectInput)
              throws IOException, ClassNotFoundException
      {
         // Read Local Members
         m_AdjusterLength = p_ObjectInput.readInt();
         m_AdjusterColor = ImagesTools.readColor(p_ObjectInput);
         Image o_Image = ImagesTools.readImage(p_ObjectInput);
         m_AdjusterImage = ImagesTools.convertToBufferedImage(o_Image);
         // The flag makes the next paint redo the rotation with the new image.
         m_RepaintFlag = true;
         repaint();
      }


      /**
       * This method is automatically called by the constructor and is
       * solely responsible for the initialisations and design of the components.
       */
      private void initComponents()
      {
         // set no background control
         setOpaque(false);
         // Filled in by GridTrack.calculateAdjuster.
         m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
         //
         // MOUSE Listener and MOUSE Motion Listener
         // the MouseAdapter with Delay for this adjuster axis
         MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
         {

            @Override
            public void mousePressed_Delayed(MouseEvent me)
            {
               // An unmodified left press records the screen position and the start value of this
               // marker's dimension, kept in the Y or X field according to its orientation.
               if (me.getButton() == 1
                       && !me.isAltDown()
                       && !me.isAltGraphDown()
                       && !me.isControlDown()
                       && !me.isMetaDown()
                       && !me.isShiftDown())
               {
                  m_DragPos_Y = me.getYOnScreen();
                  m_DragPos_X = me.getXOnScreen();
                  m_OldPos_Y = me.getYOnScreen();
                  m_OldPos_X = me.getXOnScreen();
                  if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                  {
                     m_OldValue_Y = m_ControlDimension.getValue();
                  } else
                  {
                     m_OldValue_X = m_ControlDimension.getValue();
                  }
                  // The pressed state is shared with the control object until the release.
                  m_MousePressed = true;
                  m_ControlObject.setMousePressed( m_MousePressed );
                  requestFocus();
               }
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseClicked_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseReleased_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
               m_MousePressed = false;
               m_ControlObject.setMousePressed( m_MousePressed );
            }


            @Override
            public void mouseEntered_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            @Override
            public void mouseExited_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            // Moves only this marker's own dimension along its orientation while the other
            // dimension keeps its current value. The pair then goes through the track's area
            // restriction before Y and then X are set with the dragged flag.
            public void mouseDragged_Delayed(MouseEvent me)
            {
               if (!me.isAltDown()
                       && !me.isAltGraphDown()
                       && !me.isControlDown()
                       && !me.isMetaDown()
                       && !me.isShiftDown())
               {
                  int intLength = 1;
                  int intPosition = 0;
                  int intDiff = 0;
                  double doubleNormalWidth_Y = 1.0;
                  double doubleNormalWidth_X = 1.0;
                  double doubleValue_Y_Diff = 0.0;
                  double doubleValue_X_Diff = 0.0;
                  double doubleValue_Y = 0.0;
                  double doubleValue_X = 0.0;
                  double doubleNewValueY;
                  double doubleNewValueX;
                  if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
                  {
                     // Scaled to the whole track: a vertical marker on a 129-pixel track over
                     // 0..100, dragged 43 pixels up, adds about 33.3.
                     intLength = GridAdjusterAxis.this.getParent().getHeight();
                     intPosition = me.getYOnScreen() - m_DragPos_Y;
                     intDiff = me.getYOnScreen() - m_OldPos_Y;
                     m_OldPos_Y = me.getYOnScreen();
                     if (!m_ControlDimension.getInverted())
                     {
                        intPosition = -intPosition;
                        intDiff = -intDiff;
                     }
                     doubleNormalWidth_Y = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
                     doubleValue_Y_Diff = ((double) (intDiff) / (double) (intLength)) * doubleNormalWidth_Y;
                     doubleValue_Y = ((double) (intPosition) / (double) (intLength)) * doubleNormalWidth_Y;
                     doubleNewValueY = m_OldValue_Y + doubleValue_Y;
                     // X keeps its present value, so the restriction check sees the full pair.
                     doubleNewValueX = m_ControlObject.getControlDimension(0).getValue();
                  } else
                  {
                     intLength = GridAdjusterAxis.this.getParent().getWidth();
                     intPosition = me.getXOnScreen() - m_DragPos_X;
                     intDiff = me.getXOnScreen() - m_OldPos_X;
                     m_OldPos_X = me.getXOnScreen();
                     // Only an inverted horizontal axis reverses the direction.
                     if (m_ControlDimension.getInverted())
                     {
                        intPosition = -intPosition;
                        intDiff = -intDiff;
                     }
                     doubleNormalWidth_X = m_ControlDimension.getValueMaximum() - m_ControlDimension.getValueMinimum();
                     doubleValue_X_Diff = ((double) (intDiff) / (double) (intLength)) * doubleNormalWidth_X;
                     doubleValue_X = ((double) (intPosition) / (double) (intLength)) * doubleNormalWidth_X;
                     doubleNewValueX = m_OldValue_X + doubleValue_X;
                     doubleNewValueY = m_ControlObject.getControlDimension(1).getValue();
                  }
                  // restrict the new values to the allowed areas of the grid track
                  Point2D o_RestrictedPoint = ((JControlGrid) m_ControlObject).getGridTrack().checkValuesInAreas(doubleNewValueX, doubleNewValueY);
                  if (o_RestrictedPoint != null)
                  {
                     doubleNewValueX = o_RestrictedPoint.getX();
                     doubleNewValueY = o_RestrictedPoint.getY();
                  }
                  // The values are set on the dimensions directly by index, Y first, and the
                  // change is then reported once as manual.
                  m_ControlObject.getControlDimension(1).setValue(doubleNewValueY, doubleValue_Y_Diff, ACTIONFLAG_MOUSEDRAGGED);
                  m_ControlObject.getControlDimension(0).setValue(doubleNewValueX, doubleValue_X_Diff, ACTIONFLAG_MOUSEDRAGGED);
                  m_ControlObject.setValueManuallyIsReady();
                  try
                  {
                     // A 10 ms pause follows each step; interrupts are ignored.
                     Thread.sleep(10);
                  } catch (Exception e)
                  {
                  }
               }
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }


            public void mouseMoved_Delayed(MouseEvent me)
            {
               m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
            }
         };
         addMouseListener( o_MouseAdapter_Delayed );
         addMouseMotionListener( o_MouseAdapter_Delayed );
      }


      /**
       * Get Constraints for ControlElement
       *
       * @return m_Constraints
       */
      public AbsoluteConstraints getConstraints()
      {
         return (m_Constraints);
      }


      /**
       * Overrides setForeground in Object JComponent
       *
       * sets the <code>foreground</code> property of this component
       * @param p_Color the desired foreground <code>Color</code>
       * @see #getForeground
       */
      @Override
      public void setForeground(Color p_Color)
      {
         super.setForeground(p_Color);
      }

      // ===============================================
      //  III.  Getter and Setter and Calculators   III.
      // ===============================================

      /**
       * gets property of adjuster axis length
       *
       * @return the length of adjuster axis
       */
      public int getAdjusterLength()
      {
         return (m_AdjusterLength);
      }


      /**
       * sets property of adjuster axis length
       *
       * @param p_AdjusterLength
       */
      public void setAdjusterLength(int p_AdjusterLength)
      {
         int oldValue = m_AdjusterLength;
         m_AdjusterLength = p_AdjusterLength;
         if (oldValue != m_AdjusterLength)
         {
            // Only a real change fires and repaints; the marker is placed anew through
            // JControlGrid's axis length setters, which relay out.
            firePropertyChange("adjusterAxisLength", oldValue, m_AdjusterLength);
            repaint();
         }
      }


      /**
       * gets property of image
       *
       * @return the image of adjuster axis
       */
      public Image getAdjusterImage()
      {
         return (m_AdjusterImage);
      }


      /**
       * sets property of image of adjuster axis
       *
       * @param p_AdjusterImage
       */
      public void setAdjusterImage(Image p_AdjusterImage)
      {
         Image oldValue = m_AdjusterImage;
         // Converted and flagged for the next paint; the change is always fired.
         m_AdjusterImage = ImagesTools.convertToBufferedImage(p_AdjusterImage);
         m_RepaintFlag = true;
         firePropertyChange("adjusterAxisImage", oldValue, m_AdjusterImage);
         repaint();
      }


      /**
       * gets property of adjuster axis color
       *
       * @return the color of adjuster axis
       */
      public Color getAdjusterColor()
      {
         return (m_AdjusterColor);
      }


      /**
       * sets property of adjuster axis color
       *
       * @param p_AdjusterColor
       */
      public void setAdjusterColor(Color p_AdjusterColor)
      {
         Color oldValue = m_AdjusterColor;
         m_AdjusterColor = p_AdjusterColor;
         // Only a real change fires and repaints.
         if (!oldValue.equals(m_AdjusterColor))
         {
            firePropertyChange("adjusterAxisColor", oldValue, m_AdjusterColor);
            repaint();
         }
      }
//==============================================================================   


   /**
     * Paints the component
     *
     * @param p_Graphics the paint handle
     *
     * @see JComponent#paint(java.awt.Graphics)
     */
      @Override
      public void paintComponent(Graphics p_Graphics)
      {
        // Paints the image scaled into the inner area, or, without an image, a triangle in the
        // graphics context's current color.
        boolean boolWidthChanged = false;
        boolean boolHeightChanged = false;
        super.paintComponent(p_Graphics);
        m_InsetsParent = getInsets(m_InsetsParent);
        m_RectSize.setRect(m_InsetsParent.left, m_InsetsParent.top,
                getWidth() - m_InsetsParent.left - m_InsetsParent.right,
                getHeight() - m_InsetsParent.top - m_InsetsParent.bottom);
        if (m_RectSize.getWidth() != m_OldRectSize.getWidth())
        {
           boolWidthChanged = true;
        }
        if (m_RectSize.getHeight() != m_OldRectSize.getHeight())
        {
           boolHeightChanged = true;
        }
        m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());
        // check if we need to repaint the image as soon as possible
        if (m_RepaintFlag
                || (m_OldOrientation != m_ControlDimension.getOrientation()))
        {
           // check which orientation we are using and rotate the image if needed
           if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
           {
              // The image is turned 90 degrees to the right when the marker's dimension is
              // horizontal, recomputed only on a flagged change or a new orientation.
              m_Image = m_AdjusterImage;
           } else // horizontal
           {
              m_Image = ImagesTools.rotateImage90_right(m_AdjusterImage);
           }
           m_OldOrientation = m_ControlDimension.getOrientation();
        }
        if (m_Image != null)
        {
           p_Graphics.drawImage(m_Image, m_RectSize.x, m_RectSize.y, m_RectSize.x + m_RectSize.width, m_RectSize.y + m_RectSize.height, 0, 0, m_Image.getWidth(), m_Image.getHeight(), this);
        } else
        {
           // without an image draw the adjuster as a triangle
           if (m_ControlDimension.getOrientation() == SwingConstants.VERTICAL)
           {
              // Vertical: a triangle whose tip touches the left edge at mid-height and whose base
              // is the right edge.
              intXPoints[0] = m_RectSize.width;
              intYPoints[0] = 0;
              intXPoints[1] = 0;
              intYPoints[1] = m_RectSize.height / 2;
              intXPoints[2] = m_RectSize.width;
              intYPoints[2] = m_RectSize.height;
              p_Graphics.fillPolygon(intXPoints, intYPoints, 3);
           } else // horizontal
           {
              // Horizontal: a triangle whose base is the top edge and whose tip touches the bottom
              // edge at mid-width.
              intXPoints[0] = 0;
              intYPoints[0] = 0;
              intXPoints[1] = m_RectSize.width / 2;
              intYPoints[1] = m_RectSize.height;
              intXPoints[2] = m_RectSize.width;
              intYPoints[2] = 0;
              p_Graphics.fillPolygon(intXPoints, intYPoints, 3);
           }
        }
        // Cleared so that later paints reuse the image until the next change.
        m_RepaintFlag = false;
      }

      // =====================================================================================

   }

}//end JControlGrid
