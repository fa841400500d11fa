package SwingTextPackage;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter that installs itself on a text field and lets a change through only if the whole
 * text after it is accepted.
 */
abstract class DocumentFilter_Checked extends DocumentFilter
{
    /**
     * Installs the filter on the field's document.
     * @param p_JTextField The field to filter.
     */
    DocumentFilter_Checked(JTextField p_JTextField)
    {
        ((AbstractDocument) p_JTextField.getDocument()).setDocumentFilter(this);
    }

    /**
     * @param p_Text The whole text after a change.
     * @return True if the change may be made.
     */
    protected abstract boolean isAccepted(String p_Text);

    @Override
    public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet)
            throws BadLocationException
    {
        replace(p_FilterBypass, p_Offset, 0, p_String, p_AttributeSet);
    }

    @Override
    public void remove(FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException
    {
        replace(p_FilterBypass, p_Offset, p_Length, "", null);
    }

    @Override
    public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet)
            throws BadLocationException
    {
        String stringOld = p_FilterBypass.getDocument().getText(0, p_FilterBypass.getDocument().getLength());
        String stringNew = stringOld.substring(0, p_Offset) + (p_String == null ? "" : p_String)
                + stringOld.substring(p_Offset + p_Length);
        if(isAccepted(stringNew))
        {
            p_FilterBypass.replace(p_Offset, p_Length, p_String, p_AttributeSet);
        }
    }
}
