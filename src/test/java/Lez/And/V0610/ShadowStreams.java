package Lez.And.V0610;

import android.media.SoundPool;
import android.util.SparseIntArray;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The host's part: as a device's SoundPool, load gives a sound ID and play a stream ID apart from
 * it, and stop takes the stream ID. A stream plays until it is stopped.
 */
@Implements(SoundPool.class)
public class ShadowStreams extends ShadowSoundPool
{
	private int nLastStream = 100;
	private final SparseIntArray playing = new SparseIntArray();

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority)
	{
		return load("fd " + offset, priority);
	}

	@Implementation
	@Override
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId)
	{
		super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
		playing.put(++nLastStream, soundID);
		return nLastStream;
	}

	@Implementation
	protected void stop(int streamID)
	{
		playing.delete(streamID);
	}

	boolean isPlaying(int soundID)
	{
		return playing.indexOfValue(soundID) >= 0;
	}
}
