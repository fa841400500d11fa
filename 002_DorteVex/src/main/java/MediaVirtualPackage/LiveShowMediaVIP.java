package MediaVirtualPackage;

/**
 * ein Control, das sich als VIP beim LiveShowMediaSystem anmeldet
 */
public interface LiveShowMediaVIP
{
}
