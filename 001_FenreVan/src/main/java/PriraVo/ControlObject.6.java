package PriraVo;

import PelbeRel.ControlBlockModel;
import PelbeRel.ControlLabelModel;
import SwingComponents.RotationLabelUI;

import SynchronizationPackage.EventQueueHandler;
import ToolsGraphics.BackgroundComponentInterface;
import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
Base class for all control objects to be used for the control surface of the LiveShowControl project.
*/
public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener,
        Externalizable, ValueSelectionInterface {

    // **************** Classes and their members *****************

    /**
     * The container of all labels of a control dimension.
     * The labels are built from the selected list of the label model.
     */
    public static class ControlLabels extends JComponent implements ListDataListener, PropertyChangeListener,
        Externalizable {

        // *************** members ************

        /**
         * The control dimension object in it the labels are placed.
         */
        protected ControlDimension m_ControlDimension;

        /**
         * The label model.
         */
        protected ControlLabelModel m_ControlLabelModel;

        /**
         * The marked list with labels description.
         */
        protected ControlLabelModel.ControlLabelList m_ControlLabelList;

        /**
         * The label list where all labels lie.
         */
        protected ArrayList<ControlLabel> m_ArrayListLabels;

        /**
         * The layout manager of the labels.
         */
        protected AbsoluteLayout m_LayoutManager;

        /**
         * If this is true the labels are visible.
         */
        protected boolean m_LabelsVisible;

        /**
         * The insets for the containing label.
         */
        protected Insets m_LabelsInsets;

        /**
         * The alignment of all labels in one row.
         * Possible are:<br>
         * <ul>
         * <li>SwingConstants.LEFT</li>
         * <li>SwingConstants.CENTER</li>
         * <li>SwingConstants.RIGHT</li>
         * <li>SwingConstants.TOP</li>
         * <li>SwingConstants.BOTTOM</li>
         * </ul>
         */
        protected int m_LabelsAlignment;

        /**
         * If this is true the labels are in the opposite direction.
         */
        protected boolean m_LabelsMirrored;

        /**
         * The size of one label.
         */
        protected Dimension m_LabelsSize;

        /**
         * If this is set the labels are always in their size as described.
         */
        protected boolean m_LabelsSizeFixed;

        /**
         * The font for the labels.
         */
        protected Font m_LabelsFont;

        /**
         * The used border for the labels.
         */
        protected Border m_LabelsBorder;

        /**
         * The constraint for all labels.
         */
        protected AbsoluteConstraints m_LabelsConstraints;

        /**
         * The text color of the label.
         */
        protected Color m_Foreground;

        /**
         * The rotation degree for the text of the labels.
         */
        protected double m_LabelsTextRotation;

        /**
         * The UI delegate for the rotations.
         */
        protected RotationLabelUI m_RotationLabelUI;

        // *********** members for multithreading ************
        private Runnable m_RunnableRepaint;


        // *************** external save and load operations *************

        /**
         * Implementation of Externalizable interface. This is a part of the
         * total state of this <code>JComponent</code>.
         *
         * @param p_objectInput the input stream to read data from
         * @exception IOException if the object is not found in the stream
         * @exception java.lang.ClassNotFoundException if the object is not found in the stream
         * */
        @Override
        public void readExternal(ObjectInput p_objectInput)
            throws IOException, ClassNotFoundException {

            // *** skip the version ***
            p_objectInput.readInt();

            // The stream format is this exact sequence after a leading version int that is read
            // and thrown away; reordering, adding or dropping any read here shifts every following
            // value and the label model read below.
            m_LabelsVisible = p_objectInput.readBoolean();
            // set the visibility now
            setVisible(m_LabelsVisible);
            m_LabelsAlignment = p_objectInput.readInt();
            m_LabelsMirrored = p_objectInput.readBoolean();
            m_LabelsTextRotation = p_objectInput.readDouble();
            // m_RotationLabelUI must be non-null here; it is created in initComponents, and all
            // labels share it, so this one call rotates every label.
            m_RotationLabelUI.setRotationDegree(m_LabelsTextRotation);
            // The color is read through ImagesTools.readColor, not readObject, so its layout in
            // the stream is whatever that helper reads.
            m_Foreground=ImagesTools.readColor(p_objectInput);
            // Each cast throws ClassCastException if the stream holds another type in this slot.
            m_LabelsSize = (Dimension) p_objectInput.readObject();
            m_LabelsSizeFixed = p_objectInput.readBoolean();
            m_LabelsFont = (Font) p_objectInput.readObject();
            m_LabelsInsets = (Insets) p_objectInput.readObject();
            m_LabelsBorder = (Border) p_objectInput.readObject();

            // check the model
            if (m_ControlLabelModel == null) {
                // now I have to add the surrounding model with all labels
                if (m_ControlDimension == null) {
                    // With no dimension the model gets an empty name and a range of 0 to 0.
                    m_ControlLabelModel = new ControlLabelModel("", 0.00, 0.00);
                }
                else {
                    // The name comes from the control object if there is one; the range comes from
                    // the dimension's minimum and maximum.
                    String stringName = "";
                    if (m_ControlDimension.getControlObject() != null) {
                        stringName = m_ControlDimension.getControlObject().getName();
                    }
                    m_ControlLabelModel = new ControlLabelModel(
                        stringName, m_ControlDimension.getValueMinimum(),
                        m_ControlDimension.getValueMaximum());
                }
            }

            // setting the model
            m_ControlLabelModel.clearControlLabelLists();
            // The model's lists are cleared first, so after this read it holds only the lists
            // taken from the stream.
            m_ControlLabelModel.readExternal(p_objectInput);

            // set the first list here
            setControlLabelModel(m_ControlLabelModel);

            // set all labels
            calculate();

        }

        /**
         * Initialize the components belonging to this labels container.
         */
        private void initComponents() {

            // the rotation ui delegate for the text rotation
            m_RotationLabelUI = new RotationLabelUI(m_LabelsTextRotation);
            // the layout manager for the components
            m_LayoutManager = new AbsoluteLayout();
            setLayout(m_LayoutManager);
            // set here the components constraints
            m_LabelsConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            // direct painting is set
            setOpaque(false);
            // set the visibility now
            setVisible(m_LabelsVisible);

            // now set automatically the model
            if (m_ControlDimension == null) {
                // m_ArrayListLabels, m_Foreground and m_RotationLabelUI must already exist here,
                // because setting the model builds labels that read all three.
                setControlLabelModel(new ControlLabelModel("", 0.00, 0.00));
            }
            else {
                String stringName = "";
                if (m_ControlDimension.getControlObject() != null) {
                    stringName = m_ControlDimension.getControlObject().getName();
                }
                setControlLabelModel(
                    new ControlLabelModel(stringName,
                    m_ControlDimension.getValueMinimum(),
                    m_ControlDimension.getValueMaximum()));
                // The labels take the text color of the control object.
                setForeground(m_ControlDimension.getControlObject().getForeground());
            }

        }

        /**
         * Get the ControlDimension of this object.
         * @return the control dimension
         */
        public ControlDimension getControlDimension() {
            return m_ControlDimension;
        }

        /**
         * This sets the foreground color.
         * @param p_Color The new color
         */
        @Override
        public void setForeground(Color p_Color) {
            if (p_Color == null) { return; }
            // m_Foreground must already be non-null; a null argument and an equal color both leave
            // the labels untouched.
            if (m_Foreground.equals(p_Color)) { return; }
            m_Foreground = p_Color;
            for (int intLabel = 0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setForeground(m_Foreground);
            }
            // The labels are updated first, then the component itself.
            super.setForeground(p_Color);
        }

        /**
         * Get the constraints of the label.
         * @return The constraints
         */
        public AbsoluteConstraints getConstraints() {
            return m_LabelsConstraints;
        }

        /**
         * If this is true the labels are visible.
         * @return true if the labels are visible
         */
        public boolean getLabelsVisible() {
            return m_LabelsVisible;
        }

        /**
         * Call this to set the labels visibility.
         * @param p_LabelsVisible
         */
        public void setLabelsVisible(boolean p_LabelsVisible) {
            boolean oldValue=m_LabelsVisible;
            m_LabelsVisible=p_LabelsVisible;
            if (m_LabelsVisible!=oldValue) {
                setVisible(m_LabelsVisible);
                firePropertyChange("labelsVisible", oldValue, m_LabelsVisible);
            }
        }

        /**
         * Get the insets for all labels.
         * @return The insets as they are set now
         */
        public Insets getLabelsInsets() {
            return m_LabelsInsets;
        }

        /**
         * Call this to set new insets for the labels surrounding container.
         * @param p_LabelsInsets
         */
        public void setLabelsInsets(Insets p_LabelsInsets) {
            Insets oldValue=m_LabelsInsets;
            m_LabelsInsets=p_LabelsInsets;
            // The new insets must not be null, because equals is called on them.
            if (!m_LabelsInsets.equals(oldValue)) {
                calculate();
                firePropertyChange("labelsInsets", oldValue, m_LabelsInsets);
            }
        }

        /**
         * Get the defined labels alignment.
         * @return The alignment like SwingConstants.LEFT etc.
         */
        public int getLabelsAlignment() {
            return m_LabelsAlignment;
        }

        /**
         * The alignment can be set by using these SwingConstants:<br>
         * <ul>
         * <li>SwingConstants.LEFT</li>
         * <li>SwingConstants.CENTER</li>
         * <li>SwingConstants.RIGHT</li>
         * <li>SwingConstants.TOP</li>
         * <li>SwingConstants.BOTTOM</li>
         * </ul>
         * Any other value is replaced by SwingConstants.CENTER.
         * @param p_LabelsAlignment The defined alignment.
         */
        public void setLabelsAlignment(int p_LabelsAlignment) {
            // Any value outside the five accepted constants becomes CENTER;
            // SwingConstants.LEADING, for example, is stored as CENTER.
            if ((p_LabelsAlignment!=SwingConstants.LEFT)&&
                (p_LabelsAlignment!=SwingConstants.CENTER)&&
                (p_LabelsAlignment!=SwingConstants.RIGHT)&&
                (p_LabelsAlignment!=SwingConstants.TOP)&&
                (p_LabelsAlignment!=SwingConstants.BOTTOM))
                p_LabelsAlignment=SwingConstants.CENTER;
            int oldValue=m_LabelsAlignment;
            m_LabelsAlignment=p_LabelsAlignment;
            if (oldValue!=m_LabelsAlignment) {
                calculate();
                firePropertyChange("labelsAlignment", oldValue, m_LabelsAlignment);
            }
        }

        /**
         * Get the actual set mirroring option.
         * @return mirrored labels?
         */
        public boolean getLabelsMirrored() {
            return m_LabelsMirrored;
        }

        /**
         * If this is set the labels are presented in the opposite order.
         * @param p_LabelsMirrored
         */
        public void setLabelsMirrored(boolean p_LabelsMirrored) {
            boolean oldValue=m_LabelsMirrored;
            m_LabelsMirrored=p_LabelsMirrored;
            if (oldValue!=m_LabelsMirrored) {
                calculate();
                firePropertyChange("labelsMirrored", oldValue, m_LabelsMirrored);
            }
        }

        /**
         * Get the used font for all labels.
         * @return The font.
         */
        public Font getLabelsFont() {
            return m_LabelsFont;
        }

        /**
         * Call this to set the font for all labels.
         * @param p_LabelsFont The new font.
         */
        public void setLabelsFont(Font p_LabelsFont) {
            // There is no change check, so every call reapplies the font and recalculates;
            // firePropertyChange still drops the event when old and new fonts are equal and
            // non-null.
            Font oldValue=m_LabelsFont;
            m_LabelsFont=p_LabelsFont;
            // set the font for all labels
            for (int intLabel=0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setFont(m_LabelsFont);
            }
            calculate();
            firePropertyChange("labelsFont", oldValue, m_LabelsFont);
        }

        /**
         * You can rotate the text of the labels to get a 3D effect (or whatever you want).
         * @param p_Degree
         */
        public void setLabelsTextRotation(double p_Degree) {
            double oldValue=m_LabelsTextRotation;
            m_LabelsTextRotation=p_Degree;
            if (oldValue!=m_LabelsTextRotation) {
                m_RotationLabelUI.setRotationDegree(m_LabelsTextRotation);
                // Listeners receive this change under "blocksRotation", not a labels-named
                // property.
                firePropertyChange("blocksRotation", oldValue, m_LabelsTextRotation);
                // this global change of labels can put the control object into another size
                if (!SwingUtilities.isEventDispatchThread()) {
                    EventQueueHandler.invokeLater(m_RunnableRepaint);
                }
                else {
                    revalidate();
                    repaint();
                }
            }
        }

        /**
         * Get the amount of the rotation of the labels text.
         * @return The rotation degree.
         */
        public double getLabelsTextRotation() {
            return m_LabelsTextRotation;
        }

        /**
         * Get the border of the labels if set.
         * @return The border of all the labels.
         */
        public Border getLabelsBorder() {
            return m_LabelsBorder;
        }

        /**
         * Call this to set the border of all labels.
         * @param p_LabelsBorder The new border.
         */
        public void setLabelsBorder(Border p_LabelsBorder) {
            Border oldValue=m_LabelsBorder;
            m_LabelsBorder=p_LabelsBorder;
            // set the border for all labels
            for (int intLabel=0;intLabel<m_ArrayListLabels.size();intLabel++) {
                m_ArrayListLabels.get(intLabel).setBorder(m_LabelsBorder);
            }
            calculate();
            firePropertyChange("labelsBorder", oldValue, m_LabelsBorder);
        }

        /**
         * This returns true if the description is set to automatic.
         * @return if the control labels should be set automatically
         */
        public boolean getLabelsAutomatic() {
            // Without a model, labels count as not automatic.
            if (m_ControlLabelModel==null) { return false; }
            return m_ControlLabelModel.getLabelsAutomatic();
        }

        /**
         * Call this to set all labels to be automatically done or manually.
         * @param p_LabelsAutomatic If the labels changes automatics then set this to true.
         */
        public void setLabelsAutomatic(boolean p_LabelsAutomatic) {
            // Without a model the setting is ignored and no event is fired.
            if (m_ControlLabelModel==null) { return; }
            boolean oldValue=m_ControlLabelModel.getLabelsAutomatic();
            m_ControlLabelModel.setLabelsAutomatic(p_LabelsAutomatic);
            // Compared against the requested value, not against what the model stores after the
            // call.
            if (oldValue!=p_LabelsAutomatic) {
                if (m_ControlDimension!=null) {
                    // recalculate all labels of when this dimension is possible
                    m_ControlDimension.recalculateControlLabels();
                }
                firePropertyChange("labelsAutomatic", oldValue, p_LabelsAutomatic);
            }
        }

        /**
         * This returns the whole model of the label for this dimension.
         * @return The label model
         */
        public ControlLabelModel getControlLabelModel() {
            return m_ControlLabelModel;
        }

        /**
         * Call this to set the whole model for all labels of this block layout.
         * @param p_ControlLabelModel
         */
        public void setControlLabelModel(ControlLabelModel p_ControlLabelModel) {
            // Returns early only when the same model is passed and its selected list is already
            // shown; the same model with a different selected list falls through and rebuilds all
            // labels.
            if (m_ControlLabelModel==p_ControlLabelModel) {
                ControlLabelModel.ControlLabelList o_ControlLabelList=m_ControlLabelModel.getSelectedControlLabelList();
                if (m_ControlLabelList==o_ControlLabelList) { return; }
            }
            // deregister from the existing model
            if (m_ControlLabelModel!=null) {
                // The listener is removed before detaching the list, so no model event arrives
                // while the labels are being torn down.
                m_ControlLabelModel.removePropertyChangeListener(this);
                // deregister from the selected control label list
                setSelectedControlLableList(null);
            }
            // enter the new model here
            ControlLabelModel oldValue=m_ControlLabelModel;
            m_ControlLabelModel=p_ControlLabelModel;
            // register to the new model here
            if (m_ControlLabelModel!=null) {
                m_ControlLabelModel.addPropertyChangeListener(this);
                // set the selected list in the model in this dimension
                setSelectedControlLableList(m_ControlLabelModel.getSelectedControlLabelList());
            }
            // now fire that this model was changed
            firePropertyChange("labelsModel", oldValue, p_ControlLabelModel);
        }

        /**
         * Set the selected control label list here.
         * @param p_ControlLabelList
         */
        public void setSelectedControlLableList(ControlLabelModel.ControlLabelList p_ControlLabelList) {
            // Checked by identity, so passing the list already shown rebuilds nothing.
            if (m_ControlLabelList==p_ControlLabelList) { return; }
            if (m_ControlLabelList!=null) {
                // deregister from the principal list
                m_ControlLabelList.removeListDataListener(this);
                m_ControlLabelList.removePropertyChangeListener(this);
            }
            // kill all labels first for other list
            for (int intLabel=m_ArrayListLabels.size()-1;intLabel>=0;intLabel--) {
                ControlLabel o_ControlLabel=m_ArrayListLabels.get(intLabel);
                if (o_ControlLabel!=null) {
                    o_ControlLabel.setVisible(false);
                    remove(o_ControlLabel);
                }
            }
            m_ArrayListLabels.clear();

            // now reassign
            m_ControlLabelList=p_ControlLabelList;

            if (m_ControlLabelList!=null) {
                // register to the principal list
                m_ControlLabelList.addListDataListener(this);
                m_ControlLabelList.addPropertyChangeListener(this);

                // set new labels to the object
                for (int intLabel = 0; intLabel < m_ControlLabelList.getControlLabelDescriptionSize(); intLabel++) {
                    ControlLabel o_ControlLabel = new ControlLabel();
                    o_ControlLabel.setForeground(m_Foreground);
                    o_ControlLabel.setControlLabelDescription(m_ControlLabelList.getControlLabelDescription(intLabel));
                    o_ControlLabel.setFont(m_LabelsFont);
                    o_ControlLabel.setUI(m_RotationLabelUI);
                    m_ArrayListLabels.add(o_ControlLabel);
                    o_ControlLabel.setVisible(true);
                    // Each label is added with its own constraints object, which the layout keeps
                    // for it.
                    add(o_ControlLabel, o_ControlLabel.getConstraints());
                }
                // Automatic labels are recalculated by the dimension only after the new label
                // components exist.
                if ((m_ControlLabelList.getLabelsAutomatic()) && (m_ControlDimension!=null)) {
                    // recalculate all labels of when this dimension is possible
                    m_ControlDimension.recalculateControlLabels();
                }
            }
            // Runs even when the new list is null, so an empty label set is laid out too.
            calculate();
        }

        /**
         * Get the defined label to the index.
         * @param p_Index
         * @return null if index is out of bounds
         */
        public ControlLabel getControlLabel(int p_Index) {
            // Out-of-range indices give null instead of throwing.
            if (p_Index<0) { return null; }
            if (p_Index>=m_ArrayListLabels.size()) { return null; }
            return m_ArrayListLabels.get(p_Index);
        }

        /**
         * Get the amount of all defined labels.
         * @return The amount of all labels in this object.
         */
        public int getControlLabelsCount() {
            // Returns 0 while the label list does not exist yet.
            if (m_ArrayListLabels==null) { return 0; }
            return m_ArrayListLabels.size();
        }

        /**
         * Get the desired label size.
         * @return The defined label size.
         */
        public Dimension getLabelsSize() {
            return m_LabelsSize;
        }

        /**
         * Call this to set new dimension for all labels.
         * @param p_LabelsSize
         */
        public void setLabelsSize(Dimension p_LabelsSize) {
            // Always recalculates; the event is dropped only when old and new sizes are equal and
            // non-null.
            Dimension oldValue=m_LabelsSize;
            m_LabelsSize=p_LabelsSize;
            calculate();
            firePropertyChange("labelsSize", oldValue, m_LabelsSize);
        }

        /**
         * While this is true the labels are drawn without size changing.
         * @param p_LabelsSizeFixed
         */
        public void setLabelsSizeFixed(boolean p_LabelsSizeFixed) {
            // Always recalculates; firePropertyChange sends no event when the boolean is
            // unchanged.
            boolean oldValue=m_LabelsSizeFixed;
            m_LabelsSizeFixed=p_LabelsSizeFixed;
            calculate();
            firePropertyChange("labelsSizeFixed", oldValue, m_LabelsSizeFixed);
        }

        /**
         * Get the actual label size behavior.
         * @return True when the labels keep their size.
         */
        public boolean getLabelsSizeFixed() {
            return m_LabelsSizeFixed;
        }

        // *******************************************
        // start of evaluating all changes in the label list and model *
        // *******************************************
        /**
         * This receives all changes in the model.<br>
         * A change of the selected list in the model ("listSelected") selects the new list here
         * and in the block model of the dimension.
         * @param evt
         */
        public void propertyChange(PropertyChangeEvent evt) {
            // only the selection of another list in the label model is evaluated here
            if ((evt.getSource() instanceof ControlLabelModel)) {
                // Only a "listSelected" change from a ControlLabelModel is acted on, and the event
                // must be an IndexedPropertyChangeEvent or the cast throws ClassCastException.
                if ("listSelected".equals(evt.getPropertyName())) {
                    IndexedPropertyChangeEvent ievt = (IndexedPropertyChangeEvent) evt;
                    int intIndex = ievt.getIndex();
                    // the new list is selected - so change this here also
                    if (m_ControlDimension != null) {
                        // *********************************
                        // to a new list in the model that is selected
                        // *********************************
                        // the control block list of the model is also changed in the ControlBlockModel of the dimension
                        ControlLabelModel.ControlLabelList o_ControlLabelList = m_ControlLabelModel.
                            getSelectedControlLabelList();
                        setSelectedControlLableList(o_ControlLabelList);
                        // The index from the event is replaced by the model's own selected index,
                        // so the block model always follows the label model's current selection.
                        intIndex = m_ControlLabelModel.getSelectedControlLabelListIndex();
                        ControlBlockModel o_ControlBlockModel = m_ControlDimension.
                            getControlBlockModel();
                        // Keeps the block model of the dimension on the same list index as the
                        // label model.
                        o_ControlBlockModel.setSelectedBlockList(intIndex);
                    }
                }
            }
            // now fire that the labels model was changed
            firePropertyChange("labelsModel", m_ControlLabelModel, m_ControlLabelModel);
        }

        /**
         * Get the minimum distance that should set between the labels value and the next labels.
         * @return the minimal distance between values, -1 if not possible
         */
        public double getMinimalLabelsDistance() {
            // -1 signals that there is no model to ask.
            if (m_ControlLabelModel == null) { return -1; }
            return m_ControlLabelModel.getMinimalDistance();
        }

        /**
         * Call this to set the labels position.
         */
        public void calculate() {
            // Visibility is reapplied on every calculation; positions are set only when a
            // dimension with a control object exists, and the layout itself is done by the control
            // object.
            setVisible(m_LabelsVisible);
            if (m_ControlDimension != null) {
                if (m_ControlDimension.getControlObject() == null) { return; }
                // control object calculation
                m_ControlDimension.getControlObject().calculateLabels(this);
            }
        }

        /**
         * The children are painted by the normal Swing path first, then the control object draws
         * its own label painting on top.
         */
        @Override
        public void paintComponent(Graphics p_Graphics) {
            // the layout painting
            super.paintComponent(p_Graphics);
            // paint the control dimension with this method
            if (m_ControlDimension != null) {
                // control object painting
                m_ControlDimension.getControlObject().paintLabels(p_Graphics, this);
            }
        }

        // ****************** the list model changes ******************
        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void intervalAdded(ListDataEvent p_ListDataEvent) {
            // A null event is ignored.
            if (p_ListDataEvent == null) { return; }
            m_ControlLabelModel.getSelectedControlLabelList();
            // Both event indices are inclusive, and each new label is inserted at the index of its
            // description, so later labels shift up by the size of the interval and the lists stay
            // parallel.
            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(
                    intDescription);
                ControlLabel o_ControlLabel = new ControlLabel();
                o_ControlLabel.setForeground(m_Foreground);
                o_ControlLabel.setControlLabelDescription(o_ControlLabelDescription);
                o_ControlLabel.setFont(m_LabelsFont);
                m_ArrayListLabels.add(intDescription,o_ControlLabel);
                add(o_ControlLabel, o_ControlLabel.getConstraints());
                // set always as last
                setComponentZOrder(o_ControlLabel, 0);
            }
            calculate();
        }

        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void intervalRemoved(ListDataEvent p_ListDataEvent) {
            if (p_ListDataEvent == null) { return; }
            // Labels are collected first and removed afterwards, because removing by index inside
            // the first loop would shift the rest; with five labels and an interval of 2..3,
            // removing index 2 would move the old index 3 down to 2, and the wrong label would go.
            ArrayList<ControlLabel> o_ControlLabels = new ArrayList<ControlLabel>();
            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                try {
                    // Indices with no label are skipped through the caught exception.
                    ControlLabel o_ControlLabel = m_ArrayListLabels.get(intDescription);
                    if (o_ControlLabel != null) { o_ControlLabels.add(o_ControlLabel); }
                } catch (Exception error) {
                    // no label for this index
                }
            }
            for (int intLabel = 0; intLabel < o_ControlLabels.size(); intLabel++) {
                ControlLabel o_ControlLabel = o_ControlLabels.get(intLabel);
                o_ControlLabel.setVisible(false);
                // Removal is by object, so the right label goes even after earlier removals
                // shifted the list.
                m_ArrayListLabels.remove(o_ControlLabel);
                remove(o_ControlLabel);
            }
            o_ControlLabels.clear();
            calculate();
        }

        /**
         * This is called from the list in the label model in this component.
         * @param p_ListDataEvent
         */
        public void contentsChanged(ListDataEvent p_ListDataEvent) {
            // Existing labels stay in place; only their descriptions are replaced, and indices
            // with no label are skipped.
            if (p_ListDataEvent == null) { return; }

            for (int intDescription = p_ListDataEvent.getIndex0(); intDescription <= p_ListDataEvent.getIndex1(); intDescription++) {
                // is there such a label to be painted or not?
                ControlLabel o_ControlLabel;
                try {
                    o_ControlLabel = m_ArrayListLabels.get(intDescription);
                } catch (Exception error) {
                    // no label for this index
                    continue;
                }
                if (o_ControlLabel != null) {
                    ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = m_ControlLabelModel.getControlLabelDescription(
                        intDescription);
                    o_ControlLabel.setControlLabelDescription(o_ControlLabelDescription);
                }
            }
            // Positions are recalculated before the container is revalidated, because changed
            // texts can change the size of the control object.
            calculate();
            // this global change of labels can put the control object into another size
            if (!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            }
            else {
                revalidate();
                repaint();
            }
        }

        // ******************* LIST MODEL CHANGES DONE *****************
        /**
         * The label for the block specified with its start- and end value and a display text.
         */
        public class ControlLabel extends JLabelBackground {

            // ************* members for a label *************

            /**
             * The description text with start and end value, the text and the image.
             */
            protected ControlLabelModel.ControlLabelDescription m_ControlLabelDescription;

            /**
             * The start value of the label.
             */
            protected double m_ValueStart;

            /**
             * The end value of the label.
             */
            protected double m_ValueEnd;

            /**
             * The default value of the label.
             */
            protected double m_ValueDefault;

            /**
             * The label's text.
             */
            protected String m_Text;

            /**
             * The label's image.
             */
            protected Image m_Image;

            /**
             * Visibility of the label.
             */
            protected boolean m_Visible;

            /**
             * The constraints for this component.
             */
            protected AbsoluteConstraints m_Constraints;

            // ****************** constructor ******************

            /**
             * Construct a new control label.
             */
            public ControlLabel() {
                // Construction and deserialization share one setup path through readResolve.
                super();
                // build the labels
                initMembers();
            }

            /**
             * Initialize the members for this object.
             */
            private void initMembers() {
                // call the default initialization method
                readResolve();
            }

            /**
             * Used from the deserialization and from the constructor.
             * @return this object
             */
            private Object readResolve() {
                // Initialize the components.
                initComponents();
                // Java serialization also calls readResolve after reading an instance, so a
                // deserialized label gets the same constraints, font, UI and mouse listener.
                return this;
            }

            /**
             * Initialize the components.
             */
            private void initComponents() {
                // the default constraints
                m_Constraints = new AbsoluteConstraints(0,0,0,0);
                // default setting of the control label
                setFont(ControlLabels.this.m_LabelsFont);
                // Labels use the container's shared rotation UI, so m_RotationLabelUI must exist
                // before any label is created.
                setUI(ControlLabels.this.m_RotationLabelUI);
                // this label has no background
                setBackgroundOpaque(false);
                setVisible(true);
                // the mouse listener for this label
                addMouseListener(new MouseListener() {
                    /**
                     * This fires when a label is clicked.<br>
                     * Changes the value to the labels default value.
                     * @param e
                     */
                    public void mouseClicked(MouseEvent e) {
                        // action code 2
                        setValue(2);
                    }

                    /**
                     * Mouse press is not used here.
                     * @param e
                     */
                    public void mousePressed(MouseEvent e) {
                    }

                    /**
                     * Mouse release is not used here.
                     * @param e
                     */
                    public void mouseReleased(MouseEvent e) {
                    }

                    /**
                     * Mouse entered is not used here.
                     * @param e
                     */
                    public void mouseEntered(MouseEvent e) {
                    }

                    /**
                     * Mouse exited is not used here.
                     * @param e
                     */
                    public void mouseExited(MouseEvent e) {
                    }
                });
            }

            /**
             * If this is called the component changes to the value that is set in this label.
             */
            public void setValue(int p_Action) {
                // Without a dimension a click does nothing; otherwise the value jumps to the
                // label's default, for example default 0.5 and current 0.2 give a difference of
                // 0.3 passed along with the action code.
                if (ControlLabels.this.m_ControlDimension != null) {
                    // the default value to go to here
                    double doubleValueDiff = m_ValueDefault-ControlLabels.this.m_ControlDimension.getValue();
                    // change the common value of the control dimension.
                    ControlLabels.this.m_ControlDimension.setValue(m_ValueDefault,doubleValueDiff,p_Action);
                    // mark the value setting as manually
                    ControlLabels.this.m_ControlDimension.getControlObject().setValueManuallyIsReady();
                }
            }

            /**
             * Get the actual label's description.
             * @return The actual description.
             */
            public ControlLabelModel.ControlLabelDescription getControlLabelDescription() {
                return m_ControlLabelDescription;
            }

            /**
             * Call this method if a change of the label is expected.
             * @param p_ControlLabelDescription One of the descriptions in a list of the label model.
             */
            public void setControlLabelDescription(ControlLabelModel.ControlLabelDescription p_ControlLabelDescription) {
                // The description must be non-null, because refresh reads all of its values.
                m_ControlLabelDescription = p_ControlLabelDescription;
                refresh();
            }

            /**
             * This sets the label parameters from the description and paints it.
             */
            public void refresh() {
                m_ValueStart = m_ControlLabelDescription.getValueStart();
                m_ValueEnd = m_ControlLabelDescription.getValueEnd();
                m_ValueDefault = m_ControlLabelDescription.getValueDefault();
                m_Text = m_ControlLabelDescription.getLabelText();
                m_Image = m_ControlLabelDescription.getLabelImage();
                m_Visible = m_ControlLabelDescription.getVisible();
                // überall den Tooltip setzen
                setToolTipText(m_Text);
                // setting the attributes of the label
                setForeground(ControlLabels.this.m_Foreground);
                // set the image anyway here
                setBackgroundImage(m_Image);
                Color o_Color = m_ControlLabelDescription.getLabelColor();
                // set the color anyway here
                setBackground(o_Color);
                // An image wins over a color, and a color wins over text; in both filled cases the
                // text is cleared and the labels border is used.
                if (m_Image!=null) {
                    // the image is set here as background
                    setText("");
                    setBackgroundStyle(2);
                    setBackgroundOpaque(true);
                    // normal border when image is there
                    setBorder(ControlLabels.this.m_LabelsBorder);
                }
                else
                if (o_Color!=null) {
                    // the color is set here as the unit color background
                    setText("");
                    setBackgroundStyle(0);
                    setBackgroundOpaque(true);
                    // normal border when color is there
                    setBorder(ControlLabels.this.m_LabelsBorder);
                }
                else {
                    // a regular transparent label
                    if (m_Text == null) { setText(""); }
                    else { setText(m_Text); }
                    // when there is no color and no image there are no borders to be set at all
                    setBorder(null);
                    setBackgroundStyle(0);
                    setBackgroundOpaque(false);
                }
                // it has a tooltip?
                setToolTipText(m_Text);

                // have to be painted or not?
                setVisible(m_Visible);
                // this paints a new look
                if (!SwingUtilities.isEventDispatchThread()) {
                    // Off the event dispatch thread the repaint goes through the container's
                    // shared runnable.
                    EventQueueHandler.invokeLater(ControlLabels.this.m_RunnableRepaint);
                }
                else {
                    revalidate();
                    repaint();
                }
            }

            /**
             * Get the constraints for this component.
             * @return Constraints for this component in the parent panel.
             */
            public AbsoluteConstraints getConstraints() {
                return m_Constraints;
            }

            // *************** label end ***************
        }
    }

    // **************** Members of the component ************
    /**
     * The layout manager for this component.
     */
    protected AbsoluteLayout  m_LayoutManager;

    /**
     * The default text color of this control object.
     */
    protected Color m_Foreground;

    // *********** members for multithreading ************
    private Runnable m_RunnableRepaint;

}
