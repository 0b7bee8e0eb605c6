package com.telriren.iconsticker.patchedworld.template;

import android.graphics.Rect;
import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.io.IoUtils;
import com.telriren.iconsticker.patchedworld.PatchedWorld;
import com.telriren.iconsticker.patchedworld.PosterPhotoPatch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: the folder at path (an asset folder, or a file folder when the path starts
 * with the file separator) holds template.json, {"width":W,"height":H,"patches":[[left,top,width,height],...]}
 * in world pixels; each entry is one photo slot, filled in list order with the photos.
 */
public class PuzzleTemplate {

    public static final String CONFIG_NAME = "template.json";
    private static final String TAG = "PuzzleTemplate";

    private String id;
    private String name;
    private String path;
    private boolean internal;
    private int type;
    private int worldWidth;
    private int worldHeight;
    private List<Rect> slots;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        this.slots = null;
    }

    /** The template's preview picture, in its folder (an asset path for the built-in frames). */
    public String getPreviewUrl() {
        return path + "/preview.png";
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatisticId() {
        return !TextUtils.isEmpty(id) ? id : name;
    }

    /** Reads the template file once (off the main thread); false when it can't be read. */
    public synchronized boolean prepare() {
        if (slots != null) {
            return true;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        InputStream is = null;
        try {
            String file = path + File.separator + CONFIG_NAME;
            is = path.startsWith(File.separator) ? new FileInputStream(file) : AppContext.getContext().getAssets().open(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            List<Rect> rects = new ArrayList<>();
            JSONArray patches = json.getJSONArray("patches");
            for (int i = 0; i < patches.length(); i++) {
                JSONArray p = patches.getJSONArray(i);
                rects.add(new Rect(p.getInt(0), p.getInt(1), p.getInt(0) + p.getInt(2), p.getInt(1) + p.getInt(3)));
            }
            worldWidth = json.getInt("width");
            worldHeight = json.getInt("height");
            slots = rects;
            return true;
        } catch (Exception e) {
            Debug.debug(TAG, e);
            return false;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /** The world made by the last loadWorld(), or null. */
    private PatchedWorld world;

    /** Makes the template's world (createWorld) and keeps it as this template's current world. */
    public void loadWorld() {
        world = createWorld();
    }

    public PatchedWorld getWorld() {
        return world;
    }

    /** A new world with one photo slot per template entry, or null when the template can't be read. */
    public PatchedWorld createWorld() {
        if (!prepare()) {
            return null;
        }
        PatchedWorld world = new PatchedWorld(worldWidth, worldHeight);
        for (Rect r : slots) {
            world.addPatch(new PosterPhotoPatch.Builder(r.width(), r.height(), r.left, r.top).build());
        }
        world.layoutPatches(null);
        return world;
    }
}
