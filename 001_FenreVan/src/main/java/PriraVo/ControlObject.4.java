package PriraVo;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlFunctionModel;
import PelbeRel.ControlLabelModel;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import ToolsGraphics.BackgroundComponentInterface;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Abstract base for the control displays. Geometry and value range live in the nested
 * ControlDimension, which reports changes to the component through firePropertyChange and
 * calculateInnerItems, and asks it for calculatePixelPerValueLabel.
 */
public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener, Externalizable, ValueSelectionInterface {

	/**
	 * Class for setting geometrical settings to be used as base functionality
	 * for all control displays
	 */
	public static class ControlDimension implements PropertyChangeListener, Externalizable
	{
		/**
		 * assigned control object
		 */
		protected ControlObject m_ControlObject;
		/**
		 * current value of the control
		 */
		protected double m_Value;

		/**
		 * the control's ticks settings
		 */
		protected ControlTicks m_ControlTicks;

		/**
		 * the control's labels settings
		 */
		protected ControlLabels m_ControlLabels;

		/**
		 * the control's blocks settings
		 */
		protected ControlBlocks m_ControlBlocks;

		/**
		 * the active block in the knob
		 */
		protected ControlBlocks.ControlBlock m_ActiveBlock;

		/**
		 * the control's function description
		 */
		protected ControlFunctionModel m_ControlFunctionModel;


		/**
		 * orientation of the control
		 * can either be JSlider.VERTICAL or JSlider.HORIZONTAL
		 */
		protected int m_Orientation;

		/**
		 * switches between both opposite directions in JKnob
		 */
		protected boolean m_Inverted;

		/**
		 * the control's value multiplier
		 * this value allows similar control object to display different
		 * value ranges with the same functionality
		 * the multiplier does not change any value of the control object, it only
		 * converts the value
		 */
		protected double m_ValueMultiplier;

		/**
		 * the control's value offset value
		 * this value allows similar control object to display different
		 * value ranges with the same functionality
		 * the offset does not change any value of the control object, it only
		 * converts the value
		 */
		protected double m_ValueOffset;

		/**
		 * the control's value snapping distance
		 * a value of 0 means no snapping occurs, every value is accepted
		 */
		protected double m_ValueSnapDistance;

		/**
		 * the control's value minimum value
		 */
		protected double m_ValueMin;

		/**
		 * the control's value maximum value
		 */
		protected double m_ValueMax;

		/**
		 * value difference that is added or subtracted to the actual/current value when mouse wheel is used
		 */
		protected double m_ValueWheelJump;

		/**
		 * value movement factor for mouse, kept between 0.0 and 1.0
		 */
		protected double m_ValueMouseMoveFactor;

		/**
		 * listener support object
		 */
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;

		/**
		 * set value multiplier
		 * @param p_ValueMultiplier new value of value multiplier
		 */
		public void setValueMultiplier(double p_ValueMultiplier)
		{
			// A zero multiplier is ignored because setSnapDistanceTransformed divides by it.
			// Without this guard, that division would give an infinite or NaN distance.
			if(p_ValueMultiplier == 0.0) return;

			double oldValue = m_ValueMultiplier;
			this.m_ValueMultiplier = p_ValueMultiplier;
			// Events fire only on a real change. They go to this object's own listeners and, if a
			// control is attached, to the component's listeners as well.
			if(oldValue != this.m_ValueMultiplier)
			{
				fireStateChanged();
				m_PropertyChangeSupport.firePropertyChange("valueMultiplier",oldValue,this.m_ValueMultiplier);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMultiplier",(double)oldValue,this.m_ValueMultiplier);
			}
		}

		/**
		 * get value offset
		 * @return current value offset
		 */
		public double getValueOffset()
		{
			return this.m_ValueOffset;
		}

		/**
		 * set value offset
		 * @param p_ValueOffset new value offset
		 */
		public void setValueOffset(double p_ValueOffset)
		{
			double oldValueOffset = this.m_ValueOffset;
			this.m_ValueOffset = p_ValueOffset;
			// Setting the same offset again fires no events.
			if(oldValueOffset != this.m_ValueOffset)
			{
				fireStateChanged();
				m_PropertyChangeSupport.firePropertyChange("valueOffset",oldValueOffset,this.m_ValueOffset);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueOffset",(double)oldValueOffset,this.m_ValueOffset);
			}
		}

		/**
		 * check if the given value needs to be snapped to the next snapping value
		 * @param p_Value value to be checked
		 * @return double new value of the object
		 */
		public double checkSnapping(double p_Value)
		{
			//ensure that the value is between min and max
			double doubleValue = p_Value;

			// The value is clamped to [min, max] first, so the snap index is computed from a
			// non-negative offset.
			if (doubleValue < this.m_ValueMin) doubleValue = this.m_ValueMin;
			if (doubleValue > this.m_ValueMax) doubleValue = this.m_ValueMax;


			//values for snapping calculation
			double doubleSnapDistance=0;
			long   longSnapIndex=0;

			//ensure that the snapping distance is within the permitted value range
			if (this.m_ValueSnapDistance > (this.m_ValueMax - this.m_ValueMin))
			{
				// A snap distance wider than the whole range is cut down to the range, which
				// leaves only min and max as snap targets. When min equals max, the distance
				// becomes 0 and no snapping happens.
				doubleSnapDistance = (this.m_ValueMax - this.m_ValueMin);
			}
			else
			{
				doubleSnapDistance = this.m_ValueSnapDistance;
			}

			//if distances for jumping to snapping positions is given
			if (doubleSnapDistance > 0.0)
			{
				//calculate step number
				longSnapIndex = Math.round((doubleValue - this.m_ValueMin) / doubleSnapDistance);
				// The value is rounded to the nearest multiple of the snap distance counted from
				// the minimum. Example: min 0, max 10, snap 4, value 9 gives round(2.25) = 2, so
				// the result is 8.
				doubleValue = this.m_ValueMin + (double) longSnapIndex * doubleSnapDistance;

				//ensure that allowed range is not exceeded in either direction
				if (doubleValue < this.m_ValueMin) doubleValue += doubleSnapDistance;
				// Rounding can land one step past the maximum. Example: min 0, max 10, snap 4,
				// value 10 gives round(2.5) = 3, which is 12, and this step pulls it back to 8.
				if (doubleValue > this.m_ValueMax) doubleValue -= doubleSnapDistance;
			}

			return doubleValue;
		}

		/**
		 * get distance between different snapping positions
		 * @return metric value of the distance
		 */
		public double getSnapDistance() { return this.m_ValueSnapDistance; }

		/**
		 * set distance between different snapping positions in metrics
		 * @param p_SnapDistance value of distance for the snaping positions
		 */
		public void setSnapDistance(double p_SnapDistance) {

			// A negative snap distance is stored as 0, meaning every value is accepted.
			if(p_SnapDistance < 0.0) p_SnapDistance = 0.0;

			double oldValue = this.m_ValueSnapDistance;

			this.m_ValueSnapDistance = p_SnapDistance;
			if(oldValue != this.m_ValueSnapDistance)
			{
				//recalculate actual value
				setValue(this.m_Value, 0, 0);

				m_PropertyChangeSupport.firePropertyChange("snapDistance", oldValue, this.m_ValueSnapDistance);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("snapDistance", oldValue, this.m_ValueSnapDistance);
			}
		}

		/**
		 * get distance between different snapping positions in transformed values
		 * @return value of the distance transformed
		 */
		public double getSnapDistanceTransformed() { return calcValueTransformed(this.m_ValueSnapDistance); }

		/**
		 * set distance between different snapping positions in transformed values
		 * @param p_SnapDistanceTransformed transformed value of distance for the snaping positions
		 */
		public void setSnapDistanceTransformed(double p_SnapDistanceTransformed) {

			// A negative transformed distance is treated as 0 before conversion.
			if(p_SnapDistanceTransformed < 0.0) p_SnapDistanceTransformed = 0.0;

			// Transformed distances are converted back by the multiplier. Example: multiplier 10
			// and transformed distance 5 give an inside distance of 0.5. A negative multiplier
			// yields a negative distance, which setSnapDistance turns into 0, meaning no snapping.
			double doubleInsideDistance = p_SnapDistanceTransformed / this.m_ValueMultiplier;
			setSnapDistance(doubleInsideDistance);
		}

		/**
		 * get maximum of the value range
		 * @return double representing the maximal value
		 */
		public double getValueMaximum()
		{
			return m_ValueMax;
		}

		/**
		 * set the maximum of the allowed value range
		 * values lower than the minimum will void the allowed value range
		 * and will be treated as a minimum
		 * @param p_Maximum double with maximum value to be set
		 */
		public void setValueMaximum(double p_Maximum)
		{
			// A maximum below the current minimum is applied as the new minimum instead, and the
			// old maximum stays. Because min never exceeds max, setValueMinimum will not hand this
			// value back, so the two setters cannot bounce between each other.
			if (p_Maximum < this.m_ValueMin)
			{
				setValueMinimum(p_Maximum);
				return;
			}

			double oldMax = this.m_ValueMax;
			this.m_ValueMax = p_Maximum;
			if (oldMax != this.m_ValueMax)
			{
				// The current value is re-run through setValue before any listener is told, so
				// listeners already see a value inside the new range.
				setValue(m_Value, 0, 0);

				m_PropertyChangeSupport.firePropertyChange("valueMaximum",oldMax,this.m_ValueMax);
				// Inner items are recalculated before the component fires its event, so listeners
				// on the component see the updated geometry.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMaximum",(double)oldMax,this.m_ValueMax);

				// Both m_ControlLabels and m_ControlBlocks must be set by this point, since they
				// are dereferenced without a check. Only the models attached to them are tested
				// for null.
				if(m_ControlLabels.getControlLabelModel() != null) m_ControlLabels.getControlLabelModel().setValueRange(m_ValueMin,m_ValueMax);

				if(m_ControlBlocks.getControlBlockModel() != null) m_ControlBlocks.getControlBlockModel().setValueRange(m_ValueMin,m_ValueMax);

			  	if(m_ControlFunctionModel != null) m_ControlFunctionModel.setValueRange(m_ValueMin,m_ValueMax);

				// Labels are rebuilt last, after every model has been given the new range.
				recalculateControlLabels();
			}
		}

		/**
		 * get minimum of the value range
		 * @return double representing the minimal value
		 */
		public double getValueMinimum()
		{
			return m_ValueMin;
		}

		/**
		 * set the minimum of the allowed value range
		 * values higher than the maximum will void the allowed value range
		 * and will be treated as a maximum
		 * @param p_Minimum double with minimum value to be set
		 */
		public void setValueMinimum(double p_Minimum)
		{
			// A minimum above the current maximum is applied as the new maximum instead, and the
			// old minimum stays.
			if (p_Minimum > this.m_ValueMax)
			{
				setValueMaximum(p_Minimum);
				return;
			}

			double oldMin=this.m_ValueMin;
			this.m_ValueMin = p_Minimum;
			//check for new value in the allowed range
			setValue(m_Value, 0, 0);

			if(oldMin != this.m_ValueMin)
			{
				m_PropertyChangeSupport.firePropertyChange("valueMinimum",oldMin,this.m_ValueMin);
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMinimum",(double)oldMin,this.m_ValueMin);

				if(m_ControlLabels.getControlLabelModel() != null) m_ControlLabels.getControlLabelModel().setValueRange(m_ValueMin,m_ValueMax);

				if(m_ControlBlocks.getControlBlockModel() != null) m_ControlBlocks.getControlBlockModel().setValueRange(m_ValueMin,m_ValueMax);

			  	if(m_ControlFunctionModel != null) m_ControlFunctionModel.setValueRange(m_ValueMin,m_ValueMax);

				recalculateControlLabels();
			}
		}

  		/**
		 * get the mouse wheel jump increment
		 * @return double containing the number of jumped values
		 */
		public double getMouseWheelStep() {
			return this.m_ValueWheelJump;
		}

		/**
		 * set the mouse wheel jump increment
		 * @param p_ValueDifference double containing the number of jumped values
		 */
		public void setMouseWheelStep(double p_ValueDifference)
		{
			//ensure that the difference does not exceed the allowed range
			if (p_ValueDifference >  this.m_ValueMax - this.m_ValueMin) p_ValueDifference = this.m_ValueMax - this.m_ValueMin;

       		double oldValue=this.m_ValueWheelJump;

       		this.m_ValueWheelJump = p_ValueDifference;

	   		if(oldValue != this.m_ValueWheelJump)
       		{
				m_PropertyChangeSupport.firePropertyChange("valueMouseWheel",oldValue,this.m_ValueWheelJump);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMouseWheel",(double)oldValue,this.m_ValueWheelJump);
       		}
		}

		/**
		 * get the mouse moving move factor
		 * @return double containing a factor for the strength with which the mouse position influences the actual value
		 */
		public double getMouseMoveFactor() {
			return this.m_ValueMouseMoveFactor;
		}

		/**
		 * set the factor for the strength with which the mouse position influences the actual value
		 * @param p_MouseMoveFactor double containing the factor (0..1)
		 */
		public void setMouseMoveFactor(double p_MouseMoveFactor)
		{
       		double oldValue = this.m_ValueMouseMoveFactor;
			// The factor is clamped to 0..1. The old value is read before clamping, so only a real
			// change of the stored factor fires an event.
			if(p_MouseMoveFactor < 0) p_MouseMoveFactor = 0;
			if(p_MouseMoveFactor > 1) p_MouseMoveFactor = 1;

			this.m_ValueMouseMoveFactor = p_MouseMoveFactor;

			if(oldValue != this.m_ValueMouseMoveFactor)
       		{
				m_PropertyChangeSupport.firePropertyChange("valueMouseMoveFactor",oldValue,this.m_ValueMouseMoveFactor);
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("valueMouseMoveFactor",(double)oldValue,this.m_ValueMouseMoveFactor);
			}
		}



		/**
		 * get orientation
		 * @return orientation defined in javax.swing.SwingConstants as VERTICAL/HORIZONTAL
		 *
		 */
		public int getOrientation()
		{
			return m_Orientation;
		}

		/**
		 * set orientation
		 * @param p_Orientation new orientation defined in javax.swing.SwingConstants as VERTICAL/HORIZONTAL
		 *
		 */
		public void setOrientation(int p_Orientation)
		{
			// Values other than SwingConstants.VERTICAL and SwingConstants.HORIZONTAL are ignored
			// without an event.
			if (
				(p_Orientation != SwingConstants.VERTICAL) &&
				(p_Orientation != SwingConstants.HORIZONTAL)
				)
				return;

			int oldOrientation=this.m_Orientation;
			this.m_Orientation = p_Orientation;

			if(oldOrientation != this.m_Orientation)
			{
				m_PropertyChangeSupport.firePropertyChange("orientation",oldOrientation,this.m_Orientation);
				// Orientation changes the layout, so inner items are recalculated before the
				// component's event fires.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("orientation",oldOrientation,this.m_Orientation);
			}
		}

		/**
		 * get direction mode
		 * @return direction as boolean value
		 *
		 */
		public boolean getInverted()
		{
			return m_Inverted;
		}

		/**
		 * set direction mode
		 * @param p_Inverted boolean switch for inverted direction
		 *
		 */
		public void setInverted(boolean p_Inverted)
		{
			boolean oldInverted = this.m_Inverted;
			this.m_Inverted = p_Inverted;

			if(oldInverted != this.m_Inverted)
			{
				m_PropertyChangeSupport.firePropertyChange("inverted",oldInverted,this.m_Inverted);
				// Inversion changes the direction of drawing, so inner items are recalculated
				// before the component's event fires.
				if(m_ControlObject != null) m_ControlObject.calculateInnerItems();
				if(m_ControlObject != null) m_ControlObject.firePropertyChange("inverted",oldInverted,this.m_Inverted);
			}
		}

		/////////////////// BEGIN
		/////////////////// control ticks access
		/////////////////// information is forwarded to the assigned ticks object

		/**
		 * get control ticks object
		 *
		 */
		public ControlTicks getControlTicks()
		{
			return this.m_ControlTicks;
		}


		/**
		 * get toggle for the visibility of ticks
		 * @return boolean switch for visibility of ticks
		 */
		public boolean getTicksVisible()
		{
			// Ticks, labels and blocks accessors forward straight to their settings objects, so
			// those objects must be assigned before these methods are used.
			return this.m_ControlTicks.getTicksVisible();
		}

		/**
		 * set toggle for the visibility of ticks
		 * @param p_TicksVisible boolean switch for visibility of ticks
		 */
		public void setTicksVisible(boolean p_TicksVisible)
		{
			this.m_ControlTicks.setTicksVisible(p_TicksVisible);
		}

		/**
		 * get major tick distance
		 * @return double major tick distance
		 */
		public double getTicksMajor()
		{
			return this.m_ControlTicks.getTicksMajor();
		}

		/**
		 * set major tick distance
		 * @param p_TicksMajor double major tick distance
		 */
		public void setTicksMajor(double p_TicksMajor)
		{
			this.m_ControlTicks.setTicksMajor(p_TicksMajor);
		}

		/**
		 * get minor tick distance
		 * @return double minor tick distance
		 */
		public double getTicksMinor()
		{
			return this.m_ControlTicks.getTicksMinor();
		}

		/**
		 * set minor tick distance
		 * @param p_TicksMinor double minor tick distance
		 */
		public void setTicksMinor(double p_TicksMinor)
		{
			this.m_ControlTicks.setTicksMinor(p_TicksMinor);
		}

		/**
		 * get ticks alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getTicksAlignment()
		{
			return this.m_ControlTicks.getTicksAlignment();
		}

		/**
		 * set ticks alignment
		 * @see javax.swing.SwingConstants
		 * @param p_TicksAlignment panel alignment
		 */
		public void setTicksAlignment(int p_TicksAlignment)
		{
			this.m_ControlTicks.setTicksAlignment(p_TicksAlignment);
		}

		/**
		 * get major ticks length
		 * @return length of ticks
		 */
		public int getTicksMajorLength()
		{
			return this.m_ControlTicks.getTicksMajorLength();
		}

		/**
		 * set major ticks length
		 * @param p_TicksLength length of ticks
		 */
		public void setTicksMajorLength(int p_TicksLength)
		{
			this.m_ControlTicks.setTicksMajorLength(p_TicksLength);
		}

		/**
		 * get minor ticks length
		 * @return length of ticks
		 */
		public int getTicksMinorLength()
		{
			return this.m_ControlTicks.getTicksMinorLength();
		}

		/**
		 * set minor ticks length
		 * @param p_TicksLength length of ticks
		 */
		public void setTicksMinorLength(int p_TicksLength)
		{
			this.m_ControlTicks.setTicksMinorLength(p_TicksLength);
		}

		/**
		 * get mirroring of the displayed ticks
		 * mirroring is set to turn the displayed ticks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of ticks
		 */
		public boolean getTicksMirrored()
		{
			return this.m_ControlTicks.getTicksMirrored();
		}

		/**
		 * set mirroring of the displayed ticks
		 * mirroring is set to turn the displayed ticks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_TicksMirrored boolean indicating mirroring of ticks
		 */
		public void setTicksMirrored(boolean p_TicksMirrored)
		{
			this.m_ControlTicks.setTicksMirrored(p_TicksMirrored);
		}

		/**
		 * get ticks insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getTicksInsets()
		{
			return this.m_ControlTicks.getTicksInsets();
		}

		/**
		 * set ticks insets
		 * @param p_TicksInsets insets as a spacing in pixel
		 */
		public void setTicksInsets(Insets p_TicksInsets)
		{
			this.m_ControlTicks.setTicksInsets(p_TicksInsets);
		}

		/////////////////// END
		/////////////////// control ticks assignment methods

		/////////////////// BEGIN
		/////////////////// control labels access
		/////////////////// information is forwarded to the assigned labels object

		/**
		 * get control labels object
		 *
		 */
		public ControlLabels getControlLabels()
		{
			return this.m_ControlLabels;
		}

		/**
		 * find label that contains given value
		 *
		 */
		public ControlLabels.ControlLabel findLabel(double p_Value)
		{
			if(this.m_ControlLabels == null) return null;

			ControlLabels.ControlLabel o_ControlLabel = null;
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription;

			// The first label whose start and end both enclose the value is returned. Bounds are
			// inclusive at both ends, so at a shared boundary the earlier label wins.
			for (int intLabel = 0; intLabel < m_ControlLabels.getControlLabelsCount(); intLabel++)
			{
				o_ControlLabel = m_ControlLabels.getControlLabel(intLabel);
				if(o_ControlLabel != null)
				{
					o_ControlLabelDescription = o_ControlLabel.getControlLabelDescription();
					if(o_ControlLabelDescription != null)
					{
						if((o_ControlLabelDescription.getValueStart() <= p_Value) && (o_ControlLabelDescription.getValueEnd() >= p_Value))
						{
							return o_ControlLabel;
						}
						else
						{
							o_ControlLabel = null;
						}
					}
				}
			}
			return o_ControlLabel;
		}


		/**
		 * get toggle for the calculation of labels for the control
		 * @return boolean switch for calculating labels for the control
		 */
		public boolean getLabelsAutomatic()
		{
			return this.m_ControlLabels.getLabelsAutomatic();
		}

		/**
		 * set toggle for the calculation of labels for the control
		 * @param p_LabelsAutomatic boolean switch for calculating of labels for the control
		 */
		public void setLabelsAutomatic(boolean p_LabelsAutomatic)
		{
			this.m_ControlLabels.setLabelsAutomatic(p_LabelsAutomatic);
		}


		/**
		 * get toggle for the visibility of labels
		 * @return boolean switch for visibility of labels
		 */
		public boolean getLabelsVisible()
		{
			return this.m_ControlLabels.getLabelsVisible();
		}

		/**
		 * set toggle for the visibility of labels
		 * @param p_LabelsVisible boolean switch for visibility of labels
		 */
		public void setLabelsVisible(boolean p_LabelsVisible)
		{
			this.m_ControlLabels.setLabelsVisible(p_LabelsVisible);
		}

		/**
		 * get labels insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getLabelsInsets()
		{
			return this.m_ControlLabels.getLabelsInsets();
		}

		/**
		 * set labels insets
		 * @param p_LabelsInsets insets as a spacing in pixel
		 */
		public void setLabelsInsets(Insets p_LabelsInsets)
		{
			this.m_ControlLabels.setLabelsInsets(p_LabelsInsets);
		}

		/**
		 * get labels alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getLabelsAlignment()
		{
			return this.m_ControlLabels.getLabelsAlignment();
		}

		/**
		 * set labels alignment
		 * @see javax.swing.SwingConstants
		 * @param p_LabelsAlignment panel alignment
		 */
		public void setLabelsAlignment(int p_LabelsAlignment)
		{
			this.m_ControlLabels.setLabelsAlignment(p_LabelsAlignment);
		}

		/**
		 * get mirroring of the displayed labels
		 * mirroring is set to turn the displayed labels to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of labels
		 */
		public boolean getLabelsMirrored()
		{
			return this.m_ControlLabels.getLabelsMirrored();
		}

		/**
		 * set mirroring of the displayed labels
		 * mirroring is set to turn the displayed labels to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_LabelsMirrored boolean indicating mirroring of labels
		 */
		public void setLabelsMirrored(boolean p_LabelsMirrored)
		{
			this.m_ControlLabels.setLabelsMirrored(p_LabelsMirrored);
		}


		/**
		 * get size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public Dimension getLabelsSize()
		{
			return this.m_ControlLabels.getLabelsSize();
		}


		/**
		 * set size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public void setLabelsSize(Dimension p_LabelsSize)
		{
			this.m_ControlLabels.setLabelsSize(p_LabelsSize);
		}

		/**
		 * set fixed size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public void setLabelsSizeFixed(boolean p_LabelsSizeFixed)
		{
			this.m_ControlLabels.setLabelsSizeFixed(p_LabelsSizeFixed);
		}

		/**
		 * get fixed size of the labels
		 * this setting does not influence the point coordinates of the assigned
		 * analog value of the label
		 * the size is used to calculate the range of input values that will
		 * cause the component to jump to the region of the label.
		 * a value of 0 deactivates the label calculation and the component will stay
		 * in its last state
		 */
		public boolean getLabelsSizeFixed()
		{
			return this.m_ControlLabels.getLabelsSizeFixed();
		}

		/**
		 * get font for labels of the slider
		 * @see java.awt.Component
		 * @return Font font for all text in the component
		 */
		public Font getLabelsFont()
		{
			return this.m_ControlLabels.getLabelsFont();
		}

		/**
		 * set font for labels of the slider
		 * @see java.awt.Component
		 * @param p_LabelsFont Font for all text in the component
		 */
		public void setLabelsFont(Font p_LabelsFont)
		{
			this.m_ControlLabels.setLabelsFont(p_LabelsFont);
		}

		/**
		 * set text rotation for labels of the control
		 * @see java.awt.Component
		 * @param p_Degree angle in degree for text rotation
		 */
		public void setLabelsTextRotation(double p_Degree)
		{
			this.m_ControlLabels.setLabelsTextRotation(p_Degree);
		}

		/**
		 * get text rotation for labels of the control
		 * @see java.awt.Component
		 * @return double angle in degree for text rotation
		 */
		public double getLabelsTextRotation()
		{
			return this.m_ControlLabels.getLabelsTextRotation();
		}

		/**
		 * get border for labels of the control
		 * this border is used for the labels of this control
		 * @return Border border value of control labels
		 *
		 */
		public Border getLabelsBorder()
		{
			return this.m_ControlLabels.getLabelsBorder();
		}

		/**
		 * set border for labels of the control
		 * this border is used for the labels of this control
		 * @param p_LabelsBorder border value of control labels
		 *
		 */
		public void setLabelsBorder(Border p_LabelsBorder)
		{
			this.m_ControlLabels.setLabelsBorder(p_LabelsBorder);
		}

		/**
		 * get label model for the control
		 * @return ControlLabelModel linked to the control
		 *
		 */
		public ControlLabelModel getControlLabelModel()
		{
			return this.m_ControlLabels.getControlLabelModel();
		}

		/**
		 * set label model for the control
		 * this label model is used for the labels of this control
		 * @param p_ControlLabelModel link to a ControlLabelModel
		 *
		 */
		public void setControlLabelModel(ControlLabelModel p_ControlLabelModel)
		{
			this.m_ControlLabels.setControlLabelModel(p_ControlLabelModel);
		}

		/////////////////// END
		/////////////////// control label assignment methods

		/////////////////// BEGIN
		/////////////////// control blocks access
		/////////////////// information is forwarded to the assigned blocks object

		/**
		 * get control blocks object
		 *
		 */
		public ControlBlocks getControlBlocks()
		{
			return this.m_ControlBlocks;
		}

		/**
		 * find block that contains given value
		 *
		 */
		public ControlBlocks.ControlBlock findBlock(double p_Value)
		{
			if(this.m_ControlBlocks == null) return null;

			ControlBlocks.ControlBlock o_ControlBlocks = null;
			ControlBlockModel.ControlBlockDescription o_ControlBlockDescription;

			// The first block whose start and end both enclose the value is returned. Bounds are
			// inclusive at both ends, so at a shared boundary the earlier block wins.
			for (int intBlock = 0; intBlock < m_ControlBlocks.getControlBlocksCount(); intBlock++)
			{
				o_ControlBlocks = m_ControlBlocks.getControlBlock(intBlock);
				if(o_ControlBlocks != null)
				{
					o_ControlBlockDescription = o_ControlBlocks.getControlBlockDescription();
					if(o_ControlBlockDescription != null)
					{
						if((o_ControlBlockDescription.getValueStart() <= p_Value) && (o_ControlBlockDescription.getValueEnd() >= p_Value))
						{
							return o_ControlBlocks;
						}
						else
						{
							o_ControlBlocks = null;
						}
					}
				}
			}
			return o_ControlBlocks;
		}

		/**
		 * get control block object, that contains the actual value
		 *
		 */
		public ControlBlocks.ControlBlock getActiveControlBlock()
		{
			return this.m_ActiveBlock;
		}

		/**
		 * get toggle for the visibility of blocks
		 * @return boolean switch for visibility of blocks
		 */
		public boolean getBlocksVisible()
		{
			return this.m_ControlBlocks.getBlocksVisible();
		}

		/**
		 * set toggle for the visibility of blocks
		 * @param p_LabelsVisible boolean switch for visibility of blocks
		 */
		public void setBlocksVisible(boolean p_LabelsVisible)
		{
			this.m_ControlBlocks.setBlocksVisible(p_LabelsVisible);
		}

		/**
		 * get blocks insets
		 * @return insets as a spacing in pixel
		 */
		public Insets getBlocksInsets()
		{
			return this.m_ControlBlocks.getBlocksInsets();
		}

		/**
		 * set blocks insets
		 * @param p_LabelsInsets insets as a spacing in pixel
		 */
		public void setBlocksInsets(Insets p_LabelsInsets)
		{
			this.m_ControlBlocks.setBlocksInsets(p_LabelsInsets);
		}

		/**
		 * get blocks alignment
		 * @see javax.swing.SwingConstants
		 * @return integer defining one of the values TOP, CENTER or BOTTOM
		 */
		public int getBlocksAlignment()
		{
			return this.m_ControlBlocks.getBlocksAlignment();
		}

		/**
		 * set blocks alignment
		 * @see javax.swing.SwingConstants
		 * @param p_BlocksAlignment panel alignment
		 */
		public void setBlocksAlignment(int p_BlocksAlignment)
		{
			this.m_ControlBlocks.setBlocksAlignment(p_BlocksAlignment);
		}

		/**
		 * get mirroring of the displayed blocks
		 * mirroring is set to turn the displayed blocks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @return boolean indicating mirroring of blocks
		 */
		public boolean getBlocksMirrored()
		{
			return this.m_ControlBlocks.getBlocksMirrored();
		}

		/**
		 * set mirroring of the displayed blocks
		 * mirroring is set to turn the displayed blocks to the opposite side of
		 * the alignment they are shown on
		 * @see javax.swing.SwingConstants
		 * @param p_BlocksMirrored boolean indicating mirroring of blocks
		 */
		public void setBlocksMirrored(boolean p_BlocksMirrored)
		{
			this.m_ControlBlocks.setBlocksMirrored(p_BlocksMirrored);
		}

		/**
		 * get size of the blocks
		 * this setting does not influence the value range that will be covered
		 * by the blocks - only the visual size of the objects are used here.
		 * you will need to define an assigned ControlBlockModel,
		 * if you need other values and ranges
		 */
		public Dimension getBlocksSize()
		{
			return this.m_ControlBlocks.getBlocksSize();
		}


		/**
		 * set size of the blocks
		 * this setting does not influence the value range that will be covered
		 * by the blocks - only the visual size of the objects are used here.
		 */
		public void setBlocksSize(Dimension p_LabelsSize)
		{
			this.m_ControlBlocks.setBlocksSize(p_LabelsSize);
		}

		/**
		 * get font for blocks of the slider
		 * @see java.awt.Component
		 * @return Font font for all text in the component
		 */
		public Font getBlocksFont()
		{
			return this.m_ControlBlocks.getBlocksFont();
		}

		/**
		 * set font for blocks of the slider
		 * @see java.awt.Component
		 * @param p_LabelsFont Font for all text in the component
		 */
		public void setBlocksFont(Font p_LabelsFont)
		{
			this.m_ControlBlocks.setBlocksFont(p_LabelsFont);
		}

		/**
		 * set text rotation for blocks of the control
		 * @see java.awt.Component
		 * @param p_Degree angle in degree for text rotation
		 */
		public void setBlocksTextRotation(double p_Degree)
		{
			this.m_ControlBlocks.setBlocksTextRotation(p_Degree);
		}

		/**
		 * get border for blocks of the control
		 * this border is used for the blocks of this control
		 * @return Border border value of control blocks
		 *
		 */
		public Border getBlocksBorder()
		{
			return this.m_ControlBlocks.getBlocksBorder();
		}

		/**
		 * set border for blocks of the control
		 * this border is used for the blocks of this control
		 * @param p_LabelsBorder border value of control blocks
		 *
		 */
		public void setBlocksBorder(Border p_LabelsBorder)
		{
			this.m_ControlBlocks.setBlocksBorder(p_LabelsBorder);
		}

		/**
		 * get block model for the control
		 * @return ControlBlockModel linked to the control
		 *
		 */
		public ControlBlockModel getControlBlockModel()
		{
			return this.m_ControlBlocks.getControlBlockModel();
		}

		/**
		 * set block model for the control
		 * this block model is used for the blocks of this control
		 * @param p_ControlBlockModel link to a ControlBlockModel
		 *
		 */
		public void setControlBlockModel(ControlBlockModel p_ControlBlockModel)
		{
			this.m_ControlBlocks.setControlBlockModel(p_ControlBlockModel);
		}

		/**
		 * recalculate label positions for the control
		 */
		public void recalculateControlLabels()
		{
			// Nothing is recalculated without a labels object, with automatic labels switched off,
			// or without a label model.
			if(this.m_ControlLabels == null) return;

			//exit, if automatic creation of labels is deactivated
			if(!this.m_ControlLabels.getLabelsAutomatic()) return;

			ControlLabelModel o_ControlLabelModel = this.m_ControlLabels.getControlLabelModel();
			if(o_ControlLabelModel == null) return;

			double doubleTicksMajor = m_ControlTicks.getTicksMajor();
			int intPassCount = m_ControlTicks.getTicksMajorPassCount();
			// The step in value units between two labels. Example: major ticks 5 and pass count 2
			// give a step of 10.
			double doubleValueJump = intPassCount * doubleTicksMajor;

			String o_LabelValueEnd;
			String o_LabelValueStart;

			// For a whole-numbered step, the end labels are measured as integer text, matching how
			// whole label values are printed below.
			if (doubleValueJump == (int) doubleValueJump)
			{
				o_LabelValueEnd = String.valueOf((int) m_ValueMax);
				o_LabelValueStart = String.valueOf((int) m_ValueMin);
			}
			else
			{
				o_LabelValueEnd = String.valueOf(m_ValueMax);
				o_LabelValueStart = String.valueOf(m_ValueMin);
			}

			// calculate font height and decide to use height or width for number of labels
			// if font is set
			if (this.m_ControlObject.getFont() != null)
			{
				double doubleFontSize;

				// A vertical control stacks labels, so only the font height matters. A horizontal
				// one places them side by side, so the wider of the two end label texts is used.
				if (getOrientation() == SwingConstants.VERTICAL)
				{
					doubleFontSize = this.m_ControlObject.getFontMetrics(this.m_ControlLabels.getLabelsFont()).getHeight();
				}
				else
				{
					doubleFontSize = Math.max(this.m_ControlObject.getFontMetrics(this.m_ControlLabels.getLabelsFont()).stringWidth(o_LabelValueStart), this.m_ControlObject.getFontMetrics(m_ControlObject.getFont()).stringWidth(o_LabelValueEnd));
				}

				double doubleValueDistance = this.m_ControlObject.calculatePixelPerValueLabel(this);
				//leave method if calculation for pixel per value has not yielded a useful result
				if(doubleValueDistance <= 0) return;
				// The same step converted to pixels on screen.
				double doubleLabelsDistance = doubleValueJump * doubleValueDistance;


				// The label step starts at the major tick distance times the major pass count. It
				// keeps doubling the pass count until the pixel spacing between labels is at least
				// the font measure, so label texts do not overlap. Example: ticks major 5, pass
				// count 1, 2 pixels per value gives 10 pixels. With a font height of 14, the pass
				// count becomes 2, giving a step of 10 and a spacing of 20 pixels.
				while (doubleFontSize > doubleLabelsDistance)
				{
					intPassCount *= 2;
					doubleValueJump = intPassCount * doubleTicksMajor;
					doubleLabelsDistance = doubleValueJump * doubleValueDistance;
				}
			}

			int intLabelsCount = o_ControlLabelModel.getControlLabelDescriptionSize();
			ControlLabelModel.ControlLabelDescription o_ControlLabelDescription;

			// Descriptions are removed from the highest index down, so each removal cannot shift
			// the indices still to be visited.
			for (int intLabel = intLabelsCount - 1; intLabel >= 0; intLabel--)
			{
				o_ControlLabelDescription = o_ControlLabelModel.getControlLabelDescription(intLabel);
				if (o_ControlLabelDescription != null) o_ControlLabelModel.removeControlLabelDescription(o_ControlLabelDescription);
			}


			//this is only calculated when there is a sensible value for distance of ticks
			//otherwise the labels cannot be calculated
			if (doubleValueJump > 0.0)
			{
				int intLabel = 0;
				String labelString;
				int intLabelValue;
				// Labels run from the minimum in steps of the final jump while the value stays at
				// or below the maximum. Example: min 0, max 20, jump 10 gives labels 0, 10 and 20.
				for (double doubleValue = m_ValueMin; doubleValue <= m_ValueMax; doubleValue += doubleValueJump)
				{
					intLabelValue = (int) doubleValue;

					// Whole values are printed without a fractional part, for example "10" rather
					// than "10.0".
					if (intLabelValue == doubleValue)
					{
						labelString = String.valueOf(intLabelValue);
					}
					else
					{
						labelString = String.valueOf(doubleValue);
					}

					// A description is created only for an index beyond the model's current size,
					// so slots still counted by the model after the clearing loop are not
					// overwritten.
					if (intLabel >= o_ControlLabelModel.getControlLabelDescriptionSize())
					{
						// Start and end are the same value, so findLabel matches such a label only
						// at exactly that value.
						o_ControlLabelModel.createControlLabelDescription(doubleValue, doubleValue, Double.valueOf(doubleValue), labelString);
					}
					intLabel++;
				}
			}

		}

		/**
		 * property change: a numeric new value is taken as the control's value
		 * @param evt property change event
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// Only numeric new values are taken over. Other values are ignored, and the number
			// goes through setValue, so it is clamped and snapped like any other input.
			if (evt.getNewValue() instanceof Number) {

				//get new value, if given by the number object
				Number o_Number = (Number) evt.getNewValue();
				setValue(o_Number.doubleValue(),0,0);
			}
		}

	}

}
