package DorteVex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import PriraVo.ControlObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * 
 * Base of the strips a DorteVexPanel holds side by side. A strip shows one dimension of its
 * control object and follows that control's "value" events.
 * 
 */
public abstract class MediaControlComponent extends JPanel implements PropertyChangeListener {

    //#######################################################################################
    // Members
    /**
     * The control object the strip is handed on to; null until setControlObject.
     */
    private ControlObject m_ControlObject;

    //#######################################################################################
    // Init

    /**
     * Last step of a strip's constructor, after its components and its control are set up:
     * registers the strip's texts (its @LiveLanguageString fields) with the language tools.
     */
    protected void initMediaControlComponentFinal() {
        LiveLanguage.addLanguageListener(this, null);
    }

    /**
     * 
     * @return new constraints for placing the strip in its parent panel; the caller may change
     *         them (the insets are never null)
     */
    public java.awt.GridBagConstraints getGridBagConstraints() {
        java.awt.GridBagConstraints o_GridBagConstraints = new java.awt.GridBagConstraints();
        o_GridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        return o_GridBagConstraints;
    }

    /**
     * Called by the parent panel when its height changed.
     * 
     * @param p_ParentHeight
     *            the new height of the parent panel
     */
    public abstract void changedParentHeight(int p_ParentHeight);

    /**
     * Hands the strip on to its control: the strip listens to the control's own "value" event.
     * A master control (the strips make their slider master) fires "valueFactor" at its
     * dimension, not "value", so this is the event the strip follows.
     * 
     * @param p_ControlObject
     *            the control the strip shows; null only detaches the strip from the old one
     * @param p_DimensionIndex
     *            the index of the control's dimension the strip shows (the strips' sliders have
     *            the one dimension 0, whose value the control's "value" event carries)
     */
    public void setControlObject(ControlObject p_ControlObject, int p_DimensionIndex) {
        // Handing the strip on to the same control twice would deliver every event twice.
        if (this.m_ControlObject == p_ControlObject) {
            return;
        }
        if (this.m_ControlObject != null) {
            this.m_ControlObject.removePropertyChangeListener("value", this);
        }
        this.m_ControlObject = p_ControlObject;
        if (this.m_ControlObject != null) {
            this.m_ControlObject.addPropertyChangeListener("value", this);
        }
    }

    /**
     * The strips handle the control's events and pass every event on to here; the base has no
     * reaction of its own.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
