package JarLoader;

/**
 * Loads the classes of a jar read by JarResources (e.g. FenreVan.Colors of a style). A class the
 * jar holds is defined from the jar, even if the parent knows one of that name, so each style
 * gets its own; all other classes come from the parent.
 */
public class JarClassLoader extends ClassLoader {

    /** the jar's entries */
    private final JarResources m_JarResources;

    /**
     * @param p_JarResources the entries of the jar
     */
    public JarClassLoader(JarResources p_JarResources) {
        super(JarClassLoader.class.getClassLoader());
        m_JarResources = p_JarResources;
    }

    @Override
    protected Class<?> loadClass(String p_Name, boolean p_Resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(p_Name)) {
            Class<?> o_Class = findLoadedClass(p_Name);
            if (o_Class == null) {
                byte[] o_Bytes = m_JarResources.getResource(p_Name.replace('.', '/') + ".class");
                if (o_Bytes != null) {
                    o_Class = defineClass(p_Name, o_Bytes, 0, o_Bytes.length);
                } else {
                    return super.loadClass(p_Name, p_Resolve);
                }
            }
            if (p_Resolve) {
                resolveClass(o_Class);
            }
            return o_Class;
        }
    }
}
