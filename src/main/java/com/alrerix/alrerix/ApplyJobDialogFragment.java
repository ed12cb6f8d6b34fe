/*
 * Shows a dialog at the end of a job application interview whose Next button notifies a listener
 * and then closes the dialog. The listener is the target fragment, taken in onAttach, so the
 * caller has to set a target fragment that implements OnApplyJobDialogFragmentInteractionListener
 * before showing it. onResume sizes the window to 90% of the screen width. The playback helpers
 * switch the record icon and text between play and stop, release the MediaPlayer, and use the
 * context supplied through setContext.
 */
package com.alrerix.alrerix;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown when the job application interview is finished
 */
public class ApplyJobDialogFragment extends DialogFragment {

    private static final String TAG = "ApplyJobDialogFrag";

    // Request code for the storage permission
    private static final int REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 100;

    private Button nextQuestionButton, retestButton;
    private LinearLayout playRecordingLinearLayout;
    private ImageView recordImageView;
    private TextView recordTextView;
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * True while the record control shows the stop state; playRecording sets it, and both the
     * completion callback and stopRecording clear it.
     */
    private boolean isPlaying = false;

    /**
     * The playback helpers use this context for resources, permission checks and the MainActivity
     * cast, so it must be set before they run.
     */
    public void setContext(Context context) {
        mContext = context;
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnApplyJobDialogFragmentInteractionListener mListener;

    public ApplyJobDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the listener and context come from onAttach and setContext instead.
     */
    public static ApplyJobDialogFragment newInstance() {
        return new ApplyJobDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialogfragment_apply_job, container, false);

        playRecordingLinearLayout = view.findViewById(R.id.play_record_linearLayout);
        retestButton = view.findViewById(R.id.retest_button);
        nextQuestionButton = view.findViewById(R.id.next_question_button);
        // Uses mListener, which is null if no target fragment was set or after onDetach.
        nextQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and the dialog is dismissed afterwards.
                mListener.onClickFinishInterview();
                getDialog().dismiss();
            }
        });

        try {
            // Window features must be requested before the dialog gets its content, and
            // onCreateView runs before that; a failure is only logged and the dialog keeps its
            // title area.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: ", e);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Runs in onResume because the dialog window exists and is shown by then.
            Window window = getDialog().getWindow();

            Point size = new Point();

            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = size.x;

            // Example: a 1080 px wide display gives a 972 px wide dialog, with its height
            // following the content.
            window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            Log.e(TAG, "onResume: ", e);
        }
    }

    private void playRecording() {
        // Without read-storage permission, nothing plays; the permission is requested instead and
        // the user has to trigger playback again.
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 comes back to MainActivity's permission result callback, not to
            // this dialog.
            ActivityCompat.requestPermissions((MainActivity) mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_READ_EXTERNAL_STORAGE_PERMISSION);
        } else {
            isPlaying = true;

            recordImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_stop_24dp));
            recordTextView.setText(getResources().getString(R.string.stop_record));

            // Automatically go to default state if the recorded audio is finished playing
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reset the button to the original state to play the recorded audio again
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    // Change image view from stop to play
                    recordImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_blue_24dp));
                    // Change the text view
                    recordTextView.setText(getResources().getString(R.string.play_record));
                    // Change the boolean of isPlaying
                    isPlaying = false;
                }
            });
        }
    }

    private void stopRecording() {
        // Any failure, such as the player already being null after completion, is caught and
        // logged, leaving the icon and flag unchanged.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            recordImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_blue_24dp));
            recordTextView.setText(getResources().getString(R.string.play_record));

            isPlaying = false;
        } catch (Exception e) {
            Log.e(TAG, "pauseRecording: ", e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast result comes from getTargetFragment; a null target yields a null listener
        // without any exception.
        try {
            // The target fragment must implement the listener
            mListener = (OnApplyJobDialogFragmentInteractionListener)
                    this.getTargetFragment();
        } catch (ClassCastException ex) {
            // Rethrows the cast failure with a message naming the context.
            throw new ClassCastException(context.toString() + " must implement MonthYearDialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the dialog from holding the target fragment after it is
        // detached.
        mListener = null;
    }


    /**
     * Implemented by the target fragment to be notified when the interview is finished.
     */
    public interface OnApplyJobDialogFragmentInteractionListener {
        /**
         * Called when Next is tapped, just before the dialog is dismissed.
         */
        void onClickFinishInterview();
    }
}
