package FenreVan;

import JarLoader.JarResources;

import PelbeRel.ControlFunctionModel;
import PelbeRel.JControlSettings_BlockModel;
import PelbeRel.JControlSettings_Dimension;
import PelbeRel.JControlSettings_FunctionModel;
import PelbeRel.JControlSettings_LabelModel;

import PriraVo.ControlGroup;
import PriraVo.ControlObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.geom.Point2D;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The library's short example: a knob, a slider, a switch, a meter watching the knob's value, an
 * X/Y grid and a correction editor (a click adds a curve point) in the default style. Knob and
 * slider form a ControlGroup. The label, block and function settings of the chosen control open in
 * a dialog with save and cancel.
 */
public class FenreVanExample {

    /** default style, read relative to the working directory */
    public static final String STYLE_JAR = "Styles/FenreVan_Black.jar";

    private static ControlObject[] s_ControlObjects;

    public static void main(String[] p_Args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                createFrame().setVisible(true);
            }
        });
    }

    /**
     * Builds the example window (not yet visible). Call on the event thread.
     * 
     * @return the example window
     */
    public static JFrame createFrame() {
        JControlKnob o_JControlKnob = new JControlKnob();
        JControlSlider o_JControlSlider = new JControlSlider();
        JControlSwitch o_JControlSwitch = new JControlSwitch();
        JControlMeter o_JControlMeter = new JControlMeter();
        JControlGrid o_JControlGrid = new JControlGrid();
        JControlCorrection o_JControlCorrection = new JControlCorrection();
        o_JControlKnob.setName("Knob");
        o_JControlSlider.setName("Slider");
        o_JControlSwitch.setName("Switch");
        o_JControlMeter.setName("Meter");
        o_JControlGrid.setName("Grid");
        s_ControlObjects = new ControlObject[] { o_JControlKnob, o_JControlSlider, o_JControlSwitch,
                o_JControlMeter, o_JControlGrid };

        // the default style and a size for each control
        JarResources o_JarResources = new JarResources(STYLE_JAR);
        JPanel o_JPanel_Controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        // the style's colours are made for a dark background
        o_JPanel_Controls.setBackground(Color.BLACK);
        for (ControlObject o_ControlObject : s_ControlObjects) {
            o_ControlObject.setJarResources(o_JarResources);
            o_ControlObject.setPreferredSize(new Dimension(o_ControlObject == o_JControlGrid ? 160 : 80, 160));
            o_JPanel_Controls.add(o_ControlObject);
        }
        o_JControlCorrection.setPreferredSize(new Dimension(200, 160));
        o_JPanel_Controls.add(o_JControlCorrection);

        // a click into the correction grid adds a point to its curve
        final CorrectionModel o_CorrectionModel = o_JControlCorrection.getCorrectionModel();
        o_JControlCorrection.addPropertyChangeListener(JControlCorrection.PROP_GRIDCLICKED, evt -> {
            Point2D.Double o_Point = (Point2D.Double) evt.getNewValue();
            if (!Double.isNaN(o_Point.x) && !Double.isNaN(o_Point.y)) {
                o_CorrectionModel.addCorrectionPoint(o_Point);
            }
        });

        // the meter shows the knob's value
        o_JControlMeter.createControlDisplayItem(o_JControlKnob, "value");

        // knob and slider follow each other
        ControlGroup o_ControlGroup = new ControlGroup();
        o_ControlGroup.addControlObject(o_JControlKnob);
        o_ControlGroup.addControlObject(o_JControlSlider);

        // function types the function settings offer
        ControlFunctionModel.ControlFunctionType.addControlFunctionType(
                new ControlFunctionModel.ControlFunctionType("FenreVanExample.Mute", "Mute", null));
        ControlFunctionModel.ControlFunctionType.addControlFunctionType(
                new ControlFunctionModel.ControlFunctionType("FenreVanExample.Solo", "Solo", null));

        // settings of the chosen control
        final JComboBox<String> o_JComboBox = new JComboBox<String>();
        for (ControlObject o_ControlObject : s_ControlObjects) {
            o_JComboBox.addItem(o_ControlObject.getName());
        }
        JButton o_JButton_Labels = new JButton("Labels");
        JButton o_JButton_Blocks = new JButton("Blocks");
        JButton o_JButton_Functions = new JButton("Functions");
        o_JButton_Labels.addActionListener(evt -> {
            JControlSettings_LabelModel o_Panel = new JControlSettings_LabelModel();
            showSettings(o_JComboBox.getSelectedIndex(), o_Panel, o_Panel::setControlSetting_Dimension,
                    o_Panel::save, o_Panel::cancel, o_Panel::close);
        });
        o_JButton_Blocks.addActionListener(evt -> {
            JControlSettings_BlockModel o_Panel = new JControlSettings_BlockModel();
            showSettings(o_JComboBox.getSelectedIndex(), o_Panel, o_Panel::setControlSetting_Dimension,
                    o_Panel::save, o_Panel::cancel, o_Panel::close);
        });
        o_JButton_Functions.addActionListener(evt -> {
            JControlSettings_FunctionModel o_Panel = new JControlSettings_FunctionModel();
            showSettings(o_JComboBox.getSelectedIndex(), o_Panel, o_Panel::setControlSetting_Dimension,
                    o_Panel::save, o_Panel::cancel, o_Panel::close);
        });
        JPanel o_JPanel_Settings = new JPanel(new FlowLayout(FlowLayout.LEFT));
        o_JPanel_Settings.add(o_JComboBox);
        o_JPanel_Settings.add(o_JButton_Labels);
        o_JPanel_Settings.add(o_JButton_Blocks);
        o_JPanel_Settings.add(o_JButton_Functions);

        JFrame o_JFrame = new JFrame("FenreVan");
        o_JFrame.getContentPane().add(o_JPanel_Controls, BorderLayout.CENTER);
        o_JFrame.getContentPane().add(o_JPanel_Settings, BorderLayout.SOUTH);
        o_JFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        o_JFrame.pack();
        o_JFrame.setLocationRelativeTo(null);
        return o_JFrame;
    }

    /**
     * Opens a modal dialog with the dimension picker over a settings panel for the control at
     * p_Index. Save keeps the changes, Cancel restores the state from the opening or last save.
     */
    private static void showSettings(int p_Index, JPanel p_Panel,
            java.util.function.Consumer<JControlSettings_Dimension> p_SetDimension, Runnable p_Save,
            Runnable p_Cancel, Runnable p_Close) {
        JControlSettings_Dimension o_JControlSettings_Dimension = new JControlSettings_Dimension();
        o_JControlSettings_Dimension.setControlObject(s_ControlObjects[p_Index]);
        p_SetDimension.accept(o_JControlSettings_Dimension);

        final JDialog o_JDialog = new JDialog((JFrame) null, s_ControlObjects[p_Index].getName(), true);
        JButton o_JButton_Save = new JButton("Save");
        JButton o_JButton_Cancel = new JButton("Cancel");
        o_JButton_Save.addActionListener(evt -> {
            p_Save.run();
            o_JDialog.dispose();
        });
        o_JButton_Cancel.addActionListener(evt -> {
            p_Cancel.run();
            o_JDialog.dispose();
        });
        JPanel o_JPanel_Buttons = new JPanel();
        o_JPanel_Buttons.add(o_JButton_Save);
        o_JPanel_Buttons.add(o_JButton_Cancel);
        o_JDialog.getContentPane().add(o_JControlSettings_Dimension, BorderLayout.NORTH);
        o_JDialog.getContentPane().add(p_Panel, BorderLayout.CENTER);
        o_JDialog.getContentPane().add(o_JPanel_Buttons, BorderLayout.SOUTH);
        o_JDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        o_JDialog.pack();
        o_JDialog.setVisible(true);
        p_Close.run();
    }
}
