/*
 * Produces the list of puzzle templates offered for a given image count; each template has a path
 * under the puzzle/3001 directory and a name of the form count-index. A single image gets a fixed
 * set of four templates. More images get five templates whose paths are built from the count and
 * the index, and a zero or negative count yields an empty list.
 */
package com.telriren.iconsticker.patchedworld.template;

import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateRepository {
    private static final String ZIP_NAME = "zip30019";
    private static final String DIR_PATH = "puzzle/3001";

    public List<PuzzleTemplate> loadTemplates(int imageCount) {
        List<PuzzleTemplate> puzzleTemplates = new ArrayList<>();
        if (imageCount > 0) {
            if (imageCount == 1) {
                puzzleTemplates.addAll(defaultTemplates());
            } else {
                for (int i = 1; i <= 5; i++) {
                    PuzzleTemplate puzzleExtraTemp = new PuzzleTemplate();
                    String path = DIR_PATH + File.separator;
                    // For imageCount 3 and i 2 this yields zip3001903002 under the directory; a
                    // count of 10 or more makes the file part one character longer.
                    puzzleExtraTemp.setPath(path + ZIP_NAME + "0" + imageCount + "00" + i);
                    puzzleExtraTemp.setName(imageCount + "-" + i);
                    puzzleTemplates.add(puzzleExtraTemp);
                }
            }
        }
        return puzzleTemplates;
    }

    /**
     * Hard-coded set for the single-image case, named 1-1 through 1-4; every call builds a new
     * list.
     */
    public List<PuzzleTemplate> defaultTemplates() {
        PuzzleTemplate temp1 = new PuzzleTemplate();
        String path = DIR_PATH + File.separator;
        temp1.setPath(path + "zip3001902001");
        temp1.setName(1 + "-" + 1);

        PuzzleTemplate temp2 = new PuzzleTemplate();
        temp2.setPath(path + "zip3001902002");
        temp2.setName(1 + "-" + 2);

        PuzzleTemplate temp3 = new PuzzleTemplate();
        temp3.setPath(path + "zip3001904001");
        temp3.setName(1 + "-" + 3);

        PuzzleTemplate temp4 = new PuzzleTemplate();
        temp4.setPath(path + "zip3001909001");
        temp4.setName(1 + "-" + 4);

        List<PuzzleTemplate> puzzleTemplates = new ArrayList<>();
        puzzleTemplates.add(temp1);
        puzzleTemplates.add(temp2);
        puzzleTemplates.add(temp3);
        puzzleTemplates.add(temp4);
        return puzzleTemplates;
    }
}
