package PriraVo;
import PelbeRel.ControlFunctionModel;
import PelbeRel.ControlLabelModel;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.BackgroundComponent;
import ToolsGraphics.BackgroundComponentInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class ControlObject extends JComponent implements BackgroundComponentInterface, ComponentListener, Externalizable, ValueSelectionInterface {

	/**
	 * A single value selection is shared by all control objects. It is created on first use and
	 * then retargeted on each call.
	 */
	private static ValueSelection s_ValueSelection = null;
	
	protected BackgroundComponent				m_BackgroundComponent;
	protected ArrayList<ControlDimension>		m_ControlDimensions;
	protected ArrayList<Double> 				m_Values;
	protected TableAndListModel.ListModel<ControlDimension>	m_ControlDimensionListModel;
	protected ControlDimensionCellRenderer		m_ControlDimensionCellRenderer;
	protected ArrayList<ControlGroup>			m_ArrayListControlGroups;
	/**
	 * This lock guards the group list as well as the dimension list and its parallel value list.
	 */
	private final Object				 		m_SyncControlGroups = new Object();
	/**
	 * This and the next two runnables are handed to EventQueueHandler.invokeLater when a change
	 * arrives off the event thread.
	 */
	private Runnable							m_RunnableSetValueManuallyIsReady;
	private Runnable							m_RunnableRepaint;
	private Runnable							m_RunnableRevalidateRepaint;
	
	
	/**
	 * Klasse für cell- Renderer
	 */
	protected static class ControlDimensionCellRenderer implements ListCellRenderer {
		
		protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The default renderer supplies the label, and its colours are then replaced. When
			// selected, the colours come from the UIManager selection keys, depending on whether
			// the list has focus.
			JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Color o_Background = null;
			Color o_Foreground = null;
			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			if (isSelected) {
				if (list.hasFocus()) {
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
				}
				else {
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}
			renderer.setForeground(o_Foreground);
			renderer.setBackground(o_Background);
			// For values that are not dimensions, the default renderer's text is kept.
			if (value instanceof ControlDimension) {
				ControlDimension o_ControlDimension = (ControlDimension) value;
				renderer.setText(o_ControlDimension.getDimensionName());
			}
			return renderer;
		}
	}

	
	
	/**
	 * Setzt ein anderes BackgroundStyle ein
	 * @param p_BackgroundStyle Anderes BackgroundStyle
	 */
	public void setBackgroundStyle(int p_BackgroundStyle) {
		int intOldBackgroundStyle = m_BackgroundComponent.getBackgroundStyle();
		if(m_BackgroundComponent.setBackgroundStyle(p_BackgroundStyle)) {
			firePropertyChange("backgroundStyle", intOldBackgroundStyle, p_BackgroundStyle);
			// Off the event thread the repaint is queued; on it, it happens directly. The same
			// pattern is used in every setter below.
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}	
		}
	}
	
	
	/**
	 * Das aktuell eingest. BackgroundStyle wird geliefert
	 * @return Backgroundstyle
	 */
	public int getBackgroundStyle() {
		return m_BackgroundComponent.getBackgroundStyle();
	}
	
	
	/**
	 * Setzt eine andere BackgroundColor
	 * @param p_BackgroundColor Andere BackgroundColor
	 */
	@Override
	public void setBackground(Color p_BackgroundColor) {
		boolean boolRepaint = false;
		// The superclass colour is read before it is overwritten, so the check further down can
		// tell whether Swing itself registered a change.
		Color o_BackgroundColorSuper = super.getBackground();
		super.setBackground(p_BackgroundColor);
		// The background component is null until it is assigned; in that case only the superclass
		// colour is updated.
		if (m_BackgroundComponent != null) {
			if (m_BackgroundComponent.setBackground(p_BackgroundColor)) {
				firePropertyChange("background", this.getBackground(), p_BackgroundColor);
				boolRepaint = true;
			}
		}
		// If the colour differs from the one the superclass held before, JComponent.setBackground
		// has already fired its own "background" event and repainted. The extra repaint below is
		// then dropped, so it runs only when the superclass saw no change but the background
		// component did.
		if (!p_BackgroundColor.equals(o_BackgroundColorSuper)) {
			super.setBackground(p_BackgroundColor);
			boolRepaint = false;
		}
		if (boolRepaint) {
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();				
			}
		}	
	}
	
	
	/**
	 * Setzt ein anderes BackgroundImage.
	 * @param p_BackgroundImage Neues BackgroundImage (null schaltet den Style zurück)
	 */
	public void setBackgroundImage(Image p_BackgroundImage) {
		Image o_OldImage = m_BackgroundComponent.getBackgroundImage();
		// The style is switched before the image is stored, so it changes even when the image
		// itself is unchanged and no event fires.
		if (p_BackgroundImage == null) {
			m_BackgroundComponent.setBackgroundStyle(0);
		}
		else {
			m_BackgroundComponent.setBackgroundStyle(2);
		}
		if (m_BackgroundComponent.setBackgroundImage(p_BackgroundImage)) {
			firePropertyChange("backgroundImage", o_OldImage, p_BackgroundImage);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();				
			}
		}
	}
	
	
	/**
	 * Das aktuell eingestellte BackgroundImage wird ermittelt.
	 * @return Aktuelles Backgroundimage
	 */
	public Image getBackgroundImage() {
		return m_BackgroundComponent.getBackgroundImage();
	}
	
	
	/**
	 * Setzt das BackgroundImage über einen Dateinamen
	 * @param p_BackgroundImageFile Name eines Backgroundfiles
	 */
	public void setBackgroundImageFile(String p_BackgroundImageFile) {
		Image o_OldImage = m_BackgroundComponent.getBackgroundImage();
		boolean boolDirty = false;
		boolDirty = m_BackgroundComponent.setBackgroundImage(p_BackgroundImageFile);
		if(boolDirty) {
			firePropertyChange("backgroundImage", o_OldImage, m_BackgroundComponent.getBackgroundImage());
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * RGB-Color für erste Farbe im Gradient Hintergrund
	 * @return RGB-Color aktuell eingestellte erste Farbe
	 */
	public Color getBackgroundGradientColorFrom() {
		return m_BackgroundComponent.getBackgroundGradientColorFrom();
	}
	
	
	/**
	 * Setzt erste RGB-Farbe, die bei Gradienten-Hintergrund verwendet wird
	 * @param p_BackgroundGradientColorFrom neue erste Gradient-Farbe
	 */
	public void setBackgroundGradientColorFrom(Color p_BackgroundGradientColorFrom) {
		Color o_OldColor = m_BackgroundComponent.getBackgroundGradientColorFrom();
		if (m_BackgroundComponent.setBackgroundGradientColorFrom(p_BackgroundGradientColorFrom)) {
			firePropertyChange("backgroundGradientColorFrom", o_OldColor, p_BackgroundGradientColorFrom);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * RGB-Color für letzte Farbe im Gradient-Background
	 * @return RGB-Color im Typ Color
	 */
	public Color getBackgroundGradientColorTo() {
		return m_BackgroundComponent.getBackgroundGradientColorTo();
	}
	
	
	/**
	 * Setzt letzte RGB-Farbe, der bei Gradienten-Hintergrund verwendet wird
	 * @param p_BackgroundGradientColorTo neue letzte Gradient-Farbe
	 */
	public void setBackgroundGradientColorTo(Color p_BackgroundGradientColorTo) {
		Color o_OldColor = m_BackgroundComponent.getBackgroundGradientColorTo();
		if (m_BackgroundComponent.setBackgroundGradientColorTo(p_BackgroundGradientColorTo)) {
			firePropertyChange("backgroundGradientColorTo", o_OldColor, p_BackgroundGradientColorTo);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}
	
	
	/**
	 * Winkel für den Gradient-Hintergrund
	 * @return Der aktuell eingestellte Winkel
	 */
	public int getBackgroundGradientAngle() {
		return m_BackgroundComponent.getBackgroundGradientAngle();
	}
	
	
	/**
	 * Setzt neuen Winkel für den Gradient-Hintergrund
	 * @param p_BackgroundGradientAngle Neuer Winkel
	 */
	public void setBackgroundGradientAngle(int p_BackgroundGradientAngle) {
		int intOldAngle = m_BackgroundComponent.getBackgroundGradientAngle();
		if (m_BackgroundComponent.setBackgroundGradientAngle(p_BackgroundGradientAngle)) {
			firePropertyChange("backgroundGradientAngle", intOldAngle, p_BackgroundGradientAngle);
			if (!SwingUtilities.isEventDispatchThread()) {
				EventQueueHandler.invokeLater(m_RunnableRepaint);
			}
			else {
				repaint();
			}
		}
	}

	
	/**
	 * Fügt einen ChangeListener hinzu.
	 * @param p_ChangeListener Eine ChangeListener-Implementation
	 */
	public void addChangeListener(ChangeListener p_ChangeListener) {
		listenerList.add(ChangeListener.class, p_ChangeListener);
	}
	
	
	/**
	 * Entfernt einen ChangeListener vom Control
	 * @param p_ChangeListener Ein ChangeListener, das entfernt werden soll
	 */
	public void removeChangeListener(ChangeListener p_ChangeListener) {
		listenerList.remove(ChangeListener.class, p_ChangeListener);
	}
	
	
	/**
	 * Liefert die registrierten ChangeListener
	 * @return Liste der Change-Listener
	 */
	public ChangeListener[] getChangeListeners() {
		return listenerList.getListeners(ChangeListener.class);
	}
	

	/**
	 * Hinzufügen eines PropertyChangeListener an der Dimension mit dem gegebenen Index.
	 * @param p_PropertyName Name er Property-Änderung auf die reagiert werden soll
	 * @param p_PropertyChangeListener Referenz auf ein eigenens PropertyChangeListener welches das jeweilige Property-Event bekommt
	 * @param p_DimensionIndex Index der anzusprechenden Dimension
	 */
	public void addDimensionPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener, int p_DimensionIndex) {
		// Null arguments and unknown indices are ignored silently.
		if (p_PropertyChangeListener == null) {
			return;
		}
		if (p_PropertyName == null) {
			return;
		}
		ControlObject.ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			return;
		}
		// wir koppeln dieses Listener mit der Dimension
		o_ControlDimension.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	

	/**
	 * Entfernen eines PropertyChangeListener von der Dimension mit dem gegebenen Index.
	 * @param p_PropertyName Name er Property-Änderung auf die reagiert werden soll
	 * @param p_PropertyChangeListener Referenz auf ein eigenens PropertyChangeListener, das entfernt werden soll
	 * @param p_DimensionIndex Index der anzusprechenden Dimension
	 */
	public void removeDimensionPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener, int p_DimensionIndex) {
		if (p_PropertyChangeListener == null) {
			return;
		}
		if (p_PropertyName == null) {
			return;
		}
		ControlObject.ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			return;
		}
		// wir entkoppeln dieses Listener von der Dimension
		o_ControlDimension.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}
	
	
	/**
	 * Anzahl der installierten ControlGroups
	 * @return Anzahl der ControlGroups
	 */
	public int getControlGroupCount() {
		synchronized(m_SyncControlGroups) {
			return m_ArrayListControlGroups.size();
		}
	}
	
	
	/**
	 * Hole eine spezielle ControlGroup.
	 * Bei falschem Index wird null geliefert.
	 * @param p_Index Index der auszuliefernden ControlGroup
	 * @return Referenz auf die ControlGroup bei richtigem Index, wenn Index nicht stimmt null
	 */
	public ControlGroup getControlGroup(int p_Index) {
		synchronized(m_SyncControlGroups) {
			// Indices at or beyond the size, and negative indices, return null.
			if (p_Index >= m_ArrayListControlGroups.size()) {
				return null;
			}
			if (p_Index < 0) {
				return null;
			}
			ControlGroup o_ControlGroup = m_ArrayListControlGroups.get(p_Index);
			return o_ControlGroup;
		}
	}
	
	
	/**
	 * Kopie der Liste mit allen Referenzen zu den ControlGroups.
	 * @return Liste mit allen ControlGroups
	 */
	public ArrayList<ControlGroup> getControlGroups() {
		synchronized(m_SyncControlGroups) {
			// This returns a copy, so callers can change it without affecting the installed
			// groups.
			ArrayList<ControlGroup> o_ControlGroups = new ArrayList<>(m_ArrayListControlGroups);
			return o_ControlGroups;
		}
	}
	
	
	/**
	 * ControlGroup hinzufügen.
	 * Bei Erfolg wird eine PropertyChange-Message mit neuer Gruppenliste gesendet.
	 * Erscheint diese ControlGroup bereits in der Gruppenliste, so wird sie abgewiesen
	 * @param p_ControlGroup Zubuchende ControlGroup
	 */
	public void addControlGroup(ControlGroup p_ControlGroup) {
		if (p_ControlGroup == null) {
			return;
		}
		// The snapshot is taken under the lock before the add, so the event can report the list as
		// it was.
		ArrayList<ControlGroup> oldValue;
		synchronized(m_SyncControlGroups) {
			// wenn diese ControlGroup bereits eingebucht wurde, tun wir sie nicht erneut einbuchen
			if (m_ArrayListControlGroups.contains(p_ControlGroup)) {
				return;
			}
			// damit wir hinterher noch bescheid wissen
			oldValue = new ArrayList<>(m_ArrayListControlGroups);
			m_ArrayListControlGroups.add(p_ControlGroup);
			// die neue ControlGroup hört auf die Änderungen jeder Dimension
			for(int intDimension = 0;intDimension < m_ControlDimensions.size();intDimension++) {
				// Only dimensions present at this moment get the group as a listener.
				ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				if (o_ControlDimension != null) {
					// wir koppeln die neue ControlGroup mit der jeweiligen Dimension
					o_ControlDimension.addPropertyChangeListener(p_ControlGroup);
				}
			}
		}
		// This is fired outside the lock, so listeners cannot hold up other threads waiting on
		// m_SyncControlGroups. The old value is a snapshot but the new value is the live list, so
		// a listener that keeps it sees later changes. The two lists differ in size, so equals
		// never suppresses the event.
		firePropertyChange("controlGroup", oldValue, m_ArrayListControlGroups);		
		if (!SwingUtilities.isEventDispatchThread()) {
			EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
		}
		else {
			revalidate();
			repaint();
		}
	}
	
	
	/**
	 * ControlGroup entfernen.
	 * Bei Erfolg wird eine PropertyChange-Message gesendet.
	 * Ist diese ControlGroup nicht vorhanden, wird keine Message gesendet
	 * @param p_ControlGroup Zu entfernende ControlGroup
	 */
	public void removeControlGroup(ControlGroup p_ControlGroup) {
		if (p_ControlGroup == null) {
			return;
		}
		ArrayList<ControlGroup> oldValue;
		boolean boolRemoved = false;
		synchronized(m_SyncControlGroups) {
			// damit wir hinterher noch bescheid wissen
			oldValue = new ArrayList<>(m_ArrayListControlGroups);
			// The snapshot is taken before removing. The event fires only if something was
			// removed, but revalidate and repaint below always run.
			boolRemoved = m_ArrayListControlGroups.remove(p_ControlGroup);
			if (boolRemoved) {
				// entkoppeln der ControlGroup als Propertyhandler aller Dimensionen
				for(int intDimension = m_ControlDimensions.size() -1;intDimension >= 0;intDimension--) {
					ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
					if (o_ControlDimension != null) {
						// wir entkoppeln die ControlGroup von der jeweiligen Dimension
						o_ControlDimension.removePropertyChangeListener(p_ControlGroup);
					}
				}
			}
		}
		// Änderung melden
		if (boolRemoved) {
			firePropertyChange("controlGroup", oldValue, m_ArrayListControlGroups);		
		}
		if (!SwingUtilities.isEventDispatchThread()) {
			EventQueueHandler.invokeLater(m_RunnableRevalidateRepaint);
		}
		else {
			revalidate();
			repaint();
		}
	}
	
	
	/**
	 * Alle ControlGroup-Werte werden bzgl. der gegebenen Dimension aktualisiert.
	 * @param p_ControlDimension Dimension, deren Werte übernommen werden
	 */
	public void refreshControlGroups(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return;
		}
		ArrayList<ControlGroup> o_ControlGroups = null;
		synchronized(m_SyncControlGroups) {
			if (m_ArrayListControlGroups == null) {
				return;
			}
			if (m_ArrayListControlGroups.size() <= 0) {
				return;
			}
			// The groups are copied under the lock and refreshed outside it. Group callbacks
			// therefore do not keep other threads waiting, and concurrent add or remove cannot
			// break the iteration.
			o_ControlGroups = new ArrayList<ControlGroup>(m_ArrayListControlGroups.size());
			o_ControlGroups.addAll(m_ArrayListControlGroups);
		}
		for(int intControlGroup = 0;intControlGroup < o_ControlGroups.size();intControlGroup++) {
			ControlGroup o_ControlGroup = o_ControlGroups.get(intControlGroup);
			if (o_ControlGroup != null) {
				o_ControlGroup.refreshValues(p_ControlDimension);
			}
		}
		// geben verbrauchten Speicher frei
		o_ControlGroups.clear();
	}
	
	
	/**
	 * Setzt die Sichtbarkeit aller Dimensionen auf dem Bildschirm
	 * @param p_IsVisible wenn true = sichtbar, wenn false = nicht sichtbar
	 */
	public void setVisibleOnScreen(boolean p_IsVisible) {
		// jeder Dim
		for(int intControlDimension = 0;intControlDimension < m_ControlDimensions.size();intControlDimension++) {
			// Going through getControlDimension means an index that is no longer valid gives null
			// and is skipped.
			ControlDimension o_ControlDimension = getControlDimension(intControlDimension);
			if (o_ControlDimension != null) {
				o_ControlDimension.setVisibleOnScreen(p_IsVisible);
			}
		}
	}
	
	
	/**
	 * Meldet, dass alle Dimensionswerte manuell gesetzt wurden.
	 * Die Nachbearbeitung läuft im Event-Thread.
	 */
	public void setValueManuallyIsReady() {
		// This is always deferred, even on the event thread, so the follow-up runs only after the
		// current event has finished.
		EventQueueHandler.invokeLater(m_RunnableSetValueManuallyIsReady);
	}
	
	
	/**
	 * Diese Methode muss in den Ableitungen implementiert werden.
	 * Das ControlObject wird an den Wert der Dimension angepasst.
	 * @param p_ControlDimension Referenz auf die Kontrolldimension, die hier betrachtet wird
	 * @param p_Value Wert, an den angepasst wird
	 * @param p_IsSetValueAfterAdjust Steuerflag für die Ableitung
	 */
	public abstract void adjustToValue(ControlDimension p_ControlDimension, double p_Value, boolean p_IsSetValueAfterAdjust);
	
	
	/**
	 * Zeigt die gemeinsame Werteauswahl an und liefert eine Referenz darauf
	 * @return Werteauswahl oder null, wenn keine Dimensionen übergeben wurden
	 */
	public ValueSelection showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, ArrayList<ControlDimension> p_ControlDimensions, int p_X, int p_Y) {
		if (p_ControlDimensions == null) {
			return null;
		}
		if (p_ControlDimensions.size() <= 0) {
			return null;
		}
		// The shared instance is reused, so a new call redirects a selection that is already
		// showing to the new target.
		if (s_ValueSelection == null) {
			s_ValueSelection = new ValueSelection();
		}
		s_ValueSelection.showSelection(p_ValueSelectionInterface, p_ControlDimensions, p_X, p_Y);
		return s_ValueSelection;
	}
	
	
	/**
	 * Diese Methode wird mit ValueSelection verwendet, um das ControlObject
	 * über ausgesuchte Dimensionswerte zu informieren.
	 * @param p_Values Liste der Dimensionenwerte im ControlObject
	 * @param p_ControlDimensions Liste der ausgewählten ControlDimension-Objekte
	 */
	@Override
	public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlDimension> p_ControlDimensions) {
		if (p_Values == null) {
			return;
		}
		if (p_Values.size() <= 0) {
			return;
		}
		if (p_ControlDimensions == null) {
			return;
		}
		if (p_ControlDimensions.size() <= 0) {
			return;
		}
		for (int intControlDimension = 0;intControlDimension < p_ControlDimensions.size();intControlDimension++) {
			ControlDimension o_ControlDimension = p_ControlDimensions.get(intControlDimension);
			if (o_ControlDimension != null) {
				// Values and dimensions are paired by position, and the loop stops when the values
				// run out. A null dimension is skipped but still uses up its value slot.
				if (intControlDimension >= p_Values.size()) {
					break;
				}
				double doubleValueNew = p_Values.get(intControlDimension);
				// The difference is taken against the dimension's current value. For example, with
				// a current value of 40 and a new value of 55 it is 15.
				double doubleValueDiff = doubleValueNew - o_ControlDimension.getValue();
				o_ControlDimension.setValue(doubleValueNew, doubleValueDiff, 2);
				// fremde ControlObjects einzeln benachrichtigen
				ControlObject o_ControlObject = o_ControlDimension.getControlObject();
				// Foreign owners are notified once per dimension they own. This object is notified
				// only once, after the loop.
				if (o_ControlObject != this) {
					if (o_ControlObject != null) {
						o_ControlObject.setValueManuallyIsReady();
					}
				}
			}
		}
		// und dieses ControlObject benachrichtigen
		setValueManuallyIsReady();
	}

	
	/**
	 * Geliefert wird die Liste der selektierten Labels für eine Dimension
	 * @param p_ControlDimension ControlDimension der eine selektierte Label-liste enthalten soll
	 * @return Liste der selektierten Labels, wenn die übergebene ControlDimension-Referenz ungültig null
	 */
	@Override
	public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return null;
		}
		ControlLabelModel o_ControlLabelModel = p_ControlDimension.getControlLabelModel();
		if(o_ControlLabelModel == null) {
			return null;
		}
		return o_ControlLabelModel.getSelectedControlLabelList();
	}

	
	/**
	 * Liefert die Werte aller Dimensionen in der Reihenfolge der Dimensionen
	 * @return Liste mit allen Dimensionenwerten
	 */
	@Override
	public ArrayList<Double> getValues() {
		// Null dimensions are skipped, so the result can be shorter than the dimension count.
		// Positions then no longer match dimension indices.
		ArrayList<Double> o_Values = new ArrayList<Double>(getControlDimensionCount());
		for(int intDimension = 0;intDimension < getControlDimensionCount();intDimension++) {
			ControlDimension o_ControlDimension = getControlDimension(intDimension);
			if (o_ControlDimension != null) {
				o_Values.add(o_ControlDimension.getValue());
			}
		}
		return o_Values;
	}
	
	
	/**
	 * Liefert den Wert einer Dimension
	 * @param p_DimensionIndex Index der Dimension
	 * @return aktueller Wert der anzusteuernden Dimension, bei ungültigem Index 0
	 */
	public double getValue(int p_DimensionIndex) {
		ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
		if (o_ControlDimension == null) {
			// An invalid index returns 0.0, which cannot be told apart from a real value of 0.
			return 0.0d;
		}
		return o_ControlDimension.getValue();
	}
	
	
	/**
	 * Neue ControlDimension erzeugen
	 * @return Referenz auf eine erzeugte ControlDimension
	 */
	public ControlDimension createNewControlDimension() {
		if (m_ControlDimensions == null) {
			return null;
		}
		// The new dimension's index is the current size, so it goes at the end. With three
		// dimensions it gets index 3.
		ControlDimension o_ControlDimension = new ControlDimension(this, m_ControlDimensions.size());
		addControlDimension(o_ControlDimension);
		return o_ControlDimension;
	}
	
	
	/**
	 * Erzeugte Dimension hinzufügen, sofern sie noch nicht enthalten ist
	 * @param p_ControlDimension anzufügende Dimension
	 */
	public void addControlDimension(ControlDimension p_ControlDimension) {
		if (p_ControlDimension == null) {
			return;
		}
		if (m_ControlDimensions == null) {
			return;
		}
		synchronized(m_SyncControlGroups) {
			if(m_ControlDimensions.contains(p_ControlDimension)) {
				return;
			}
			// m_Values is kept parallel to m_ControlDimensions under the same lock, one entry per
			// dimension in the same order.
			m_ControlDimensions.add(p_ControlDimension);
			m_Values.add(p_ControlDimension.getValue());
		}
		// The list model is updated after the lock is released.
		m_ControlDimensionListModel.add(p_ControlDimension);
	}
	
	
	/**
	 * Anzahl der ControlDimensions im Modell
	 * @return Anzahl der Dimensionen
	 */
	public int getControlDimensionCount() {
		if (m_ControlDimensions == null) {
			return 0;
		}
		return m_ControlDimensions.size();
	}
	
	
	/**
	 * Liefert Referenz auf eine Dimension bei gegebenem Index
	 * @param p_Index Angeforderter Dimensionenindex
	 * @return Referenz auf ControlDimensions des Modells mit dem entsprechenden Index (wenn diese nicht existiert NULL)
	 */
	public ControlDimension getControlDimension(int p_Index) {
		if (m_ControlDimensions == null) {
			return null;
		}
		synchronized(m_SyncControlGroups) {
			// Out-of-range indices, including negative ones, return null instead of throwing.
			if (p_Index < 0 || p_Index >= m_ControlDimensions.size()) {
				return null;
			}
			return m_ControlDimensions.get(p_Index);
		}
	}
	
	
	/**
	 * Liefert aktuellen Index einer Kontroll-Dimension
	 * @param p_ControlDimension Gesuchte Dimension
	 * @return Index der übergebenen Dimension oder -1, wenn diese nicht enthalten ist
	 */
	public int indexOf(ControlDimension p_ControlDimension) {
		if (m_ControlDimensions == null) {
			return -1;
		}
		return m_ControlDimensions.indexOf(p_ControlDimension);
	}
	
	
	/**
	 * Entfernt eine gegebene Dimension und korrigiert die Indizes der folgenden Dimensionen
	 * @param p_ControlDimension Zu entfernende Dimension
	 * @return Index der entfernten Dimension, oder -1, wenn diese nicht enthalten ist
	 */
	public int removeControlDimension(ControlDimension p_ControlDimension) {
		if (m_ControlDimensions == null) {
			return -1;
		}
		synchronized(m_SyncControlGroups) {
			if(!m_ControlDimensions.contains(p_ControlDimension)) {
				return -1;
			}
			// The index must be read before the removal, so the matching slot in the parallel
			// m_Values list can be dropped.
			int intIndex = m_ControlDimensions.indexOf(p_ControlDimension);
			m_ControlDimensions.remove(p_ControlDimension);
			m_Values.remove(intIndex);
			m_ControlDimensionListModel.remove(p_ControlDimension);
			// korrigiere alle Indizes neu
			for(int intDimension = intIndex;intDimension < m_ControlDimensions.size();intDimension++) {
				// Every following dimension moves down by one. Removing index 1 of four makes the
				// former indices 2 and 3 become 1 and 2. The removed dimension keeps its old
				// index.
				ControlDimension o_ControlDimension = m_ControlDimensions.get(intDimension);
				if (o_ControlDimension != null) {
					o_ControlDimension.setDimensionIndex(intDimension);
				}
			}
			return intIndex;
		}
	}
	
	
	/**
	 * Liefert Modell der ControlDimension-Objekte
	 * @return Modell der ControlDimensions-Objekte.
	 */
	public TableAndListModel.ListModel<ControlDimension> getControlDimensionListModel() {
		return m_ControlDimensionListModel;
	}
	
	
	/**
	 * Liefert Referenz auf ControlDimensionCellRenderer Objekt des Objects
	 * @return Referenz auf Cell-Renderer
	 */
	public ControlDimensionCellRenderer getControlDimensionCellRenderer() {
		// The renderer is created lazily on first request and reused after that.
		if (m_ControlDimensionCellRenderer == null) {
			m_ControlDimensionCellRenderer = new ControlDimensionCellRenderer();
		}
		return m_ControlDimensionCellRenderer;
	}
	
	
	/**
	 * Diese Klasse verwaltet eine Dimension des ControlObjects mit ihren Werten und Anzeigeteilen
	 */
	public static class ControlDimension implements PropertyChangeListener, Externalizable {

		protected ControlDimension m_ControlDimensionSelfReference;
		protected ControlObject m_ControlObject;
		protected ControlDimension m_PartnerControlDimension;
		protected boolean m_IsVisibleOnScreen;
		protected double m_Value;
		protected double m_ValueNew;
		protected double m_ValueOld;
		protected double m_ValueLastSet;
		protected double m_ValueAdjusted;
		protected ControlTicks m_ControlTicks;
		protected ControlLabels m_ControlLabels;
		protected ControlBlocks m_ControlBlocks;
		protected ControlBlocks.ControlBlock m_ActiveBlock;
		protected ControlFunctionModel m_ControlFunctionModel;
		protected String m_DimensionName;
		// Index der Dimension im ControlObject
		protected int m_Index;
		// Display-Items dieser Dimension
		protected ArrayList<ControlDisplayItem> m_ArrayListDisplayItems;
		protected int m_Orientation;
		protected boolean m_Inverted;
		protected double m_ValueMultiplier;
		protected double m_ValueOffset;
		protected double m_ValueSnapDistance;
		protected double m_ValueMin;
		protected double m_ValueMax;
		protected double m_ValueWheelJump;
		protected double m_ValueMouseMoveFactor;
		protected double m_PixelPerValue;
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;
		protected Runnable m_Runnable_SetValue;
		protected Runnable m_Runnable_AdjustToValue;
		private final Object m_SyncDisplayItems = new Object();
		private final Object m_SyncValue = new Object();
		protected ChangeEvent m_ChangeEvent = null;

		
		/**
		 * p_ControlObject must not be null, because initMembers reads its foreground colour.
		 */
		public ControlDimension(ControlObject p_ControlObject, int p_Index) {
			m_ControlObject = p_ControlObject;
			m_Index = p_Index;
			// initMembers runs first, so the values and the ticks, labels and blocks exist before
			// initComponents.
			initMembers();
			initComponents();
		}
		

		/**
		 * Initialisierung der Werte und der Anzeigeteile der Dimension.
		 */
		private void initMembers() {
			m_PartnerControlDimension = null;
			m_Orientation = 1;
			m_Inverted = false;
			m_ValueMax = 100;
			m_ValueMin = 0;
			m_ValueOffset = 0;
			m_ValueMultiplier = 1.0d;
			m_ValueSnapDistance = 0d;
			m_ValueWheelJump = 5;
			m_ValueMouseMoveFactor = 0.10d;
			m_DimensionName = "Dimension";
			m_ControlDimensionSelfReference = this;
			m_ArrayListDisplayItems = new ArrayList<>();
			m_ControlDimensionSelfReference = this;
			m_IsVisibleOnScreen = false;
			// All value fields start at m_ValueMin, so the minimum must be set before this point.
			m_Value = m_ValueMin;
			m_ValueOld = m_ValueMin;
			m_ValueNew = m_ValueMin;
			m_ValueLastSet = m_ValueMin;
			m_ValueAdjusted = -1.0d;
			m_PixelPerValue = 1.0d;
			m_ControlTicks = new ControlTicks(this);
			m_ControlTicks.setForeground(m_ControlObject.getForeground());
			// Referenz der KontrolDimension angeben
			m_ControlLabels = new ControlLabels(this);
			m_ControlLabels.setForeground(m_ControlObject.getForeground());
			// The labels must exist before they are recalculated.
			recalculateControlLabels();
			m_ControlBlocks = new ControlBlocks(this);
			m_ControlBlocks.setForeground(m_ControlObject.getForeground());
			// The function model takes the range set above, 0 to 100.
			m_ControlFunctionModel = new ControlFunctionModel(m_ValueMin, m_ValueMax);
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_Runnable_SetValue = new Runnable() {
				@Override
				public void run() {
					// Exceptions are caught and only their message is printed, so a failure never
					// propagates out of the runnable.
					try {
						doSetValue();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			};
			m_Runnable_AdjustToValue = new Runnable() {
				@Override
				public void run() {
					try {
						doAdjustToValue();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			};
		}
		
	}

}
