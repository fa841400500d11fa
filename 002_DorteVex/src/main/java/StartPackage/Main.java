package StartPackage;

import DorteVex.DorteVexPanel;
import DorteVex.MediaControl_SoundVolume;
import DorteVex.MediaControl_Transparency;

import PriraVo.ControlGroup;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

/**
 * 
 * Starts the program: one window with the mixer (a DorteVexPanel holding the sound volume and the
 * transparency strip) beside the media-server panel and the media-source view.
 * 
 */
public class Main {

    /**
     * Name of the program, shown in the window title and in the mixer's title label.
     */
    public static final String NAME = "DorteVex";

    public static void main(String[] p_Args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                createFrame().setVisible(true);
            }
        });
    }

    /**
     * Builds the main window (not yet visible) and sets the active control group the strips'
     * double and triple clicks work on. Closing the window closes the project and ends the
     * program. Call on the event thread.
     * 
     * @return the main window
     */
    public static JFrame createFrame() {
        // The strips put their sliders into, or clear, this group.
        LiveShowMediaSystem.setControlGroupActive(new ControlGroup());

        // the mixer with its two strips, styled from the default style jar by the panel itself
        DorteVexPanel o_DorteVexPanel = new DorteVexPanel();
        o_DorteVexPanel.setName(NAME);
        o_DorteVexPanel.addMediaControlComponent(new MediaControl_SoundVolume());
        o_DorteVexPanel.addMediaControlComponent(new MediaControl_Transparency());

        JSplitPane o_JSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                LiveShowMediaSystem.getMediaServerPanel(), LiveShowMediaSystem.s_LiveShowMediaSourceView);
        o_JSplitPane.setResizeWeight(0.5);

        JPanel o_JPanel = new JPanel(new BorderLayout());
        o_JPanel.add(o_DorteVexPanel, BorderLayout.WEST);
        o_JPanel.add(o_JSplitPane, BorderLayout.CENTER);

        JFrame o_JFrame = new JFrame(NAME);
        o_JFrame.setContentPane(o_JPanel);
        o_JFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // The listeners run before the frame's exit on close.
        o_JFrame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                LiveShowMediaSystem.closeProject();
            }
        });
        o_JFrame.pack();
        o_JFrame.setLocationRelativeTo(null);
        return o_JFrame;
    }
}
