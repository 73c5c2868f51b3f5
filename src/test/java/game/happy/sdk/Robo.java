/*
 * Helpers the Robolectric tests share. They write label and consent state into the preferences the
 * app reads, move the main looper's clock, read back messages logged under a tag and find float
 * menu buttons by their text.
 */
package game.happy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the tests share: the example game's stored state, time, the stand-ins' log and the float menu.
 */
class Robo {

    /** Drops the singletons that outlive a test, so each test starts as a new process would. */
    static void newProcess(Class<?>... singletons) throws Exception {
        for (Class<?> singleton : singletons) {
            for (Field field : singleton.getDeclaredFields()) {
                // A static field typed as its own class is taken as the instance holder; nulling
                // it makes a lazy getInstance, like LabelUtil's, build a new object.
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    // The null receiver is valid because the field is static; setAccessible above
                    // opens private holders.
                    field.set(null, null);
                }
            }
        }
    }

    static void putLabel(String name, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("label", Context.MODE_PRIVATE)
                .edit().putString(name, value).commit();
    }

    static boolean consentStored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE)
                .getBoolean("isagree", false);
    }

    static void seconds(int seconds) {
        // idleFor advances the paused main looper's clock and runs every task that falls due, so
        // postDelayed work fires in test time; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The requests that the stand-in logging under tag received, in order. */
    static List<String> asked(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static int count(String tag, String request) {
        // Counts exact matches only, so showFloatIconAd icon001 at 40,300 is not counted as
        // showFloatIconAd icon001.
        return Collections.frequency(asked(tag), request);
    }

    static Button button(Activity activity, String text) {
        return button(activity.getWindow().getDecorView(), text);
    }

    private static Button button(View view, String text) {
        // Searches the view tree depth-first and returns the first Button whose text equals text
        // exactly, or null.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
