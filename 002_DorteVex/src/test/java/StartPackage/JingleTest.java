/*
 * Jingles are created through the creator and container that this test registers in
 * LiveShowMediaSystem. Creating a jingle adds a view to the container, and LiveShowMediaSystem
 * counts and finds jingle objects through those views, by index or by ID, and by kind for media
 * and SPIT. Removing a SPIT jingle calls the registered SPIT client interfaces and then closes the
 * object.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import MediaVirtualPackage.LiveShowMediaObject;
import MediaVirtualPackage.MediaParentObject;
import SPITServerPackage.LiveShowSPITObject;
import SPITServerPackage.SPITServer_Client;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jingles through the creator and container the program hands in.
 */
class JingleTest
{
  @Test
  void createCountLookupAndRemoveSPIT()
  {
    List<LiveShowJingle.JingleInterface> o_Views = new ArrayList<>();
    // The container is backed by o_Views, so each view the creator makes is counted.
    LiveShowMediaSystem.setJingleContainer( new LiveShowJingle.JingleContainerInterface()
    {
      public int getJingleViewCount() { return o_Views.size(); }
      public LiveShowJingle.JingleInterface getJingleView( int p_Index ) { return o_Views.get( p_Index ); }
    } );
    LiveShowMediaSystem.setJingleCreator( new LiveShowJingle.JingleCreatorInterface()
    {
      // Only the object-based creator is used in this test.
      public LiveShowJingle.JingleInterface createJingle( LiveShowObjectDescription p_Description ) { return null; }
      public LiveShowJingle.JingleInterface createJingle( LiveShowObjectInterface p_Object )
      {
        // Each view only returns its object, so lookups depend on the objects that the views hold.
        LiveShowJingle.JingleInterface o_Jingle = () -> p_Object;
        o_Views.add( o_Jingle );
        return o_Jingle;
      }
    } );
    // A media object without a media source is enough for ID and kind lookups.
    LiveShowMediaObject o_Media = new LiveShowMediaObject( null );
    List<String> o_Calls = new ArrayList<>();
    LiveShowSPITObject o_SPIT = new LiveShowSPITObject()
    {
      // close only records its flag, so the order of calls can be checked.
      public void close( boolean p_Removed ) { o_Calls.add( "close " + p_Removed ); }
    };
    assertSame( o_Media, LiveShowMediaSystem.createJingle( o_Media ).getLiveShowObject() );
    LiveShowMediaSystem.createJingle( o_SPIT );
    
    assertEquals( 2, LiveShowMediaSystem.getJingleObjectCount() );
    // The index follows the order of creation: the media jingle is 0 and the SPIT jingle is 1.
    assertSame( o_SPIT, LiveShowMediaSystem.getJingleObject( 1 ) );
    assertSame( o_SPIT, LiveShowMediaSystem.getJingleObject( o_SPIT.getID() ) );
    assertSame( o_Media, LiveShowMediaSystem.getJingleMediaObject( o_Media.getID() ) );
    // The typed lookups return null when the ID belongs to a jingle of the other kind.
    assertNull( LiveShowMediaSystem.getJingleMediaObject( o_SPIT.getID() ) );
    assertNull( LiveShowMediaSystem.getJingleSPITObject( o_Media.getID() ) );
    assertSame( o_SPIT, LiveShowMediaSystem.getJingleSPITObject( o_SPIT.getID() ) );
    
    // This interface records the object ID of each message it receives.
    SPITServer_Client.addSPIT_ClientInterface( p_Message -> o_Calls.add( "remove " + p_Message.getObjectID() ) );
    assertTrue( LiveShowMediaSystem.removeJingleSPIT( o_SPIT ) );
    // The removal message for the SPIT's ID comes before close(true).
    assertEquals( List.of( "remove " + o_SPIT.getID(), "close true" ), o_Calls );
  }
}
