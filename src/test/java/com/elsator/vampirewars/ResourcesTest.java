/*
 * Checks under Robolectric that the app's merged resources and manifest agree: the label, icon,
 * banner and theme in ApplicationInfo, the Play services version meta-data, seven string ids in a
 * row, the boolean window flags of two themes, and how ad attributes are read from a built
 * attribute set. The tests share only the application and its Resources, both taken in field
 * initializers.
 */
package com.elsator.vampirewars;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.*;
import android.content.res.*;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	Application app = RuntimeEnvironment.getApplication();
	Resources res = app.getResources();

	@Test
	public void identity() {
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertNotNull(app.getDrawable(info.icon));
		assertNotNull(app.getDrawable(info.banner));
		assertEquals(R.style.UnityThemeSelector, info.theme);
	}

	@Test
	public void stringsAndPlayServices() throws Exception {
		ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		// The default of -1 makes a missing meta-data entry fail unless the resource value is also
		// -1.
		assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version", -1));
		assertFalse(app.getString(R.string.common_google_play_services_unknown_issue).isEmpty());
		// This assumes s1 to s7 have consecutive ids, so R.string.s1 + i is entry s(i+1); for
		// example, i = 6 must give s7.
		for (int i = 0; i < 7; i++)
			assertEquals("s" + (i + 1), res.getResourceEntryName(R.string.s1 + i));
	}

	@Test
	public void themes() {
		assertTrue(flag(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
		assertTrue(flag(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
	}

	/**
	 * Wraps the application in the style and reads that one attribute; an unset attribute gives
	 * false, so the assertTrue calls fail.
	 */
	boolean flag(int style, int attr) {
		return new ContextThemeWrapper(app, style).obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}

	@Test
	public void adViewAttributes() {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adUnitId, "unit")
				.addAttribute(R.attr.adSize, "BANNER")
				.build(), R.styleable.AdsAttrs);
		assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
		// adSizes was never added to the set, so reading it gives null.
		assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
	}
}
