package LiveShowObjectPackage;

/**
 * Beschreibung eines Objekts der LiveShow, aus der ein Jingle erzeugt werden kann
 */
public class LiveShowObjectDescription
{
}
