/*
 * Shows one image of a slider. newInstance stores a drawable resource id in the fragment's
 * arguments, and onCreateView inflates the slide layout and sets that image. Keeping the id in the
 * arguments rather than in a field lets the system recreate the fragment through the empty
 * constructor and still find its image.
 */
package com.alrerix.alrerix.sliderimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alrerix.alrerix.R;

/**
 * One slide of the success-hiring slider. Its "params" argument is the slide's drawable.
 */
public class SliderSuccessHiringFragment extends Fragment {

    public SliderSuccessHiringFragment() {
        // Required empty public constructor
    }

    public static SliderSuccessHiringFragment newInstance(int params) {
        SliderSuccessHiringFragment fragment = new SliderSuccessHiringFragment();
        Bundle args = new Bundle();
        // The key has to match the one read in onCreateView.
        args.putInt("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_success_hiring, container, false);
        ImageView sliderImageView = view.findViewById(R.id.slider_imageView);
        // getArguments is null when the fragment was made with the bare constructor instead of
        // newInstance, and this line then throws.
        sliderImageView.setImageResource(getArguments().getInt("params"));
        return view;
    }
}
