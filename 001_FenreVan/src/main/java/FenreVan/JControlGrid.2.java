package FenreVan;
import PriraVo.ControlObject;

import SwingComponents.MouseAdapter_Delayed;
import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.JComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A ControlObject to display and adjust values of control objects with two dimensions.
 */
public class JControlGrid extends ControlObject {

  protected ArrayList<GridArea>   m_GridAreas_AdjusterInside;
  protected ControlDimension      m_ControlDimension_Y;
  protected ControlDimension      m_ControlDimension_X;

    /**
     * The main component of JControlGrid. Contains the x- and y-value indicators,
     * the grid-points and the grid-areas.
     */
    public static class GridTrack extends JComponent implements Externalizable {

        protected ControlObject m_ControlObject;
        protected ControlObject.ControlDimension m_ControlDimension_X;
        protected ControlObject.ControlDimension m_ControlDimension_Y;
        /**
         * The position indicator inside the JControlGrid
         */
        protected GridAdjuster m_Adjuster;
        /**
         * The x-value displayer of the JControlGrid
         */
        protected GridAdjusterAxis     m_AdjusterAxis_X;
        /**
         * The y-value displayer of the JControlGrid
         */
        protected GridAdjusterAxis     m_AdjusterAxis_Y;
        /**
         * Indicates if the grid of the track is visible
         */
        protected boolean              m_TrackGridVisible;
        /**
         * The inner offsets of the track
         */
        protected Insets               m_TrackInsets;

        /**
         * Indicates if the background of the track should be drawn or not
         */
        protected boolean               m_TrackOpaque;
        protected Point                 m_Point;
        /**
         * Reference of the gridtrack
         */
        protected GridTrack             m_SelfReference;
        /**
         * The layout-manager of the gridtrack
         */
        protected AbsoluteLayout        m_LayoutManager;
        protected AbsoluteConstraints m_TrackConstraints;
        private Rectangle m_RectInside;
        /**
         * Contains the grid-points, which are positioned directly on the track.
         */
        protected ArrayList<GridPoint> m_GridPoints;
        /**
         * Contains the grid-areas, sorted by their sort-id.
         */
        protected ArrayList<GridArea> m_GridAreas;
        /**
         * Contains the restricted grid-areas, sorted by their sort-id.
         */
        protected ArrayList<GridArea> m_RestrictedGridAreas;
        protected ArrayList<GridArea> m_GridAreas_AdjusterInside;
        /**
         * Reused result list of the getGridAreas_-methods
         */
        protected ArrayList<GridArea> m_GridAreas_AdjusterInside_Temp;
        protected Point2D m_Point2D_Calculated;
        protected Point2D m_Point2D_CalculatedNew;
        /**
         * Mouse position where the dragging started
         */
        private int    m_DragPos_X;
        private int    m_DragPos_Y;
        /**
         * Mouse position of the previous drag event
         */
        private int    m_OldPos_X;
        private int    m_OldPos_Y;
        /**
         * Values at the start of the dragging
         */
        private double m_OldValue_X;
        private double m_OldValue_Y;

        /**
         * The adjuster and both axes are built from m_ControlObject and the two dimensions, so
         * those fields must be set before this runs.
         */
        private void initMembers() {
            // Inside the mouse adapter, this would mean the adapter, so handlers use this field to
            // pass the track itself.
            m_SelfReference = this;
            setBackground(Color.LIGHT_GRAY);
            m_TrackGridVisible = true;
            // Insets are top 17, left 25, bottom 25, right 10. The click handlers add the top and
            // left values when they look up labels and blocks.
            m_TrackInsets = new Insets(17,25,25,10);
            m_TrackOpaque = true;
            m_Adjuster = new GridAdjuster(m_ControlObject);
            m_AdjusterAxis_X = new GridAdjusterAxis(m_ControlDimension_X);
            m_AdjusterAxis_Y = new GridAdjusterAxis(m_ControlDimension_Y);
            m_Point = new Point();
            m_RectInside = new Rectangle();
            m_GridPoints = new ArrayList<>();
            m_GridAreas = new ArrayList<>();
            m_RestrictedGridAreas = new ArrayList<>();
            m_GridAreas_AdjusterInside = new ArrayList<>();
            m_GridAreas_AdjusterInside_Temp = new ArrayList<>();
            m_Point2D_Calculated = new Point2D.Double();
            m_Point2D_CalculatedNew = new Point2D.Double();
        }

