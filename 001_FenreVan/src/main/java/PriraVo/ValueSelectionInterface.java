package PriraVo;

import PelbeRel.ControlLabelModel;

import java.util.ArrayList;

/**
 * Exchanges selected values together with their control dimensions, and returns the selected
 * labels for one dimension.
 */
public interface ValueSelectionInterface
{
    /**
     * the selected values and their control dimensions
     *
     * @param o_ValuesSelected
     * @param p_ControlDimensions
     */
    public void setValuesSelected(ArrayList<Double> o_ValuesSelected, ArrayList<ControlObject.ControlDimension> p_ControlDimensions);
    /**
     * the labels
     *
     * @return
     */
    public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension);
    /**
     * the values
     * @return 
     */
    public ArrayList<Double> getValues();
}
