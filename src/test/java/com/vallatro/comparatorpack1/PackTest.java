/*
 * Robolectric checks on the pack's resources: that every R constant resolves to a resource of the
 * same type and name, that the app label and icon come from the pack's own resources, and that the
 * main XML lists every other XML resource exactly once as a picture. Each picture entry must name
 * two drawables that follow a naming rule tied to the picture's own name. The shared context and
 * resources are created per test instance from the Robolectric application.
 */
package com.vallatro.comparatorpack1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PackTest {
    /**
     * Each test gets a fresh instance, so these fields are rebuilt per test inside the Robolectric
     * environment.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        // Reflects over R's nested classes; a field R.drawable.ic_launcher must resolve to type
        // "drawable" and entry "ic_launcher".
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R constants are static, so null is passed as the instance.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void applicationHasPackLabelAndIcon() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("Comparator Pack 1", context.getString(R.string.app_name));
        assertEquals(context.getString(R.string.app_name), context.getPackageManager().getApplicationLabel(info).toString());
        // The manifest icon must point at the launcher drawable's resource id.
        assertEquals(R.drawable.ic_launcher, info.icon);
    }

    @Test
    public void mainListsEachPictureWithItsDrawables() throws Exception {
        List<String> listed = new ArrayList<>();
        XmlResourceParser main = res.getXml(R.xml.main);
        while (main.next() != XmlPullParser.END_DOCUMENT) {
            if (main.getEventType() == XmlPullParser.START_TAG && main.getName().equals("picture")) {
                int xml = main.getAttributeResourceValue(null, "xml", 0);
                String name = res.getResourceEntryName(xml);
                listed.add(name);
                XmlResourceParser picture = res.getXml(xml);
                // Skips to the root element so its attributes can be read.
                while (picture.next() != XmlPullParser.START_TAG) {
                }
                int first = picture.getAttributeResourceValue(null, "first", 0);
                int second = picture.getAttributeResourceValue(null, "second", 0);
                // Naming rule: a picture XML named p1 must use drawable p1 first and p1a second.
                assertEquals(name, res.getResourceEntryName(first));
                assertEquals(name + "a", res.getResourceEntryName(second));
                assertNotNull(res.getDrawable(first, null));
                assertNotNull(res.getDrawable(second, null));
            }
        }
        // Every XML resource except main itself is expected to appear as a picture.
        List<String> expected = new ArrayList<>();
        for (Field field : R.xml.class.getFields()) {
            if (!field.getName().equals("main")) {
                expected.add(field.getName());
            }
        }
        // Both lists are sorted so order in main does not matter; a picture listed twice makes the
        // lists differ and fails.
        expected.sort(null);
        listed.sort(null);
        assertEquals(expected, listed);
    }
}
