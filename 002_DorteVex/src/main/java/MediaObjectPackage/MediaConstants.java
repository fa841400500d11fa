package MediaObjectPackage;

/**
 * Konstanten des Mediensystems
 */
public class MediaConstants
{
  /**
   * task id under which the media servers announce themselves to the server auto detection
   */
  public static final int MEDIASERVERTASKID = 1000;
  
  /** media types, see MediaSource.autoDetectMediaType */
  public static final int MEDIATYPE_UNKNOWN = 0;
  public static final int MEDIATYPE_IMAGE   = 1001;
  public static final int MEDIATYPE_VIDEO   = 1002;
  public static final int MEDIATYPE_TEXT    = 1003;
}
