package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

/**
 * Stand-in for the AppIntro library's slide: a title, an image and a description on the page's
 * background colour, built in code from the arguments.
 */
public class AppIntroFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String DRAWABLE = "drawable";
    private static final String BG_COLOR = "bg_color";

    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle args = new Bundle();
        args.putString(TITLE, page.getTitle());
        args.putString(DESCRIPTION, page.getDescription());
        args.putInt(DRAWABLE, page.getImageDrawable());
        args.putInt(BG_COLOR, page.getBgColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The slide is built in code here, with fixed padding and text size, whereas the AppIntro
        // library inflates its own slide layout for these views.
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(args.getInt(BG_COLOR));

        TextView title = new TextView(requireContext());
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        title.setText(args.getString(TITLE));
        layout.addView(title);

        ImageView image = new ImageView(requireContext());
        if (args.getInt(DRAWABLE) != 0) image.setImageResource(args.getInt(DRAWABLE));
        layout.addView(image);

        TextView description = new TextView(requireContext());
        description.setGravity(Gravity.CENTER);
        description.setText(args.getString(DESCRIPTION));
        layout.addView(description);
        return layout;
    }
}