    /**
     * Deserialization keeps this instance as it is and substitutes nothing.
     */
    private Object readResolve() {
        return this;
    }

    /**
         * The save-method stores the configuration of this component
         */
        @Override
        public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException { 
            // The fields must be written in the same order that readExternal reads them.
            int           LINT_VERSION = 1;
            p_ObjectOutput.writeInt(LINT_VERSION);

            p_ObjectOutput.writeBoolean(m_TrackOpaque);
            p_ObjectOutput.writeBoolean(m_TrackGridVisible);
            ImagesTools.writeInsets(p_ObjectOutput, m_TrackInsets);
            m_Adjuster.writeExternal(p_ObjectOutput);
            m_AdjusterAxis_X.writeExternal(p_ObjectOutput);
            m_AdjusterAxis_Y.writeExternal(p_ObjectOutput);
        }

        /**
         * The load-method restores the configuration of this component
         */
        @Override
        public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
            // The version is read but not checked. Any version is parsed with the layout of
            // version 1.
            p_ObjectInput.readInt(); // version

            m_TrackOpaque = p_ObjectInput.readBoolean();
            m_TrackGridVisible = p_ObjectInput.readBoolean();
            m_TrackInsets = ImagesTools.readInsets(p_ObjectInput);
            // The adjuster and axes read into the instances made by initMembers, so these must
            // exist before loading.
            m_Adjuster.readExternal(p_ObjectInput);
            m_AdjusterAxis_X.readExternal(p_ObjectInput);
            m_AdjusterAxis_Y.readExternal(p_ObjectInput);
        }

