package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppIntro library's activity: shows added slides one at a time above a bar of
 * Skip, Next and Done buttons. The layout is built in code.
 */
public class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private int containerId;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;
    private boolean skipShown = true;
    private boolean progressEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);

        skipButton = addButton("Skip", v -> onSkipPressed(currentSlide()));
        // Next is the only way forward here, while the library's AppIntro also lets the user swipe
        // between slides.
        nextButton = addButton("Next", v -> showSlide(current + 1));
        doneButton = addButton("Done", v -> onDonePressed(currentSlide()));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(doneButton, new LinearLayout.LayoutParams(0, -2, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        // The bar holds only the three buttons, while the library's AppIntro also shows page
        // indicator dots.
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        updateButtons();
    }

    private Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(current);
    }

    private void showSlide(int index) {
        if (index < 0 || index >= slides.size()) return;
        current = index;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, slides.get(index))
                .commit();
        updateButtons();
    }

    private void updateButtons() {
        boolean last = current >= slides.size() - 1;
        skipButton.setVisibility(skipShown ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(progressEnabled && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(progressEnabled && last ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1) {
            showSlide(0);
        } else {
            updateButtons();
        }
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateButtons();
    }

    public void setProgressButtonEnabled(boolean enabled) {
        progressEnabled = enabled;
        updateButtons();
    }

    public void setSkipText(String text) {
        skipButton.setText(text);
    }

    public void setDoneText(String text) {
        doneButton.setText(text);
    }

    /** Slides change without animation here, so this does nothing. */
    public void setFadeAnimation() {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
