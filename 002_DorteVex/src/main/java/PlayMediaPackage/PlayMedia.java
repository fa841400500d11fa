package PlayMediaPackage;

import StartPackage.LiveShowMediaSystem;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 
 * The player settings of the program: the main sound volume and main transparency the mixer
 * strips set, written with the last opened directory to the ini file.
 * 
 */
public class PlayMedia {

    /**
     * The ini file, relative to the working directory (like the program's Styles folder).
     */
    public static final String FILENAME_INI = "PlayMedia.ini";

    /**
     * Main sound volume as a loudness factor, 0 to 2 (1.0 is unity).
     */
    private static volatile double s_MainSoundVolume = 1.0;

    /**
     * Main transparency, 0 to 1.
     */
    private static volatile double s_MainTransparency = 1.0;

    /**
     * 
     * @param p_MainSoundVolume
     *            the main sound volume as a loudness factor (slider value / 100)
     */
    public static void setMainSoundVolume(double p_MainSoundVolume) {
        s_MainSoundVolume = p_MainSoundVolume;
    }

    /**
     * 
     * @param p_MainTransparency
     *            the main transparency (slider value / 100)
     */
    public static void setMainTransparency(double p_MainTransparency) {
        s_MainTransparency = p_MainTransparency;
    }

    /**
     * Writes the player settings (main values and the last opened directory) to the ini file.
     * A failure is only printed.
     */
    public static void writeIni() {
        File o_LastOpenFilePath = LiveShowMediaSystem.s_LastOpenFilePath;
        try (PrintWriter o_PrintWriter = new PrintWriter(FILENAME_INI, "UTF-8")) {
            o_PrintWriter.println("[PlayMedia]");
            o_PrintWriter.println("MainSoundVolume=" + s_MainSoundVolume);
            o_PrintWriter.println("MainTransparency=" + s_MainTransparency);
            o_PrintWriter.println("LastOpenFilePath="
                    + (o_LastOpenFilePath == null ? "" : o_LastOpenFilePath.getAbsolutePath()));
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }
}
