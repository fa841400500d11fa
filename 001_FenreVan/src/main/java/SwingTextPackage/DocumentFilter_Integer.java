package SwingTextPackage;

import java.util.regex.Pattern;
import javax.swing.JTextField;

/**
 * Lets into a text field only text that is or can become an integer ("", "-" and "12" but not "1.5").
 */
public class DocumentFilter_Integer extends DocumentFilter_Checked
{
    /**
     * A sign followed by digits, each part may still be missing.
     */
    private static final Pattern s_Pattern = Pattern.compile("[-+]?[0-9]*");

    /**
     * Installs the filter on the field's document.
     * @param p_JTextField The field to filter.
     */
    public DocumentFilter_Integer(JTextField p_JTextField)
    {
        super(p_JTextField);
    }

    @Override
    protected boolean isAccepted(String p_Text)
    {
        return s_Pattern.matcher(p_Text).matches();
    }
}
