/*
 * Opens the mixer window from Main.createFrame on the event dispatch thread before each test, and
 * disposes of it afterwards. Tests locate components by type with find and run Swing calls and
 * synthetic mouse clicks inside onEdt. They then poll with waitFor until a readout, a popup or the
 * control group reaches the expected state. Main values are checked by having PlayMedia write its
 * ini file and reading one key back, which is why closeWindow deletes that file.
 */
package StartPackage;

import static StartPackage.EdtTools.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorteVex.DorteVexPanel;
import DorteVex.MediaControl_SoundVolume;
import DorteVex.MediaControl_Transparency;
import FenreVan.JControlSlider;
import JarLoader.JarClassLoader;
import PelbeRel.ControlLabelModel;
import PlayMediaPackage.PlayMedia;
import PriraVo.ControlGroup;
import PriraVo.ControlObject;
import ToolsGraphics.JLabelBackground;
import ToolsGraphics.JPanelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mixer window as the start builds it (run from the project root, where the program finds Styles/).
 */
class MainTest
{
    /**
     * The window for the current test, created and disposed of on the event dispatch thread.
     */
    private JFrame m_JFrame;

    @BeforeEach
    void openWindow() throws Exception
    {
        // Building and showing the frame inside onEdt keeps these Swing calls on the event
        // dispatch thread; onEdt hands back the lambda's return value.
        m_JFrame = onEdt(() -> {
            JFrame o_JFrame = Main.createFrame();
            o_JFrame.setVisible(true);
            return o_JFrame;
        });
    }

    @AfterEach
    void closeWindow() throws Exception
    {
        onEdt(() -> { m_JFrame.dispose(); return null; });
        // mainValue makes PlayMedia.writeIni create this file in the working directory; deleting
        // it stops one test from reading values left by another.
        Files.deleteIfExists(Path.of(PlayMedia.FILENAME_INI));
    }

    /** A main value of the player, as PlayMedia.writeIni writes it. */
    private static double mainValue(String p_Key) throws Exception
    {
        // Writing first makes the file show the current main values. Lines are key=value, so the
        // line "MainSoundVolume=0.5" gives 0.5 from the text after the '='.
        PlayMedia.writeIni();
        for(String o_Line : Files.readAllLines(Path.of(PlayMedia.FILENAME_INI)))
            if(o_Line.startsWith(p_Key + "="))
                return Double.parseDouble(o_Line.substring(p_Key.length() + 1));
        // A missing key fails the test instead of returning a default.
        throw new AssertionError("no " + p_Key);
    }

    @Test
    void windowShowsNamedStyledMixerWithBothStripsBesideServerPanelAndSourceView() throws Exception
    {
        DorteVexPanel o_DorteVexPanel = find(m_JFrame, DorteVexPanel.class);
        // The panel's first child is its name label.
        assertEquals("DorteVex", ((JLabel)o_DorteVexPanel.getComponent(0)).getText());
        MediaControl_SoundVolume o_SoundVolume = find(o_DorteVexPanel, MediaControl_SoundVolume.class);
        MediaControl_Transparency o_Transparency = find(o_DorteVexPanel, MediaControl_Transparency.class);
        // Equal Y and a smaller X place the volume strip to the left of the transparency strip in
        // one row.
        assertEquals(o_SoundVolume.getY(), o_Transparency.getY());
        assertTrue(o_SoundVolume.getX() < o_Transparency.getX());
        JarClassLoader o_JarClassLoader = LiveShowMediaSystem.s_JarResources_Default.getJarClassLoader();
        assertNotNull(o_JarClassLoader, "default style jar Styles/FenreVan_Black.jar not found");
        // The colour is read by field name from FenreVan.Colors, loaded through the default style
        // jar's class loader.
        Color o_MixerBackground = (Color)o_JarClassLoader.loadClass("FenreVan.Colors").getField("Mixer_Background").get(null);
        assertEquals(o_MixerBackground, find(o_DorteVexPanel, JPanelBackground.class).getBackground());
        // Checks that the content pane holds the media server panel and the source view as well as
        // the mixer.
        assertTrue(m_JFrame.getContentPane().isAncestorOf(LiveShowMediaSystem.getMediaServerPanel()));
        assertTrue(m_JFrame.getContentPane().isAncestorOf(LiveShowMediaSystem.s_LiveShowMediaSourceView));
    }

    @Test
    void volumeSliderGivesMainVolumeAndDbReadout() throws Exception
    {
        MediaControl_SoundVolume o_Strip = find(m_JFrame, MediaControl_SoundVolume.class);
        JControlSlider o_Slider = find(o_Strip, JControlSlider.class);
        // Pairs by index: 200 gives "+10 db", 50 gives "-10 db", 0 gives "--- db" and 100 gives "0
        // db". The main volume is the slider value divided by 100, so 200 gives 2.0.
        double[] o_Values = { 200, 50, 0, 100 };
        String[] o_Readouts = { "+10 db", "-10 db", "--- db", "0 db" };
        for(int intIndex = 0; intIndex < o_Values.length; intIndex++)
        {
            double doubleValue = o_Values[intIndex];
            onEdt(() -> { o_Slider.setValue(doubleValue); return null; });
            String stringReadout = o_Readouts[intIndex];
            // Waits for the readout before writing the ini, so the main value is read only after
            // the strip has shown the change.
            waitFor(() -> stringReadout.equals(readout(o_Strip).getText()));
            assertEquals(doubleValue / 100, mainValue("MainSoundVolume"));
        }
    }

