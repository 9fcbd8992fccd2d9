package media.drm;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

import java.util.Objects;

import androidx.media3.exoplayer.analytics.PlayerId;

/** A utils class for {@link MediaDrm}. */
public abstract class MediaDrmUtils {

  public static boolean requiresSecureDecoder(MediaDrm drm, String mimeType) {
    return drm.requiresSecureDecoder(mimeType);
  }

  /** Sets the log session id to the app media metrics service. */
  public static void applyLogSessionId(MediaDrm drm, byte[] sessionId, PlayerId sessionCtx) {
    LogSessionId logSessionId = sessionCtx.getLogSessionId();
    // Only a session id that was actually set is passed on; LOG_SESSION_ID_NONE leaves the DRM
    // session untouched.
    if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      MediaDrm.PlaybackComponent playbackComponent = drm.getPlaybackComponent(sessionId);
      // Throws NullPointerException when the session has no playback component.
      Objects.requireNonNull(playbackComponent).setLogSessionId(logSessionId);
    }
  }
}
