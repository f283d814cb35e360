/*
 * Prints a pack's app label, then walks its main XML resource and prints, for each picture entry,
 * its XML resource name and the names and intrinsic sizes of its two drawables, ending with the
 * number of pictures found. Each picture's own XML resource is opened and read only from its root
 * element's attributes.
 */
package com.vallatro.comparatorpack1;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PackExample {
    @Test
    public void showPack() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Flags 0 asks for no extra metadata; the package name must be installed in the
        // Robolectric environment or this throws.
        ApplicationInfo pack = pm.getApplicationInfo("com.vallatro.comparatorpack1", 0);
        System.out.println(pm.getApplicationLabel(pack));
        // Resources are loaded for that package, so ids from the local R class must match it.
        Resources res = pm.getResourcesForApplication(pack);
        XmlResourceParser main = res.getXml(R.xml.main);
        int count = 0;
        while (main.next() != XmlPullParser.END_DOCUMENT) {
            if (main.getEventType() == XmlPullParser.START_TAG && main.getName().equals("picture")) {
                // The "xml" attribute holds a resource reference; 0 is returned when it is absent.
                int xml = main.getAttributeResourceValue(null, "xml", 0);
                XmlResourceParser picture = res.getXml(xml);
                // Moves past the start-document event to the root element, whose attributes hold
                // the drawable references.
                while (picture.next() != XmlPullParser.START_TAG) {
                }
                System.out.println(res.getResourceEntryName(xml) + ": "
                        + describe(res, picture.getAttributeResourceValue(null, "first", 0)) + ", "
                        + describe(res, picture.getAttributeResourceValue(null, "second", 0)));
                count++;
            }
        }
        System.out.println(count + " pictures");
    }

    /**
     * Looks up the drawable by id and returns its entry name followed by width x height, both in
     * pixels from the drawable's intrinsic size.
     */
    private static String describe(Resources res, int id) {
        Drawable drawable = res.getDrawable(id, null);
        return res.getResourceEntryName(id) + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
    }
}
