package FenreVan;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import PriraVo.ControlObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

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
	protected GridTrack m_GridTrack;
	protected ArrayList<GridArea> m_GridAreas_AdjusterInside;
	protected ControlObject.ControlDimension m_ControlDimension_Y;
	protected ControlObject.ControlDimension m_ControlDimension_X;

/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */	
/* ++++++++++++++++++++++ CONSTRUCTORS +++++++++++++++++++++++++++ */
/* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
/* -------------------------- public ---------------------------- */	
	public JControlGrid() {
		// Order matters: initMembers builds the dimensions and the track that initComponents adds,
		// and calculateInnerItems needs both.
		initMembers();
		initComponents();
		calculateInnerItems();
	}//end JControlGrid
	
/* -------------------------- Methods: Init ----------------------- */
	private void initMembers() {
		setName("JControlGrid");
		// X is created first and so sits at index 0, which getControlDimension returns for X.
		m_ControlDimension_X = super.createNewControlDimension();
		m_ControlDimension_X.setDimensionName("- X -");
		m_ControlDimension_X.setOrientation(0);
		m_ControlDimension_X.setTicksMajorLength(7);
		m_ControlDimension_X.setTicksMinorLength(3);
		m_ControlDimension_X.setTicksInsets(new Insets(0, 0, 18, 0));
		m_ControlDimension_X.setTicksAlignment(3);
		m_ControlDimension_X.setLabelsAlignment(3);
		m_ControlDimension_X.setBlocksAlignment(3);
		m_ControlDimension_Y = super.createNewControlDimension();
		m_ControlDimension_Y.setDimensionName("- Y -");
		m_ControlDimension_Y.setOrientation(1);
		// Y block text is turned by -90 degrees to run along the vertical axis.
		m_ControlDimension_Y.getControlBlocks().setBlocksTextRotation(-90.0);
		m_ControlDimension_Y.setTicksAlignment(2);
		m_ControlDimension_Y.setLabelsAlignment(2);
		m_ControlDimension_Y.setBlocksAlignment(2);
		m_ControlDimension_Y.setLabelsMirrored(true);
		m_ControlDimension_Y.setTicksMajorLength(7);
		m_ControlDimension_Y.setTicksMinorLength(3);
		m_ControlDimension_Y.setTicksInsets(new Insets(0, 18, 0, 0));
		// The track constructor reads getControlDimension(0) and (1), so both dimensions must
		// exist before this line or the track gets null.
		m_GridTrack = new GridTrack(this);
		// Values start at the minimum only once the track exists.
		m_ControlDimension_Y.setValue(m_ControlDimension_Y.getValueMinimum(), 0, 0);
		m_ControlDimension_X.setValue(m_ControlDimension_X.getValueMinimum(), 0, 0);
		setPreferredSize(new Dimension(170, 170));
		setBackground(Color.WHITE);
		m_GridAreas_AdjusterInside = new ArrayList<GridArea>();
	}//end initMembers

	/**
	 * Java serialization calls this after reading; returning this keeps the same instance.
	 */
	private Object readResolve() {
		//restore the dimension references
		m_ControlDimension_X = getControlDimension(0);
		m_ControlDimension_Y = getControlDimension(1);
		// reset the values to their minimum
		m_ControlDimension_Y.setValue(m_ControlDimension_Y.getValueMinimum(), 0, 0);
		m_ControlDimension_X.setValue(m_ControlDimension_X.getValueMinimum(), 0, 0);
		return this;
	}//end readResolve


