// Stand-in for the vendor video editor (media tools, native, not served by any registry; no .so here).
package com.renvozo.media.tools.editor;

import java.util.ArrayList;
import java.util.List;

public class ConcatRequest {
    private final List<String> inputPaths = new ArrayList<>();
    private String outputPath;

    public void addInputPath(String path) {
        inputPaths.add(path);
    }

    public List<String> getInputPaths() {
        return inputPaths;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
