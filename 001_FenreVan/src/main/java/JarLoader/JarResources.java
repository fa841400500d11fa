package JarLoader;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The entries of a jar file (a style), read into memory by their names, e.g.
 * "FenreVan/ControlSliderBackground" or "FenreVan/Colors.class". A file that is missing or no jar
 * gives no resources and no class loader; nothing is thrown, as styles are built in static
 * initialisers.
 */
public class JarResources {

    /** entry name to bytes */
    private HashMap<String, byte[]> m_Resources;
    /** loader of the jar's classes, null without jar */
    private JarClassLoader m_JarClassLoader;

    /**
     * Reads all entries of the jar.
     * @param p_JarFileName path of the jar file
     */
    public JarResources(String p_JarFileName) {
        m_Resources = new HashMap<String, byte[]>();
        m_JarClassLoader = null;

        File o_File = new File(p_JarFileName);
        if (!o_File.isFile()) {
            return;
        }
        try (JarFile o_JarFile = new JarFile(o_File)) {
            Enumeration<JarEntry> o_Entries = o_JarFile.entries();
            while (o_Entries.hasMoreElements()) {
                JarEntry o_JarEntry = o_Entries.nextElement();
                if (!o_JarEntry.isDirectory()) {
                    m_Resources.put(o_JarEntry.getName(), o_JarFile.getInputStream(o_JarEntry).readAllBytes());
                }
            }
        } catch (IOException e) {
            m_Resources.clear();
            return;
        }
        m_JarClassLoader = new JarClassLoader(this);
    }

    /**
     * @param p_Name entry name, e.g. "FenreVan/Background"
     * @return the bytes of the entry, or null if the jar holds none of that name
     */
    public byte[] getResource(String p_Name) {
        return m_Resources.get(p_Name);
    }

    /**
     * @return the loader of the classes in the jar, or null if no jar was read
     */
    public JarClassLoader getJarClassLoader() {
        return m_JarClassLoader;
    }
}
