/*
 * Tests the integer and double document filters by setting texts on a JTextField and recording
 * which ones the field keeps. A text counts as taken only when getText returns it unchanged
 * afterwards.
 */
package SwingTextPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class DocumentFilterTest
{
    /**
     * Sets each text on the field and returns the texts the field took.
     */
    private static String taken(JTextField p_JTextField, String... p_Texts)
    {
        StringBuilder o_StringBuilder = new StringBuilder();
        for(String stringText : p_Texts)
        {
            p_JTextField.setText(stringText);
            // A refused setText leaves other text in the field, so the comparison fails and
            // nothing is appended.
            if(stringText.equals(p_JTextField.getText())) o_StringBuilder.append('[').append(stringText).append(']');
        }
        return o_StringBuilder.toString();
    }

    @Test
    void integerFilterLetsThroughOnlyWhatCanBecomeAnInteger()
    {
        JTextField o_JTextField = new JTextField();
        new DocumentFilter_Integer(o_JTextField);
        // "-" and "" are kept as partial input; "1.5", "a" and "1-" can never become an integer.
        assertEquals("[-][-12][]", taken(o_JTextField, "-", "-12", "1.5", "", "a", "1-"));
    }

    @Test
    void doubleFilterLetsThroughPartialInputAndWhatValueOfPrints()
    {
        JTextField o_JTextField = new JTextField();
        new DocumentFilter_Double(o_JTextField);
        // The texts are built from String.valueOf, so the filter must accept the exact forms Java
        // prints, including NaN and -Infinity.
        String stringPrinted = String.valueOf(1e10) + "," + String.valueOf(-2.5e-7) + "," + Double.NaN + "," + Double.NEGATIVE_INFINITY;
        String stringTaken = "";
        for(String stringText : stringPrinted.split(",")) stringTaken += taken(o_JTextField, stringText);
        assertEquals("[1.0E10][-2.5E-7][NaN][-Infinity]", stringTaken);
        // Accepted prefixes such as "3.", "1e" and "-Inf" can still grow into a number; "1.2.3",
        // "1e5e", "abc" and ".e5" cannot.
        assertEquals("[][-][.][3.][1e][-Inf]", taken(o_JTextField, "", "-", ".", "3.", "1.2.3", "1e", "1e5e", "abc", "-Inf", ".e5"));
    }
}