        private void initComponents() {
            setOpaque(false);
            m_LayoutManager = new AbsoluteLayout();
            setLayout(m_LayoutManager);
            m_TrackConstraints = new AbsoluteConstraints(0, 0, 0, 0);

            // Index 0 places each component in front of those added before it. The adjuster, added
            // last, is drawn above both axes. Grid points added later without an index lie behind
            // all three.
            add(m_AdjusterAxis_X, m_AdjusterAxis_X.getConstraints(), 0);
            add(m_AdjusterAxis_Y, m_AdjusterAxis_Y.getConstraints(), 0);
            add(m_Adjuster, m_Adjuster.getConstraints(), 0);
            setVisible(true);

            MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed() {

                @Override
                public void mousePressed_Delayed(MouseEvent me) {
                    // Only a plain left-button press records a drag start and takes focus. Every
                    // press is forwarded to the listeners.
                    if ((me.getButton() == MouseEvent.BUTTON1) &&
                            (!me.isAltDown() && !me.isAltGraphDown() &&
                                    !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {
                        // Save the starting click position of the dragging
                        m_DragPos_X = me.getX();
                        m_OldPos_X = me.getX();

                        m_DragPos_Y = me.getY();
                        m_OldPos_Y = me.getY();

                        m_OldValue_X = m_ControlDimension_X.getValue();
                        m_OldValue_Y = m_ControlDimension_Y.getValue();
                        requestFocus();
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseClicked_Delayed(MouseEvent me) {
                    if ((me.getButton() == MouseEvent.BUTTON1) &&
                            (!me.isAltDown() && !me.isAltGraphDown() &&
                                    !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {
                        ControlObject.ControlLabels o_Labels;
                        Component o_Component;
                        o_Labels = m_ControlDimension_Y.getControlLabels();
                        // The click is moved into the labels' coordinates by removing their insets
                        // and adding the track insets. The order of the checks decides priority: Y
                        // labels, X labels, Y blocks, X blocks, then the track itself.
                        o_Component = o_Labels.getComponentAt(me.getX()-o_Labels.getLabelsInsets().left + m_TrackInsets.left, me.getY()-o_Labels.getLabelsInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlLabels.ControlLabel) {
                            ((ControlObject.ControlLabels.ControlLabel)o_Component).setValue(2);
                            // A hit here returns at once, so the track value is left alone and the
                            // event is not passed to fireMouseListenerEvent.
                            return;
                        }

                        o_Labels = m_ControlDimension_X.getControlLabels();
                        o_Component = o_Labels.getComponentAt(me.getX()-o_Labels.getLabelsInsets().left + m_TrackInsets.left, me.getY()-o_Labels.getLabelsInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlLabels.ControlLabel) {
                            ((ControlObject.ControlLabels.ControlLabel)o_Component).setValue(2);
                            return;
                        }

                        ControlObject.ControlBlocks o_Blocks;
                        o_Blocks = m_ControlDimension_Y.getControlBlocks();
                        o_Component = o_Blocks.getComponentAt(me.getX()-o_Blocks.getBlocksInsets().left + m_TrackInsets.left, me.getY()-o_Blocks.getBlocksInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlBlocks.ControlBlock) {
                            ((ControlObject.ControlBlocks.ControlBlock)o_Component).setValue(2);
                            return;
                        }

                        o_Blocks = m_ControlDimension_X.getControlBlocks();
                        o_Component = o_Blocks.getComponentAt(me.getX()-o_Blocks.getBlocksInsets().left + m_TrackInsets.left, me.getY()-o_Blocks.getBlocksInsets().top + m_TrackInsets.top);
                        if (o_Component instanceof ControlObject.ControlBlocks.ControlBlock) {
                            ((ControlObject.ControlBlocks.ControlBlock)o_Component).setValue(2);
                            return;
                        }

                        int o_DimensionIndex_Y = m_ControlDimension_Y.getDimensionIndex();
                        int o_DimensionIndex_X = m_ControlDimension_X.getDimensionIndex();
                        // The returned array is indexed by dimension index, so each axis takes its
                        // own entry. The difference passed on is the jump from the current value.
                        double newValue_X = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[o_DimensionIndex_X];
                        double newValue_Y = m_ControlObject.getValuesFromInnerComponentPosition(m_SelfReference, me.getX(), me.getY())[o_DimensionIndex_Y];
                        ((JControlGrid)m_ControlObject).setValues(newValue_X, newValue_X-m_ControlDimension_X.getValue(), newValue_Y, newValue_Y-m_ControlDimension_Y.getValue(), 2);
                    }
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseReleased_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseEntered_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                @Override
                public void mouseExited_Delayed(MouseEvent me) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                // A drag with any modifier key held changes no value but is still forwarded to the
                // mouse listeners.
                public void mouseDragged_Delayed(MouseEvent me) {
                    if ((!me.isAltDown() && !me.isAltGraphDown() &&
                            !me.isControlDown() && !me.isMetaDown()) &&
                            (!me.isShiftDown())) {

                        double newValue_X;
                        double valueX_Diff;

                        double newValue_Y;
                        double valueY_Diff;

                        int i_ScrollRange = 1;
                        int i_DragPosition = 0;
                        int i_DragDiff = 0;

                        double d_ValueDiff = 0;
                        // Vertical
                        i_ScrollRange = getParent().getHeight() - m_Adjuster.getAdjusterLength();
                        // This relies on m_DragPos_Y and m_OldValue_Y from mousePressed_Delayed,
                        // which only records them for a plain left-button press.
                        i_DragPosition = me.getY() - m_DragPos_Y;

                        i_DragDiff = me.getY() - m_OldPos_Y;
                        m_OldPos_Y = me.getY();

                        // Screen y grows downward, so a non-inverted vertical axis negates the
                        // pixel offsets to make an upward drag raise the value.
                        if (!m_ControlDimension_Y.getInverted()) {
                            // bottom to top => -
                            i_DragPosition = -i_DragPosition;
                            i_DragDiff = -i_DragDiff;
                        }

                        // The value span scales the pixel fraction to value units. A zero span
                        // makes every drag step zero.
                        d_ValueDiff = (m_ControlDimension_Y.getValueMaximum() - m_ControlDimension_Y.getValueMinimum());

                        // valueY_Diff is only the step since the previous drag event and is passed
                        // on as the difference. The absolute value comes from the next line.
                        valueY_Diff = m_ControlDimension_Y.getMouseMoveFactor() * (((double) i_DragDiff / (double) i_ScrollRange) * d_ValueDiff);
                        // The new value is computed from the whole distance since the press, not
                        // by adding up the per-event steps, so pixel rounding does not pile up
                        // over a drag. For example, a parent 200 high with an adjuster length of
                        // 20 gives a range of 180 pixels; dragging 90 pixels up with a value range
                        // of 0..100 and a factor of 1 adds 50 to the value held at the press.
                        newValue_Y = m_OldValue_Y + m_ControlDimension_Y.getMouseMoveFactor() * (((double) i_DragPosition / (double) i_ScrollRange) * d_ValueDiff);

                        // Horizontal
                        i_ScrollRange = getParent().getWidth() - m_Adjuster.getAdjusterLength();
                        i_DragPosition = me.getX() - m_DragPos_X;

                        i_DragDiff = me.getX() - m_OldPos_X;
                        m_OldPos_X = me.getX();

                        // Horizontal is the reverse of vertical: only an inverted axis negates,
                        // because screen x already grows in the value direction.
                        if (m_ControlDimension_X.getInverted()) {
                            i_DragPosition = -i_DragPosition;
                            i_DragDiff = -i_DragDiff;
                        }

                        d_ValueDiff = (m_ControlDimension_X.getValueMaximum() - m_ControlDimension_X.getValueMinimum());

                        valueX_Diff = m_ControlDimension_X.getMouseMoveFactor() * ((double) i_DragDiff / (double) i_ScrollRange) * d_ValueDiff;
                        newValue_X = m_OldValue_X + m_ControlDimension_X.getMouseMoveFactor() * ((double) i_DragPosition / (double) i_ScrollRange) * d_ValueDiff;

                        ((JControlGrid)m_ControlObject).setValues(newValue_X, valueX_Diff, newValue_Y, valueY_Diff, 4);

                        // Each handled drag event holds this thread for 10 ms. An interruption is
                        // ignored and the event is still forwarded below.
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                        }
                    }

                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, me);
                }

                public void mouseMoved_Delayed(MouseEvent e) {
                    m_ControlObject.fireMouseListenerEvent(m_SelfReference, e);
                }
            };

            addMouseListener(o_MouseAdapter_Delayed);
            addMouseMotionListener(o_MouseAdapter_Delayed);
        }

        public void setValues(double p_ValueX, double p_ValueDiffX, double p_ValueY, double p_ValueDiffY, int p_ActionFlag) {
            // X is set before Y, and setValueManuallyIsReady is called only after both are set.
            m_ControlDimension_X.setValue(p_ValueX, p_ValueDiffX, p_ActionFlag);
            m_ControlDimension_Y.setValue(p_ValueY, p_ValueDiffY, p_ActionFlag);

            m_ControlObject.setValueManuallyIsReady();
         }

        /**
         * Creates a grid-point with the given values and color and adds it to the track.
         */
        public GridPoint addGridPoint(double p_ValueHorizontal, double p_ValueVertical, Color p_Color) {
            JControlGrid o_Parent = (JControlGrid) getControlObject();
            GridPoint o_GridPoint = new GridPoint(o_Parent);
            o_GridPoint.setValues(p_ValueHorizontal, p_ValueVertical);
            o_GridPoint.setColor(p_Color);
            addGridPoint(o_GridPoint);
            return o_GridPoint;
        }

        public void addGridPoint(GridPoint p_GridPoint) {
            if (p_GridPoint == null)
                return;
            // A null or already added point is ignored, so it is never added to the component
            // twice.
            if (m_GridPoints.contains(p_GridPoint))
                return;
            m_GridPoints.add(p_GridPoint);
            p_GridPoint.setVisible(true);
            add(p_GridPoint, p_GridPoint.getConstraints());
            // Recalculation runs after the point is a child, so it gets its position in the same
            // call.
            calculateGridPoints();
            repaint();
        }

        public void removeGridPoint(GridPoint p_GridPoint) {
            if (p_GridPoint == null)
                return;
            // Removing a point that is not on the track does nothing to the list. It is still
            // hidden.
            m_GridPoints.remove(p_GridPoint);
            p_GridPoint.setVisible(false);
            remove(p_GridPoint);
            calculateGridPoints();
            repaint();
        }

        public int getGridPointCount() {
            return m_GridPoints.size();
        }

        public GridPoint getGridPoint(int p_Index) {
            // Out-of-range indexes return null instead of throwing.
            if (p_Index < 0)
                return null;
            if (p_Index >= m_GridPoints.size())
                return null;
            return m_GridPoints.get(p_Index);
        }

        /**
         * Creates a grid-area from the given grid-points and adds it to the track.
         */
        public GridArea addGridArea(int p_SortID, String p_Text, Color p_Color, ArrayList<GridPoint> p_GridPoints, ArrayList<GridPoint> p_GridPointsMiddle, Object p_AreaObject) {
            JControlGrid o_Parent = (JControlGrid) getControlObject();
            GridArea o_GridArea = new GridArea(p_SortID, p_Text, o_Parent, p_AreaObject);
            o_GridArea.setGridPoints(p_GridPoints);
            o_GridArea.setGridPointsMiddle(p_GridPointsMiddle);
            o_GridArea.setColor(p_Color);
            addGridArea(o_GridArea);
            return o_GridArea;
        }

        public void addGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            if (m_GridAreas.contains(p_GridArea))
                return;
            // Find the insert position by the sort-id
            int i_Area = 0;
            for (i_Area = 0; i_Area < m_GridAreas.size(); i_Area++) {
                GridArea o_GridArea = m_GridAreas.get(i_Area);

                // The strict < puts a new area after all existing areas with the same sort-id. For
                // example, inserting id 3 into 1,3,3,5 gives index 3.
                if (p_GridArea.getSortID() < o_GridArea.getSortID())
                    break;
            }
            // If no gridarea has a greater sort-id, the new gridarea will be appended
            m_GridAreas.add(i_Area, p_GridArea);
            calculateGridPoints();
            repaint();
        }

        public void removeGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            m_GridAreas.remove(p_GridArea);
            // An area removed from the track is also dropped from the restricted list, so that
            // list never keeps an area the track no longer holds.
            removeRestrictedGridArea(p_GridArea);
            calculateGridPoints();
            repaint();
        }

        public int getGridAreaCount() {
            return m_GridAreas.size();
        }

        /**
         * Returns a gridarea by using the sortid instead of index.
         */
        public GridArea getGridAreaBySortID(int p_SortID) {
            // With equal sort-ids allowed, this returns the earliest inserted area with that id.
            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                if (o_GridArea.getSortID() == p_SortID)
                    return o_GridArea;
            }
            return null;
        }

        /**
         * Returns a gridarea by index
         */
        public GridArea getGridArea(int p_Index) {
            if (p_Index < 0)
                return null;
            if (p_Index >= m_GridAreas.size())
                return null;
            return m_GridAreas.get(p_Index);
        }

        /**
         * Returns the complete, enabled and faultless gridareas, which have a point at the given values
         * or contain them.
         * The returned list is reused by the next call.
         */
        public ArrayList<GridArea> getGridAreas_Inside(double p_X, double p_Y) {
            // The result list is shared and cleared here, so a caller must copy it before the next
            // call if it needs to keep it.
            m_GridAreas_AdjusterInside_Temp.clear();
            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                boolean boolInside = false;
                if (o_GridArea.getComplete() && !o_GridArea.getFailure() && o_GridArea.getEnabled()) {
                    // First step - a point of the area is located at the values
                    for (int intPoint = 0; intPoint < o_GridArea.getGridPointCount(); intPoint++) {
                        GridPoint o_GridPoint = o_GridArea.getGridPoint(intPoint);

                        // A corner is matched by exact double equality, so a value that is only
                        // nearly equal falls to the isInside test.
                        if ((o_GridPoint.getValueX() == p_X) && (o_GridPoint.getValueY() == p_Y)) {
                            m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                            boolInside = true;
                            // break plus boolInside keep an area from being added twice when it
                            // also contains the point.
                            break;
                        }

                    }
                    // Second step - the values are located inside the area

                    if (!boolInside && (o_GridArea.isInside(p_X, p_Y)))
                    {
                        m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                    }
                }
            }
            return m_GridAreas_AdjusterInside_Temp;
        }

        /**
         * Like getGridAreas_Inside, additionally returns the gridareas whose intersection
         * lies at the given values.
         */
        public ArrayList<GridArea> getGridAreas_InsideWithIntersection(double p_X, double p_Y) {
            // getGridAreas_Inside fills the same reused list, so its results are the start of this
            // list.
            m_GridAreas_AdjusterInside_Temp.clear();
            getGridAreas_Inside(p_X, p_Y);

            if (m_GridAreas_AdjusterInside_Temp.size() > 0) {

            }

            for (int intArea = 0; intArea < m_GridAreas.size(); intArea++) {
                GridArea o_GridArea = m_GridAreas.get(intArea);
                Point2D o_Point2D = null;
                // Intersections are tested on every area, including those that are disabled,
                // incomplete or failed, which getGridAreas_Inside skips.
                o_Point2D = o_GridArea.calculateIntersectionDirected(o_Point2D, p_X, p_Y);
                if (o_Point2D != null) { // Intersection found
                    // Coordinates are compared after truncation to int, so 3.9 and 3.1 count as
                    // the same position.
                    if ((int) o_Point2D.getX() == (int) p_X) {
                        if ((int) o_Point2D.getY() == (int) p_Y) {
                            // An area already added by getGridAreas_Inside is not added a second
                            // time.
                            if (!m_GridAreas_AdjusterInside_Temp.contains(o_GridArea)) {
                                m_GridAreas_AdjusterInside_Temp.add(o_GridArea);
                            }
                        }
                    }
                }

            }
            return m_GridAreas_AdjusterInside_Temp;
        }

        public void addRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            if (m_RestrictedGridAreas.contains(p_GridArea))
                return;
            // Find the insert position by the sort-id
            int i_Area = 0;
            for (i_Area = 0; i_Area < m_RestrictedGridAreas.size(); i_Area++) {
                GridArea o_GridArea = m_RestrictedGridAreas.get(i_Area);

                // Same ordering rule as addGridArea: equal sort-ids keep their insertion order.
                if (p_GridArea.getSortID() < o_GridArea.getSortID())
                    break;
            }
            // If no gridarea has a greater sort-id, the new gridarea will be appended
            m_RestrictedGridAreas.add(i_Area, p_GridArea);
        }

        public void removeRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return;
            // Removing an area that is not in the list is a no-op.
            if (!m_RestrictedGridAreas.contains(p_GridArea))
                return;
            m_RestrictedGridAreas.remove(p_GridArea);
        }

        public boolean containsRestrictedGridArea(GridArea p_GridArea) {
            if (p_GridArea == null)
                return false;
            return m_RestrictedGridAreas.contains(p_GridArea);
        }

        public int getRestrctedGridAreaCount() {
            return m_RestrictedGridAreas.size();
        }

        public GridArea getRestrictedGridArea(int p_Indes) {
            if (p_Indes < 0)
                return null;
            if (p_Indes >= m_RestrictedGridAreas.size())
                return null;
            return m_RestrictedGridAreas.get(p_Indes);
        }

        /**
         * Returns a restricted gridarea by using the sortid instead of index.
         */
        public GridArea getRestrictedGridAreaBySortID(int p_SortID) {
            for (int intArea = 0; intArea < m_RestrictedGridAreas.size(); intArea++) {
                GridArea o_GridArea = m_RestrictedGridAreas.get(intArea);
                if (o_GridArea.getSortID() == p_SortID)
                    return o_GridArea;
            }
            return null;
        }

    }

}
