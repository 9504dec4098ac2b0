package next.smart.aijump.feature.page

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaCodec
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.dravitro.vision.detect.R
import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportConfig
import com.dravitro.vision.detect.data.bean.SportRecord
import com.dravitro.vision.detect.ui.activity.SportStatisticsActivity
import com.dravitro.vision.detect.util.DataStoreUtils
import com.google.mlkit.vision.common.PointF3D
import com.google.mlkit.vision.pose.Pose
import com.google.mlkit.vision.pose.PoseDetection
import com.google.mlkit.vision.pose.PoseLandmark
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import next.smart.aijump.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import temp.bc.SoundSpeaker
import temp.encoder.Muxer
import temp.encoder.TrackType
import temp.geometry.PoseChecker
import temp.view.LightView
import temp.view.SkippingManage
import temp.view.SkippingRestMsgView
import temp.view.SkippingState
import temp.view.VisionView

/**
 * The workout screen fed by the camera and pose stand-ins: the frames files under poses/ hold a
 * standing pose at 0 s and three reps from 7 s (jumping_jack also stands at 12 s and has three more
 * reps from 20 s); times are ms from the stream start, which begins 1 s after the screen opens.
 */
class CustomSportActivityTest : AppTest() {

    private lateinit var sport: ActivityController<CustomSportActivity>
    private var streamStart = 0L

    private val manage get() = SkippingManage.holder.getInstance()

    /** Opens the workout as the training setup does, with the poses of frames file [frames]. */
    private fun start(frames: String, config: SportConfig): CustomSportActivity {
        val app = RuntimeEnvironment.getApplication()
        // LaunchManager (database, speaker) runs off the main thread at app start.
        idleUntil { SoundSpeaker.Companion.getInstance().context === app }
        System.setProperty("aijump.poseFrames", javaClass.getResource("/poses/$frames.txt")!!.path)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CustomSportActivity.start(host, config)
        sport = Robolectric.buildActivity(CustomSportActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        return sport.get()
    }

    @After
    fun close() {
        if (::sport.isInitialized && !sport.get().isDestroyed) sport.pause().stop().destroy()
        // Cached preferences (the voice switch) would outlive this test's app.
        DataStoreUtils.instances.clear()
    }

    /** Runs the main looper until the frames' clock reaches [ms]. */
    private fun runTo(ms: Long) = runUntil { streamStart > 0 && SystemClock.uptimeMillis() - streamStart >= ms }

    /** Runs the main looper until [done] holds, for at most a minute of the frames' clock. */
    private fun runUntil(done: () -> Boolean) {
        while (!done()) {
            val view = manage.visionView
            if (view != null && view.running) streamStart = view.streamStart
            assertTrue(streamStart == 0L || SystemClock.uptimeMillis() - streamStart < 60_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun text(id: Int) = sport.get().findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = assertTrue(sport.get().findViewById<View>(id).performClick())

    private fun statistics(): Intent {
        runUntil { shadowOf(sport.get()).peekNextStartedActivity() != null }
        val next = shadowOf(sport.get()).nextStartedActivity
        assertEquals(SportStatisticsActivity::class.java.name, next.component!!.className)
        return next
    }

    private fun countsThreeReps(frames: String, type: SportType) {
        start(frames, SportConfig(type, SportMode.FREE, 0, 0, 0, 0))
        runTo(9_000)
        assertEquals("3", text(R.id.tvCount))
    }

    @Test
    fun jumpRopeCounts() = countsThreeReps("jump_rope", SportType.JUMP_ROPE)

    @Test
    fun hulaHoopCounts() = countsThreeReps("hula_hoop", SportType.HULA_LOPE)

    @Test
    fun highKneeCounts() = countsThreeReps("high_knee", SportType.HIGH_KNEE)

    @Test
    fun jumpingJackCounts() = countsThreeReps("jumping_jack", SportType.JUMP_JACK)

    /** A view taller than the camera's 3:4 shows the middle of the picture: that part is the frame. */
    @Test
    fun frameCheckTakesThePartOfThePictureOnScreen() {
        System.setProperty("aijump.poseFrames", javaClass.getResource("/poses/jumping_jack.txt")!!.path)
        val standing = PoseDetection.getClient(PoseDetectorOptions.Builder().build()).process(0)!!
        // 480 x 640 at scale 1.25 is 600 px wide: the view shows image x 120 to 360
        val view = VisionView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 300, 800) }
        assertTrue(PoseChecker.isPoseInFrame(view, view.convertPose(standing), view.frameRect))
        val atTheLeftEdge = Pose(standing.allPoseLandmarks.map {
            PoseLandmark(it.landmarkType, PointF3D.from(it.position.x - 120, it.position.y, 0f), it.inFrameLikelihood)
        })
        assertFalse(PoseChecker.isPoseInFrame(view, view.convertPose(atTheLeftEdge), view.frameRect))
    }

    /** The loading ring shown before the start countdown turns. */
    @Test
    fun loadingRingSpinsBeforeTheCountdown() {
        start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.FREE, 0, 0, 0, 0))
        runUntil { manage.state == SkippingState.STARTING }
        assertTrue(sport.get().findViewById<LightView>(R.id.loadingView).sweepRing.rotation > 0f)
    }

