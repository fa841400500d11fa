/*
 * Declares one accessor whose implementations return their current value as a Number.
 */
package PriraVo;

public interface ControlDisplayInterface
{
    public Number getValue();
}
