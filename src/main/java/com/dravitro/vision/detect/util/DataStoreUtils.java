/*
 * Wraps named SharedPreferences files in one cached instance per name, created on demand from the
 * Application held by AppUtils, and reads or writes boolean values through it.
 */
package com.dravitro.vision.detect.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * preference helper
 *
 */
public final class DataStoreUtils {

    /**
     * Keyed by file name, with blank names stored under "spUtils".
     */
    public static final Map<String,DataStoreUtils> instances = new ConcurrentHashMap<>();

    public final SharedPreferences preferences;


    public static DataStoreUtils getDefault(){
        return getInstance("",Context.MODE_PRIVATE);
    }

    /**
     * The mode only matters when a name is first requested; later calls return the cached instance
     * whatever mode they pass. The second lookup inside the lock keeps two threads from creating
     * the same name twice.
     */
    public static DataStoreUtils getInstance(String pName, int mode){
        if(isBlank(pName)){
            pName = "spUtils";
        }
        DataStoreUtils result = instances.get(pName);
        if(result == null){
            synchronized (DataStoreUtils.class) {
                result = instances.get(pName);
                if (result == null) {
                    result = new DataStoreUtils(pName, mode);
                    instances.put(pName, result);
                }
            }
        }
        return result;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String target) {
        if (target == null) return true;
        final int length = target.length();
        for (int i = 0; i < length; i++) {
            if(!Character.isWhitespace(target.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public DataStoreUtils(String pName,int mode){
        // Needs AppUtils.getApplication() to return non-null, otherwise this throws
        // NullPointerException.
        preferences = AppUtils.getApplication().getSharedPreferences(pName, mode);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key,defaultValue);
    }

    public void applyBoolean(String key,boolean boolValue) {
        putBooleanSync(key,boolValue,false);
    }

    public void putBoolean(String key,boolean boolValue) { applyBoolean(key,boolValue); }

    /**
     * commit writes synchronously and its success result is dropped; apply queues the write and
     * returns at once. putBoolean and applyBoolean both take the apply path.
     */
    public void putBooleanSync(String key,boolean boolValue,boolean submitImmediately) {
        if(submitImmediately) {
            preferences.edit().putBoolean(key, boolValue).commit();
        }else{
            preferences.edit().putBoolean(key, boolValue).apply();
        }
    }
}
