// Stand-in for the render engine's input frame holder (readable half; not served by any registry).
package com.renvozo.library.renderarch.arch.data.frame.input;

public class InputFrameData {

    public final FrameData frameData = new FrameData();
}
