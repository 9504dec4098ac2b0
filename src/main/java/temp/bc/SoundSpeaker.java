/*
 * Plays spoken cue clips one at a time from a queue of String keys: a 3-2-1-go countdown,
 * half-time and last-ten-seconds notices, and repetition milestones. Each announce method fills
 * the queue, usually after a reset. It then starts playback through playCurrent or, when
 * playImmediately is false, calls the empty onQueueReady hook. playResource plays the clip for the
 * current key. Its completion listener calls onPlaybackFinished, which releases that player and
 * advances index until the queue is exhausted. One shared instance comes from InstanceHolder, and
 * init must run before anything can play because playCurrent needs a context.
 */
package temp.bc;

import android.content.Context;
import android.media.MediaPlayer;

import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.util.DataStoreUtils;

import java.util.ArrayList;

public final class SoundSpeaker {
    /**
     * Companion refers to the same holder object, so both names hand out the same SoundSpeaker.
     */
    public static final InstanceHolder instanceHolder = new InstanceHolder();
    public static final InstanceHolder Companion = instanceHolder;

    /**
     * Gates every announce method; while false, none of them adds anything to the queue.
     */
    public boolean enabled = true;
    /**
     * True from a successful start until the clip completes or reset runs. While it is true,
     * playCurrent does nothing, which keeps clips from overlapping.
     */
    public boolean playing;
    public MediaPlayer player;
    /**
     * Holds String keys; index points at the key being played or about to be played.
     */
    public ArrayList queue = new ArrayList();
    public int index;
    public Context context;
    /**
     * When false, a filled queue waits for an explicit playCurrent call, because onQueueReady has
     * an empty body.
     */
    public boolean playImmediately = true;
    /**
     * Declared volatile so the double-checked locking in InstanceHolder publishes a fully built
     * instance.
     */
    public static volatile SoundSpeaker instance;
    public boolean chinese;

    public void onStart() {}

    public final void onRelease() {}

    public void onQueueReady() {}

    public void onUnknownCount() {}

    public void onPause() {}

