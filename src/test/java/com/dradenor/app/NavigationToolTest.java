package com.dradenor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dradenor.app.czb.MapUtils.NavigationTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationToolTest {

    private static void install(Activity activity, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsInstalledMapsInFixedOrderAndStartsNavigation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        install(activity, NavigationTool.PACKAGE_NAME_TECENT_MAP);
        install(activity, NavigationTool.PACKAGE_NAME_BAIDU_MAP);
        NavigationTool.Type[] types = NavigationTool.getMapSoftwareTypes(activity);
        assertArrayEquals(new NavigationTool.Type[]{NavigationTool.Type.BAIDU, NavigationTool.Type.TECENT}, types);
        assertArrayEquals(new String[]{"百度地图", "腾讯地图"}, NavigationTool.getMapSoftwareNames(types));

        assertTrue(NavigationTool.start(activity, NavigationTool.Type.BAIDU, NavigationTool.Method.WALK, "39.9", "116.4", "天安门"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("baidumap://map/direction?coord_type=bd09ll&src=andr.company.示例应用&destination=name:天安门|latlng:39.9,116.4&mode=walking",
                intent.getDataString());

        assertTrue(NavigationTool.start(activity, NavigationTool.Type.TECENT, NavigationTool.Method.BUS, "30.5", "114.3", "车站"));
        assertEquals("qqmap://map/routeplan?referer=&to=车站&tocoord=30.5,114.3&type=bus",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingMapIsNotStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, NavigationTool.getMapSoftwareTypes(activity).length);
        assertFalse(NavigationTool.start(activity, NavigationTool.Type.GAODE, NavigationTool.Method.DRIVE, "1", "2", "x"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
