package PriraVo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import FenreVan.JControlKnob;
import FenreVan.JControlSlider;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;

class ControlGroupTest
{
    @Test
    void aClickOnTheSliderTrackMovesTheGroupedKnobByTheSameDifference() throws Exception
    {
        JControlSlider[] o_JControlSlider = new JControlSlider[1];
        JControlKnob o_JControlKnob = new JControlKnob();
        JFrame[] o_JFrame = new JFrame[1];
        EventQueue.invokeAndWait(() -> {
            o_JControlSlider[0] = new JControlSlider();
            o_JFrame[0] = new JFrame();
            o_JFrame[0].getContentPane().setLayout(null);
            o_JFrame[0].getContentPane().add(o_JControlSlider[0]);
            o_JFrame[0].pack();
            o_JControlSlider[0].setBounds(0, 0, 50, 170);
            o_JFrame[0].validate();
            o_JControlSlider[0].getControlDimension(0).setValue(20);
            o_JControlKnob.getControlDimension(0).setValue(50);
            // DIFFERENCE is the type of a new group
            ControlGroup o_ControlGroup = new ControlGroup();
            o_ControlGroup.addControlObject(o_JControlSlider[0]);
            o_ControlGroup.addControlObject(o_JControlKnob);

            // the track is 160 high with a 40 px adjuster: y 68 of the track is 60 of 0..100
            Component o_Track = o_JControlSlider[0].getComponent(0);
            o_Track.dispatchEvent(new MouseEvent(o_Track, MouseEvent.MOUSE_CLICKED, 0, 0, 7, 68, 1, false, MouseEvent.BUTTON1));
        });
        EventQueue.invokeAndWait(() -> {
            assertEquals(60, o_JControlSlider[0].getControlDimension(0).getValue(), 1e-9);
            assertEquals(90, o_JControlKnob.getControlDimension(0).getValue(), 1e-9);
            o_JFrame[0].dispose();
        });
    }

    /** actor at 25 of 0..100, member at 40 of 0..200, then the actor is clicked to p_ActorValue */
    private static double memberValueAfter(int p_ChangeType, double p_ActorValue, boolean p_Active)
    {
        JControlKnob o_Actor = new JControlKnob();
        JControlKnob o_Member = new JControlKnob();
        o_Member.getControlDimension(0).setValueMaximum(200);
        o_Actor.getControlDimension(0).setValue(25);
        o_Member.getControlDimension(0).setValue(40);
        ControlGroup o_ControlGroup = new ControlGroup(ControlGroup.CATEGORY_DEFAULTGROUP, p_ChangeType);
        o_ControlGroup.addControlObject(o_Actor);
        o_ControlGroup.addControlObject(o_Member);
        o_ControlGroup.setActive(p_Active);
        ControlObject.ControlDimension o_ActorDimension = o_Actor.getControlDimension(0);
        o_ActorDimension.setValue(p_ActorValue, p_ActorValue - o_ActorDimension.getValue(), ControlObject.ACTIONFLAG_MOUSECLICKED);
        return o_Member.getControlDimension(0).getValue();
    }

    @Test
    void membersFollowByTheChangeTypeOfTheGroupFromTheirOwnStart() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            // member starts at 0.2 of its range, the actor moves from 0.25 to 0.5 (or 0.125)
            assertEquals(100, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_SAME, 50, true), 1e-9);
            assertEquals(90, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_DIFFERENCE, 50, true), 1e-9);
            // +100 percent of the actor doubles the member
            assertEquals(80, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_PERCENT, 50, true), 1e-9);
            // the member's room up (0.8) is scaled by the actor's (0.75): 0.2 + 0.8 / 0.75 * 0.25
            assertEquals(200 * (0.2 + 0.8 / 0.75 * 0.25), memberValueAfter(ControlGroup.CHANGETYPE_VALUE_ASSIMILATE, 50, true), 1e-9);
            // downward the room to zero: half the actor's position gives half the member's
            assertEquals(20, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_ASSIMILATE, 12.5, true), 1e-9);
            assertEquals(0, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_ASSIMILATE, 0, true), 1e-9);
            // a member stops at the end of its range (0.2 - 0.25), an inactive group moves nobody
            assertEquals(0, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_DIFFERENCE, 0, true), 1e-9);
            assertEquals(40, memberValueAfter(ControlGroup.CHANGETYPE_VALUE_SAME, 50, false), 1e-9);
        });
    }
}
