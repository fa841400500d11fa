/*
 * Builds a vertical sound-volume control: an icon, a decibel readout and a slider that runs up to
 * 200. The constructor creates the text buffer and lays out the Swing components. It then makes
 * the slider control master, registers this object as listener of the slider's "value" dimension
 * and sets the starting value of 100. Each value event divides the slider value by 100 to set the
 * main playback volume, and converts that same factor into decibel text for the readout. Double
 * and triple clicks on the slider edit the active control group, and a click on the icon opens the
 * slider's value selection at the click position.
 */
package DorteVex;

import BioMathmaticsPackage.BioMathematics;

import JarLoader.JarResources;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import PelbeRel.ControlLabelModel;

import PriraVo.ControlGroup;
import PriraVo.ControlObject;

import FenreVan.JControlSlider;

import PlayMediaPackage.PlayMedia;

import StartPackage.LiveShowMediaSystem;

import SwingComponents.MouseAdapter_Delayed;

import ToolsGraphics.JLabelBackground;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

public class MediaControl_SoundVolume extends MediaControlComponent
                                       implements java.beans.PropertyChangeListener
{
    /**
     * These names are public, static and not final, so other code may reassign them; the dimension
     * name is read only in initComponentFurther, so a new value only reaches controls constructed
     * afterwards.
     */
    @LiveLanguageString
    public static String CONTROLNAME                 = "Sound Volume";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION          = "controls the sound-volume";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_VOLUME      = "Sound Volume";
    
    /**
     * Holds only the slider's control dimension; it is the list passed to showValueSelection when
     * the icon is clicked.
     */
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions; 
    
    /**
     * Cleared and refilled on each value event to build the decibel text.
     */
    private StringBuffer m_StringBuffer_DB;
    
    private JControlSlider  jControlSlider_Volume;
    private JLabelBackground jLabelBackground_Volume;
    private javax.swing.JLabel jLabel_Control;
    private javax.swing.JPanel jPanel_SliderDimmer;

    /** Creates new form MediaControl_SoundVolume */
    public MediaControl_SoundVolume() {
        // The order matters: the buffer must exist before propertyChange can use it, the
        // components must exist before initComponentFurther configures them, and the inherited
        // final step runs last, after the slider has been registered with setControlObject.
        initMembers();
        initComponents();
        initComponentFurther();
        initMediaControlComponentFinal();
    }
    
    private void initMembers()
    {
        m_StringBuffer_DB = new StringBuffer();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jLabelBackground_Volume = new JLabelBackground();
        jPanel_SliderDimmer = new javax.swing.JPanel();
        jControlSlider_Volume = new JControlSlider();
        jLabel_Control = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(55, 100));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(55, 100));
        // Icon sits in row 0, the decibel label in row 1 and the slider panel in row 2; only the
        // slider panel has a vertical weight, so any extra height goes to it.
        setLayout(new java.awt.GridBagLayout());

        jLabelBackground_Volume.setBackground(new java.awt.Color(0, 0, 0));
        jLabelBackground_Volume.setBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jLabelBackground_Volume.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_VideoSoundVolume.png"))); // NOI18N
        jLabelBackground_Volume.setBackgroundOpaque(true);
        jLabelBackground_Volume.setMinimumSize(new java.awt.Dimension(34, 34));
        jLabelBackground_Volume.setPreferredSize(new java.awt.Dimension(34, 34));
        jLabelBackground_Volume.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabelBackground_VolumeMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabelBackground_Volume, gridBagConstraints);

        jPanel_SliderDimmer.setMinimumSize(new java.awt.Dimension(50, 100));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new java.awt.Dimension(50, 100));
        jPanel_SliderDimmer.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Volume.setToolTipText("");
        jControlSlider_Volume.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Volume.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Volume.setMinimumSize(new java.awt.Dimension(40, 170));
        jControlSlider_Volume.setPreferredSize(new java.awt.Dimension(40, 170));
        jControlSlider_Volume.setSnapDistanceTransformed(1.0);
        jControlSlider_Volume.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        // With a maximum of 200, the division by 100 in propertyChange gives volume factors up to
        // 2.0, and the value 100 is the 1.0 point marked "0db".
        jControlSlider_Volume.setValueMaximum(200.0);
        jControlSlider_Volume.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jControlSlider_VolumeMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlSlider_Volume, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.33333;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderDimmer, gridBagConstraints);

        jLabel_Control.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_Control.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Control.setToolTipText("");
        jLabel_Control.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jLabel_Control.setMinimumSize(new java.awt.Dimension(36, 15));
        jLabel_Control.setPreferredSize(new java.awt.Dimension(36, 15));
        jLabel_Control.setRequestFocusEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Control, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void initComponentFurther()
    {
        // make the volume slider control master and listen to its value
        jControlSlider_Volume.setControlMaster(true);
        jControlSlider_Volume.addDimensionPropertyChangeListener("value", this, 0);
        
        jLabelBackground_Volume.setText("");
        jLabelBackground_Volume.setBackgroundStyle(0);
        jLabelBackground_Volume.setBackgroundOpaque(true);
        
        // Old marks are cleared first so only these five remain; by their texts, 100 reads "0db",
        // 200 "+10", 50 "-10" and 25 "-20", so each doubling or halving of the value moves the
        // mark by 10.
        ControlLabelModel o_ControlLabelModel = jControlSlider_Volume.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(200.0, 200.0, 200.0, "+10", null, null);
        o_ControlLabelModel.createControlLabelDescription(100.0, 100.0, 100.0, "0db", null, null);
        o_ControlLabelModel.createControlLabelDescription(50.0, 50.0, 50.0, "-10", null, null);
        o_ControlLabelModel.createControlLabelDescription(25.0, 25.0, 25.0, "-20", null, null);
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "---", null, null);
        
        // set names
        jControlSlider_Volume.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_VOLUME);
        jControlSlider_Volume.setName(DIMENSIONNAME_0_VOLUME);
        // Registers the already named slider as control object 0.
        setControlObject(jControlSlider_Volume, 0);
        
        // A null default is skipped by setJarResources, which leaves the slider's resources as
        // they were.
        setJarResources(LiveShowMediaSystem.s_JarResources_Default);
        
        // Set after the listener was added, so a value event from this call passes through
        // propertyChange and sets the main volume to 1.0.
        jControlSlider_Volume.setValue(100.0);
        
        MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                // Single clicks are ignored; with no active control group nothing changes either;
                // two clicks toggle the slider's membership in the group, and three or more clear
                // the group entirely.
                if(evt.getClickCount() <= 1) return;
                
                ControlGroup o_ControlGroup = LiveShowMediaSystem.getControlGroupActive();
                if(o_ControlGroup == null) return;

                if(evt.getClickCount() > 2)
                    o_ControlGroup.clearControlObjects();
                else
                {
                    if(o_ControlGroup.contains(jControlSlider_Volume))
                        o_ControlGroup.removeControlObject(jControlSlider_Volume);
                    else
                        o_ControlGroup.addControlObject(jControlSlider_Volume);
                }
            }
        };
        jControlSlider_Volume.addMouseListener(o_MouseAdapter_Delayed);
        
        // Filled last, after the slider is fully configured; the list holds exactly one dimension.
        m_ControlDimensions = new ArrayList<>();
        m_ControlDimensions.add(jControlSlider_Volume.getControlDimension());
    }

    private void jControlSlider_VolumeMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jControlSlider_VolumeMouseClicked
    {//GEN-HEADEREND:event_jControlSlider_VolumeMouseClicked
    }//GEN-LAST:event_jControlSlider_VolumeMouseClicked

    private void jLabelBackground_VolumeMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabelBackground_VolumeMouseClicked
    {//GEN-HEADEREND:event_jLabelBackground_VolumeMouseClicked
        // Calls showValueSelection with the slider as source, the single-dimension list and the
        // click's screen coordinates.
        jControlSlider_Volume.showValueSelection(jControlSlider_Volume, m_ControlDimensions, evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jLabelBackground_VolumeMouseClicked


    /**
     * A null argument is skipped, so the slider keeps the resources it already has; a non-null one
     * is forwarded to the slider.
     */
    public void setJarResources(JarResources p_JarResources)
    {
        // no own jar-resources here
        
        if(p_JarResources != null)
            jControlSlider_Volume.setJarResources(p_JarResources);
    }

    @Override
    public void changedParentHeight(int p_ParentHeight) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The new value must be a Double in slider units; dividing by 100 turns 100 into a volume
        // factor of 1.0 and 50 into 0.5, and the same factor is converted to decibels for the
        // label.
        if ("value".equals(evt.getPropertyName())) 
        {
            PlayMedia.setMainSoundVolume((Double)evt.getNewValue() / 100);
            Double d_DB = BioMathematics.calculateDB_FromLoudness((Double)evt.getNewValue() / 100 );
            // A result equal to Double.MIN_VALUE is shown as "--- db" instead of a number.
            if(d_DB == Double.MIN_VALUE)
                jLabel_Control.setText("--- db");
            else
            {
                // Text is rebuilt from scratch: a positive value gets an explicit "+", a negative
                // one already carries its "-", and intValue truncates toward zero, so 3.7 gives
                // "+3 db", -9.8 gives "-9 db", 0.4 gives "+0 db" and exactly 0.0 gives "0 db".
                m_StringBuffer_DB.delete(0, m_StringBuffer_DB.length());
                if(d_DB > 0.0) m_StringBuffer_DB.append("+");
                m_StringBuffer_DB.append(d_DB.intValue());
                m_StringBuffer_DB.append(" db");
                jLabel_Control.setText(m_StringBuffer_DB.toString());
            }
        }
        
        // Every event, not only "value" ones, also goes to the inherited handler after the local
        // update.
        super.propertyChange(evt);
    }

}
