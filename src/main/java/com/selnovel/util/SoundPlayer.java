/*
 * Plays one-shot sounds from raw resources, each on its own MediaPlayer that frees itself when
 * done. Tiến lên event indices are first mapped to sounds.
 */
package com.selnovel.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.gbdt.hiap.R;

public class SoundPlayer {

	/** Tiến lên's sounds by index: 0 to 3 a play of several cards, 4 a win, 5 a loss. */
	private static final int[] TIENLEN = { R.raw.tl_danh0, R.raw.tl_danh1, R.raw.tl_danh2, R.raw.tl_danh3,
			R.raw.tl_thang, R.raw.tl_thua };

	/** Plays sound i of Tiến lên; 10 is a single 2 (heo), 11 another single card. Other indices are silent. */
	public static void playSoundTienLen(Context context, int i) {
		// Indices 0 to 5 index the array directly, so negatives and 6 to 9 fall through to the two
		// special cases and then to silence.
		if (i >= 0 && i < TIENLEN.length) {
			play(context, TIENLEN[i]);
		} else if (i == 10) {
			play(context, R.raw.tl_heo);
		} else if (i == 11) {
			play(context, R.raw.tl_motla);
		}
	}

	public static void play(Context context, int rawId) {
		// create gives null where the sound can't be prepared; the game goes on without it.
		MediaPlayer player = MediaPlayer.create(context, rawId);
		if (player == null)
			return;
		// Releasing on completion is what frees each player, because the method keeps no reference
		// to it.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
