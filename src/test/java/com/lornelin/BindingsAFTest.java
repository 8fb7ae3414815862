package com.lornelin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binding classes A–F: each of their layouts inflates and binds through DataBindingUtil. */
@RunWith(RobolectricTestRunner.class)
public class BindingsAFTest {
    @Test
    public void layoutsInflateAndBind() throws Exception {
        BindingsCheck.check(type -> type.getPackage().getName().equals("com.lornelin") && type.getSimpleName().charAt(0) <= 'F');
    }
}
