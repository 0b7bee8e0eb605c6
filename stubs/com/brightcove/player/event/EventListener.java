// Stand-in for the Brightcove Player SDK (not served by any registry): a listener of the player's
// event bus.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
