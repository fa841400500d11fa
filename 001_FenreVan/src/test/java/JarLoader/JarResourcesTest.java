/*
 * Checks that JarResources returns named jar entries as bytes and gives a class loader for the
 * classes in the jar, and that a missing jar gives null for both instead of throwing.
 */
package JarLoader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

class JarResourcesTest
{
    /** the default style, built before this module; the module dir is the working dir */
    static final String STYLE_JAR = "../Styles/FenreVan_Black.jar";

    @Test
    void styleJarGivesItsImagesByNameAndItsColorsClass() throws Exception
    {
        JarResources o_JarResources = new JarResources(STYLE_JAR);

        // The entry must match, byte for byte, the resource file in the style module's sources.
        assertArrayEquals(Files.readAllBytes(Paths.get("../Styles/FenreVan_Black/src/main/resources/FenreVan/ControlSliderBackground")),
                o_JarResources.getResource("FenreVan/ControlSliderBackground"));
        assertNull(o_JarResources.getResource("FenreVan/NoSuchImage"));

        Class<?> o_Class = o_JarResources.getJarClassLoader().loadClass("FenreVan.Colors");
        // The Colors fields are static, so get is passed null instead of an instance.
        assertEquals(new Color(20, 20, 20), o_Class.getDeclaredField("Mixer_Background").get(null));
    }

    @Test
    void missingJarGivesNoResourcesAndNoClassLoader()
    {
        JarResources o_JarResources = new JarResources("../Styles/NoSuchStyle.jar");
        assertNull(o_JarResources.getResource("FenreVan/ControlSliderBackground"));
        // A missing jar leaves no class loader at all, so a caller must check for null before
        // loading a class.
        assertNull(o_JarResources.getJarClassLoader());
    }
}
