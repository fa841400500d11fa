/*
 * Checks that play media are registered only once and that removing a LiveShowMediaVIP only clears
 * it when it is the one currently set.
 */
package StartPackage;

import static org.junit.jupiter.api.Assertions.*;

import MediaVirtualPackage.LiveShowMediaVIP;
import PlayMediaPackage.PlayMedia;

import org.junit.jupiter.api.Test;

/**
 * The holders of LiveShowMediaSystem.
 */
class HoldersTest
{
  @Test
  void playMediaKeptOnceAndOnlyTheCurrentVIPUnregisters()
  {
    PlayMedia o_PlayMedia = new PlayMedia();
    // The count is taken relative to its value at the start, because the static list may already
    // hold entries from other tests.
    int intCount = LiveShowMediaSystem.getPlayMedias().size();
    LiveShowMediaSystem.addPlayMedia( o_PlayMedia );
    // The second add of the same object does not grow the list.
    LiveShowMediaSystem.addPlayMedia( o_PlayMedia );
    assertEquals( intCount + 1, LiveShowMediaSystem.getPlayMedias().size() );
    LiveShowMediaSystem.removePlayMedia( o_PlayMedia );
    assertEquals( intCount, LiveShowMediaSystem.getPlayMedias().size() );
    
    LiveShowMediaVIP o_Old = new LiveShowMediaVIP() {};
    LiveShowMediaVIP o_New = new LiveShowMediaVIP() {};
    LiveShowMediaSystem.setLiveShowMediaVIP( o_Old );
    LiveShowMediaSystem.setLiveShowMediaVIP( o_New );
    // Removing a VIP that is no longer current leaves the current one set. Only removing the
    // current VIP clears it to null.
    LiveShowMediaSystem.removeLiveShowMediaVIP( o_Old );
    assertSame( o_New, LiveShowMediaSystem.getLiveShowMediaVIP() );
    LiveShowMediaSystem.removeLiveShowMediaVIP( o_New );
    assertNull( LiveShowMediaSystem.getLiveShowMediaVIP() );
  }
}
