/*
 * Checks LabelUtil against the example game's label asset. Loading replaces labels stored earlier,
 * a missing file keeps the current set, and text that is no number counts as on yet falls back to
 * the default number.
 */
package game.happy.sdk;

import static game.happy.sdk.Robo.putLabel;
import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The switches read from the example game's label file.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LabelUtil labels = LabelUtil.getInstance();

    @Test
    public void labelFileReplacesStoredLabelsAndMissingFileKeepsThem() {
        // Stored beforehand so the test can see init's clear remove a label the file lacks.
        putLabel("bannerqy", "1");
        labels.init(context, "example");
        assertTrue(labels.labelValue(context, "banner"));
        assertFalse(labels.labelValue(context, "ys"));
        assertFalse(labels.labelValue(context, "bannerqy"));
        // The file holds a number for csh, 3, so the default 0 goes unused.
        assertEquals(3, labels.labelValue(context, "csh", 0));
        assertEquals(30, labels.labelValue(context, "cptlsj", 30));

        labels.init(context, "missing");
        assertTrue(labels.labelValue(context, "banner"));
    }

    @Test
    public void valueThatIsNoNumberIsOnWithDefaultNumber() {
        putLabel("cpsj", "abc");
        assertTrue(labels.labelValue(context, "cpsj"));
        assertEquals(30, labels.labelValue(context, "cpsj", 30));
    }
}