    @Test
    void transparencySliderGivesMainTransparencyAndPercentReadout() throws Exception
    {
        MediaControl_Transparency o_Strip = find(m_JFrame, MediaControl_Transparency.class);
        JControlSlider o_Slider = find(o_Strip, JControlSlider.class);
        // Slider 75 should give the readout "75 %" and a main transparency of 0.75.
        onEdt(() -> { o_Slider.setValue(75); return null; });
        waitFor(() -> "75 %".equals(readout(o_Strip).getText()));
        assertEquals(0.75, mainValue("MainTransparency"));
    }

    @Test
    void labelPickedInValuePopupSetsTheSlider() throws Exception
    {
        MediaControl_SoundVolume o_Strip = find(m_JFrame, MediaControl_SoundVolume.class);
        JLabelBackground o_Icon = find(o_Strip, JLabelBackground.class);
        onEdt(() -> {
            // A single left click at (5, 5) on the strip's icon; 100, 100 are the screen
            // coordinates in this MouseEvent constructor. It should open the value popup.
            o_Icon.dispatchEvent(new MouseEvent(o_Icon, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 100, 100, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        // An AtomicReference carries the found window out of the waitFor lambda, which cannot
        // assign a local variable.
        AtomicReference<Window> o_Popup = new AtomicReference<>();
        waitFor(() -> {
            for(Window o_Window : Window.getWindows())
                if(o_Window instanceof ControlObject.ValueSelection && o_Window.isVisible())
                    o_Popup.set(o_Window);
            return o_Popup.get() != null;
        });
        onEdt(() -> {
            JList<?> o_JList = find(o_Popup.get(), JList.class);
            // Selects the entry whose default value is 50.0, then a click on the list picks it.
            // The slider should go to 50, the readout to "-10 db" and the main volume to 0.5, and
            // the popup should close.
            for(int intIndex = 0; intIndex < o_JList.getModel().getSize(); intIndex++)
                if(((ControlLabelModel.ControlLabelDescription)o_JList.getModel().getElementAt(intIndex)).getValueDefault() == 50.0)
                    o_JList.setSelectedIndex(intIndex);
            o_JList.dispatchEvent(new MouseEvent(o_JList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        waitFor(() -> "-10 db".equals(readout(o_Strip).getText()));
        assertEquals(50.0, find(o_Strip, JControlSlider.class).getValue());
        assertEquals(0.5, mainValue("MainSoundVolume"));
        assertFalse(o_Popup.get().isVisible());
    }

    @Test
    void doubleClickTogglesSliderInActiveGroupAndTripleClickClearsIt() throws Exception
    {
        // The active group is fetched once and watched while the clicks change its members.
        ControlGroup o_ControlGroup = LiveShowMediaSystem.getControlGroupActive();
        JControlSlider o_Volume = find(find(m_JFrame, MediaControl_SoundVolume.class), JControlSlider.class);
        JControlSlider o_Transparency = find(find(m_JFrame, MediaControl_Transparency.class), JControlSlider.class);
        // A double-click adds a slider to the active group, and a second double-click on it
        // removes it again. Another slider in the group is left in place, and a triple-click
        // empties the whole group.
        click(o_Volume, 2);
        click(o_Transparency, 2);
        waitFor(() -> o_ControlGroup.contains(o_Volume) && o_ControlGroup.contains(o_Transparency));
        click(o_Transparency, 2);
        waitFor(() -> !o_ControlGroup.contains(o_Transparency));
        assertTrue(o_ControlGroup.contains(o_Volume));
        click(o_Transparency, 3);
        waitFor(() -> o_ControlGroup.getControlObjectCount() == 0);
    }

    /**
     * Sends one left-button MOUSE_CLICKED event at (5, 5) with the given click count on the event
     * dispatch thread; a count of 2 or 3 stands for a double or triple click.
     */
    private static void click(Component p_Component, int p_ClickCount) throws Exception
    {
        onEdt(() -> {
            p_Component.dispatchEvent(new MouseEvent(p_Component, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, p_ClickCount, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** The strip's readout: its plain label under the icon. */
    private static JLabel readout(Container p_Strip)
    {
        // The exact class test skips subclasses of JLabel, so only a plain JLabel child counts as
        // the readout.
        for(Component o_Component : p_Strip.getComponents())
            if(o_Component.getClass() == JLabel.class)
                return (JLabel)o_Component;
        throw new AssertionError("no readout");
    }
}
