// Stand-in for the Brightcove Player SDK (not served by any registry): base of a player plugin
// that listens on the player's event bus.
package com.brightcove.player.event;

public abstract class AbstractComponent implements Component {
    protected final EventEmitter eventEmitter;
    private final Class<? extends Component> componentClass;

    public AbstractComponent(EventEmitter eventEmitter, Class<? extends Component> componentClass) {
        this.eventEmitter = eventEmitter;
        this.componentClass = componentClass;
    }

    protected void addListener(String type, EventListener listener) {
        eventEmitter.on(type, listener);
    }
}
