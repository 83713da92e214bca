package com.melladex.hsyg.core;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.melladex.hsyg.AppTestCase;

/** Each test starts with a new user table, no location fix, and sounds that the host can play. */
public abstract class StartCase extends AppTestCase {

	@Before
	public void freshState() {
		// the host's MediaPlayer plays only media it was told about: any sound lasts a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * The location property is JVM-wide. It is cleared so that one test's fix does not carry into
	 * the next.
	 */
	@After
	public void noLocation() {
		System.clearProperty("baidu.location");
	}
}
