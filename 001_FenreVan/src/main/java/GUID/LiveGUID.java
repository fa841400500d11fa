package GUID;

import java.util.UUID;

/**
 * Creates unique ids.
 */
public class LiveGUID
{
    /**
     * @return A new unique id string.
     */
    public static String getUID()
    {
        return UUID.randomUUID().toString();
    }
}
