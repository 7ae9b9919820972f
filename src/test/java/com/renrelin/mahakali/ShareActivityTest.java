/*
 * Checks that the manifest declares ShareActivity, since resolveActivity must find it, and that
 * starting it puts exactly one view under android.R.id.content, showing that its layout was set.
 */
package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void shareScreenOpens() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, ShareActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		ShareActivity share = Robolectric
				.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals(1, ((ViewGroup) share.findViewById(android.R.id.content))
				.getChildCount());
	}
}
