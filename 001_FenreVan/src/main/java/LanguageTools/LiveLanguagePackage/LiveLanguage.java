package LanguageTools.LiveLanguagePackage;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Registry of the objects whose texts (fields marked with {@link LiveLanguageString}) belong to the
 * user language. Objects are held weakly, so an object that never unregisters can still be freed.
 */
public class LiveLanguage
{
    /**
     * The registered objects, each with the object handed in beside it.
     */
    private static final Map<Object, Object> s_LanguageListeners = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Registers an object whose texts belong to the language.
     * @param p_Listener The object holding the texts.
     * @param p_Parent The object handed in beside it, may be null.
     */
    public static void addLanguageListener(Object p_Listener, Object p_Parent)
    {
        if(p_Listener == null) return;
        s_LanguageListeners.put(p_Listener, p_Parent == null ? null : new WeakReference<>(p_Parent));
    }

    /**
     * Unregisters an object; unknown objects are ignored.
     * @param p_Listener The object to drop.
     */
    public static void removeLanguageListener(Object p_Listener)
    {
        if(p_Listener == null) return;
        s_LanguageListeners.remove(p_Listener);
    }
}
