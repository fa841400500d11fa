package FenreVan;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;
import PriraVo.ControlObject;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import javax.swing.border.Border;

/**
 * Accessor methods that forward ticks, labels, blocks, orientation and value
 * settings for the Y and X axes to the matching ControlDimension object.
 */
public class JControlGrid extends ControlObject 
{
    /**
     * Every accessor below dereferences these two fields without a null check. Both must be
     * assigned before any getter, setter or value method is called, or that call throws a
     * NullPointerException.
     */
    protected ControlDimension m_ControlDimension_Y;
    protected ControlDimension m_ControlDimension_X;

    /**
     * Tick settings for the Y axis start here. Each method forwards to m_ControlDimension_Y and
     * keeps no state of its own.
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
        m_ControlDimension_Y.setTicksInsets(p_TicksInsets); 
    }
    
    /**
     * Tick settings for the X axis start here. Each method forwards to m_ControlDimension_X and
     * keeps no state of its own.
     */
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
    
    /**
     * Label settings for the Y axis start here. Each method forwards to m_ControlDimension_Y.
     */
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
    
    /**
     * Write-only here. No matching getter for the rotation is offered by this class.
     */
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
    
    /**
     * Returns the Y dimension's label model itself, so changes made through it act on that
     * dimension.
     */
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
        m_ControlDimension_Y.setLabelsSize(p_LabelsSize); 
    }
    
    public void setLabelsSizeFixed_Y(boolean p_LabelsSizeFixed) 
    { 
        m_ControlDimension_Y.setLabelsSizeFixed(p_LabelsSizeFixed); 
    }
    
    public boolean getLabelsSizeFixed_Y() 
    { 
        return m_ControlDimension_Y.getLabelsSizeFixed(); 
    }
    
    /**
     * Label settings for the X axis start here. Each method forwards to m_ControlDimension_X.
     */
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
    
    /**
     * Write-only here. No matching getter for the rotation is offered by this class.
     */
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
    
    /**
     * Returns the X dimension's label model itself, so changes made through it act on that
     * dimension.
     */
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

    /**
     * Despite the shorter name, this reads the blocks visibility flag of the Y dimension.
     */
    public boolean getBlocks_Y()
    { 
        return m_ControlDimension_Y.getBlocksVisible(); 
    }
    
    /**
     * Sets the blocks visibility flag of the Y dimension, matching getBlocks_Y.
     */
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
    
    /**
     * Write-only here. No matching getter for the rotation is offered by this class.
     */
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
    
    /**
     * Returns the Y dimension's block model itself, so changes made through it act on that
     * dimension.
     */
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
        m_ControlDimension_Y.setBlocksSize(p_BlocksSize);
    }
    
    /**
     * Despite the shorter name, this reads the blocks visibility flag of the X dimension.
     */
    public boolean getBlocks_X()
    { 
        return m_ControlDimension_X.getBlocksVisible(); 
    }
        
    /**
     * Sets the blocks visibility flag of the X dimension, matching getBlocks_X.
     */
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
    
    /**
     * Write-only here. No matching getter for the rotation is offered by this class.
     */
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
    
    /**
     * Returns the X dimension's block model itself, so changes made through it act on that
     * dimension.
     */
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

    /**
     * Passes a value to one of this grid's two axes. Any dimension other than the exact X or Y
     * instance is ignored, so a call for another control's axis does nothing here.
     */
    @Override
    public void adjustToValue(ControlDimension p_ControlDimension, double p_Value, boolean p_ManuallySet)
    {
        // This check must stay before the identity test below. If p_ControlDimension is null and
        // one of the axis fields is also null, the test below would let the call through, and line
        // 510 would throw a NullPointerException.
        if (p_ControlDimension == null)
            return;
        
        // The comparison is by reference, not equals(). An equal-looking dimension that is not one
        // of the two owned instances is rejected.
        if ((m_ControlDimension_X != p_ControlDimension) && (m_ControlDimension_Y != p_ControlDimension))
            return;
        
        // Only reached when the argument is the X or the Y dimension of this grid. The manual-set
        // flag is passed on unchanged.
        p_ControlDimension.adjustToValue(p_Value, p_ManuallySet);
    }

    /**
     * Orientation and inversion are set separately for each axis. Changing one axis never touches
     * the other.
     */
    public int getOrientation_Y() 
    {
        return m_ControlDimension_Y.getOrientation();
    }

    public void setOrientation_Y(int p_Orientation)
    {
        m_ControlDimension_Y.setOrientation(p_Orientation);
    }
    
    public boolean getInverted_Y()
    {
        return m_ControlDimension_Y.getInverted();
    }
    
    public void setInverted_Y(boolean p_Inverted)
    {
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
    
    /**
     * Value settings for the Y axis start here. Range, scaling, snapping and mouse steps all live
     * in m_ControlDimension_Y.
     */
    public double getValue_Y()
    {
        return m_ControlDimension_Y.getValue();
    }
    
    /**
     * Returns the previous value kept by the Y dimension, as distinct from the current value
     * returned by getValue_Y.
     */
    public double getValue_YOld()
    {
        return m_ControlDimension_Y.getValueOld();
    }
    
    public void setValue_Y(double p_Value, double p_ValueDiff, int p_ActionFlag)
    {
        m_ControlDimension_Y.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    /**
     * Shorthand for the three-argument form, with a value difference of 0.0 and action flag 0. For
     * example, setValue_Y(5.0) behaves like setValue_Y(5.0, 0.0, 0).
     */
    public void setValue_Y(double p_Value)
    {
        m_ControlDimension_Y.setValue(p_Value, 0.0, 0);
    }
    
    public int getValue_YInt()
    {
        return m_ControlDimension_Y.getValueInt();
    }

    /**
     * Integer counterpart of the three-argument setValue_Y. The value, the difference and the flag
     * are passed through unchanged.
     */
    public void setValue_YInt(int p_Value, int p_ValueDIff, int p_ActionFlag)
    {
        m_ControlDimension_Y.setValueInt(p_Value, p_ValueDIff, p_ActionFlag);
    }
    
    public double getValue_YTransformed()
    {
        return m_ControlDimension_Y.getValueTransformed();
    }

    /**
     * Takes a transformed value rather than a raw one. Converting it back is left to the Y
     * dimension.
     */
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
        m_ControlDimension_Y.setSnapDistance(p_SnapDistance);
    }
    
    public double getSnapDistance_YTransformed()
    {
        return m_ControlDimension_Y.getSnapDistanceTransformed();
    }
    
    /**
     * Sets the snap distance in transformed units. The raw counterpart is setSnapDistance_Y.
     */
    public void setSnapDistance_YTransformed(double p_SnapDistanceTransformed)
    {
        m_ControlDimension_Y.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }
    
    public double getValue_YMaximum()
    {
        return m_ControlDimension_Y.getValueMaximum();
    }
    
    /**
     * Only forwards the bound. This class does not check it against the minimum or the current
     * value.
     */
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
        // Only forwards the bound. This class does not check it against the maximum or the current
        // value.
        m_ControlDimension_Y.setValueMinimum(p_Minimum);
    }
    
    public double getMouseWheelStep_Y()
    {
        return m_ControlDimension_Y.getMouseWheelStep();
    }
    
    public void setMouseWheelStep_Y(double p_ValueDifference)
    {
        m_ControlDimension_Y.setMouseWheelStep(p_ValueDifference);
    }
    
    /**
     * Reads the value that setMouseMoveFactor_Y stores. The getter name is spelled differently
     * from the setter, so callers must use this exact name.
     */
    public double getMouseMoveFacror_Y()
    {
        return m_ControlDimension_Y.getMouseMoveFactor();
    }
    
    public void setMouseMoveFactor_Y(double p_MouseMoveFactor)
    {
        m_ControlDimension_Y.setMouseMoveFactor(p_MouseMoveFactor);
    }
    
    /**
     * Value settings for the X axis start here. Range, scaling, snapping and mouse steps all live
     * in m_ControlDimension_X.
     */
    public double getValue_X()
    {
        return m_ControlDimension_X.getValue();
    }
    
    /**
     * Returns the previous value kept by the X dimension, as distinct from the current value
     * returned by getValue_X.
     */
    public double getValue_XOld()
    {
        return m_ControlDimension_X.getValueOld();
    }
    
    public void setValue_X(double p_Value, double p_ValueDiff, int p_ActionFlag)
    {
        m_ControlDimension_X.setValue(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    /**
     * Shorthand for the three-argument form, with a value difference of 0.0 and action flag 0. For
     * example, setValue_X(5.0) behaves like setValue_X(5.0, 0.0, 0).
     */
    public void setValue_X(double p_Value)
    {
        m_ControlDimension_X.setValue(p_Value, 0.0, 0);
    }
    
    public int getValue_XInt()
    {
        return m_ControlDimension_X.getValueInt();
    }

    /**
     * Integer counterpart of the three-argument setValue_X. The value, the difference and the flag
     * are passed through unchanged.
     */
    public void setValue_XInt(int p_Value, int p_ValueDiff, int p_ActionFlag)
    {
        m_ControlDimension_X.setValueInt(p_Value, p_ValueDiff, p_ActionFlag);
    }
    
    public double getValue_XTransformed()
    {
        return m_ControlDimension_X.getValueTransformed();
    }

    /**
     * Takes a transformed value rather than a raw one. Converting it back is left to the X
     * dimension.
     */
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
        m_ControlDimension_X.setSnapDistance(p_SnapDistance);
    }
    
    public double getSnapDistance_XTransformed()
    {
        return m_ControlDimension_X.getSnapDistanceTransformed();
    }
    
    /**
     * Sets the snap distance in transformed units. The raw counterpart is setSnapDistance_X.
     */
    public void setSnapDistance_XTransformed(double p_SnapDistanceTransformed)
    {
        m_ControlDimension_X.setSnapDistanceTransformed(p_SnapDistanceTransformed);
    }
    
    public double getValue_XMaximum()
    {
        return m_ControlDimension_X.getValueMaximum();
    }
    
    /**
     * Only forwards the bound. This class does not check it against the minimum or the current
     * value.
     */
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
        // Only forwards the bound. This class does not check it against the maximum or the current
        // value.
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
    
    /**
     * Reads the value that setMouseMoveFactor_X stores. The getter name is spelled differently
     * from the setter, so callers must use this exact name.
     */
    public double getMouseMoveFacror_X()
    {
        return m_ControlDimension_X.getMouseMoveFactor();
    }
    
    public void setMouseMoveFactor_X(double p_MouseMoveFactor)
    {
        m_ControlDimension_X.setMouseMoveFactor(p_MouseMoveFactor);
    }
}