/* -------------------------- Methods ----------------------- */
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
		// The write order super, X, Y, track must match the read order in readExternal exactly, or
		// the stream is misread.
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
		// Inner items are recalculated only after every part has been restored.
		calculateInnerItems();
	}//end readExternal

	/**
	 * InitComponents
	 */
	private void initComponents() {
		// Index 0 puts the track first in the child order, which Swing paints on top.
		add(m_GridTrack, m_GridTrack.getConstraints(), 0);
		// All wheel listeners already registered are removed so that only the one below reacts to
		// the wheel.
		MouseWheelListener[] o_MouseWheelListeners = getMouseWheelListeners();
		for (int intListener = o_MouseWheelListeners.length - 1; intListener >= 0; intListener--) {
			removeMouseWheelListener(o_MouseWheelListeners[intListener]);
		}//end for
		addMouseWheelListener(new MouseWheelListener() {

			// The step is the larger of the wheel step and the snap distance, cut to a third of
			// the range if it exceeds the range. Example: range 0..1 with step 2 gives a jump of
			// about 0.333.
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Without an active dimension the wheel does nothing.
				if (m_ActiveDimension == null) return;
				double doubleValue = m_ActiveDimension.getValue();
				double doubleJump = m_ActiveDimension.getMouseWheelStep();
				if (m_ActiveDimension.getSnapDistance() > doubleJump){
					doubleJump = m_ActiveDimension.getSnapDistance();
				}
				if (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum() < doubleJump){
					doubleJump = (m_ActiveDimension.getValueMaximum() - m_ActiveDimension.getValueMinimum()) / 3.0;
				}
				// A positive rotation lowers the value unless the dimension is inverted.
				if (!m_ActiveDimension.getInverted()) {
					doubleValue -= (e.getWheelRotation() * doubleJump);
				}else {
					doubleValue += (e.getWheelRotation() * doubleJump);
				}//end if...else
				double doubleValueDiff = doubleValue - m_ActiveDimension.getValue();
				double doubleNewValueX;
				double doubleNewValueY;
				// Only the active dimension moves; the other keeps its current value.
				if (m_ActiveDimension == m_ControlDimension_X) {
					doubleNewValueX = doubleValue;
					doubleNewValueY = m_ControlDimension_Y.getValue();
				}else {
					doubleNewValueX = m_ControlDimension_X.getValue();
					doubleNewValueY = doubleValue;
				}//end if...else
				// Both diffs are taken before setValues, against the values still in place, and
				// flag 8 sends the move through the area restriction.
				setMousePressed(true);
				setValues(doubleNewValueX, doubleNewValueX - m_ControlDimension_X.getValue(), doubleNewValueY, doubleNewValueY - m_ControlDimension_Y.getValue(), 8);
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
		// The track is null until initMembers has run, so only the own tooltip is set before then.
		if (m_GridTrack == null) return;
		m_GridTrack.setToolTipText(p_ToolTipText);
		m_GridTrack.getAdjuster().setToolTipText(p_ToolTipText);
	}//end setToolTipText

		/* (non-Javadoc)
		 * @see java.awt.Component#setForeground(java.awt.Color)
		 */
		public void setForeground(Color p_Color) {
			// The color goes to the track before this control.
			m_GridTrack.setForeground(p_Color);
			super.setForeground(p_Color);
		}//end setForeground
		
	/* -------------------------- Methods: ControlDimension ----------------------- */
	public ControlObject.ControlDimension getControlDimension(int p_DimensionIndex) {
		// Index 0 is X, 1 is Y; any other index gives null.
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
		// Flags 2, 4 and 8 clamp the pair through the restricted areas, set both dimensions
		// without groups, then hand the clamped pair to every group once. Any other flag sets each
		// dimension directly.
		if (p_ActionFlag == 2 || 
				p_ActionFlag == 4 ||
				p_ActionFlag == 8) {
			double doubleNewValueX = p_X;
			double doubleNewValueY = p_Y;
			Point2D o_RestrictedPoint = m_GridTrack.checkValuesInAreas(doubleNewValueX, doubleNewValueY);
			// A null point means no restriction applies, so the requested values stay.
			if (o_RestrictedPoint != null) {
				doubleNewValueX = o_RestrictedPoint.getX();
				doubleNewValueY = o_RestrictedPoint.getY();
			}//end if
			m_ControlDimension_Y.setValueWithoutGroups(doubleNewValueY, p_DiffY, p_ActionFlag);
			m_ControlDimension_X.setValueWithoutGroups(doubleNewValueX, p_DiffX, p_ActionFlag);
			for (int intGroup = 0; intGroup < getControlGroupCount(); intGroup++) {
				PriraVo.ControlGroup o_ControlGroup = getControlGroup(intGroup);
				if (o_ControlGroup == null) continue;
				o_ControlGroup.setGroupValuesGrid(this, doubleNewValueX, doubleNewValueY);
			}//end for
			// This runs only after both dimensions and all groups hold the new values.
			setValueManuallyIsReady();
		}else {
			m_ControlDimension_X.setValue(p_X, p_DiffX, p_ActionFlag);
			m_ControlDimension_Y.setValue(p_Y, p_DiffY, p_ActionFlag);
		}//end if...else
	}//end setValues
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#getValuesFromInnerComponentPosition(javax.swing.JComponent, int, int)
	 */
	public double[] getValuesFromInnerComponentPosition(JComponent p_Component, int p_X, int p_Y) {
		// Converts a point inside a child component to track coordinates. Example: point (5,5) in
		// a component at (40,30) with the track at (10,10) gives (35,25).
		return this.getValuesFromTrackPosition(p_X - m_GridTrack.getX() + p_Component.getX(),
																						  p_Y - m_GridTrack.getY() + p_Component.getY());
	}//end getValuesFromInnerComponentPosition

	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#getValuesFromComponentPosition(int, int)
	 */
	public double[] getValuesFromComponentPosition(int p_X, int p_Y) {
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
		// Result slots follow each dimension's index in m_ControlDimensions; slots of any other
		// dimension stay 0. Positions outside the track give values outside minimum..maximum, and
		// a zero track height or width makes the division yield NaN or Infinity.
		int intLength = 1;
		int intPosition = 0;
		// The offset is always 0 here, so positions are taken straight from the track origin.
		int intOffset = 0;
		double[] doubleResults = new double[m_ControlDimensions.size()];
		// Pixel y grows downward, so a vertical dimension flips the position unless inverted; a
		// horizontal one flips only when inverted. Example: height 100, p_Y 25, range 0..10, not
		// inverted gives position 75 and value 7.5.
		if (m_ControlDimension_Y.getOrientation() == 1)	{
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
		doubleResults[intDimensionIndex] = m_ControlDimension_Y.getValueMinimum() + (double)intPosition / (double)intLength * (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum());
		if (m_ControlDimension_X.getOrientation() == 1)	{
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
		// Null means no restriction, as setValues expects.
		if (m_GridTrack == null) return null;
		return m_GridTrack.checkValuesInAreas(p_X, p_Y);
	}//end checkValuesInAreas
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#setJarResources(JarLoader.JarResources)
	 */
	public void setJarResources(JarResources p_JarResources) {
		// Each image comes from a named resource; a missing resource or a failing decode leaves
		// that image null.
		JarResources oldValue = m_Resources;
		m_Resources = p_JarResources;
		byte[] o_Bytes;
		Image o_Image;
		// Set up Adjuster image
		if (m_Resources != null){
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
			// Both axes share the same image.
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
			// Colors are read from static fields of a class loaded through the jar class loader.
			// If the background read fails after the foreground was set, the new foreground stays
			// with the old background.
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
					e.getMessage();
				}//end try..catch
			}//end if
		}else {// set all icons to null
			this.setAdjusterImage(null);
			this.setAdjusterAxisXImage(null);
			this.setAdjusterAxisYImage(null);
			this.setBackgroundImage(null);
		}//end if..else
		// The event and repaint follow every case, including a null argument.
		firePropertyChange("jarResources", oldValue, m_Resources);		
		revalidate();
		repaint();
	}//end setJarResources
	
	/* (non-Javadoc)
	 * @see PriraVo.ControlObject#setMouseMoveFactor(double)
	 */
	public void setMouseMoveFactor(double p_MouseMoveFactor) {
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
		// Reads the track field directly rather than through a getter.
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
			m_GridTrack.addGridArea(p_GridArea);
		}//end if
	}//end addGridArea
	
	/**
	 * RemoveGridArea
	 * @param p_GridArea
	 */
	public void removeGridArea(GridArea p_GridArea) {
		if (m_GridTrack != null){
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
		// The same list instance is cleared and refilled on each call, so a list returned earlier
		// changes too. Null when there is no track.
		if (m_GridTrack == null) return null;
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
		return m_GridTrack.getGridArea(p_Index);
	}//end getGridArea_AdjusterInside
	
	/**
	 * @param p_ValueX
	 * @param p_ValueY
	 * @return - ArrayList<GridArea
	 */
	public ArrayList<GridArea> getGridAreas(double p_ValueX, double p_ValueY) {
		if (m_GridTrack == null) return null;
		return m_GridTrack.getGridAreas_Inside(p_ValueX, p_ValueY);
	}//end getGridAreas
	
	/**
	 * @param p_ValueX
	 * @param p_ValueY
	 * @return - ArrayList<GridArea
	 */
	public ArrayList<GridArea> getGridAreasWithIntersection(double p_ValueX, double p_ValueY) {
		if (m_GridTrack == null) return null;
		return m_GridTrack.getGridAreas_InsideWithIntersection(p_ValueX, p_ValueY);
	}//end getGridAreasWithIntersection

	/**
	 * Set the GridAreas which are inside the adjuster from the GridAreas of another control,
	 * matched by their sort ID.
	 * @param p_GridAreas
	 */
	public void setGridAreas_AdjusterInsidefromOtherControl(ArrayList<GridArea> p_GridAreas) {
		// The set is cleared before the argument is checked, so null or an empty list leaves it
		// empty.
		if (m_GridTrack == null) return;
		m_GridTrack.clearGridAreas_AdjusterInside();
		if (p_GridAreas == null || p_GridAreas.size() <= 0) return;
		for (int intGridArea = 0; intGridArea < p_GridAreas.size(); intGridArea++){
			GridArea o_GridAreaAnotherControlGrid = p_GridAreas.get(intGridArea);
			int intSortID = o_GridAreaAnotherControlGrid.getSortID();
			// Areas are matched by sort ID; one with no match here is skipped.
			GridArea o_GridAreaSelf = this.getGridAreaBySortID(intSortID);
			if (o_GridAreaSelf == null) continue;
			m_GridTrack.addGridArea_AdjusterInside(o_GridAreaSelf);
		}//end for
	}//end setGridAreas_AdjusterInsidefromOtherControl
	
	/* ************************************************************************ */	
	/* **************************** INNERCLASS **************************** */
	/* ************************************************************************ */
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
		 * GridTrackAdjuster
		 */
		protected GridAdjuster m_Adjuster;
		/**
		 * GridTrackAxis_X
		 */
		protected GridAdjusterAxis m_AdjusterAxis_X;
		/**
		 * GridTrackAxis_Y
		 */
		protected GridAdjusterAxis m_AdjusterAxis_Y;
		/**
		 * TrackGridVisible
		 */
		protected boolean m_TrackGridVisible;
		/**
		 * TrackInsets
		 */
		protected Insets m_TrackInsets;	
		/**
		 * TrackOpaque
		 */
		protected boolean m_TrackOpaque;	
		/**
		 * Point
		 */
		protected Point m_Point;	
		/**
		 * SelfReference
		 */
		protected GridTrack m_SelfReference;
		/**
		 * LayoutManager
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
		 *  GridPoints
		 */
		protected ArrayList<GridPoint> m_GridPoints;
		/**
		 * GridAreas
		 */
		protected ArrayList<GridArea> m_GridAreas;
		/**
		 * Restricted grid areas
		 */
		protected ArrayList<GridArea> m_RestrictedGridAreas;
		/**
		 * GridAreas which are inside the adjuster.
		 */
		protected ArrayList<GridArea> m_GridAreas_AdjusterInside;
		/**
		 * m_GridAreas_AdjusterInside_Temp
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
		 * OrigDragPos_X
		 */
		private int m_DragPos_X;
		/**
		 * OrigDragPos_Y
		 */
		private int m_DragPos_Y;

		/**
		 * OldPos_X
		 */
		private int m_OldPos_X;
		/**
		 * OldPos_Y
		 */
		private int m_OldPos_Y;
		
		/**
		 * OldValue_X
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
			// Externalizable needs a public no-argument constructor; here the owner and both
			// dimensions stay null.
			initMembers();
			initComponents();
		}//end GridTrack
		
		/**
		 * The owner must already hold both dimensions, or these fields are null.
		 */
		public GridTrack(ControlObject p_ControlObject) {
			m_ControlObject = p_ControlObject;
			m_ControlDimension_X = m_ControlObject.getControlDimension(0);
			m_ControlDimension_Y = m_ControlObject.getControlDimension(1);
			initMembers();
			initComponents();
		}//end GridTrack
	}//end GridTrack

}//end JControlGrid
