package BioMathmaticsPackage;

/**
 * 
 * Calculations of perceived levels.
 * 
 */
public class BioMathematics {

    /**
     * Level in dB of a loudness factor: a doubled loudness is +10 dB, so the level is
     * 10 * log2(loudness). For example 2.0 gives +10, 1.0 gives 0, 0.5 gives -10, 0.25 gives -20.
     * 
     * @param p_Loudness
     *            the loudness factor, 1.0 being unity
     * @return the level in dB, or Double.MIN_VALUE when there is no level (loudness <= 0)
     */
    public static double calculateDB_FromLoudness(double p_Loudness) {
        if (p_Loudness <= 0.0) {
            return Double.MIN_VALUE;
        }
        return 10.0 * Math.log(p_Loudness) / Math.log(2.0);
    }
}