    @Test
    fun countTargetEndsTheSetSavesItAndOpensStatistics() {
        val screen = start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.COUNT, 0, 2, 0, 0))
        runTo(6_500)
        assertEquals(SkippingState.STARTING, manage.state)
        assertEquals("2", text(R.id.tvCount))
        runTo(9_000)
        // The target is reached at the second of three reps: the screen counted down to 0.
        assertEquals(SkippingState.STOPPED, manage.state)
        assertEquals("0", text(R.id.tvCount))
        assertEquals(2, statistics().getIntExtra("skippingNum", -1))
        assertTrue(idleUntil { localRecords().map { it.count to it.sportMode } == listOf(2 to SportMode.COUNT) })
        // The set was recorded through the muxer from the camera's frames.
        val movies = screen.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.listFiles()!!
        assertTrue(movies.single().name.endsWith(".mp4") && movies.single().length() > 0)
    }

    /** Samples queued before the muxer starts reach the file, also ones larger than its buffer or than twice it. */
    @Test
    fun largeSamplesQueuedBeforeTheStartAreRecorded() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "queued.mp4")
        val muxer = Muxer(VisionView.FRAME_ROTATION, file)
        muxer.addTrack(VisionView.videoFormat(), TrackType.VIDEO)
        for ((i, size) in listOf(100_000, 300_000).withIndex()) {
            val info = MediaCodec.BufferInfo().apply { set(0, size, i * 33_000L, MediaCodec.BUFFER_FLAG_KEY_FRAME) }
            muxer.writeSampleData(TrackType.VIDEO, ByteBuffer.allocate(size), info)
        }
        muxer.start()
        muxer.muxer.stop()
        muxer.release()
        assertEquals(400_000L, file.length())
    }

    @Test
    @Config(qualifiers = "zh")
    fun timeTargetSetsRestBetweenAndPromptsFollowTheVoiceToggle() {
        val played = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(300, 0) }
        start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.TIME, 8, 0, 2, 3))
        runTo(6_500)
        assertEquals("Set 1", text(R.id.setProgressText))
        val app = RuntimeEnvironment.getApplication()
        val countdown = listOf(R.raw.three, R.raw.two, R.raw.one, R.raw.go)
            .map { DataSource.toDataSource("android.resource://${app.packageName}/$it") }
        assertEquals(countdown, played)
        click(R.id.musicButton)

        runUntil { sport.get().findViewById<View>(R.id.restMsgView).visibility == View.VISIBLE }
        assertEquals("3", text(R.id.restTitleText))
        assertEquals("3", text(R.id.tvCount))
        runUntil { text(R.id.restTitleText) == "2" }
        runTo(19_000)
        assertEquals("Set 2", text(R.id.setProgressText))
        assertEquals("0", text(R.id.tvCount))
        runTo(22_000)
        assertEquals("3", text(R.id.tvCount))
        // Voice off: the second set's countdown played no clip.
        assertEquals(countdown, played)

        val stats = statistics()
        assertEquals(6, stats.getIntExtra("skippingNum", -1))
        assertEquals(16, stats.getIntExtra("duration", -1))
        assertTrue(idleUntil { localRecords().map { it.count to it.duration } == listOf(3 to 8, 3 to 8) })
    }

    /**
     * The next set from a paused rest's buttons: the next rest counts with its buttons hidden. Finishing
     * from its buttons ends it: hiding the buttons again restarts no countdown.
     */
    @Test
    fun restsEndedFromTheirButtonsStayOver() {
        start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.TIME, 8, 0, 3, 3))
        val rest = sport.get().findViewById<SkippingRestMsgView>(R.id.restMsgView)
        runUntil { rest.visibility == View.VISIBLE }
        assertTrue(rest.binding.container.performClick())
        assertTrue(rest.binding.primaryButton.performClick())
        runUntil { rest.visibility != View.VISIBLE }
        runUntil { rest.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, rest.binding.primaryButton.visibility)
        assertTrue(rest.binding.container.performClick())
        assertTrue(rest.binding.secondaryButton.performClick())
        assertTrue(rest.binding.container.performClick())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("3", text(R.id.restTitleText))
        assertEquals(SkippingState.STOPPED, manage.state)
    }

    @Test
    fun pauseStopsCountingAndResumeGoesOn() {
        start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.FREE, 0, 0, 0, 0))
        runTo(5_000)
        click(R.id.pauseButton)
        val clock = text(R.id.tvSecondOnes)
        runTo(10_000)
        // The reps at 7 s came while paused.
        assertEquals(SkippingState.PAUSED, manage.state)
        assertEquals("0", text(R.id.tvCount))
        assertEquals(clock, text(R.id.tvSecondOnes))
        click(R.id.resumeButton)
        runTo(21_500)
        assertEquals("3", text(R.id.tvCount))
        click(R.id.pauseButton)
        click(R.id.finishButton)
        assertEquals(3, statistics().getIntExtra("skippingNum", -1))
        assertTrue(idleUntil { localRecords().map { it.count } == listOf(3) })
    }

    /** The orientation sensor that the set turned on goes with the screen. */
    @Test
    fun closingTheScreenStopsTheOrientationSensor() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.FREE, 0, 0, 0, 0))
        runUntil { manage.state == SkippingState.STARTING }
        assertEquals(1, sensors.listeners.size)
        sport.pause().stop().destroy()
        assertEquals(0, sensors.listeners.size)
    }

    @Test
    fun exitBeforeTheStartLeavesWithoutRecord() {
        val screen = start("jumping_jack", SportConfig(SportType.JUMP_JACK, SportMode.COUNT, 0, 2, 0, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(R.id.exitButton)
        assertTrue(screen.isFinishing)
        sport.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(emptyList<SportRecord>(), localRecords())
    }
}
