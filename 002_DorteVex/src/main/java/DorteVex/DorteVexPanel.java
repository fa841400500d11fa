/*
 * Builds a mixer control panel: a name label on top and, below it, an inner panel that shows media
 * control components side by side in one row. Each component is kept in a list and in the inner
 * panel at once, and add and remove keep the two in step, treating repeated or absent components
 * as success. Once a component is added, its scaling to the inner panel's height is run later on
 * the event queue. The background comes from a resource bundle (an image plus a color read by
 * reflection), or falls back to dark gray when no bundle is given.
 */
package DorteVex;

import JarLoader.JarClassLoader;
import JarLoader.JarResources;

import StartPackage.LiveShowMediaSystem;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JPanelBackground;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Control Panel for One Media Mixer.
 * 
 */
public class DorteVexPanel extends JPanel {

    //#######################################################################################
    // Members
    private ArrayList<MediaControlComponent> m_MediaControlComponents;

    //#######################################################################################
    // Constructor

    public DorteVexPanel() {
        initMembers();
        initComponents();
        // Must run after initComponents, because applying the default resources uses the inner
        // panel created there.
        initComponentsFurther();
    }

    private void initMembers() {
        this.m_MediaControlComponents = new ArrayList<MediaControlComponent>();
    }

    // #######################################################################################
    // Design

