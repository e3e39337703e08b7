package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

import app.net.HttpRequest;

/**
 * The app's JSON settings: the bundled asset until a download replaces it. The downloaded copy is
 * kept in the app's files folder under the asset's name and read first at the next load.
 */
public class RemoteConfig
{
    private static RemoteConfig instance;

    private volatile JSONObject config;
    private String firstVersion;

    public static RemoteConfig getInstance()
    {
        if (instance == null)
        {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the kept copy or the asset now, then downloads url on a background thread. Only a
     * status of 200 with a readable body replaces the copy; any failure keeps what was read.
     */
    public void load(Context context, String fileName, final String url)
    {
        // The version of the install's first start is saved once and kept through updates.
        SharedPreferences preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        if (!preferences.contains("first_version"))
        {
            preferences.edit().putString("first_version", AppUtils.getVersionName(context)).apply();
        }
        firstVersion = preferences.getString("first_version", null);

        final File file = new File(context.getFilesDir(), fileName);
        try
        {
            config = read(file.exists() ? new FileInputStream(file) : context.getAssets().open(fileName));
        } catch (Exception e)
        {
            Logger.log("config", "read failed: " + e);
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                download(url, file);
            }
        }).start();
    }

    private void download(String url, File file)
    {
        File partFile = new File(file.getPath() + ".part");
        try
        {
            HttpRequest request = HttpRequest.get(url);
            if (request.getStatusCode() != HttpURLConnection.HTTP_OK)
            {
                Logger.log("config", "download status " + request.getStatusCode());
                return;
            }
            request.receiveToFile(partFile);
            JSONObject downloaded = read(new FileInputStream(partFile));
            if (!partFile.renameTo(file))
            {
                Logger.log("config", "could not keep " + file);
            }
            config = downloaded;
        } catch (Exception e)
        {
            Logger.log("config", "download failed: " + e);
        }
    }

    private static JSONObject read(InputStream stream) throws Exception
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = stream.read(buffer)) >= 0)
            {
                bytes.write(buffer, 0, length);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally
        {
            stream.close();
        }
    }

    /**
     * The object that holds the last key, found by following the others from the top, or null.
     */
    private JSONObject parentOf(String[] keys)
    {
        JSONObject node = config;
        for (int i = 0; node != null && i < keys.length - 1; i++)
        {
            node = node.optJSONObject(keys[i]);
        }
        return node;
    }

    public int getInt(int defaultValue, String... keys)
    {
        JSONObject parent = parentOf(keys);
        return parent == null ? defaultValue : parent.optInt(keys[keys.length - 1], defaultValue);
    }

    public String getString(String defaultValue, String[] keys)
    {
        JSONObject parent = parentOf(keys);
        return parent == null ? defaultValue : parent.optString(keys[keys.length - 1], defaultValue);
    }

    /**
     * True when the version of this install's first start is one of versions.
     */
    public boolean matchesAnyVersion(List<String> versions)
    {
        return versions.contains(firstVersion);
    }
}
