/*
 * Builds the fixed list of four built-in frame templates with ids 1000 to 1003, each marked
 * internal, given type 1009 and pointed at a sub-folder of the frame directory named after its id.
 * Each call creates new template objects and a new list.
 */
package photo.patch;

import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FrameItemFactory {

    /**
     * Equals the id of the first template that createFrameList puts in the list.
     */
    public static final String DEFAULT_FRAME_ID = "1000";

    private static final String FRAME_DIR = "frame";

    public static List<PuzzleTemplate> createFrameList() {
        PuzzleTemplate pw1000 = new PuzzleTemplate();
        pw1000.setId("1000");
        // With "/" as the separator this path is "frame/1000"; the other three templates follow
        // the same pattern with their own ids.
        pw1000.setPath(FRAME_DIR + File.separator + "1000");
        pw1000.setInternal(true);
        pw1000.setType(1009);
        PuzzleTemplate pw1001 = new PuzzleTemplate();
        pw1001.setId("1001");
        pw1001.setPath(FRAME_DIR + File.separator + "1001");
        pw1001.setInternal(true);
        pw1001.setType(1009);
        PuzzleTemplate pw1002 = new PuzzleTemplate();
        pw1002.setId("1002");
        pw1002.setPath(FRAME_DIR + File.separator + "1002");
        pw1002.setInternal(true);
        pw1002.setType(1009);
        PuzzleTemplate pw1003 = new PuzzleTemplate();
        pw1003.setId("1003");
        pw1003.setPath(FRAME_DIR + File.separator + "1003");
        pw1003.setInternal(true);
        pw1003.setType(1009);

        List<PuzzleTemplate> worlds = new ArrayList<>();
        worlds.add(pw1000);
        worlds.add(pw1001);
        worlds.add(pw1002);
        worlds.add(pw1003);
        return worlds;
    }
}
