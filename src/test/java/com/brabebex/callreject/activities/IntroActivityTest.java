/*
 * Checks the intro screen: it holds four slides whose texts match four layouts in order, and its
 * done button opens MainActivity and finishes the intro.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brabebex.callreject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void fourSlidesInOrderThenDoneOpensMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        int[] layouts = {R.layout.fragment_set_position, R.layout.fragment_view_msgs,
                R.layout.fragment_add_msgs, R.layout.fragment_on_call};
        assertEquals(layouts.length, intro.getSlides().size());
        for (int i = 0; i < layouts.length; i++) {
            intro.getPager().setCurrentItem(i);
            // Lets the pager create the selected slide's view before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Each layout's root is a TextView, so a fresh inflation gives the text the slide
            // should show.
            TextView expected = (TextView) LayoutInflater.from(intro).inflate(layouts[i], null);
            assertEquals(expected.getText(), ((TextView) intro.getSlides().get(i).getView()).getText());
        }

        // The done button's id comes from the AppIntro library's resources.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