    private void initComponents() {
        this.jLabel_Name = new JLabel();
        this.jPanel_InnerPanel = new JPanelBackground();
        // The label sits in row 0 and the inner panel in row 1. Only row 1 has weighty 1.0, so it
        // takes all spare height while the label row stays at its preferred height of 20.
        setLayout(new java.awt.GridBagLayout());

        this.jLabel_Name.setBackground(new java.awt.Color(0, 0, 0));
        this.jLabel_Name.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.jLabel_Name.setText("jLabel1");
        this.jLabel_Name.setMaximumSize(new java.awt.Dimension(34, 20));
        this.jLabel_Name.setMinimumSize(new java.awt.Dimension(34, 20));
        this.jLabel_Name.setOpaque(true);
        this.jLabel_Name.setPreferredSize(new java.awt.Dimension(34, 20));
        this.jLabel_Name.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_NameMouseClicked(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // HORIZONTAL fill with weightx 1.0 stretches the label across the full panel width despite
        // its 34-pixel size hints.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(this.jLabel_Name, gridBagConstraints);

        this.jPanel_InnerPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPanel_InnerPanelMouseClicked(evt);
            }
        });
        this.jPanel_InnerPanel.setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(this.jPanel_InnerPanel, gridBagConstraints);
    }

    private void initComponentsFurther() {
        // Default Background
        setJarRessources(LiveShowMediaSystem.s_JarResources_Default);
    }

    /**
     * Adds a MediaControlComponent to the MediaControlPanel
     * 
     * @param p_MediaControlComponent
     * @return false when the component is null, otherwise true
     */
    public boolean addMediaControlComponent(final MediaControlComponent p_MediaControlComponent) {
        // A null component is the only case that returns false; nothing is added or scheduled.
        if (p_MediaControlComponent == null) {
            return false;
        }
        // A repeated add returns true without adding it again, so the component keeps its column
        // and no second scaling is scheduled.
        if (this.m_MediaControlComponents.contains(p_MediaControlComponent)) {
            return true;
        }
        // add the component to the list
        this.m_MediaControlComponents.add(p_MediaControlComponent);

        // add the component to the inner panel
        java.awt.GridBagConstraints o_GridBagConstraints = p_MediaControlComponent
                .getGridBagConstraints();
        // All components share row 0. Each takes the column after the rightmost one in use, so
        // the first gets column 0 and no two components share a cell.
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        // The constraints object from the component is changed in place. VERTICAL fill with
        // weighty 1 stretches the component to the row height minus the 1-pixel top and bottom
        // insets, and its width is not filled.
        o_GridBagConstraints.weighty = 1;
        o_GridBagConstraints.insets.top = 1;
        o_GridBagConstraints.insets.left = 0;
        o_GridBagConstraints.insets.right = 0;
        o_GridBagConstraints.insets.bottom = 1;
        o_GridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        this.jPanel_InnerPanel.add(p_MediaControlComponent, o_GridBagConstraints);

        // calculate the scaling later on the event queue
        EventQueueHandler.invokeLater(new Runnable() {

            public void run() {
                try {
                    // The height is read only when the runnable runs, so a layout pass may have
                    // sized the inner panel by then. Before the panel is first shown it can still
                    // be 0. Any exception only prints its message and the add still counts as
                    // done.
                    p_MediaControlComponent.changedParentHeight(jPanel_InnerPanel.getHeight());
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        });

        // Set the component visible
        p_MediaControlComponent.setVisible(true);
        return true;
    }

    /**
     * Removes a MediaControlComponent from the MediaControlPanel
     * 
     * @param p_MediaControlComponent
     * @return false when the component is null, otherwise true
     */
    public boolean removeMediaControlComponent(final MediaControlComponent p_MediaControlComponent) {
        if (p_MediaControlComponent == null) {
            return false;
        }
        // Removing a component that was never added returns true and changes nothing, so repeated
        // removes are harmless.
        if (!this.m_MediaControlComponents.contains(p_MediaControlComponent)) {
            return true;
        }
        // remove the component from the list
        this.m_MediaControlComponents.remove(p_MediaControlComponent);

        // remove the component from the inner panel
        p_MediaControlComponent.setVisible(false);
        // The component is hidden first and then detached, and the list entry is already gone, so
        // a later add starts it over at the next free column.
        this.jPanel_InnerPanel.remove(p_MediaControlComponent);
        return true;
    }

    /**
     * 
     * @param p_Name
     *            Sets the name for the mixer
     */
    @Override
    public void setName(String p_Name) {
        // A null name is ignored, so the label keeps its current text ("jLabel1" until a name is
        // set).
        if (p_Name == null) {
            return;
        }
        super.setName(p_Name);
        this.jLabel_Name.setText(p_Name);
    }

    /**
     * 
     * @param p_JarResources
     *            sets the color, background image, icons for the component
     */
    public void setJarRessources(final JarResources p_JarResources) {
        // Opacity is set on both paths, so the inner panel always paints its own background.
        this.jPanel_InnerPanel.setBackgroundOpaque(true);
        if (null != p_JarResources) {
            this.jPanel_InnerPanel.setBackgroundStyle(0);

            // set the background image
            byte[] o_Bytes = p_JarResources.getResource("FenreVan/Background");
            Image o_Image = null;
            // If the resource is missing or image creation throws, o_Image stays null and the call
            // below clears any earlier background image.
            if (null != o_Bytes) {
                try {
                    o_Image = java.awt.Toolkit.getDefaultToolkit().createImage(o_Bytes);
                } catch (Exception e) {
                }
            }
            this.jPanel_InnerPanel.setBackgroundImage(o_Image);

            // and eventually the color defined in the class
            JarClassLoader o_JarClassLoader = p_JarResources.getJarClassLoader();
            if (o_JarClassLoader != null) {
                try {
                    // The color is read from the static field Mixer_Background of a class loaded
                    // through the bundle's own class loader. Field.get ignores its argument for a
                    // static field. A missing class or field, or a value that is not a Color, is
                    // caught, and the previous background color stays.
                    Class o_Class = o_JarClassLoader.loadClass("FenreVan.Colors");
                    java.lang.reflect.Field o_Field = o_Class
                            .getDeclaredField("Mixer_Background");
                    java.awt.Color o_Color = (java.awt.Color) o_Field.get(o_Class);
                    this.jPanel_InnerPanel.setBackground(o_Color);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            // no resources: default color without background image
            this.jPanel_InnerPanel.setBackgroundImage(null);
            // With no bundle, the image is cleared and dark gray is used with background style 0,
            // the same style the bundle path sets.
            this.jPanel_InnerPanel.setBackground(java.awt.Color.darkGray);
            this.jPanel_InnerPanel.setBackgroundStyle(0);
        }
    }

    private void jLabel_NameMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void jPanel_InnerPanelMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * The name label shows the text given to setName. The inner panel holds the media components
     * and draws the background image and color.
     */
    private JLabel jLabel_Name;
    private JPanelBackground jPanel_InnerPanel;
}
