package com.galdanex.core;

import static org.junit.Assert.assertTrue;

import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start: HomeActivity under Robolectric against the API stand-in; from a fresh install the
 * splash ends on Login. Prints the texts of that screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void freshStartEndsOnLogin() throws Exception {
        HomeActivity activity = AppRun.startHome().get();

        LoginFragment login = AppRun.waitFor(activity, LoginFragment.class);

        List<String> texts = AppRun.texts(login.getView());
        System.out.println("Screen: " + login.getClass().getSimpleName() + " " + texts);
        AppRun.savePng(activity, new File("target/start.png"));
        assertTrue(texts.toString(), texts.size() > 0);
    }
}
