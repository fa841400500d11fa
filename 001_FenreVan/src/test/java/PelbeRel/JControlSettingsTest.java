/*
 * Drives the label, block and function settings panels as a user would, through SwingUser's
 * reflective access to their private widgets. Each panel gets a JControlSettings_Dimension picker
 * bound to a control object. The panel edits the picked dimension's model in place, so every click
 * or typed value shows in the model at once. save() records the current model as the point that
 * cancel() returns to.
 */
package PelbeRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import FenreVan.JControlGrid;
import FenreVan.JControlSlider;
import PriraVo.ControlObject;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class JControlSettingsTest
{
    /**
     * Fetches the named private button by reflection. doClick runs its action listeners before
     * returning, so the model change can be asserted on the very next line. A wrong field name
     * fails with NoSuchFieldException.
     */
    private static void click(Object p_Panel, String p_Button) throws ReflectiveOperationException
    {
        SwingUser.<JButton>field(p_Panel, p_Button).doClick();
    }

    /**
     * The picker is bound to the control object before any panel sees it, and the panels take
     * their dimension from its selection.
     */
    private static JControlSettings_Dimension picker(ControlObject p_ControlObject)
    {
        JControlSettings_Dimension o_JControlSettings_Dimension = new JControlSettings_Dimension();
        o_JControlSettings_Dimension.setControlObject(p_ControlObject);
        return o_JControlSettings_Dimension;
    }

    @Test
    void labelsEditedInThePanelAreKeptBySaveAndUndoneByCancel() throws Exception
    {
        JControlGrid o_JControlGrid = new JControlGrid();
        JControlSettings_Dimension o_Picker = picker(o_JControlGrid);
        JControlSettings_LabelModel o_Panel = new JControlSettings_LabelModel();
        o_Panel.setControlSetting_Dimension(o_Picker);

        // the user picks the grid's Y dimension
        SwingUser.<JComboBox<?>>field(o_Picker, "jComboBox_Dimension").setSelectedIndex(1);
        // Index 1 is the grid's second dimension. assertSame shows the picker hands out the live
        // dimension object, so the panel's edits land in the grid itself.
        ControlObject.ControlDimension o_ControlDimension = o_JControlGrid.getControlDimension(1);
        assertSame(o_ControlDimension, o_Picker.getSelectedControlDimension());
        // The X dimension's label count is kept here to prove at the end that the edits reached
        // only the picked dimension.
        int intLabelsX = o_JControlGrid.getControlDimension(0).getControlLabelModel().getControlLabelDescriptionSize();

        // The added label is in the model at once, before any save, and the typed text and end
        // value write straight into it.
        click(o_Panel, "jButton_AddLabel");
        SwingUser.type(SwingUser.<JTextField>field(o_Panel, "jTextField_LabelText"), "Loud");
        SwingUser.typeTotal(SwingUser.field(o_Panel, "jTextFieldByte_ValueEnd"), "80");
        ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
        assertEquals(1, o_ControlLabelModel.getControlLabelDescriptionSize());
        ControlLabelModel.ControlLabelDescription o_Label = o_ControlLabelModel.getControlLabelDescription(0);
        assertEquals("Loud", o_Label.getLabelText());
        assertEquals(80, o_Label.getValueEnd(), 0);
        assertEquals(intLabelsX, o_JControlGrid.getControlDimension(0).getControlLabelModel().getControlLabelDescriptionSize());

        // Marks the one-label state. Adding one more label and then removing twice also deletes
        // the saved label from the live model, which is why the count drops to zero.
        o_Panel.save();
        click(o_Panel, "jButton_AddLabel");
        click(o_Panel, "jButton_RemoveLabel");
        click(o_Panel, "jButton_RemoveLabel");
        assertEquals(0, o_ControlLabelModel.getControlLabelDescriptionSize());

        // Cancel undoes everything done since save, including the removal of the saved label.
        o_Panel.cancel();
        assertEquals(1, o_ControlLabelModel.getControlLabelDescriptionSize());
        assertEquals("Loud", o_ControlLabelModel.getControlLabelDescription(0).getLabelText());
        assertEquals(80, o_ControlLabelModel.getControlLabelDescription(0).getValueEnd(), 0);
    }

    @Test
    void blocksAddedInThePanelAreUndoneByCancelWithoutSave() throws Exception
    {
        JControlSlider o_JControlSlider = new JControlSlider();
        JControlSettings_BlockModel o_Panel = new JControlSettings_BlockModel();
        // No combo selection is made here, yet the block lands in the slider's first dimension, so
        // that dimension is the one edited.
        o_Panel.setControlSetting_Dimension(picker(o_JControlSlider));

        click(o_Panel, "jButton_AddBlock");
        SwingUser.type(SwingUser.<JTextField>field(o_Panel, "jTextField_BlockText"), "Chorus");
        ControlBlockModel o_ControlBlockModel = o_JControlSlider.getControlDimension(0).getControlBlockModel();
        assertEquals(1, o_ControlBlockModel.getControlBlockDescriptionSize());
        assertEquals("Chorus", o_ControlBlockModel.getControlBlockDescription(0).getBlockText());

        // cancel without a save goes back to the state when the object was set
        o_Panel.cancel();
        // The slider's block model is the same object as before, now back to zero entries.
        assertEquals(0, o_ControlBlockModel.getControlBlockDescriptionSize());
    }

    @Test
    void functionsAddedAndValuedInThePanelSurviveSaveThenCancel() throws Exception
    {
        // Function types are registered through a static method, so the ID carries the test's name
        // to stay apart from other registrations, such as the serialisation test's.
        ControlFunctionModel.ControlFunctionType.addControlFunctionType(
                new ControlFunctionModel.ControlFunctionType("settingsTest_stop", "Stop", null));
        JControlSlider o_JControlSlider = new JControlSlider();
        JControlSettings_FunctionModel o_Panel = new JControlSettings_FunctionModel();
        o_Panel.setControlSetting_Dimension(picker(o_JControlSlider));
        // New descriptions take the type selected here, which the ID check below confirms.
        SwingUser.<JComboBox<?>>field(o_Panel, "jComboBox_FunctionType")
                .setSelectedItem(ControlFunctionModel.ControlFunctionType.getControlFunctionType("settingsTest_stop"));

        click(o_Panel, "jButton_AddFunctionDescription");
        SwingUser.typeTotal(SwingUser.field(o_Panel, "jTextFieldByte_Value"), "40");
        ControlFunctionModel o_ControlFunctionModel = o_JControlSlider.getControlDimension(0).getControlFunctionModel();
        assertEquals(1, o_ControlFunctionModel.getControlFunctionDescriptionSize());
        ControlFunctionModel.ControlFunctionDescription o_Function = o_ControlFunctionModel.getControlFunctionDescription(0);
        assertEquals(40, o_Function.getValue(), 0);
        assertEquals("settingsTest_stop", o_Function.getControlFunctionType().getID());

        // After the save, removal empties the model, and cancel brings the value 40 back.
        o_Panel.save();
        click(o_Panel, "jButton_RemoveFunctionDescription");
        assertEquals(0, o_ControlFunctionModel.getControlFunctionDescriptionSize());
        o_Panel.cancel();
        assertEquals(1, o_ControlFunctionModel.getControlFunctionDescriptionSize());
        assertEquals(40, o_ControlFunctionModel.getControlFunctionDescription(0).getValue(), 0);
        // The restored description is a new object, not the removed one put back, so the saved
        // state is held apart from the live model.
        assertNotSame(o_Function, o_ControlFunctionModel.getControlFunctionDescription(0));

        // an edit of the restored function is undone by the next cancel as well
        SwingUser.<JList<?>>field(o_Panel, "jList_FunctionDescriptions").setSelectedIndex(0);
        SwingUser.typeTotal(SwingUser.field(o_Panel, "jTextFieldByte_Value"), "70");
        assertEquals(70, o_ControlFunctionModel.getControlFunctionDescription(0).getValue(), 0);
        o_Panel.cancel();
        // The second cancel returns the value to 40, so editing the restored object left the saved
        // state unchanged.
        assertEquals(40, o_ControlFunctionModel.getControlFunctionDescription(0).getValue(), 0);
    }
}
