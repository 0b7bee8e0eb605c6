// Stand-in for the render engine's filter pipeline (readable half; not served by any registry): the
// filters a frame is drawn through, in order; each takes the input texture and cache textures and
// returns the texture it drew into.
package com.renvozo.library.render.core.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterPipeline {

    public interface RenderFilter {
        String getFilterName();

        default String getName() {
            return getFilterName();
        }

        /** The device orientation, in degrees. */
        default void onOrientationChanged(int degrees) {
        }

        /** The kind of picture the pipeline draws (for example preview or capture). */
        default void onTypeChanged(int type) {
        }

        boolean isEnabled();

        int render(int inputTextureId, int cacheTextureId, int cacheTextureId2, int cacheTextureId3, int width, int height);
    }

    private final List<RenderFilter> filters = new CopyOnWriteArrayList<>();

    public void addFilter(RenderFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void removeFilter(RenderFilter filter) {
        filters.remove(filter);
    }

    /** Runs the enabled filters; each one's output is the next one's input. */
    public int render(int inputTextureId, int cache1, int cache2, int cache3, int width, int height) {
        int texture = inputTextureId;
        for (RenderFilter filter : filters) {
            if (filter.isEnabled()) {
                texture = filter.render(texture, cache1, cache2, cache3, width, height);
            }
        }
        return texture;
    }
}
