package com.lornelin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binding classes G–R: each of their layouts inflates and binds through DataBindingUtil. */
@RunWith(RobolectricTestRunner.class)
public class BindingsGRTest {
    @Test
    public void layoutsInflateAndBind() throws Exception {
        BindingsCheck.check(type -> type.getPackage().getName().equals("com.lornelin")
                && type.getSimpleName().charAt(0) >= 'G' && type.getSimpleName().charAt(0) <= 'R');
    }
}
