/*
 * Checks how a slider's dimension places and uses labels and blocks: their layout beside the
 * track, clicks that jump to their values, automatic labels built from the major tick step,
 * switching label and block lists by popup or by a condition on another control's value, and the
 * rules that keep block ranges and description order consistent. Most of the work runs on the
 * event dispatch thread inside invokeAndWait. Each test builds its slider with createSlider, and
 * disposeWindows closes every frame and popup collected in m_Windows. Labels and blocks added
 * after creation are placed by calling resize again before their bounds are read.
 */
package PelbeRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FenreVan.JControlKnob;
import FenreVan.JControlSlider;
import PriraVo.ControlObject;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ControlLabelBlockTest
{
    /**
     * Every window a test opens, including the popups it finds, is collected here so the
     * after-each step disposes it even when an assertion failed.
     */
    private final List<Window> m_Windows = new ArrayList<>();

    @AfterEach
    void disposeWindows() throws Exception
    {
        // Disposal runs on the event dispatch thread and waits for it, so the windows are gone
        // before the next test starts.
        EventQueue.invokeAndWait(() -> m_Windows.forEach(Window::dispose));
    }

    /** a slider (range 0..100) at 50 x p_Height in a window, laid out */
    private JControlSlider createSlider(int p_Height)
    {
        JControlSlider o_JControlSlider = new JControlSlider();
        JFrame o_JFrame = new JFrame();
        m_Windows.add(o_JFrame);
        // A null layout keeps the content pane from overriding the fixed bounds that resize gives
        // the slider.
        o_JFrame.getContentPane().setLayout(null);
        o_JFrame.getContentPane().add(o_JControlSlider);
        // pack makes the frame displayable without showing it, so the slider's children can be
        // laid out with no visible window.
        o_JFrame.pack();
        resize(o_JControlSlider, p_Height);
        return o_JControlSlider;
    }

    private static void resize(JControlSlider p_JControlSlider, int p_Height)
    {
        // calculateInnerItems is called after setBounds so it works on the new size, and
        // validating the window then lays out the whole component tree.
        p_JControlSlider.setBounds(0, 0, 50, p_Height);
        p_JControlSlider.calculateInnerItems();
        SwingUtilities.getWindowAncestor(p_JControlSlider).validate();
    }

    private static void click(Component p_Component)
    {
        // A synthetic single click of button 1 at (4, 4) is dispatched straight to the component,
        // so neither a real mouse nor a visible window is needed.
        p_Component.dispatchEvent(new MouseEvent(p_Component, MouseEvent.MOUSE_CLICKED, 0, 0, 4, 4, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Collects the label texts in the order the dimension stores them, which is highest value
     * first.
     */
    private static List<String> labelTexts(ControlObject.ControlDimension p_ControlDimension)
    {
        List<String> o_Texts = new ArrayList<>();
        ControlObject.ControlLabels o_ControlLabels = p_ControlDimension.getControlLabels();
        for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelsCount(); intLabel++)
        {
            o_Texts.add(o_ControlLabels.getControlLabel(intLabel).getText());
        }
        return o_Texts;
    }

    /**
     * Depth-first search that tests each component before its children and returns the first
     * match, or null when there is none.
     */
    private static <T extends Component> T find(Container p_Container, Class<T> p_Class)
    {
        for (Component o_Component : p_Container.getComponents())
        {
            if (p_Class.isInstance(o_Component))
            {
                return p_Class.cast(o_Component);
            }
            if (o_Component instanceof Container)
            {
                T o_Found = find((Container) o_Component, p_Class);
                if (o_Found != null)
                {
                    return o_Found;
                }
            }
        }
        return null;
    }

    private static Rectangle boundsInSlider(Component p_Component, JControlSlider p_JControlSlider)
    {
        // The bounds are converted from the parent's coordinates, so the track, a label and a
        // block can all be compared in the slider's own coordinates.
        return SwingUtilities.convertRectangle(p_Component.getParent(), p_Component.getBounds(), p_JControlSlider);
    }

    @Test
    void labelsAndBlocksStandBesideTheTrackAtTheirValueAndAClickJumpsThere() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            JControlSlider o_JControlSlider = createSlider(170);
            ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
            o_ControlDimension.getControlLabelModel().createControlLabelDescription(75, 75, 75.0, "75");
            o_ControlDimension.getControlBlockModel().createControlBlockDescription(40, 60, 50.0, "block");
            // This second resize places the label and the block that were just created.
            resize(o_JControlSlider, 170);

            ControlObject.ControlLabels.ControlLabel o_ControlLabel = o_ControlDimension.findLabel(75);
            ControlObject.ControlBlocks.ControlBlock o_ControlBlock = o_ControlDimension.findBlock(50);
            // The slider's first child is taken as the track.
            Rectangle o_Track = boundsInSlider(o_JControlSlider.getComponent(0), o_JControlSlider);
            Rectangle o_Label = boundsInSlider(o_ControlLabel, o_JControlSlider);
            Rectangle o_Block = boundsInSlider(o_ControlBlock, o_JControlSlider);
            // both left of the track; the block spans its range, 40..60 of 120 px of travel
            assertTrue(o_Label.x + o_Label.width <= o_Track.x && o_Block.x + o_Block.width <= o_Track.x);
            // The block spans 20 of the 100 units, so at 120 px of travel it is 20 * 120 / 100 =
            // 24 px high.
            assertEquals(24, o_Block.height);
            // Higher values are drawn higher up, so the label at 75 sits above the top of the
            // 40..60 block.
            assertTrue(o_Label.getCenterY() < o_Block.y, "75 is drawn above the 40..60 block");

            click(o_ControlLabel);
            assertEquals(75, o_ControlDimension.getValue());
            click(o_ControlBlock);
            // A click on the block sets its default value, 50, rather than the clicked point, and
            // makes that block the active one.
            assertEquals(50, o_ControlDimension.getValue());
            assertEquals(o_ControlBlock, o_ControlDimension.getActiveControlBlock());

            // a click on the ticks sets the value there, also for the first dimension: at their top the maximum
            click(o_ControlDimension.getControlTicks());
            // The synthetic click lands at y 4, close to the top of the ticks, which maps to the
            // maximum 100.
            assertEquals(100, o_ControlDimension.getValue());
        });
    }

    @Test
    void automaticLabelsStepFromTheMinimumByTheMajorTicksAndWidenOnAShortTrack() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            JControlSlider o_JControlSlider = createSlider(170);
            ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
            // Turning automatic labels on replaces the labels with ones generated from the minimum
            // at each major tick step, here 10 over the range 0..100, which gives 11 labels.
            o_ControlDimension.setLabelsAutomatic(true);
            // the labels are kept highest first
            assertEquals(List.of("100", "90", "80", "70", "60", "50", "40", "30", "20", "10", "0"), labelTexts(o_ControlDimension));

            // 12 px per ten is enough for the font; on a short track the step doubles until it is
            resize(o_JControlSlider, 80);
            // The texts are reversed to lowest first, so the label at index i must read i times
            // the step.
            List<String> o_Texts = labelTexts(o_ControlDimension);
            Collections.reverse(o_Texts);
            assertEquals("0", o_Texts.get(0));
            int intStep = Integer.parseInt(o_Texts.get(1));
            // Starting from 10 and only doubling, the step on an 80 px slider can only be 20, 40
            // or 80.
            assertTrue(intStep == 20 || intStep == 40 || intStep == 80, "step " + intStep);
            for (int intLabel = 0; intLabel < o_Texts.size(); intLabel++)
            {
                assertEquals(String.valueOf(intLabel * intStep), o_Texts.get(intLabel));
            }

            // With automatic labels off, a label added by hand is kept through a new layout.
            o_ControlDimension.setLabelsAutomatic(false);
            o_ControlDimension.getControlLabelModel().createControlLabelDescription(33, 33, 33.0, "own");
            resize(o_JControlSlider, 80);
            assertTrue(labelTexts(o_ControlDimension).contains("own"));
        });
        // without a major tick step there is no label step to widen: no labels, and the call ends
        JControlSlider o_JControlSlider = createSlider(170);
        ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
        o_ControlDimension.setLabelsAutomatic(true);
        // The call runs under a 10 second preemptive timeout, so an endless loop fails the test
        // instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> o_ControlDimension.setTicksMajor(0));
        assertEquals(List.of(), labelTexts(o_ControlDimension));
    }

    @Test
    void theListSelectionPopupsSwitchTheLabelsAndBlocksShownOnTheSlider() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            JControlSlider o_JControlSlider = createSlider(170);
            ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
            ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
            ControlBlockModel o_ControlBlockModel = o_ControlDimension.getControlBlockModel();
            o_ControlLabelModel.createControlLabelDescription(10, 10, 10.0, "first");
            o_ControlBlockModel.createControlBlockDescription(0, 20, 10.0, "first");
            // an added list becomes the selected one
            o_ControlLabelModel.addControlLabelList(new ControlLabelModel.ControlLabelList(o_ControlLabelModel));
            o_ControlLabelModel.createControlLabelDescription(90, 90, 90.0, "second");
            o_ControlBlockModel.addControlBlockList(new ControlBlockModel.ControlBlockList(o_ControlBlockModel));
            o_ControlBlockModel.createControlBlockDescription(80, 100, 90.0, "second");
            // Selecting label list 0 also selects block list 0, as the block assertion below
            // shows.
            o_ControlLabelModel.setSelectedControlLabelList(0);
            assertEquals(List.of("first"), labelTexts(o_ControlDimension));
            // the label list picks the block list of the same index
            assertEquals("first", o_ControlDimension.getControlBlocks().getControlBlock(0).getText());

            // The popup is a window of its own; it is found among all windows by class and
            // visibility, then recorded so it is disposed.
            o_ControlLabelModel.showControlLabelListSelection(10, 10);
            Window o_Popup = findShowingPopup(ControlLabelModel.ControlLabelListSelection.class);
            m_Windows.add(o_Popup);
            JList<?> o_JList = find(o_Popup, JList.class);
            o_JList.setSelectedIndex(1);
            // Setting the selected index alone does not switch the list; the click applies the
            // choice and hides the popup.
            click(o_JList);
            assertFalse(o_Popup.isVisible());
            assertEquals(List.of("second"), labelTexts(o_ControlDimension));
            assertEquals("second", o_ControlDimension.getControlBlocks().getControlBlock(0).getText());

            // the block list popup picks the blocks alone
            o_ControlBlockModel.showControlBlockListSelection(10, 10);
            o_Popup = findShowingPopup(ControlBlockModel.ControBlockListSelection.class);
            m_Windows.add(o_Popup);
            o_JList = find(o_Popup, JList.class);
            // The block popup opens on block list 1, the block list that the label choice just
            // selected.
            assertEquals(1, o_JList.getSelectedIndex());
            o_JList.setSelectedIndex(0);
            click(o_JList);
            assertEquals("first", o_ControlDimension.getControlBlocks().getControlBlock(0).getText());
            // Choosing a block list leaves the label list unchanged.
            assertEquals(List.of("second"), labelTexts(o_ControlDimension));
        });
    }

    /**
     * Returns the first visible window of the given class, or null when none is showing.
     */
    private static Window findShowingPopup(Class<? extends Window> p_Class)
    {
        for (Window o_Window : Window.getWindows())
        {
            if (p_Class.isInstance(o_Window) && o_Window.isVisible())
            {
                return o_Window;
            }
        }
        return null;
    }

    @Test
    void aLabelListConditionSelectsItsListWhileTheLinkedValueIsInsideItsRange() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            JControlSlider o_JControlSlider = createSlider(170);
            ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
            ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
            ControlLabelModel.ControlLabelList o_First = o_ControlLabelModel.getSelectedControlLabelList();
            ControlLabelModel.ControlLabelList o_Second = new ControlLabelModel.ControlLabelList(o_ControlLabelModel);
            o_ControlLabelModel.addControlLabelList(o_Second);
            o_Second.createControlLabelDescription(50, 50, 50.0, "second");
            // The first list is selected again because adding the second list selected it.
            o_ControlLabelModel.setSelectedControlLabelList(o_First);

            JControlKnob o_JControlKnob = new JControlKnob();
            // The condition takes the knob's name, as the assertion on getName shows.
            o_JControlKnob.setName("Master");
            ControlObject.ControlDimension o_Remote = o_JControlKnob.getControlDimension(0);
            // The last two arguments are the range 20..40 of the knob's value that selects the
            // second list; the first list's range 70..60 has its start above its end and so never
            // matches.
            ControlLabelModel.LabelListCondition o_Condition = o_Second.createLabelListCondition(o_Remote, "id", 0, 0, 20, 40);
            o_First.createLabelListCondition(o_Remote, "id", 0, 0, 70, 60);
            assertEquals("Master", o_Condition.getName());
            // Creating the conditions leaves the first list selected.
            assertEquals(o_First, o_ControlLabelModel.getSelectedControlLabelList());

            o_Remote.setValue(19);
            // 19 is just below 20, so the first list stays selected.
            assertEquals(o_First, o_ControlLabelModel.getSelectedControlLabelList());
            // both ends belong to the range
            o_Remote.setValue(40);
            assertEquals(o_Second, o_ControlLabelModel.getSelectedControlLabelList());
            assertEquals(List.of("second"), labelTexts(o_ControlDimension));
            // leaving the range keeps the list; a range with start above end matches nothing
            o_Remote.setValue(65);
            assertEquals(o_Second, o_ControlLabelModel.getSelectedControlLabelList());

            // After unlink the knob's value no longer selects lists: 30 lies inside 20..40, yet
            // the first list stays selected.
            o_Condition.unlink();
            o_ControlLabelModel.setSelectedControlLabelList(o_First);
            o_Remote.setValue(30);
            assertEquals(o_First, o_ControlLabelModel.getSelectedControlLabelList());
        });
    }

    @Test
    void blockRangesStayOrderedAndTheActiveBlockHoldsDragsButNotClicks() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            JControlSlider o_JControlSlider = createSlider(170);
            ControlObject.ControlDimension o_ControlDimension = o_JControlSlider.getControlDimension(0);
            // The default value may be null when a block is created.
            ControlBlockModel.ControlBlockDescription o_Block = o_ControlDimension.getControlBlockModel().createControlBlockDescription(0, 10, null, "block");
            // a reversed range is swapped, a default outside it becomes the middle
            o_Block.setProperties(60, 40, 99.0, "block", null, null);
            assertEquals(40, o_Block.getValueStart());
            assertEquals(60, o_Block.getValueEnd());
            // The default 99 is outside 40..60, so it becomes the middle, (40 + 60) / 2 = 50.
            assertEquals(50, o_Block.getValueDefault());

            // The click at 50 lands inside the block; the drag to 90 is then held at the block's
            // end, 60, and the wheel move to 10 at its start, 40, while a second click reaches 90.
            o_ControlDimension.setValue(50, 50, ControlObject.ACTIONFLAG_MOUSECLICKED);
            o_ControlDimension.setValue(90, 40, ControlObject.ACTIONFLAG_MOUSEDRAGGED);
            assertEquals(60, o_ControlDimension.getValue());
            o_ControlDimension.setValue(10, -50, ControlObject.ACTIONFLAG_MOUSEWHEEL);
            assertEquals(40, o_ControlDimension.getValue());
            o_ControlDimension.setValue(90, 50, ControlObject.ACTIONFLAG_MOUSECLICKED);
            assertEquals(90, o_ControlDimension.getValue());

            // a start moved past the end takes the end and the default along; an end below the start stops there
            o_Block.setValueStart(70);
            assertEquals(70, o_Block.getValueEnd());
            assertEquals(70, o_Block.getValueDefault());
            o_Block.setValueEnd(10);
            assertEquals(70, o_Block.getValueEnd());

            // the highest default comes first, also when the first one drops below all others
            ControlBlockModel o_ControlBlockModel = new ControlBlockModel(0, 100);
            ControlBlockModel.ControlBlockDescription o_First = o_ControlBlockModel.createControlBlockDescription(80, 100, 90.0, "first");
            o_ControlBlockModel.createControlBlockDescription(40, 60, 50.0, "second");
            o_First.setProperties(0, 20, 10.0, "first", null, null);
            assertEquals(1, o_ControlBlockModel.getIndexOf(o_First));
            // Label descriptions follow the same order: moving the first label from 90 to 10 puts
            // it at index 1.
            ControlLabelModel o_ControlLabelModel = new ControlLabelModel("labels", 0, 100);
            ControlLabelModel.ControlLabelDescription o_FirstLabel = o_ControlLabelModel.createControlLabelDescription(90, 90, 90.0, "first");
            o_ControlLabelModel.createControlLabelDescription(50, 50, 50.0, "second");
            o_FirstLabel.setProperties(10, 10, 10.0, "first", null, null);
            assertEquals(1, o_ControlLabelModel.getIndexOf(o_FirstLabel));
        });
    }
}
