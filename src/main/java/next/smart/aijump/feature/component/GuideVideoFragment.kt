/*
 * Plays a bundled guide video in a TextureView through ExoPlayer and turns two text views into
 * clickable links that open the user agreement or privacy policy, or move on to MainActivity.
 * initView sets up the links, then builds the player and launches two coroutines. One waits for
 * the view's SurfaceTexture and attaches a Surface; the other only fetches the file. Both get the
 * cached path of start_guide.mp4 from IOTools.copyAssetToCache, set localVideoUri and call
 * playVideo, and the isStarted flag lets only the first call start playback. onDestroyView
 * releases the player and clears the flag, so a recreated view starts fresh.
 */
package next.smart.aijump.feature.component

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentGuideVideoBinding
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.setClickableText
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.page.MainActivity
import next.smart.aijump.feature.vm.GuideViewModel
import next.smart.aijump.tools.IOTools
import next.smart.aijump.tools.WebTools

class GuideVideoFragment : AbstractFragment<FragmentGuideVideoBinding, GuideViewModel>() {

    /**
     * Built in initVideoPlayer; onDestroyView checks isInitialized because the view can be
     * destroyed before initView has run.
     */
    private lateinit var exoPlayer: ExoPlayer

    /**
     * Cleared in onDestroyView so the next view's player can start.
     */
    private var isStarted: Boolean = false

    /**
     * Must be assigned before playVideo reads it; both callers assign it just before the call.
     */
    private lateinit var localVideoUri : Uri

    /**
     * Wraps the TextureView's SurfaceTexture for the player and is released when that texture is
     * destroyed.
     */
    private var surface: Surface? = null

    companion object {
        fun newInstance() = GuideVideoFragment()
    }

    override fun createBinding(): FragmentGuideVideoBinding {
        return FragmentGuideVideoBinding.inflate(
            layoutInflater
        )
    }

    override fun createViewModel() =
        ViewModelProvider(this)[GuideViewModel::class.java]

    /**
     * Each map key is a string resource matched inside the full text, paired with the action run
     * when that part is tapped.
     */
    fun setupClickableTexts() {
        with(binding){
            thirdText.setClickableText(
                string = getStringRes(R.string.l),
                color = Color.parseColor("#1D9DDF"),
                mapOf(
                    getStringRes(R.string.K) to {
                        WebTools.openUserAgreement(requireContext())
                    },
                    getStringRes(R.string.A) to {
                        WebTools.openPrivacyPolicy(requireContext())
                    })
            )

            fourthText.setClickableText(
                string = getStringRes(R.string.m),
                color = Color.parseColor("#1D9DDF"),
                mapOf(
                    getStringRes(R.string.J) to {
                        goToMain()
                    })
            )
        }
    }

    private fun goToMain(){
        // Does nothing when the fragment is detached and activity is null; finishing the host
        // keeps Back from returning to the guide.
        activity?.let {
            it.startActivityWithExtra(MainActivity::class.java)
            it.finish()
        }
    }


    /**
     * Links first, then the player, which needs binding.textureView to register its listener.
     */
    override fun initView() {
        setupClickableTexts()
        initVideoPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        isStarted = false
    }

    override fun initListener() {
    }

    fun initVideoPlayer() {
        // A new player for each view: onDestroyView releases the last one.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        // 设置 TextureView 的 SurfaceTextureListener
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The player renders into the view only once this callback has given it a Surface.
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // 当 SurfaceTexture 可用时，设置视频播放
                lifecycleScope.launch {
                    // Runs the asset copy again on the IO dispatcher, independently of the
                    // coroutine below.
                    val videoUri = withContext(Dispatchers.IO) {
                        Uri.fromFile(File(IOTools.copyAssetToCache(requireContext(), "start_guide.mp4")))
                    }
                    surface = Surface(surfaceTexture)

                    // 初始化 ExoPlayer 并设置视频播放
                    exoPlayer.setVideoSurface(surface)

                    // 设置视频源: once, whichever of this and the copy below comes first.
                    localVideoUri = videoUri
                    // If the other coroutine already started playback, this returns at once, but
                    // the surface set above still lets the frames show.
                    playVideo()
                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surface?.release()
                return true // 返回 true 以允许系统自动处理 Surface 的释放
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }
        }

        // Can start playback before any surface exists; the picture appears once setVideoSurface
        // is called in the listener.
        lifecycleScope.launch {
            try {
                val videoPath = withContext(Dispatchers.IO) {
                    IOTools.copyAssetToCache(
                        requireContext(),
                        "start_guide.mp4",
                    )
                }
                Log.d("GuideVideoFragment", "path:$videoPath")
                localVideoUri = Uri.fromFile(File(videoPath))
                playVideo()
            } catch (e: Exception) {
                // Failures of the copy or of playVideo are only logged here; the surface path
                // above has no such catch.
                Log.e("GuideVideoFragment", "play error:${e.message}")
            }
        }
    }

    /**
     * On a second call isStarted is already true, so the player keeps its existing media source
     * and nothing is restarted.
     */
    private fun playVideo(){
        if (!isStarted){
            val dataSourceFactory = DefaultDataSourceFactory(
                requireContext(),
                "exoplayer"
            )
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(localVideoUri))
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.play()
            isStarted = true
        }
    }
}
