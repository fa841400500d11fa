/*
 * Checks a panel that shows one value in three ways: as a total, as a percent of its range and, in
 * integer mode, as high and low byte fields. Pressing Enter in any of them recomputes the value,
 * clamps it into the range, rewrites the other fields and fires a property change.
 */
package PelbeRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class JTextFieldBytePanelTest
{
    /**
     * Integer mode gives the panel the two byte fields that the first tests read; double mode
     * leaves that list empty.
     */
    private static JTextFieldBytePanel integerPanel(double p_Min, double p_Max)
    {
        JTextFieldBytePanel o_JTextFieldBytePanel = new JTextFieldBytePanel();
        o_JTextFieldBytePanel.setOnlyIntegerValues(true);
        o_JTextFieldBytePanel.setValueRange(p_Min, p_Max);
        return o_JTextFieldBytePanel;
    }

    private static String text(JTextFieldBytePanel p_Panel, String p_Field) throws ReflectiveOperationException
    {
        return SwingUser.<JTextField>field(p_Panel, p_Field).getText();
    }

    @Test
    void totalTypedShowsAsPercentAndHighLowBytesAndIsReported() throws Exception
    {
        JTextFieldBytePanel o_JTextFieldBytePanel = integerPanel(0, 1000);
        List<Object> o_Reported = new ArrayList<Object>();
        // The listener takes every property, so the single entry asserted below shows there is one
        // event per typed total.
        o_JTextFieldBytePanel.addPropertyChangeListener(evt -> o_Reported.add(evt.getNewValue()));

        // 1000 is the maximum of 0..1000, so the percent is 100. Since 1000 = 3 * 256 + 232, the
        // high byte is 3 and the low byte 232.
        SwingUser.typeTotal(o_JTextFieldBytePanel, "1000");

        assertEquals(1000, o_JTextFieldBytePanel.getValue(), 0);
        assertEquals("100", text(o_JTextFieldBytePanel, "jTextField_Percent"));
        ArrayList<JTextField> o_ByteFields = SwingUser.field(o_JTextFieldBytePanel, "m_TextFields_Byte");
        assertEquals(2, o_ByteFields.size());
        assertEquals("3", o_ByteFields.get(0).getText());
        assertEquals("232", o_ByteFields.get(1).getText());
        assertEquals(List.of(1000d), o_Reported);

        // the range constructor takes the integer mode it is given
        o_JTextFieldBytePanel = new JTextFieldBytePanel(0, 65535, true);
        // 4660 = 18 * 256 + 52.
        SwingUser.typeTotal(o_JTextFieldBytePanel, "4660");
        o_ByteFields = SwingUser.field(o_JTextFieldBytePanel, "m_TextFields_Byte");
        assertEquals(List.of("18", "52"), List.of(o_ByteFields.get(0).getText(), o_ByteFields.get(1).getText()));
    }

    @Test
    void bytesAndPercentTypedGiveTheTotalWithinTheRange() throws Exception
    {
        JTextFieldBytePanel o_JTextFieldBytePanel = integerPanel(0, 1000);
        ArrayList<JTextField> o_ByteFields = SwingUser.field(o_JTextFieldBytePanel, "m_TextFields_Byte");

        // high 1, low 4: 260
        o_ByteFields.get(0).setText("1");
        SwingUser.type(o_ByteFields.get(1), "4");
        assertEquals(260, o_JTextFieldBytePanel.getValue(), 0);
        assertEquals("260", text(o_JTextFieldBytePanel, "jTextField_Total"));
        assertEquals("26", text(o_JTextFieldBytePanel, "jTextField_Percent"));

        // high 5 is beyond 1000: clamped to the maximum and split again
        SwingUser.type(o_ByteFields.get(0), "5");
        assertEquals(1000, o_JTextFieldBytePanel.getValue(), 0);
        assertEquals("3", o_ByteFields.get(0).getText());

        // Enter in an untouched percent field keeps the exact value; a typed percent maps onto the range
        JTextField o_Percent = SwingUser.field(o_JTextFieldBytePanel, "jTextField_Percent");
        SwingUser.typeTotal(o_JTextFieldBytePanel, "333");
        SwingUser.press(o_Percent, java.awt.event.KeyEvent.VK_ENTER);
        assertEquals(333, o_JTextFieldBytePanel.getValue(), 0);
        // 25 percent of 0..1000 is 250.
        SwingUser.type(o_Percent, "25");
        assertEquals(250, o_JTextFieldBytePanel.getValue(), 0);
        // in integer mode a percent between two whole values gives the nearer one
        SwingUser.type(o_Percent, "33.36");
        // 33.36 percent of 1000 is 333.6, which rounds to 334.
        assertEquals(334, o_JTextFieldBytePanel.getValue(), 0);

        // below the minimum is clamped too
        SwingUser.typeTotal(o_JTextFieldBytePanel, "-7");
        assertEquals(0, o_JTextFieldBytePanel.getValue(), 0);
    }

    @Test
    void doubleModeHasNoByteFieldsAndKeepsFractions() throws Exception
    {
        JTextFieldBytePanel o_JTextFieldBytePanel = new JTextFieldBytePanel();
        // Without setOnlyIntegerValues the panel keeps fractions. (35.5 - 10) / 100 is 25.5
        // percent, shown as 26.
        o_JTextFieldBytePanel.setValueRange(10, 110);
        SwingUser.typeTotal(o_JTextFieldBytePanel, "35.5");

        assertEquals(35.5, o_JTextFieldBytePanel.getValue(), 0);
        assertEquals("26", text(o_JTextFieldBytePanel, "jTextField_Percent"));
        assertTrue(SwingUser.<ArrayList<?>>field(o_JTextFieldBytePanel, "m_TextFields_Byte").isEmpty());

        // a percent typed once does not come back when Enter is pressed there after a new total
        JTextField o_Percent = SwingUser.field(o_JTextFieldBytePanel, "jTextField_Percent");
        // 50 percent of 10..110 is 10 + 50 = 60.
        SwingUser.type(o_Percent, "50");
        assertEquals(60, o_JTextFieldBytePanel.getValue(), 0);
        SwingUser.typeTotal(o_JTextFieldBytePanel, "35.5");
        SwingUser.press(o_Percent, java.awt.event.KeyEvent.VK_ENTER);
        // Enter keeps 35.5, rather than 60 from the earlier percent or 36 from the shown 26.
        assertEquals(35.5, o_JTextFieldBytePanel.getValue(), 0);
    }
}
