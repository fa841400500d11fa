package ToolsGraphics;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;

/**
 * A component that paints its own background (see BackgroundComponent): its background, opacity,
 * foreground and name can be set, its changes listened to, and it paints itself.
 */
public interface BackgroundComponentInterface {

    public void setBackground(Color p_BackgroundColor);

    public void setOpaque(boolean p_Opaque);

    public void setForeground(Color p_Color);

    public Color getForeground();

    public void paintComponent(Graphics p_Graphics);

    public void setName(String p_Name);

    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);

    public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener);

    public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener);
}