    /**
     * Acts only when there is a context, a non-empty queue and no clip playing. Clips play only
     * when the language is Chinese. Otherwise, or when the key matches none of the branches,
     * nothing starts and playing stays false. No completion callback then advances the queue, so
     * the keys stay queued until the next reset. An exception during playback is printed and
     * clears playing.
     */
    public void playCurrent() {
        if (context != null && !queue.isEmpty() && !playing) {
            try {
                if (chinese) {
                    String key = (String) queue.get(index);
                    if (key.equals("start_skipping_one")) {
                        playResource(R.raw.start_skipping_one);
                    } else if (key.equals("detect_count")) {
                        playResource(R.raw.detect_count);
                    } else if (key.equals("go")) {
                        playResource(R.raw.go);
                    } else if (key.equals("last_ten_seconds")) {
                        playResource(R.raw.last_ten_seconds);
                    } else if (key.equals("half_the_time")) {
                        playResource(R.raw.half_the_time);
                    } else if (key.equals("1")) {
                        playResource(R.raw.one);
                    } else if (key.equals("2")) {
                        playResource(R.raw.two);
                    } else if (key.equals("3")) {
                        playResource(R.raw.three);
                    } else if (key.equals("ten")) {
                        playResource(R.raw.ten);
                    } else if (key.equals("twenty")) {
                        playResource(R.raw.twenty);
                    } else if (key.equals("thirty")) {
                        playResource(R.raw.thirty);
                    } else if (key.equals("forty")) {
                        playResource(R.raw.forty);
                    } else if (key.equals("fifty")) {
                        playResource(R.raw.fifty);
                    } else if (key.equals("sixty")) {
                        playResource(R.raw.sixty);
                    } else if (key.equals("seventy")) {
                        playResource(R.raw.seventy);
                    } else if (key.equals("eighty")) {
                        playResource(R.raw.eighty);
                    } else if (key.equals("ninety")) {
                        playResource(R.raw.ninety);
                    } else if (key.equals("one_hundred")) {
                        playResource(R.raw.one_hundred);
                    } else if (key.equals("one_hundred_fifty")) {
                        playResource(R.raw.one_hundred_fifty);
                    } else if (key.equals("two_hundred")) {
                        playResource(R.raw.two_hundred);
                    }
                }
            } catch (Exception e) {
                playing = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before any announcement can play. The language is read only here, so a later locale
     * change takes effect only after init runs again.
     */
    public void init(Context context) {
        this.context = context;
        player = new MediaPlayer();
        chinese = MediaShare.instance.isChinese();
    }

    /**
     * The player is stopped and released only while a clip is playing. index is zeroed so the next
     * queue starts from its first key.
     */
    public void reset() {
        if (playing) {
            if (player != null) {
                player.stop();
            }

            if (player != null) {
                player.release();
            }
        }

        playing = false;
        queue.clear();
        index = 0;
    }

    /**
     * The "key_is_play_music" preference defaults to true; when it is false, no clip plays and
     * playing stays false. The previous player is released and a new one is created for each clip.
     * MediaPlayer.create returns null when the resource cannot be prepared, in which case nothing
     * starts and playing stays false.
     */
    public void playResource(int resId) {
        if (DataStoreUtils.getDefault().getBoolean("key_is_play_music", true)) {
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(context, resId);
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        onPlaybackFinished(SoundSpeaker.this, player);
                    }
                });
            }

            if (player != null) {
                player.start();
                playing = true;
            }
        }
    }

    public void play(int resId) {
        playResource(resId);
    }

    /**
     * The finished player is released first. With the four-key countdown, the ends of "3", "2" and
     * "1" move index to 1, 2 and 3. When "go" ends, index 3 equals size - 1 = 3, so the queue is
     * cleared and index returns to 0. Otherwise playing is cleared before playCurrent so its
     * not-playing check passes.
     */
    public static void onPlaybackFinished(SoundSpeaker speaker, MediaPlayer player) {
        if (player != null) {
            player.release();
        }

        if (speaker.index >= speaker.queue.size() - 1) {
            speaker.index = 0;
            speaker.queue.clear();
            speaker.playing = false;
        } else {
            speaker.index++;
            speaker.playing = false;
            if (speaker.playImmediately) {
                speaker.playCurrent();
            } else {
                speaker.onQueueReady();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only the listed counts have clips. Any other count, such as 25, still resets the queue, then
     * calls the empty onUnknownCount hook and returns without queueing anything.
     */
    public final void announceCount(int count) {
        if (enabled) {
            reset();
            switch (count) {
                case 10:
                    queue.add("ten");
                    break;
                case 20:
                    queue.add("twenty");
                    break;
                case 30:
                    queue.add("thirty");
                    break;
                case 40:
                    queue.add("forty");
                    break;
                case 50:
                    queue.add("fifty");
                    break;
                case 60:
                    queue.add("sixty");
                    break;
                case 70:
                    queue.add("seventy");
                    break;
                case 80:
                    queue.add("eighty");
                    break;
                case 90:
                    queue.add("ninety");
                    break;
                case 100:
                    queue.add("one_hundred");
                    break;
                case 150:
                    queue.add("one_hundred_fifty");
                    break;
                case 200:
                    queue.add("two_hundred");
                    break;
                default:
                    onUnknownCount();
                    return;
            }

            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }

    }

    /**
     * This announcement does not reset, unlike the others, so its key is appended behind anything
     * already queued. If a clip is playing, playCurrent returns at once, and the key is reached
     * when the earlier clips finish.
     */
    public final void announceStartSkippingOne() {
        if (enabled) {
            queue.add("start_skipping_one");
            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }

    }

    /**
     * Queues four keys that play in order: "3", "2", "1", then "go".
     */
    public void announceCountdown() {
        if (enabled) {
            reset();
            queue.add("3");
            queue.add("2");
            queue.add("1");
            queue.add("go");
            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }

    }

    /**
     * The reset happens even when announcements are disabled. The returned delay is one second per
     * queued key plus 100 ms: enabled gives 4 × 1000 + 100 = 4100, while disabled leaves the queue
     * empty and gives 100. Keys are counted whether or not they actually play.
     */
    public long announceStartCountdown(SportMode mode, int interval) {
        reset();
        if (enabled) {
            queue.add("3");
            queue.add("2");
            queue.add("1");
            queue.add("go");
            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }
        int countDownTime = queue.size();

        return countDownTime * 1000 + 100;
    }

    public void announceLastTenSeconds() {
        if (enabled) {
            reset();
            queue.add("last_ten_seconds");
            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }

    }

    public final void announceHalfTime() {
        if (enabled) {
            reset();
            queue.add("half_the_time");
            if (playImmediately) {
                playCurrent();
            } else {
                onQueueReady();
            }
        }

    }

    public void setPlayImmediately(boolean value) {
        playImmediately = value;
    }

    public static final class InstanceHolder {

        /**
         * The unlocked check avoids taking the lock once the instance exists. The second check
         * inside the lock stops two threads from each creating one.
         */
        public SoundSpeaker getInstance() {
            if (instance == null) {
                synchronized (SoundSpeaker.class){
                    if (instance == null) {
                        instance = new SoundSpeaker();
                    }
                }
            }

            return instance;
        }
    }
}
