// Stand-in for the render engine's time-consuming collector (not served by any registry): the names
// of events whose timings it leaves out.
package com.renvozo.library.renderarch.arch.data;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TimeConsumingCollector {

    public static final Set<String> EXCLUDED_EVENTS = new CopyOnWriteArraySet<>();
}
