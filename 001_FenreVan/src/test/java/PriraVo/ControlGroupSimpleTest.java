/*
 * Checks how a group passes a change of one control dimension, the actor, on to the other members.
 * setGroupValues takes the actor, the difference and the new value. Members with maximums of 255
 * and 65535 differ by a factor of 256, and the call does not set the actor itself. checkRange
 * trims an actor value only for an active range-stop group. The tests run on the event thread
 * through invokeAndWait.
 */
package PriraVo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import FenreVan.JControlKnob;
import java.awt.EventQueue;
import org.junit.jupiter.api.Test;

class ControlGroupSimpleTest
{
    /**
     * The value is set before the knob joins the group, so setting it moves no other member.
     */
    private static ControlObject.ControlDimension knob(ControlGroupSimple p_Group, double p_Maximum, double p_Value)
    {
        JControlKnob o_JControlKnob = new JControlKnob();
        ControlObject.ControlDimension o_ControlDimension = o_JControlKnob.getControlDimension(0);
        o_ControlDimension.setValueMaximum(p_Maximum);
        o_ControlDimension.setValue(p_Value);
        p_Group.addControlObject(o_JControlKnob);
        return o_ControlDimension;
    }

    @Test
    void aByteActorSetsSixteenBitAndByteMembersToTheSameLevel() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            ControlGroupSimple o_Group = new ControlGroupSimple(ControlGroupSimple.CHANGETYPE_VALUE);
            ControlObject.ControlDimension o_Actor = knob(o_Group, 255, 128);
            ControlObject.ControlDimension o_Wide = knob(o_Group, 65535, 0);
            ControlObject.ControlDimension o_Byte = knob(o_Group, 255, 0);

            // With the same-value type, 128 of 255 becomes 128 * 256 = 32768 on the 16-bit member.
            o_Group.setGroupValues(o_Actor, 128, 128, ControlObject.ACTIONFLAG_MOUSECLICKED);
            assertEquals(32768, o_Wide.getValue());
            assertEquals(128, o_Byte.getValue());
            assertEquals(128, o_Actor.getValue());
        });
    }

    @Test
    void differencesAddToEachMembersLastValueInItsOwnScale() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            ControlGroupSimple o_Group = new ControlGroupSimple();
            ControlObject.ControlDimension o_Actor = knob(o_Group, 255, 100);
            ControlObject.ControlDimension o_Wide = knob(o_Group, 65535, 1000);
            ControlObject.ControlDimension o_Byte = knob(o_Group, 255, 50);

            // +10 on a byte actor is +2560 on a 16-bit member
            o_Group.setGroupValues(o_Actor, 10, 110, ControlObject.ACTIONFLAG_MOUSEWHEEL);
            assertEquals(3560, o_Wide.getValue());
            assertEquals(60, o_Byte.getValue());

            // a 16-bit actor is not scaled: +512 is +2 on a byte member
            o_Group.setGroupValues(o_Wide, 512, 4072, ControlObject.ACTIONFLAG_MOUSEWHEEL);
            assertEquals(62, o_Byte.getValue());
            assertEquals(3560, o_Wide.getValue());

            // an inactive group passes nothing on
            o_Group.setActive(false);
            o_Group.setGroupValues(o_Actor, 10, 120, ControlObject.ACTIONFLAG_MOUSEWHEEL);
            assertEquals(62, o_Byte.getValue());
        });
    }

    @Test
    void checkRangeHoldsTheActorOnlyForRangeStopGroups() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            ControlGroupSimple o_Group = new ControlGroupSimple(ControlGroupSimple.CHANGETYPE_VALUE_DIFFERENCERANGESTOP);
            ControlObject.ControlDimension o_Actor = knob(o_Group, 255, 100);
            ControlObject.ControlDimension o_Wide = knob(o_Group, 65535, 260);

            // a member last set 5 over the actor's maximum takes 5 off the actor's new value
            assertEquals(195, o_Group.checkRange(o_Actor, 200));
            o_Wide.setValue(250);
            assertEquals(200, o_Group.checkRange(o_Actor, 200));
            // the range-stop type follows like DIFFERENCE
            o_Group.setGroupValues(o_Actor, 5, 105, ControlObject.ACTIONFLAG_MOUSEWHEEL);
            assertEquals(250 + 5 * 256, o_Wide.getValue());

            // At 300 the member is 45 over, yet the difference type and an inactive group both
            // return 200 untouched.
            o_Wide.setValue(300);
            o_Group.setChangeType(ControlGroupSimple.CHANGETYPE_VALUE_DIFFERENCE);
            assertEquals(200, o_Group.checkRange(o_Actor, 200));
            o_Group.setChangeType(ControlGroupSimple.CHANGETYPE_VALUE_DIFFERENCERANGESTOP);
            o_Group.setActive(false);
            assertEquals(200, o_Group.checkRange(o_Actor, 200));
        });
    }
}
