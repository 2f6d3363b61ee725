/*
 * Stores strings and serializable objects in one private SharedPreferences file through a single
 * shared instance. Strings are kept as given. Objects go through Java serialization and Base64 in
 * updateObject and come back the same way in getObject. Every write uses commit, so it is saved
 * synchronously before the method returns.
 */
package com.branoro.api.shareperference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.branoro.api.interfaces.SharePerferenceInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MideaSharePerference implements SharePerferenceInterface {
    private  Context context;
    private  SharedPreferences sharedPreferences;
    private static MideaSharePerference instance;
    private static final String Midea_PREFERENCSE="Midea_Preferencse";
    private MideaSharePerference(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(Midea_PREFERENCSE, Context.MODE_PRIVATE);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static MideaSharePerference getInstance(Context context) {
        if (instance == null) {
            instance = new MideaSharePerference(context);
        }

        return instance;
    }


    @Override
    public String get(String key) {

        // A missing key reads as an empty string, not null.
        return sharedPreferences.getString(key, "");
    }


    @Override
    public void update(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
        // Logs only the key, not the value.
        Log.d("share_db","key = "+key);
    }


    @Override
    public void delete(String key) {
        sharedPreferences.edit().remove(key).commit();
    }


    @Override
    public Object getObject(String key) {
        Object ob=null;
        try {
            String string = sharedPreferences.getString(key, "");
            // An empty or missing entry gives null without any attempt to deserialize.
            if (TextUtils.isEmpty(string)) {
                return null;
            } else {
                byte[] data = Base64.decode(string.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois = new ObjectInputStream(bais);
                ob = ois.readObject();
            }
        } catch (Exception e) {
            // On any decode or class failure, the entry is overwritten with a serialized empty
            // string, and null is returned because ob was never assigned.
            updateObject(key, "");
        }
        return ob;
    }

    @Override
    public void updateObject(String key, Object object) {
        String userBase64 = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // 将对象储存为Base64的字符串
            userBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            // If serialization fails, the key is still written with an empty string, which
            // getObject then reads back as null.
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, userBase64);
        editor.commit();
    }
}
