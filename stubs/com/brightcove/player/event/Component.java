// Stand-in for the Brightcove Player SDK (not served by any registry): marks a player plugin.
package com.brightcove.player.event;

public interface Component {
}
