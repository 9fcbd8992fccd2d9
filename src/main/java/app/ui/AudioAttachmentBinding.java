/*
 * View binding for the audio_attachment layout. inflate creates the views and can add them to the
 * parent. The private constructor then looks up each control by id with findViewById, so an id the
 * layout lacks leaves that field null. Each binding also owns a MediaPlayer, created with the
 * binding, and the Attachment handed to setAttachment. The player and the attachment therefore
 * last exactly as long as the binding.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

/**
 * Binding of audio_attachment, the player of an audio message; it holds the row's player and the
 * attachment it plays.
 */
public final class AudioAttachmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton downloadButton;
    public final ImageButton downloadFailedButton;
    public final ProgressBar downloadProgress;
    public final SeekBar audioProgress;
    public final ImageView downloadIcon;
    public final ImageView uploadFailedIcon;
    public final TextView messageData;
    /**
     * One player per binding, made at construction; getMediaPlayer returns this same instance on
     * every call.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Null until setAttachment is called.
     */
    private Attachment attachment;

    private AudioAttachmentBinding(LinearLayout root) {
        this.rootView = root;
        this.playButton = root.findViewById(R.id.play_button);
        this.pauseButton = root.findViewById(R.id.pause_button);
        this.downloadButton = root.findViewById(R.id.download_button);
        this.downloadFailedButton = root.findViewById(R.id.download_failed_button);
        this.downloadProgress = root.findViewById(R.id.download_progress);
        this.audioProgress = root.findViewById(R.id.audio_progress);
        this.downloadIcon = root.findViewById(R.id.download_icon);
        this.uploadFailedIcon = root.findViewById(R.id.upload_failed_icon);
        this.messageData = root.findViewById(R.id.message_data);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public static AudioAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without being attached, so the returned view is the layout's own
        // root. The parent is passed so its layout params apply to that root. If attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.audio_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException.
        return new AudioAttachmentBinding((LinearLayout) root);
    }
}
