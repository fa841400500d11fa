/*
 * Checks two things: the registry of function types, which ControlFunctionType holds statically
 * and keys by ID, and the ControlFunctionModel of a dimension, which places function descriptions
 * at values. The first test runs on the event dispatch thread because it builds a slider; the
 * registry test does not. The registry is static, so a type registered by one test stays
 * registered for later tests in the same JVM unless it is removed.
 */
package PelbeRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FenreVan.JControlSlider;
import PelbeRel.ControlFunctionModel.ControlFunctionDescription;
import PelbeRel.ControlFunctionModel.ControlFunctionType;
import PriraVo.ControlObject;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

class ControlFunctionModelTest
{
    @Test
    void aDimensionsFunctionsAreRegisteredTypesFoundAtTheirValues() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            // Constructing a type with a name registers it; the assertions find it both in the
            // list and by its ID.
            ControlFunctionType o_Mute = new ControlFunctionType("test.mute", "Mute", null);
            ControlFunctionType o_Solo = new ControlFunctionType("test.solo", "Solo", null);
            assertTrue(ControlFunctionType.getControlFunctionTypeList().contains(o_Mute));
            assertSame(o_Solo, ControlFunctionType.getControlFunctionType("test.solo"));

            ControlObject.ControlDimension o_ControlDimension = new JControlSlider().getControlDimension(0);
            ControlFunctionModel o_ControlFunctionModel = o_ControlDimension.getControlFunctionModel();
            // A description is only created for a registered ID; an unknown ID gives null and adds
            // nothing, so the size stays 2.
            ControlFunctionDescription o_MuteAt = o_ControlFunctionModel.createControlFunctionDescription("test.mute", 20);
            ControlFunctionDescription o_SoloAt = o_ControlFunctionModel.createControlFunctionDescription("test.solo", 80);
            assertNull(o_ControlFunctionModel.createControlFunctionDescription("test.unknown", 50));

            // highest value first
            assertEquals(2, o_ControlFunctionModel.getSize());
            assertSame(o_SoloAt, o_ControlFunctionModel.getElementAt(0));
            assertSame(o_MuteAt, o_ControlFunctionModel.getControlFunctionDescriptionFromValue(20));
            assertNull(o_ControlFunctionModel.getControlFunctionDescriptionFromValue(50));
            assertSame(o_SoloAt, o_ControlFunctionModel.getControlFunctionDescription("test.solo"));
            assertEquals("Mute", o_MuteAt.getFunctionName());
            // The minimal distance is the smallest gap between function values: 80 - 20 = 60.
            assertEquals(60, o_ControlFunctionModel.getMinimalDistance());

            // Raising a value reorders the model so the highest value is at index 0, and a lookup
            // by value finds the description at its new place.
            o_MuteAt.setValue(90);
            assertSame(o_MuteAt, o_ControlFunctionModel.getElementAt(0));
            assertSame(o_MuteAt, o_ControlFunctionModel.getControlFunctionDescriptionFromValue(90));
            // dropping below all others moves it to the end, and the distance follows
            o_MuteAt.setValue(10);
            assertSame(o_MuteAt, o_ControlFunctionModel.getElementAt(1));
            // The values are now 80 and 10, so the smallest gap becomes 80 - 10 = 70.
            assertEquals(70, o_ControlFunctionModel.getMinimalDistance());

            // the model follows the dimension's range
            o_ControlDimension.setValueMaximum(255);
            assertEquals(255, o_ControlFunctionModel.getMaxValue());
        });
    }

    @Test
    void theRegistryKeepsOneTypePerID() throws Exception
    {
        ControlFunctionType o_Registered = new ControlFunctionType("test.fade", "Fade", null);
        // The count is taken after test.fade is registered, so the renaming below can be shown to
        // add no entry.
        int intCount = ControlFunctionType.getControlFunctionTypeList().size();

        // a type with a known ID renames the registered one instead of joining
        ControlFunctionType o_Renamed = new ControlFunctionType("test.fade");
        o_Renamed.setProperties(null, "Fade out", null);
        // The add call returns true even though it only updates the entry already in the list.
        assertTrue(ControlFunctionType.addControlFunctionType(o_Renamed));
        assertEquals(intCount, ControlFunctionType.getControlFunctionTypeList().size());
        assertEquals("Fade out", ControlFunctionType.getControlFunctionType("test.fade").getFunctionName());
        assertSame(o_Registered, ControlFunctionType.getControlFunctionType("test.fade"));

        // removal goes by ID too
        assertTrue(ControlFunctionType.removeControlFunctionType(new ControlFunctionType("test.fade")));
        assertNull(ControlFunctionType.getControlFunctionType("test.fade"));
        // After the removal by ID the original object is no longer in the registry, so removing it
        // again returns false.
        assertFalse(ControlFunctionType.removeControlFunctionType(o_Registered));

        // a saved type list reads back under the same IDs
        File o_File = File.createTempFile("types", ".ser");
        o_File.deleteOnExit();
        try (ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(new FileOutputStream(o_File))) {
            // The file holds the layout that loadControlFunctionList reads in this test: an int
            // count, then the writeExternal data of each type.
            o_ObjectOutputStream.writeInt(1);
            new ControlFunctionType("test.cue").writeExternal(o_ObjectOutputStream);
        }
        ControlFunctionType.loadControlFunctionList(o_File);
        assertNotNull(ControlFunctionType.getControlFunctionType("test.cue"));
    }
}
