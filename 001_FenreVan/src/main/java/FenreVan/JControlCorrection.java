/*
 * Shows an editable correction curve on a square grid, with a vertical output meter to its left, a
 * horizontal input meter below it and a fix-points toggle button in the corner. The inner grid
 * mirrors a CorrectionModel and keeps one draggable label per model point, placed at normalized
 * 0..1 coordinates with y pointing up. When the model reports a point added, removed or moved, the
 * grid queues refreshPoints, which also registers each label's scaled x and y values with the
 * input and output meters. Grid clicks and meter value changes are normalized and republished by
 * the outer panel as one PROP_GRIDCLICKED property change, with NaN for an axis that was not
 * given. The fix-points flag is kept in the grid and pushed into every model set on it, and the
 * outer refresh() shows the flag as a border on the button.
 */
package FenreVan;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class JControlCorrection extends JPanel
    implements PropertyChangeListener
{

  /**
   * Fired by gridClicked; the new value is a Point2D.Double in normalized units, where a
   * coordinate is NaN if only the other axis changed, as happens for meter value changes.
   */
  public static final String PROP_GRIDCLICKED = "jcontrolcorrectionGridClicked";

  /**
   * Static, so one border object is shared by every instance; refresh() puts it on the fix-points
   * button while the model reports fixed points.
   */
  public static Border s_BorderSelected = new LineBorder(Color.BLUE, 2);
  private ArrayList<Double> m_HelplineXPositions;

  private CorrectionGrid m_CorrectionGrid;

  private JButton jButton_FixPoints;
  private JControlMeter jControlMeterInput;
  private JControlMeter jControlMeterOutput;

  /**
   * Order matters: initComponents creates the meters and button that initComponentsFurther reads
   * for insets, and the grid's first setCorrectionModel calls back into refresh(), which needs
   * both the button and m_CorrectionGrid to be assigned.
   */
  public JControlCorrection()
  {
    initMembers();
    initComponents();
    initComponentsFurther();
    // -------
    LiveLanguage.addLanguageListener(this, null);
  }

  private void initMembers()
  {
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents()
  {

    // Layout cells: output meter at 0,0 stretched vertically, input meter at 1,1 stretched
    // horizontally, button at 0,1, leaving 1,0 for the grid added later.
    jControlMeterOutput = new JControlMeter();
    jControlMeterInput = new JControlMeter();
    jButton_FixPoints = new JButton();

    setLayout(new GridBagLayout());

    jControlMeterOutput.setForeground(new Color(255, 255, 255));
    jControlMeterOutput.setToolTipText("output");
    jControlMeterOutput.setLabelsAutomatic(true);
    jControlMeterOutput.setMeterBarInsets(new Insets(10, 15, 10, 0));
    jControlMeterOutput.setMeterBarMaxColor(new Color(204, 204, 204));
    jControlMeterOutput.setMeterBarMinColor(new Color(153, 153, 153));
    jControlMeterOutput.setMeterBarWidth(3);
    jControlMeterOutput.setPreferredSize(new Dimension(35, 50));
    jControlMeterOutput.setTicksInsets(new Insets(0, 15, 0, 0));
    jControlMeterOutput.setTicksMajor(5.0);
    jControlMeterOutput.setTicksMinor(2.5);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.weighty = 1.0;
    add(jControlMeterOutput, gridBagConstraints);

    jControlMeterInput.setForeground(new Color(255, 255, 255));
    jControlMeterInput.setToolTipText("input");
    jControlMeterInput.setLabelsAutomatic(true);
    jControlMeterInput.setLabelsInsets(new Insets(15, 0, 0, 0));
    jControlMeterInput.setLabelsMirrored(false);
    jControlMeterInput.setMeterBarInsets(new Insets(0, 10, 15, 10));
    jControlMeterInput.setMeterBarMaxColor(new Color(204, 204, 204));
    jControlMeterInput.setMeterBarMinColor(new Color(153, 153, 153));
    jControlMeterInput.setMeterBarWidth(3);
    jControlMeterInput.setOrientation(SwingConstants.HORIZONTAL);
    jControlMeterInput.setPreferredSize(new Dimension(50, 30));
    jControlMeterInput.setTicksInsets(new Insets(0, 0, 15, 0));
    jControlMeterInput.setTicksMajor(5.0);
    jControlMeterInput.setTicksMinor(2.5);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jControlMeterInput, gridBagConstraints);

    jButton_FixPoints.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Object_Fixed.png"))); // NOI18N
    jButton_FixPoints.setToolTipText("Fix point's input value");
    jButton_FixPoints.setContentAreaFilled(false);
    jButton_FixPoints.setIconTextGap(0);
    jButton_FixPoints.setMargin(new Insets(0, 0, 0, 0));
    jButton_FixPoints.setMaximumSize(new Dimension(24, 24));
    jButton_FixPoints.setMinimumSize(new Dimension(24, 24));
    jButton_FixPoints.setPreferredSize(new Dimension(24, 24));
    jButton_FixPoints.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_FixPointsActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    add(jButton_FixPoints, gridBagConstraints);

  }// </editor-fold>//GEN-END:initComponents

  /**
   * Goes through the public setter, so the change reaches the grid and model and ends with
   * refresh() updating the button border.
   */
  private void jButton_FixPointsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_FixPointsActionPerformed
  {//GEN-HEADEREND:event_jButton_FixPointsActionPerformed
    if (getFixPoints())
    {
      setFixPoints(false);
    }
    else
    {
      setFixPoints(true);
    }
  }//GEN-LAST:event_jButton_FixPointsActionPerformed

  private void initComponentsFurther()
  {
    // The grid receives the meters so its labels can show their values on them.
    m_CorrectionGrid = new CorrectionGrid(this, jControlMeterInput, jControlMeterOutput);
    m_CorrectionGrid.setPreferredSize(new Dimension(100, 100));
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.weightx = 1;
    o_GridBagConstraints.weighty = 1;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    // Grid insets are taken from the meter bar insets so the grid edges line up with the bars;
    // here the output meter gives top 10 and bottom 10, the input meter left 10 and right 10.
    o_GridBagConstraints.insets = new Insets(jControlMeterOutput.getMeterBarInsets().top, jControlMeterInput.getMeterBarInsets().left,
        jControlMeterOutput.getMeterBarInsets().bottom, jControlMeterInput.getMeterBarInsets().right);
    add(m_CorrectionGrid, o_GridBagConstraints);
    m_CorrectionGrid.setVisible(true);
    CorrectionModel o_CorrectionModel = new CorrectionModel();
    // Setting a model at once means the grid pushes its default fix-points flag into it, queues a
    // first point refresh and enables the button.
    setCorrectionModel(o_CorrectionModel);
    jButton_FixPoints.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    // observe input and output meter values
    jControlMeterInput.getControlDimension().addPropertyChangeListener(this);
    // Both registrations route to propertyChange below, which tells the two meters apart by
    // comparing the event source by identity.
    jControlMeterOutput.getControlDimension().addPropertyChangeListener(this);
  }

  /**
   * With no model the button is disabled and has no border; with a model it is enabled and gets
   * the blue border exactly while the model reports fixed points.
   */
  public void refresh()
  {
    CorrectionModel o_CorrectionModel = m_CorrectionGrid.getCorrectionModel();
    if (o_CorrectionModel == null)
    {
      jButton_FixPoints.setBorder(null);
      jButton_FixPoints.setBorderPainted(false);
      jButton_FixPoints.setEnabled(false);
    }
    else
    {
      if (o_CorrectionModel.getFixPoints())
      {
        jButton_FixPoints.setBorder(s_BorderSelected);
        jButton_FixPoints.setBorderPainted(true);
      }
      else
      {
        jButton_FixPoints.setBorder(null);
        jButton_FixPoints.setBorderPainted(false);
      }
      jButton_FixPoints.setEnabled(true);
    }
  }

  public void setCorrectionModel(CorrectionModel p_CorrectionModel)
  {
    m_CorrectionGrid.setCorrectionModel(p_CorrectionModel);
  }

  public CorrectionModel getCorrectionModel()
  {
    return m_CorrectionGrid.getCorrectionModel();
  }

  /**
   * The grid keeps this flag even when no model is set, so it is applied to any model set later.
   */
  public void setFixPoints(boolean p_FixPoints)
  {
    m_CorrectionGrid.setFixPoints(p_FixPoints);
  }

  /**
   * Returns the model's flag when a model exists, otherwise the grid's stored one.
   */
  public boolean getFixPoints()
  {
    return m_CorrectionGrid.getFixPoints();
  }

  public void gridClicked(double p_X, double p_Y)
  {
    Point2D.Double o_Point2D = new Point2D.Double(p_X, p_Y);
    // The old value is null, so the event is fired for every call, even when the same point is
    // clicked twice.
    firePropertyChange(PROP_GRIDCLICKED, null, o_Point2D);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only "value" changes from either meter's control dimension are handled; other properties and
    // sources are ignored.
    if (evt.getSource() == jControlMeterInput.getControlDimension())
    {
      if ("value".equals(evt.getPropertyName()))
      {
        // Normalizes by the input meter's maximum; for example a value of 50 with a maximum of 100
        // gives x = 0.5, and y is NaN.
        double doubleValueNormed = jControlMeterInput.getValue() / jControlMeterInput.getValueMaximum();
        gridClicked(doubleValueNormed, Double.NaN);
      }
    }
    else if ((evt.getSource() == jControlMeterOutput.getControlDimension()))
    {
      if ("value".equals(evt.getPropertyName()))
      {
        double doubleValueNormed = jControlMeterOutput.getValue() / jControlMeterInput.getValueMaximum();
        // Publishes only the y coordinate; x is NaN so listeners can tell which axis changed.
        gridClicked(Double.NaN, doubleValueNormed);
      }
    }
  }

  /**
   * Drawing surface for the curve and the point labels, using absolute positioning so each label
   * can be placed at its point.
   */
  public static class CorrectionGrid
    extends JPanel
    implements PropertyChangeListener
  {

    private JControlCorrection m_JControlCorrection;
    private JControlMeter m_JControlMeter_Input;
    private JControlMeter m_JControlMeter_Output;

    private CorrectionModel m_CorrectionModel; // do not change object directly use set and add methods
    /**
     * Labels shown on the grid, reused by index in refreshPoints and trimmed from the end when the
     * model has fewer points.
     */
    private ArrayList<JLabelCorrectionPoint> m_JLabelCorrectionPoints;
    /**
     * One runnable reused for every queued refresh, so resize, model swaps and model events all
     * run the same refreshPoints.
     */
    private Runnable m_RunnableRefreshPoints;
    /**
     * Defaults to true and survives model swaps, because setCorrectionModel copies it into each
     * new model.
     */
    private boolean m_FixPoints;
    /**
     * Last size seen, so resize events that do not change the size do not queue a refresh.
     */
    private Dimension m_OldSize;
    /**
     * Held by setCorrectionModel and refreshPoints so a model swap and a label rebuild do not
     * interleave.
     */
    private final Object m_SyncObject = new Object();

    public CorrectionGrid(JControlCorrection p_JControlCorrection, JControlMeter p_JControlMeter_Input, JControlMeter p_JControlMeter_Output)
    {
      super();
      // Runs before the fields below are assigned; initComponents comes after them because its
      // listeners use m_JControlCorrection.
      initMembers();
      // the meters are used to display input and output values
      m_JControlCorrection = p_JControlCorrection;
      m_JControlMeter_Input = p_JControlMeter_Input;
      m_JControlMeter_Output = p_JControlMeter_Output;
      initComponents();
    }

    private void initMembers()
    {
      m_CorrectionModel = null;
      m_FixPoints = true;
      m_OldSize = new Dimension(0, 0);
      // ----
      m_JLabelCorrectionPoints = new ArrayList<>();
      m_RunnableRefreshPoints = new Runnable()
      {
        public void run()
        {
          refreshPoints();
        }
      };
    }

    private void initComponents()
    {
      this.setLayout(new AbsoluteLayout());
      this.setBackground(Color.WHITE);
      // -------
      this.addComponentListener(new ComponentAdapter()
      {
        @Override
        public void componentResized(ComponentEvent e)
        {
          if ((getWidth() == m_OldSize.width) && (getHeight() == m_OldSize.height))
          {
            return; // size unchanged
          }
          // Stored before queuing so a second event with the same size returns early instead of
          // queuing again.
          m_OldSize.setSize(getWidth(), getHeight());
          // reposition the points for the new size
          EventQueueHandler.invokeLater(m_RunnableRefreshPoints);
        }
      });
      this.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mouseClicked(MouseEvent p_MouseEvent)
        {
          int intX = p_MouseEvent.getX();
          // Flips y so the origin is bottom-left; on a 200 by 200 grid a click at 50,50 gives 0.25
          // on x and 150 / 200 = 0.75 on y.
          int intY = getHeight() - p_MouseEvent.getY();
          double doubleXNormed = (double) intX / (double) getWidth();
          double doubleYNormed = (double) intY / (double) getHeight();
          m_JControlCorrection.gridClicked(doubleXNormed, doubleYNormed);
        }
      }
      );
    }

    /**
     * Passing the current model again does nothing; otherwise the old model loses this listener,
     * the new one gains it and receives the stored fix-points flag. Passing null is allowed, and
     * the next refreshPoints then removes all labels.
     */
    public void setCorrectionModel(CorrectionModel p_CorrectionModel)
    {
      synchronized (m_SyncObject)
      {
        if (m_CorrectionModel == p_CorrectionModel)
        {
          return;
        }
        if (m_CorrectionModel != null)
        {
          m_CorrectionModel.removePropertyChangeListener(this);
        }
        m_CorrectionModel = p_CorrectionModel;
        if (m_CorrectionModel != null)
        {
          m_CorrectionModel.addPropertyChangeListener(this);
          m_CorrectionModel.setFixPoints(m_FixPoints);
        }
        EventQueueHandler.invokeLater(m_RunnableRefreshPoints);
        m_JControlCorrection.refresh(); // set FixPoint display
      }
    }

    public CorrectionModel getCorrectionModel()
    {
      return m_CorrectionModel;
    }

    /**
     * Stored locally first, so the value holds even when no model is set, then forwarded and shown
     * on the button.
     */
    public void setFixPoints(boolean p_FixPoints)
    {
      m_FixPoints = p_FixPoints;
      if (m_CorrectionModel != null)
      {
        m_CorrectionModel.setFixPoints(p_FixPoints);
      }
      m_JControlCorrection.refresh(); // set FixPoint display
    }

    public boolean getFixPoints()
    {
      if (m_CorrectionModel != null)
      {
        return m_CorrectionModel.getFixPoints();
      }
      return m_FixPoints;
    }

    /**
     * Reconciles labels with the model under the lock. A null model detaches every label from both
     * meters and removes it. Otherwise each non-null point reuses the label at its index or gets a
     * new one, then labels beyond the point count are removed.
     */
    public void refreshPoints()
    {
      synchronized (m_SyncObject)
      {
        // update label correction points
        if (m_CorrectionModel == null)
        {
          for (JLabelCorrectionPoint o_JLabelCorrectionPoint : m_JLabelCorrectionPoints)
          {
            m_JControlMeter_Input.removeControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEX);
            m_JControlMeter_Output.removeControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEY);
            remove(o_JLabelCorrectionPoint);
            o_JLabelCorrectionPoint.close();
          }
          m_JLabelCorrectionPoints.clear();
        }
        else
        {
          int intPointsCount = m_CorrectionModel.getCorrectionPointCount();
          int intLabelsCount = m_JLabelCorrectionPoints.size();
          for (int intPoint = 0; intPoint < intPointsCount; intPoint++)
          {
            // A null point gets no label and its index is skipped.
            Point2D.Double o_Point2D = m_CorrectionModel.getCorrectionPoint(intPoint);
            if (o_Point2D == null)
            {
              continue;
            }
            JLabelCorrectionPoint o_JLabelCorrectionPoint;
            if (intPoint < intLabelsCount)
            {
              o_JLabelCorrectionPoint = m_JLabelCorrectionPoints.get(intPoint);
            }
            else
            {
              o_JLabelCorrectionPoint = new JLabelCorrectionPoint(this);
              // show the point's values on the meters
              m_JControlMeter_Input.createControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEX);
              m_JControlMeter_Output.createControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEY);
              // The new label is registered with both meters before setCorrectionPoint below fires
              // its first valueX and valueY events.
              m_JLabelCorrectionPoints.add(o_JLabelCorrectionPoint);
              intLabelsCount = m_JLabelCorrectionPoints.size();
              add(o_JLabelCorrectionPoint, o_JLabelCorrectionPoint.getAbsoluteConstraints()); // this absolute constrains will be refreshed next line
            }
            // update under lay CorrectionPoint (will refreshed the points at component position)
            o_JLabelCorrectionPoint.setCorrectionPoint(o_Point2D);
            // setCorrectionPoint fires the scaled values; refresh then moves the label's
            // constraints to the point's position on the grid.
            o_JLabelCorrectionPoint.refresh();
            o_JLabelCorrectionPoint.setVisible(true);
          }
          // remove surplus labels, last first
          for (int intLabel = intLabelsCount - 1; intLabel >= intPointsCount; intLabel--)
          {
            if (intLabel >= 0)
            {
              JLabelCorrectionPoint o_JLabelCorrectionPoint = m_JLabelCorrectionPoints.get(intLabel);
              // Walking from the end keeps lower indexes valid; with 5 labels and 3 points, index
              // 4 is removed, then index 3.
              m_JLabelCorrectionPoints.remove(intLabel);
              // remove display
              m_JControlMeter_Input.removeControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEX);
              m_JControlMeter_Output.removeControlDisplayItem(o_JLabelCorrectionPoint, JLabelCorrectionPoint.PROP_VALUEY);
              remove(o_JLabelCorrectionPoint);
              o_JLabelCorrectionPoint.close();
              o_JLabelCorrectionPoint.setVisible(false);
            }
          }
        }
      }
      // -------
      revalidate();
      if (! SwingUtilities.isEventDispatchThread())
      {
        System.out.println(this.getClass().getName() + "refreshPoints");
      }
      repaint();
    }

    /**
     * Children are painted first, then the model draws the curve over them in black, and only when
     * it has at least two points; the previous color is restored afterwards.
     */
    public void paint(Graphics p_Graphics)
    {
      super.paint(p_Graphics);
      if (m_CorrectionModel == null)
      {
        return;
      }
      if (m_CorrectionModel.getCorrectionPointCount() < 2)
      {
        return;
      }
      Color oldColor = p_Graphics.getColor();
      p_Graphics.setColor(Color.BLACK);
      m_CorrectionModel.draw(p_Graphics, getWidth(), getHeight());
      p_Graphics.setColor(oldColor);
    }

    /**
     * Point2D.equals compares coordinates, so every label whose point has the same x and y is
     * highlighted; a null argument matches none and deselects all.
     */
    private void setPointSelected(Point2D.Double p_CorrectionPoint)
    {
      for (int intLabel = 0; intLabel < m_JLabelCorrectionPoints.size(); intLabel++)
      {
        JLabelCorrectionPoint o_JLabelCorrectionPoint = m_JLabelCorrectionPoints.get(intLabel);
        if (o_JLabelCorrectionPoint.getCorrectionPoint().equals(p_CorrectionPoint))
        {
          o_JLabelCorrectionPoint.setSelected(true);
        }
        else
        {
          o_JLabelCorrectionPoint.setSelected(false);
        }
      }
    }

    /**
     * Add, remove and move events queue refreshPoints instead of rebuilding here; selection is
     * applied at once, and a FIXED event only updates the button.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof CorrectionModel)
      {
        if ("correctionmodelPointAdded".equals(evt.getPropertyName()))
        {
          EventQueueHandler.invokeLater(m_RunnableRefreshPoints);
        }
        if ("correctionmodelPointRemoved".equals(evt.getPropertyName()))
        {
          EventQueueHandler.invokeLater(m_RunnableRefreshPoints);
        }
        else if ("correctionmodelPointMoved".equals(evt.getPropertyName()))
        {
          EventQueueHandler.invokeLater(m_RunnableRefreshPoints);
        }
        else if ("correctionmodelPointSelected".equals(evt.getPropertyName()))
        {
          setPointSelected((Point2D.Double) evt.getNewValue());
        }
        else if ("correctionmodelPointsFIXED".equals(evt.getPropertyName()))
        {
          m_JControlCorrection.refresh(); // set FixPoint display
        }
      }
    }

    /**
     * A small square label standing for one model point; it selects the point on press and asks
     * the model to move it while dragged.
     */
    public static class JLabelCorrectionPoint
      extends JLabel
      implements MouseListener, MouseMotionListener
    {

      /**
       * Property names the meters' display items are registered with; the values fired under them
       * are scaled by m_DisplayMaxValue.
       */
      public static final String PROP_VALUEX = "valueX";
      public static final String PROP_VALUEY = "valueY";

      /**
       * Fixed 16 by 16 size; half of it, 8, is subtracted so the label is centered on its point.
       */
      public static Dimension s_Dimension = new Dimension(16, 16);
      public static Border s_Border = new LineBorder(Color.BLACK, 1);

      private CorrectionGrid m_CorrectionGrid;
      /**
       * The same object is passed to add(), and refresh() changes its fields in place before
       * revalidating the grid.
       */
      private AbsoluteConstraints m_AbsoluteConstraints;
      private Point2D.Double m_CorrectionPoint; // modeled pos
      /**
       * Press position inside the label, used as the reference for drag offsets.
       */
      private int m_PressedX; // for drag event
      private int m_PressedY; // for drag event
      /**
       * Read once from the input meter's maximum at construction, so later changes to that maximum
       * do not affect this label; with a maximum of 100, x = 0.4 is fired as 40.
       */
      private double m_DisplayMaxValue;

      /**
       * Creates a component which displays a label for a correction point.
       *
       * @param p_CorrectionGrid the parent grid this label is placed on
       */
      public JLabelCorrectionPoint(CorrectionGrid p_CorrectionGrid)
      {
        super();
        m_CorrectionGrid = p_CorrectionGrid;
        initMembers();
        initComponentsFurther();
        m_DisplayMaxValue = m_CorrectionGrid.m_JControlMeter_Input.getValueMaximum();
      }

      private void initMembers()
      {
      }

      private void initComponentsFurther()
      {
        // Width and height are set to the fixed size so the layout gives every label 16 by 16.
        m_AbsoluteConstraints = new AbsoluteConstraints(0, 0);
        super.setBorder(s_Border);
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        m_AbsoluteConstraints.height = s_Dimension.height;
        m_AbsoluteConstraints.width = s_Dimension.width;
      }

      /**
       * Only hides the label; callers detach it from the meters and the grid themselves.
       */
      public void close()
      {
        this.setVisible(false);
      }

      public void setCorrectionPoint(Point2D.Double p_CorrectionPoint)
      {
        // A fixed old value of -1 makes each event fire whenever the new scaled value differs from
        // -1; a null point fires nothing.
        double oldValueX = -1;
        double oldValueY = -1;
        m_CorrectionPoint = p_CorrectionPoint;
        if (m_CorrectionPoint != null)
        {
          firePropertyChange(PROP_VALUEX, oldValueX, m_CorrectionPoint.getX() * m_DisplayMaxValue);
          firePropertyChange(PROP_VALUEY, oldValueY, m_CorrectionPoint.getY() * m_DisplayMaxValue);
        }
      }

      public Point2D.Double getCorrectionPoint()
      {
        return m_CorrectionPoint;
      }

      /**
       * Returns the normalized coordinate, not the scaled value fired to the meters, and 0 when no
       * point is set.
       */
      public double getValueX()
      {
        if (m_CorrectionPoint == null)
        {
          return 0;
        }
        return m_CorrectionPoint.getX();
      }

      public double getValueY()
      {
        if (m_CorrectionPoint == null)
        {
          return 0;
        }
        return m_CorrectionPoint.getY();
      }

      /**
       * Selection paints an opaque blue background; deselection only clears opacity, so the blue
       * is no longer painted.
       */
      public void setSelected(boolean p_Selected)
      {
        if (p_Selected)
        {
          super.setBackground(Color.BLUE);
          super.setOpaque(true);
        }
        else
        {
          setOpaque(false);
        }
        if (! SwingUtilities.isEventDispatchThread())
        {
          System.out.println(this.getClass().getName() + "setSelected");
        }
        this.repaint();
      }

      /**
       * Centers the label on its point with rounding; on a 200 by 200 grid, x 0.25 gives 50 - 8 =
       * 42, and y 0.75 gives 200 - 150 - 8 = 42 from the top. A null point hides the label.
       */
      public void refresh()
      {
        if (m_CorrectionPoint == null)
        {
          this.setVisible(false);
        }
        else
        {
          m_AbsoluteConstraints.x = (int) (m_CorrectionGrid.getWidth() * m_CorrectionPoint.getX() + 0.5) - s_Dimension.width / 2;
          m_AbsoluteConstraints.y = m_CorrectionGrid.getHeight()
              - (int) (m_CorrectionGrid.getHeight() * m_CorrectionPoint.getY() + 0.5) - s_Dimension.height / 2;
        }
        m_CorrectionGrid.revalidate(); // write back constraints
      }

      public AbsoluteConstraints getAbsoluteConstraints()
      {
        return m_AbsoluteConstraints;
      }

      @Override
      public void mouseClicked(MouseEvent e)
      {
        // we use mouse pressed (down)
      }

      @Override
      public void mousePressed(MouseEvent e)
      {
        if (m_CorrectionGrid.getCorrectionModel() == null)
        {
          return;
        }
        // Selecting through the model lets the grid's listener highlight the label when the model
        // reports the selection.
        m_CorrectionGrid.getCorrectionModel().setSelectedCorrectionPoint(m_CorrectionPoint);
        m_PressedX = e.getX();
        m_PressedY = e.getY();
      }

      @Override
      public void mouseReleased(MouseEvent e)
      {
      }

      @Override
      public void mouseEntered(MouseEvent e)
      {
      }

      @Override
      public void mouseExited(MouseEvent e)
      {
      }

      @Override
      public void mouseDragged(MouseEvent e)
      {
        if (m_CorrectionGrid == null)
        {
          return;
        }
        CorrectionModel o_CorrectionModel = m_CorrectionGrid.m_CorrectionModel;
        if (o_CorrectionModel == null)
        {
          return;
        }
        // Drag offsets are measured from the press position and divided by the grid size; y is
        // subtracted because screen y grows downward, so a drag of 20 pixels right on a 200 wide
        // grid adds 0.1.
        double doubleX = m_CorrectionPoint.getX() + ((double) (e.getX() - m_PressedX)) / ((double) m_CorrectionGrid.getWidth());
        double doubleY = m_CorrectionPoint.getY() - ((double) (e.getY() - m_PressedY)) / ((double) m_CorrectionGrid.getHeight());
        // The label is not moved here; if the model reports the move as correctionmodelPointMoved,
        // the grid queues refreshPoints to reposition it.
        o_CorrectionModel.moveCorrectionPoint(m_CorrectionPoint, doubleX, doubleY);
      }

      @Override
      public void mouseMoved(MouseEvent e)
      {
      }

    }

  }

}
