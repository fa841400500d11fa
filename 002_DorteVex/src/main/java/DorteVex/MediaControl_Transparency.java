/*
 * Builds a vertical media-transparency control: an icon, a percentage readout and a slider whose
 * label marks run from 0 to 100. Construction creates the text buffer and lays out the Swing
 * parts. It then makes the slider control master, registers this object as listener of its "value"
 * dimension and starts it at 100. Each value event divides the slider value by 100, hands the
 * result to the main playback transparency and writes the whole-number percentage into the
 * readout. Two clicks on the slider toggle it in the active control group, three or more clear
 * that group, and clicking the icon opens the slider's value selection.
 */
package DorteVex;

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

public class MediaControl_Transparency extends MediaControlComponent
                                       implements java.beans.PropertyChangeListener
{
    /**
     * These strings are public, static and not final; DIMENSIONNAME_0_VOLUME names this
     * transparency dimension and is read only during construction, so reassigning it affects only
     * controls built later.
     */
    @LiveLanguageString
    public static String CONTROLNAME                 = "Media Transparency";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION          = "controls the media-transparency";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_VOLUME      = "Media Transparency";
    
    /**
     * One-entry list with the slider's control dimension, built at the end of initComponentFurther
     * and passed to showValueSelection.
     */
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions; 
    
    /**
     * Emptied and refilled on every value event to form the "N %" readout text.
     */
    private StringBuffer m_StringBuffer_Transparency;
    
    private JControlSlider  jControlSlider_Transparency;
    private JLabelBackground jLabelBackground_Transparency;
    private javax.swing.JLabel jLabel_Control;
    private javax.swing.JPanel jPanel_SliderDimmer;

    /** Creates new form MediaControl_Transparency */
    public MediaControl_Transparency() {
        // initMembers runs first so the buffer exists before any value event reaches
        // propertyChange; initComponentFurther needs the Swing objects created by initComponents,
        // and the inherited final step runs last, once the slider is registered.
        initMembers();
        initComponents();
        initComponentFurther();
        initMediaControlComponentFinal();
    }
    
    private void initMembers()
    {
        m_StringBuffer_Transparency = new StringBuffer();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jLabelBackground_Transparency = new JLabelBackground();
        jPanel_SliderDimmer = new javax.swing.JPanel();
        jControlSlider_Transparency = new JControlSlider();
        jLabel_Control = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(55, 100));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(55, 100));
        // Rows from top: icon (0), percentage label (1), slider panel (2); the panel is the only
        // part with vertical weight and absorbs spare height.
        setLayout(new java.awt.GridBagLayout());

        jLabelBackground_Transparency.setBackground(new java.awt.Color(0, 0, 0));
        jLabelBackground_Transparency.setBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jLabelBackground_Transparency.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Media.png"))); // NOI18N
        jLabelBackground_Transparency.setBackgroundOpaque(true);
        jLabelBackground_Transparency.setMaximumSize(new java.awt.Dimension(36, 36));
        jLabelBackground_Transparency.setMinimumSize(new java.awt.Dimension(34, 34));
        jLabelBackground_Transparency.setName(""); // NOI18N
        jLabelBackground_Transparency.setPreferredSize(new java.awt.Dimension(34, 34));
        jLabelBackground_Transparency.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabelBackground_TransparencyMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabelBackground_Transparency, gridBagConstraints);

        jPanel_SliderDimmer.setMinimumSize(new java.awt.Dimension(50, 100));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new java.awt.Dimension(50, 100));
        jPanel_SliderDimmer.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Transparency.setToolTipText("");
        jControlSlider_Transparency.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Transparency.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Transparency.setMinimumSize(new java.awt.Dimension(40, 170));
        jControlSlider_Transparency.setPreferredSize(new java.awt.Dimension(40, 170));
        jControlSlider_Transparency.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Transparency.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jControlSlider_TransparencyMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The slider fills its dimmer panel in both directions.
        jPanel_SliderDimmer.add(jControlSlider_Transparency, gridBagConstraints);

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
        // make the transparency slider control master and listen to its value
        jControlSlider_Transparency.setControlMaster(true);
        jControlSlider_Transparency.addDimensionPropertyChangeListener("value", this, 0);
        
        jLabelBackground_Transparency.setText("");
        jLabelBackground_Transparency.setBackgroundStyle(0);
        jLabelBackground_Transparency.setBackgroundOpaque(true);
        
        ControlLabelModel o_ControlLabelModel = jControlSlider_Transparency.getControlLabelModel();
        // Old marks are removed before the five new ones at 0, 25, 50, 75 and 100, so the scale
        // reads as plain percentages.
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(100.0, 100.0, 100.0, "100", null, null);
        o_ControlLabelModel.createControlLabelDescription(75.0, 75.0, 75.0, "75", null, null);
        o_ControlLabelModel.createControlLabelDescription(50.0, 50.0, 50.0, "50", null, null);
        o_ControlLabelModel.createControlLabelDescription(25.0, 25.0, 25.0, "25", null, null);
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0 %", null, null);
        
        // set names
        jControlSlider_Transparency.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_VOLUME);
        jControlSlider_Transparency.setName(DIMENSIONNAME_0_VOLUME);
        // The slider becomes control object 0 of this component only after its dimension and
        // component name are set.
        setControlObject(jControlSlider_Transparency, 0);
        
        // Null default resources are skipped by setJarResources, so the slider is left unchanged
        // in that case.
        setJarResources(LiveShowMediaSystem.s_JarResources_Default);
        
        // Placed after the listener registration so that a value event from this call can already
        // update the transparency and label; 100 maps to a factor of 1.0.
        jControlSlider_Transparency.setValue(100.0);
        
        MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {

            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                // Single clicks do nothing, and without an active control group nothing happens
                // either.
                if(evt.getClickCount() <= 1) return;
                
                ControlGroup o_ControlGroup = LiveShowMediaSystem.getControlGroupActive();
                if(o_ControlGroup == null) return;

                // Three or more clicks clear every object from the active group; exactly two add
                // the slider if absent or remove it if present, so repeated double clicks
                // alternate.
                if(evt.getClickCount() > 2)
                    o_ControlGroup.clearControlObjects();
                else
                {
                    if(o_ControlGroup.contains(jControlSlider_Transparency))
                        o_ControlGroup.removeControlObject(jControlSlider_Transparency);
                    else
                        o_ControlGroup.addControlObject(jControlSlider_Transparency);
                }
            }
            
        };
        jControlSlider_Transparency.addMouseListener(o_MouseAdapter_Delayed);
        
        // Built last, once the slider's dimension is fully set up, and it holds only this one
        // dimension.
        m_ControlDimensions = new ArrayList<ControlObject.ControlDimension>();
        m_ControlDimensions.add(jControlSlider_Transparency.getControlDimension());
    }

    private void jControlSlider_TransparencyMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jControlSlider_TransparencyMouseClicked
    {//GEN-HEADEREND:event_jControlSlider_TransparencyMouseClicked
    }//GEN-LAST:event_jControlSlider_TransparencyMouseClicked

    private void jLabelBackground_TransparencyMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabelBackground_TransparencyMouseClicked
    {//GEN-HEADEREND:event_jLabelBackground_TransparencyMouseClicked
        // Passes the slider, the one-dimension list and the click's screen coordinates to
        // showValueSelection.
        jControlSlider_Transparency.showValueSelection(jControlSlider_Transparency, m_ControlDimensions, evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jLabelBackground_TransparencyMouseClicked

    /**
     * Null is ignored, which keeps the slider's current resources; any other value is forwarded to
     * the slider.
     */
    public void setJarResources(JarResources p_JarResources)
    {
        // no own jar-resources here
        
        if(p_JarResources != null)
            jControlSlider_Transparency.setJarResources(p_JarResources);
    }

    @Override
    public void changedParentHeight(int p_ParentHeight) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The new value must be a Double; for 75.0 the main transparency becomes 0.75 and the
        // label reads "75 %", and because intValue truncates, 33.9 shows as "33 %" while 0.339 is
        // still sent on.
        if ("value".equals(evt.getPropertyName())) 
        {
            Double doubleTransparencyPC = (Double)evt.getNewValue();
            PlayMedia.setMainTransparency(doubleTransparencyPC/100.0);
            m_StringBuffer_Transparency.delete(0, m_StringBuffer_Transparency.length());
            m_StringBuffer_Transparency.append(doubleTransparencyPC.intValue());
            m_StringBuffer_Transparency.append(" %");
            jLabel_Control.setText(m_StringBuffer_Transparency.toString());
        }
        
        // All events, whatever their property name, continue to the inherited handler after this
        // update.
        super.propertyChange(evt);
    }

}
