/*
 * Binds camera use cases to a lifecycle for the camera activity, as a Runnable that reads the
 * camera provider future when it runs. Task type 0 pairs a preview, drawn into the activity's
 * preview view, with an image capture use case. Any other value pairs the same preview with a
 * video capture use case, backed by a recorder set up for one quality with a fallback strategy.
 * The capture use case is stored on the activity before binding starts, so the activity keeps it
 * even when binding fails.
 */
package camera

import android.util.Log
import b0.p0_2
import b0.r_2
import c0.n_2
import com.quaranix.messenger.android.feature.home.stories.ui.creation.CameraActivity
import app.util.d2_2
import app.util.f2_2
import app.util.h1_2
import app.util.j1_2
import app.util.t0_2
import app.util.v0_2
import java.util.Collections
import java.util.concurrent.Executor
import app.work.e_2
import app.work.w_2
import ok.v_2
import r0.d_2
import r6.q_2
import s0.l0_2
import s0.m_2
import s0.t_2
import s0.w0_2

class CameraBindTask(
    private val cameraProviderFuture: v_2<*>,
    private val cameraActivity: CameraActivity,
    private val lifecycleOwner: r_2,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // get() is called outside the try block, so anything it throws escapes run instead
                // of being logged.
                val cameraProvider = cameraProviderFuture.get() as d_2
                // Preview use case rendered into the activity's preview view
                val previewConfig = j1_2(h1_2.a(u.a_2(4).b))
                v0_2.w(previewConfig)
                val builder = p0_2(previewConfig)
                builder.n = p0_2.t
                builder.D(cameraActivity._binding.previewView.surfaceProvider)
                // Image capture use case
                val captureBuilder = u.a_2(3)
                captureBuilder.b.p(t0_2.I, 1)
                cameraActivity.imageCapture = captureBuilder.a()
                try {
                    // c() runs on the provider before a() binds the activity, lifecycle owner,
                    // preview and capture use case; an exception from either call is only logged.
                    cameraProvider.c()
                    cameraProvider.a(
                        cameraActivity,
                        lifecycleOwner,
                        builder,
                        cameraActivity.imageCapture
                    )
                } catch (e: Exception) {
                    Log.e("CameraBindTask", "Binding preview and image capture failed", e)
                }
            }
            else -> {
                val cameraProvider = cameraProviderFuture.get() as d_2
                // Preview use case rendered into the activity's preview view
                val previewConfig = j1_2(h1_2.a(u.a_2(4).b))
                v0_2.w(previewConfig)
                val builder = p0_2(previewConfig)
                builder.n = p0_2.t
                builder.D(cameraActivity._binding.previewView.surfaceProvider)
                // Recorder with a single quality and a fallback strategy
                val recorderBuilder = ka.i_2(3)
                val quality = t_2.f
                val fallbackQuality = t_2.a
                val fallbackStrategy = s0.c_2(fallbackQuality, 1)
                unnamed.p_2.z(quality, "quality cannot be null")
                // The quality must be one of t_2.h; the next check carries the invalid-quality
                // message when it is not.
                val isSupported = t_2.h.contains(quality)
                unnamed.p_2.s("Invalid quality: $quality", isSupported)
                val qualitySelector = e_2(Collections.singletonList(quality), fallbackStrategy)
                val mediaSpecBuilder = recorderBuilder.a as w_2
                val applyQualitySelector = n_2(qualitySelector, 2)
                val videoSpec = mediaSpecBuilder.I as s0.n_2?
                    ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
                val videoSpecBuilder = m_2()
                videoSpecBuilder.a = videoSpec.a
                videoSpecBuilder.b = videoSpec.b
                videoSpecBuilder.c = videoSpec.c
                videoSpecBuilder.d = videoSpec.d
                applyQualitySelector.a(videoSpecBuilder)
                mediaSpecBuilder.I = videoSpecBuilder.a()
                // The recorder takes the four values held on recorderBuilder, and d() builds the
                // media spec after the selector was written back, so this step must follow the one
                // above.
                val recorder = l0_2(
                    recorderBuilder.b as Executor,
                    (recorderBuilder.a as w_2).d(),
                    recorderBuilder.c as q_2,
                    recorderBuilder.d as q_2
                )
                // Video capture use case writing to the recorder
                val videoCaptureBuilder = u.a_2(recorder)
                val mutableConfig = videoCaptureBuilder.b
                // Sets key d2_2.P to f2_2.VIDEO_CAPTURE before the config is wrapped into the
                // video capture use case.
                mutableConfig.p(d2_2.P, f2_2.VIDEO_CAPTURE)
                cameraActivity.videoCapture = w0_2(t0.a_2(h1_2.a(mutableConfig)))
                try {
                    cameraProvider.c()
                    cameraProvider.a(
                        cameraActivity,
                        lifecycleOwner,
                        builder,
                        cameraActivity.videoCapture
                    )
                } catch (e: Exception) {
                    Log.e("CameraBindTask", "Binding preview and video capture failed", e)
                }
            }
        }


    }

}
