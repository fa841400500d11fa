package FenreVan;

import java.awt.Color;

/**
 * Colors of the style "FenreVan_Black". The controls load this class through the
 * JarClassLoader of the style jar and read its static fields by name.
 */
public class Colors {

    public static Color Control_Foreground = new Color(220, 220, 220);
    public static Color Control_Background = new Color(30, 30, 30);
    public static Color Mixer_Background = new Color(20, 20, 20);
    public static Color MeterBar_Foreground = new Color(0, 200, 0);
    public static Color MeterBar_MaxColor = new Color(220, 0, 0);
    public static Color MeterBar_MinColor = new Color(0, 120, 0);
    public static Color MeterBar_Background = new Color(10, 10, 10);
}
