/*
 * Round-trips controls and their label, block and function models through Java object streams.
 * Controls go through writeObject and readObject. Models write themselves with writeExternal and
 * are read back by readExternal into a freshly built model. Equality is judged by isSameAs, by a
 * direct colour check, and, for controls, by writing the read object again and comparing the
 * bytes.
 */
package PriraVo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FenreVan.JControlKnob;
import FenreVan.JControlSlider;
import PelbeRel.ControlBlockModel;
import PelbeRel.ControlFunctionModel;
import PelbeRel.ControlLabelModel;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class SerialisationTest
{
    private static byte[] write(Object p_Object) throws IOException
    {
        ByteArrayOutputStream o_Bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes the block data that ObjectOutputStream
        // buffers, so toByteArray returns every written byte.
        try (ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(o_Bytes))
        {
            // controls go through writeObject, models write themselves into the callers' stream
            if (p_Object instanceof ControlObject)
            {
                o_ObjectOutputStream.writeObject(p_Object);
            }
            else
            {
                ((Externalizable) p_Object).writeExternal(o_ObjectOutputStream);
            }
        }
        return o_Bytes.toByteArray();
    }

    private static ObjectInputStream read(byte[] p_Bytes) throws IOException
    {
        // The constructor reads the stream header that write's ObjectOutputStream wrote, so the
        // bytes must come from write.
        return new ObjectInputStream(new ByteArrayInputStream(p_Bytes));
    }

    @Test
    void sliderAndKnobWithLabelsComeBackEqual() throws Exception
    {
        JControlKnob o_JControlKnob = new JControlKnob();
        // Only the knob gets a tool tip, so the tool-tip check covers both a set tip and an unset
        // one.
        o_JControlKnob.setToolTipText("main volume");
        // the slider has no tool tip, as the program's sliders
        for (ControlObject o_ControlObject : new ControlObject[] { new JControlSlider(), o_JControlKnob })
        {
            o_ControlObject.setName("Volume");
            ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(0);
            o_ControlDimension.setValueMaximum(200);
            // The range 0..200 matches the dimension's new maximum. The first label has text and
            // the second a colour, so both kinds are written.
            ControlLabelModel o_ControlLabelModel = new ControlLabelModel("Volume", 0, 200);
            o_ControlLabelModel.createControlLabelDescription(0, 99, 50d, "low");
            o_ControlLabelModel.createControlLabelDescription(100, 200, 150d, Color.RED);
            o_ControlDimension.setControlLabelModel(o_ControlLabelModel);

            byte[] o_Bytes = write(o_ControlObject);
            ControlObject o_Read = (ControlObject) read(o_Bytes).readObject();
            // Lets any work the read control posted to the event queue finish before the control
            // is inspected.
            SwingUtilities.invokeAndWait(() -> { });

            assertEquals(o_ControlObject.getClass(), o_Read.getClass());
            assertEquals("Volume", o_Read.getName());
            // Compares with the original, so the slider's unset tip must stay unset.
            assertEquals(o_ControlObject.getToolTipText(), o_Read.getToolTipText());
            ControlObject.ControlDimension o_ReadDimension = o_Read.getControlDimension(0);
            assertEquals(200, o_ReadDimension.getValueMaximum(), 0);
            assertTrue(o_ControlLabelModel.isSameAs(o_ReadDimension.getControlLabelModel()), o_Read.getName());
            // isSameAs leaves colours out; the red label sorts first
            assertEquals(Color.RED, o_ReadDimension.getControlLabelModel().getControlLabelDescription(0).getLabelColor());
            // what is read is written again byte for byte
            assertArrayEquals(o_Bytes, write(o_Read));
        }
    }

    @Test
    void labelModelWithSeveralListsComesBackEqual() throws Exception
    {
        ControlLabelModel o_ControlLabelModel = new ControlLabelModel("m", 0, 255);
        // The first list gets the two halves of 0..255. A second list is built for the same model,
        // added, and only then given an entry spanning the whole range.
        o_ControlLabelModel.createControlLabelDescription(0, 127, 64d, "off");
        o_ControlLabelModel.createControlLabelDescription(128, 255, 200d, "on");
        ControlLabelModel.ControlLabelList o_Second = new ControlLabelModel.ControlLabelList(o_ControlLabelModel);
        o_ControlLabelModel.addControlLabelList(o_Second);
        o_Second.createControlLabelDescription(0, 255, 10d, "all");

        // The target is built with its own name and range before readExternal fills it from the
        // stream.
        ControlLabelModel o_Read = new ControlLabelModel("", 0, 255);
        o_Read.readExternal(read(write(o_ControlLabelModel)));

        assertEquals(2, o_Read.getControlLabelListSize());
        assertTrue(o_ControlLabelModel.isSameAs(o_Read));
        // The second list keeps its entry and its place at index 1.
        assertEquals("all", o_Read.getControlLabelList(1).getControlLabelDescription(0).getLabelText());
    }

    @Test
    void blockAndFunctionModelsComeBackEqual() throws Exception
    {
        ControlBlockModel o_ControlBlockModel = new ControlBlockModel(0, 100);
        // One block has text and the other a colour, as with the labels.
        o_ControlBlockModel.createControlBlockDescription(0, 40, 20d, "intro");
        o_ControlBlockModel.createControlBlockDescription(41, 100, 70d, Color.BLUE);
        ControlBlockModel o_ReadBlocks = new ControlBlockModel(0, 100);
        o_ReadBlocks.readExternal(read(write(o_ControlBlockModel)));
        assertEquals(2, o_ReadBlocks.getControlBlockDescriptionSize());
        assertTrue(o_ControlBlockModel.isSameAs(o_ReadBlocks));

        // The type has to be registered before descriptions refer to its ID. The ID holds the
        // test's name to stay distinct within the static registry.
        ControlFunctionModel.ControlFunctionType.addControlFunctionType(
                new ControlFunctionModel.ControlFunctionType("serialisationTest_play", "Play", null));
        ControlFunctionModel o_ControlFunctionModel = new ControlFunctionModel(0, 100);
        // Two descriptions of the same type at 25 and 75, and both must be read back.
        o_ControlFunctionModel.createControlFunctionDescription("serialisationTest_play", 25);
        o_ControlFunctionModel.createControlFunctionDescription("serialisationTest_play", 75);
        ControlFunctionModel o_ReadFunctions = new ControlFunctionModel(0, 100);
        o_ReadFunctions.readExternal(read(write(o_ControlFunctionModel)));
        assertEquals(2, o_ReadFunctions.getControlFunctionDescriptionSize());
        assertTrue(o_ControlFunctionModel.isSameAs(o_ReadFunctions));
    }
}
