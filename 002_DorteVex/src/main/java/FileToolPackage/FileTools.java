package FileToolPackage;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

/**
 * Werkzeuge für Dateien
 */
public class FileTools
{
  /**
   * Size of each part read by getCheckSum_MD5_Partial: one at the start and one at the end of the file.
   */
  public static final int CHECKSUM_PARTSIZE = 1024 * 1024;
  
  //------------------------------------------------------------------
  /**
   * Verzeichnis der Datei, ohne abschließenden Separator; "" wenn es keines gibt
   */
  public static String getPathName( File p_File )
  {
    if( p_File == null )
      return "";
    String o_StringParent = p_File.getAbsoluteFile().getParent();
    if( o_StringParent == null )
      return "";
    // the root directory keeps its separator in getParent(), e.g. "/"
    if( o_StringParent.length() > 1 && o_StringParent.endsWith( File.separator ) )
      o_StringParent = o_StringParent.substring( 0, o_StringParent.length() - 1 );
    return o_StringParent;
  }
  //------------------------------------------------------------------
  /**
   * MD5 über den Anfang und das Ende der Datei und ihre Länge, als Hex-Text.
   * Never null: a file that cannot be read gives "".
   */
  public static String getCheckSum_MD5_Partial( File p_File )
  {
    if( p_File == null )
      return "";
    try( RandomAccessFile o_RandomAccessFile = new RandomAccessFile( p_File, "r" ) )
    {
      MessageDigest o_MessageDigest = MessageDigest.getInstance( "MD5" );
      long longLength = o_RandomAccessFile.length();
      byte[] o_Buffer = new byte[ (int)Math.min( longLength, CHECKSUM_PARTSIZE ) ];
      o_RandomAccessFile.readFully( o_Buffer );
      o_MessageDigest.update( o_Buffer );
      if( longLength > CHECKSUM_PARTSIZE )
      {
        // the end part may overlap the start part for files shorter than two parts
        o_RandomAccessFile.seek( longLength - CHECKSUM_PARTSIZE );
        o_RandomAccessFile.readFully( o_Buffer );
        o_MessageDigest.update( o_Buffer );
      }
      o_MessageDigest.update( Long.toString( longLength ).getBytes() );
      
      StringBuilder o_StringBuilder = new StringBuilder();
      for( byte o_Byte : o_MessageDigest.digest() )
        o_StringBuilder.append( String.format( "%02x", o_Byte ) );
      return o_StringBuilder.toString();
    }
    catch( Exception e )
    {
      return "";
    }
  }
}
