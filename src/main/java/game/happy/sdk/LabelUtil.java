/*
 * Label switches are kept as strings in the label shared preferences. init loads them from a
 * properties asset, and the two labelValue overloads read one back as an on/off flag or as an
 * integer.
 */
package game.happy.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 标签开关：读取assets/label/<labelName>.properties，保存在SharedPreferences "label"中
 */
public class LabelUtil {
    private static LabelUtil labelUtil;

    public static synchronized LabelUtil getInstance() {
        if (labelUtil == null) {
            labelUtil = new LabelUtil();
        }
        return labelUtil;
    }

    /**
     * The file's entries replace those stored before. A missing file keeps the stored ones.
     */
    public void init(Context context, String labelName) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("label/" + labelName + ".properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("LabelUtil", "标签文件不存在：" + labelName, e);
            return;
        }
        // Editor.clear is applied before the puts when committed, whatever the call order, so the
        // old labels go but the file's values survive.
        SharedPreferences.Editor editor = getLabels(context).edit().clear();
        for (String name : properties.stringPropertyNames()) {
            // trim drops trailing blanks that Properties keeps, so a value written as "0 " still
            // reads as off.
            editor.putString(name, properties.getProperty(name).trim());
        }
        // commit writes synchronously, so the labels are readable as soon as init returns.
        editor.commit();
    }

    /**
     * true when the label has a value and that value is not 0.
     */
    public boolean labelValue(Context context, String name) {
        String value = getLabels(context).getString(name, null);
        return value != null && !value.equals("0");
    }

    public int labelValue(Context context, String name, int defValue) {
        try {
            // A missing label gives null, which parseInt rejects with NumberFormatException just
            // as it rejects "abc", so both return defValue.
            return Integer.parseInt(getLabels(context).getString(name, null));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private SharedPreferences getLabels(Context context) {
        return context.getSharedPreferences("label", Context.MODE_PRIVATE);
    }
}
