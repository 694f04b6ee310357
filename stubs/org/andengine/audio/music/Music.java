// Stand-in for AndEngine's Music: keeps playing, volume, looping and released state; plays no sound.
package org.andengine.audio.music;

public class Music {
    private boolean mPlaying;
    private boolean mLooping;
    private boolean mReleased;
    private float mVolume = 1;

    public void play() {
        assertNotReleased();
        mPlaying = true;
    }

    public void pause() {
        assertNotReleased();
        mPlaying = false;
    }

    public void resume() {
        play();
    }

    public void stop() {
        pause();
    }

    // Nothing is decoded, so there is no position to move; only the released check applies.
    public void seekTo(int pMilliseconds) {
        assertNotReleased();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }

    public void release() {
        mPlaying = false;
        mReleased = true;
    }

    private void assertNotReleased() {
        if (mReleased) {
            throw new IllegalStateException("This music has been released.");
        }
    }
}
