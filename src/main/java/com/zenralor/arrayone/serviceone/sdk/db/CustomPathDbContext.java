package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.File;
import java.io.IOException;

public class CustomPathDbContext extends ContextWrapper {
    private final String TAG = "CustomPathDataBaseContext";

    public CustomPathDbContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger2.error(TAG, "SD卡不存在，请加载SD卡");
            return null;
        }
        File appFileDir = getExternalFilesDir("");
        File parentFile = appFileDir.getParentFile();
        File dbPath = new File(parentFile,"Teemo");
        Logger2.debug(TAG , "dbPath: " + dbPath);
        if(!dbPath.exists()){
            dbPath.mkdirs();
        }
        File dbFile = new File(dbPath,name);
        boolean result = false;
        if (!dbFile.exists()) {
            try {
                result = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            result = true;
        }
        if(result){
            return dbFile;
        }else{
            return null;
        }
    }
}
