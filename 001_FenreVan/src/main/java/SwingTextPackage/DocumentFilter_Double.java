package SwingTextPackage;

import java.util.regex.Pattern;
import javax.swing.JTextField;

/**
 * Lets into a text field only text that is or can become a double: partial input such as "", "-",
 * "." or "1e" and everything String.valueOf(double) prints ("1.0E10", "NaN", "-Infinity").
 */
public class DocumentFilter_Double extends DocumentFilter_Checked
{
    /**
     * The beginnings of a decimal number with an optional exponent, after an optional sign.
     */
    private static final Pattern s_Pattern = Pattern.compile("[-+]?([0-9]*\\.?[0-9]*|([0-9]+\\.?[0-9]*|\\.[0-9]+)[eE][-+]?[0-9]*)");

    /**
     * Installs the filter on the field's document.
     * @param p_JTextField The field to filter.
     */
    public DocumentFilter_Double(JTextField p_JTextField)
    {
        super(p_JTextField);
    }

    @Override
    protected boolean isAccepted(String p_Text)
    {
        if(s_Pattern.matcher(p_Text).matches()) return true;
        // the words of String.valueOf(double), also while they are typed
        String stringWord = p_Text.startsWith("-") || p_Text.startsWith("+") ? p_Text.substring(1) : p_Text;
        return !stringWord.isEmpty() && ("Infinity".startsWith(stringWord) || "NaN".startsWith(stringWord));
    }
}
