/*
 * Shows a four-slide onboarding built on AppIntro, where each slide is an IntroFragment inflated
 * from one layout. Done opens MainActivity and finishes this screen, so back does not return to
 * the intro.
 */
package com.brabebex.callreject.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.brabebex.callreject.R;
import com.brabebex.callreject.intros.fragments.IntroFragment;
import com.github.paolorotolo.appintro.AppIntro;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added: position setup, viewing messages, adding
        // messages, then the on-call screen.
        addSlide(IntroFragment.newInstance(R.layout.fragment_set_position));
        addSlide(IntroFragment.newInstance(R.layout.fragment_view_msgs));
        addSlide(IntroFragment.newInstance(R.layout.fragment_add_msgs));
        addSlide(IntroFragment.newInstance(R.layout.fragment_on_call));

        // With skip hidden and the progress button shown, the user reaches Done only by moving
        // through every slide.
        showSkipButton(false);
        setProgressButtonEnabled(true);

        setFadeAnimation();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(this, MainActivity.class));

        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
