package com.zenralor.arrayone.lines.data;

/**
 * Marks a class whose fields are written as JSON (GsonUtils) into the gid broadcasts and storage.
 */
public interface DataModel {
}
